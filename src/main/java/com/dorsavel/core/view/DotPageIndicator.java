/*
 * Draws one dot bitmap per real page of an attached pager, with the selected bitmap at the current
 * page, and sizes itself to fit exactly that row. attachToViewPager registers a data observer that
 * recounts pages. It also registers a page listener that moves the highlight, forwards events to
 * an optional outer listener and starts or stops the owning BannerView's auto-play. With an
 * InfinitePagerAdapter the count and position are mapped back to the real items, so a looping
 * pager still shows one dot per banner.
 */
package com.dorsavel.core.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.braretro.ui.adapter.InfinitePagerAdapter;
import cn.prirarel.viewpager.ViewPagerCompat;

import com.dorsavel.R;

public class DotPageIndicator extends View {

  private int count = 0;

  private int currentPosition = 0;

  private ViewPagerCompat viewPager = null;

  private Bitmap selectedBitmap = null;

  private Bitmap normalBitmap = null;

  private BannerView bannerView = null;

  private ViewPagerCompat.OnPageChangeListener pageChangeListener = null;

  public DotPageIndicator(Context context) {
    super(context);

    loadBitmaps();
  }

  public DotPageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);

    loadBitmaps();
  }

  /**
   * Default dots, also the fallback when setDotResources fails to decode either image.
   */
  private void loadBitmaps() {
    selectedBitmap = BitmapFactory.decodeResource(getResources(),
        R.drawable.home_icon_sliderbanner_s);
    normalBitmap = BitmapFactory.decodeResource(getResources(),
        R.drawable.home_icon_sliderbanner_n);
  }

  /**
   * Recomputes the dot count only; currentPosition is reset only when there is no pager or
   * adapter.
   */
  protected void refreshCount() {
    if (viewPager == null || viewPager.getAdapter() == null) {
      count = 0;
      currentPosition = 0;
    } else if (viewPager.getAdapter() instanceof InfinitePagerAdapter) {
      InfinitePagerAdapter adapter = (InfinitePagerAdapter) viewPager
          .getAdapter();
      count = adapter.getRealCount();
    } else {
      count = viewPager.getAdapter().getCount();
    }
    requestLayout();
    invalidate();
  }

  protected void updatePosition(int page) {
    if (viewPager == null || viewPager.getAdapter() == null) {
      count = 0;
      currentPosition = 0;
    } else if (viewPager.getAdapter() instanceof InfinitePagerAdapter) {
      InfinitePagerAdapter adapter = (InfinitePagerAdapter) viewPager
          .getAdapter();
      count = adapter.getRealCount();
      // Maps the virtual page to its real index, so the highlight wraps round with the looping
      // pager.
      currentPosition = adapter.getRealPosition(page);
    } else {
      count = viewPager.getAdapter().getCount();
      currentPosition = viewPager.getCurrentItem();
    }

    requestLayout();
    invalidate();
  }

  public void setDotResources(int selected, int normal) {
    selectedBitmap = BitmapFactory.decodeResource(getResources(), selected);
    normalBitmap = BitmapFactory.decodeResource(getResources(), normal);

    // If either decode fails, both bitmaps revert to the defaults, so the pair stays consistent.
    if (selectedBitmap == null || normalBitmap == null) {
      Log.e(
          "View",
          "setResources: error");
      loadBitmaps();

    }
  }

  public void attachToViewPager(ViewPagerCompat vp) {
    this.viewPager = vp;
    // A null pager clears the dots; a non-null pager must already have an adapter, or this throws.
    if (this.viewPager == null) {
      this.refreshCount();

    } else if (this.viewPager.getAdapter() == null) {
      throw new RuntimeException(
          "attachToViewPager: no adapter is set for the view pager");
    } else {
      this.viewPager.getAdapter().registerDataSetObserver(
          new DataSetObserver() {

            @Override
            public void onChanged() {
              Log.i("DotPageIndicator",
                  "onChanged");
              super.onChanged();
              refreshCount();
            }

            @Override
            public void onInvalidated() {
              Log.i("DotPageIndicator",
                  "onInvalidated");
              super.onInvalidated();
              refreshCount();
            }
          });

      // Auto-play only responds to this listener once setBannerView has been called. Page
      // selection updates the highlight after the outer listener has run.
      viewPager.setOnPageChangeListener(new ViewPagerCompat.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
          if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(arg0);
          }
          updatePosition(arg0);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1,
            int arg2) {
          if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(arg0, arg1,
                arg2);
          }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
          // 0: idle, 1: dragging
          if (arg0 == 0) {
            if (bannerView != null
                && bannerView.getBannerCount() > 1) {
              bannerView.startAutoPlay();
            }
          } else if (arg0 == 1) {
            if (bannerView != null) {
              bannerView.stopAutoPlay();
            }
          }

          if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(arg0);
          }
        }
      });

    }
  }

  public ViewPagerCompat getViewPager() {
    return viewPager;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Nothing is drawn with zero pages or a missing bitmap, matching the fallback in onMeasure.
    if (count <= 0 || selectedBitmap == null || normalBitmap == null) {
      return;
    }

    int w = normalBitmap.getWidth();

    int x = 0;
    for (int i = 0; i < count; i++) {
      if (i == currentPosition) {
        canvas.drawBitmap(selectedBitmap, x, 0, null);
      } else {
        canvas.drawBitmap(normalBitmap, x, 0, null);
      }

      // Each dot advances two dot widths, leaving a gap as wide as a dot: with width 10 the dots
      // sit at x = 0, 20, 40.
      x += w * 2;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (count > 0 && normalBitmap != null && selectedBitmap != null) {
      // Width covers count dots and count - 1 gaps: 4 dots of width 10 measure 10 × 7 = 70 px; the
      // height is one dot.
      setMeasuredDimension(normalBitmap.getWidth() * (count + count - 1),
          normalBitmap.getHeight());
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  public void setBannerView(BannerView bannerView) {
    this.bannerView = bannerView;
  }

  /**
   * Neither setter requests layout or redraw; the caller must trigger that.
   */
  protected void setCount(int count) {
    this.count = count;
  }

  protected void setCurrentPosition(int currentPosition) {
    this.currentPosition = currentPosition;
  }

  public void setOnPageChangeListener(ViewPagerCompat.OnPageChangeListener listener) {
    pageChangeListener = listener;
  }

}
