/*
 * Shows a list of banner images in a looping pager backed by an InfinitePagerAdapter, with a dot
 * indicator at the bottom centre and a height derived from its width. setBanners rebuilds the
 * pager, adapter and indicator, loads the items and, when there are two or more, starts auto-play.
 * Auto-play is a chain of empty 3000 ms animations on the pager. Each animation's end advances one
 * page; the pager's idle state restarts the timer, while a drag stops it. bannerCount and
 * autoPlayPaused are the state that the timer, the page listeners and the indicator all consult.
 */
package com.dorsavel.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.braretro.cache.BitmapManager;
import cn.braretro.cache.callback.ImageLoadCallback;
import cn.braretro.ui.adapter.InfinitePagerAdapter;
import cn.prirarel.DensityUtil;
import cn.prirarel.DurationScaledScroller;
import cn.prirarel.viewpager.ViewPagerCompat;

import com.dorsavel.R;
import com.dorsavel.mvvm.model.BannerConfig;

import java.util.List;

public class BannerView extends RelativeLayout {

  /**
   * Receives the real list index, not the pager's virtual position, together with the clicked
   * item.
   */
  public interface OnBannerItemClickListener {

    public void onBannerItemClick(int position, BannerConfig item);
  }

  public static class BannerViewPager extends ViewPagerCompat {

    public BannerViewPager(Context context) {
      super(context);
    }

    /**
     * Supplies the scroller the pager uses for page changes, auto-play steps included, with an
     * overshoot interpolator.
     */
    @Override
    protected Scroller createScroller() {
      DurationScaledScroller scroller = new DurationScaledScroller(getContext(),
          new OvershootInterpolator(0.8f));
      scroller.setScaleFactor(3.0);
      return scroller;
    }
  }

  class BannerPagerAdapter extends InfinitePagerAdapter<BannerConfig> {

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
      // Both lookups take the virtual pager index; the click reports getRealPosition of it to the
      // listener.
      final BannerConfig config = (BannerConfig) getItemAt(position);
      ImageView view = new ImageView(getContext());
      view.setScaleType(ImageView.ScaleType.FIT_XY);
      view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          if (itemClickListener != null) {
            itemClickListener.onBannerItemClick(getRealPosition(position), config);
          }
        }

      });

      container.addView(view);
      // The placeholder background stays until a bitmap arrives; both the direct and the callback
      // paths then set the background color to 0 so it no longer shows.
      view.setBackgroundResource(R.drawable.pic_banner_default);
      String imageUrl = config.image;
      Bitmap cached = BitmapManager.getInstance(getContext()).request(
          imageUrl, null, new ImageLoadCallback(view) {

            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadProgress(long total, long progress) {

            }

            @Override
            public void onLoadCompleted(Bitmap bitmap) {
              ImageView v = (ImageView) getView();

              if (v != null) {
                v.setImageBitmap(bitmap);
                v.setBackgroundColor(0);
              }
            }

            @Override
            public void onLoadFailed() {

            }
          });

      // When request returns a bitmap directly it is applied here at once; otherwise the callback
      // applies the bitmap once it loads.
      if (cached != null) {
        view.setImageBitmap(cached);
        view.setBackgroundColor(0);
      }

      return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
      return view == obj;
    }

  }

  private int bannerCount;

  private OnBannerItemClickListener itemClickListener;

  private BannerViewPager viewPager;

  private DotPageIndicator indicator;

  private BannerPagerAdapter adapter;

  /**
   * Width-to-height ratio; onMeasure derives the height from it.
   */
  private float ratio = 16f / 9f;

  private boolean autoPlayPaused = false;

  public BannerView(Context context) {
    super(context);
    initIfNotEditMode();
  }

  public BannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initIfNotEditMode();
  }

  /**
   * Skips building in the layout editor, so there viewPager and indicator stay null.
   */
  private void initIfNotEditMode() {
    if (!isInEditMode()) {
      initViews();
    }
  }

  private void initViews() {
    adapter = new BannerPagerAdapter();
    viewPager = new BannerViewPager(getContext());
    viewPager.setOffscreenPageLimit(1);
    viewPager.setAdapter(adapter);
    viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    viewPager.setOnPageChangeListener(new ViewPagerCompat.OnPageChangeListener() {

      @Override
      public void onPageSelected(int arg0) {

      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {

      }

      // Idle with more than one banner restarts the 3000 ms timer, and a drag pauses it. The
      // indicator attached below installs a listener on the same pager with the same logic.
      @Override
      public void onPageScrollStateChanged(int arg0) {
        // 0: idle, 1: dragging
        if (arg0 == 0
            && getBannerCount() > 1) {
          startAutoPlay();
        } else if (arg0 == 1) {
          stopAutoPlay();
        }

      }
    });
    // Drops any pager and indicator left by an earlier call, since setBanners calls initViews
    // again every time.
    this.removeAllViews();
    this.addView(viewPager);

    indicator = new DotPageIndicator(getContext());
    LayoutParams lp = new LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
    lp.addRule(CENTER_HORIZONTAL, TRUE);
    lp.bottomMargin = DensityUtil.dpToPx(15.0f);
    indicator.setLayoutParams(lp);
    this.addView(indicator);
    // attachToViewPager throws unless the pager already has an adapter, which setAdapter above
    // guarantees.
    indicator.attachToViewPager(viewPager);
    indicator.setBannerView(this);
    indicator.setDotResources(R.drawable.home_icon_sliderbanner_s,
        R.drawable.home_icon_sliderbanner_n);

  }

  public void hideIndicator() {
    if (indicator != null) {
      indicator.setVisibility(View.INVISIBLE);
    }
  }

  public void showIndicator() {
    if (indicator != null) {
      indicator.setVisibility(View.VISIBLE);
    }
  }

  public void stopAutoPlay() {
    // Set before clearAnimation so that, if the end callback fires, it sees the pause and does not
    // advance.
    autoPlayPaused = true;
    viewPager.clearAnimation();
  }

  public void startAutoPlay() {
    autoPlayPaused = false;
    // an empty animation used as a timer for the next page
    Animation animation = new Animation() {

      @Override
      protected void applyTransformation(float interpolatedTime,
          Transformation t) {

      }

    };
    animation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (!autoPlayPaused && getBannerCount() > 1) {
          // Advancing moves the pager; once it settles to idle the page listener calls
          // startAutoPlay again, which keeps the loop going.
          viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
      }
    });
    animation.setDuration(3000);
    viewPager.startAnimation(animation);
  }

  public int getBannerCount() {
    return bannerCount;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int wSize = MeasureSpec.getSize(widthMeasureSpec);
    // For example, a 1080 px width with the default 16/9 ratio gives 1080 / 1.777… = 607 px after
    // truncation, applied as an exact height.
    int hSize = (int) (wSize / ratio);

    super.onMeasure(widthMeasureSpec,
        MeasureSpec.makeMeasureSpec(hSize, MeasureSpec.EXACTLY));
  }

  public void setBannerCount(int bannerCount) {
    this.bannerCount = bannerCount;
  }

  public final void setBannerRatio(float ratio) {
    // Non-positive ratios are ignored, which also keeps the division in onMeasure away from zero.
    if (ratio > 0) {
      this.ratio = ratio;
      requestLayout();
    }
  }

  public final void setBanners(List<BannerConfig> list) {

    initViews();
    adapter.setItems(list);
    // A null list leaves bannerCount at its previous value and starts no auto-play; a single
    // banner is shown without auto-play.
    if (list != null) {
      setBannerCount(list.size());
      viewPager.selectPage(adapter.getInitialPosition(), false);
      if (list.size() > 1) {
        startAutoPlay();
      }
    }
  }

  public final void setBanners(BannerConfig[] list) {
    initViews();
    adapter.setItemArray(list);
    if (list != null) {
      setBannerCount(list.length);
      viewPager.selectPage(adapter.getInitialPosition(), false);
      if (list.length > 1) {
        startAutoPlay();
      }
    }
  }

  public void setIndicatorBottomMargin(int margin) {
    // Only valid after initViews has created the indicator.
    LayoutParams lp = ((LayoutParams) indicator.getLayoutParams
        ());
    lp.bottomMargin = margin;
    indicator.setLayoutParams(lp);
  }

  public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
    itemClickListener = listener;
  }

}
