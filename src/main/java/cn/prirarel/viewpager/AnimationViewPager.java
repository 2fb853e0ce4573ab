package cn.prirarel.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Scroller;

import cn.prirarel.DurationScaledScroller;

/**
 * Pager of fragment pages that animates the pages while they scroll. The host records which
 * fragment sits at each position, so the pager can find the two views a scroll moves.
 */
public class AnimationViewPager extends ViewPagerCompat {

	public enum TransitionEffect {
		/**
		 * Both pages move side by side, as in a plain ViewPager.
		 */
		Standard,
		/**
		 * The upper page slides over the lower one, which pans a third of the way.
		 */
		Pan
	}

	private TransitionEffect transitionEffect = TransitionEffect.Standard;
	private boolean fadeEnabled = false;
	private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();

	public AnimationViewPager(Context context) {
		super(context);
	}

	public AnimationViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.transitionEffect = effect;
	}

	/**
	 * With fading on, the lower page fades out as the upper one covers it.
	 */
	public void setFadeEnabled(boolean enabled) {
		this.fadeEnabled = enabled;
	}

	/**
	 * Multiplies every page-change scroll duration by the factor.
	 */
	public void setScrollDurationFactor(double factor) {
		Scroller scroller = getScroller();
		if (scroller instanceof DurationScaledScroller) {
			((DurationScaledScroller) scroller).setScaleFactor(factor);
		}
	}

	public void setFragmentForPosition(Fragment fragment, int position) {
		fragments.put(position, fragment);
	}

	private View findViewForPosition(int position) {
		Fragment fragment = fragments.get(position);
		return fragment != null ? fragment.getView() : null;
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		if (transitionEffect == TransitionEffect.Pan) {
			if (offsetPixels == 0) {
				// Settled on a page: every page goes back to its own place, fully opaque.
				for (int i = 0; i < fragments.size(); i++) {
					View view = fragments.valueAt(i).getView();
					if (view != null) {
						view.setTranslationX(0);
						view.setAlpha(1);
					}
				}
			} else {
				animatePan(findViewForPosition(position), findViewForPosition(position + 1), offset, offsetPixels);
			}
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}

	private void animatePan(View lower, View upper, float offset, int offsetPixels) {
		if (lower != null) {
			// The pager moves the lower page by offsetPixels; two thirds are given back, so it
			// moves one third.
			lower.setTranslationX(offsetPixels * 2f / 3f);
			lower.setAlpha(fadeEnabled ? 1 - offset : 1);
		}
		if (upper != null) {
			upper.setTranslationX(0);
			upper.setAlpha(1);
			// The upper page must be drawn after the lower one to cover it.
			if (lower != null && indexOfChild(upper) < indexOfChild(lower)) {
				upper.bringToFront();
			}
		}
	}
}
