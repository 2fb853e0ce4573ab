package cn.prirarel.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import cn.prirarel.DurationScaledScroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose scroller is supplied by {@link #createScroller()}, so subclasses can change how
 * long and with which curve a page change scrolls.
 */
public class ViewPagerCompat extends ViewPager {

	/**
	 * Page-change callbacks of this pager and of the views that follow it.
	 */
	public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
	}

	/**
	 * The curve ViewPager itself scrolls with.
	 */
	private static final Interpolator QUINTIC_OUT = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};

	private Scroller scroller;

	public ViewPagerCompat(Context context) {
		super(context);
		installScroller();
	}

	public ViewPagerCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
		installScroller();
	}

	/**
	 * The scroller for page changes. By default it scrolls as ViewPager does, with a duration
	 * factor of 1.
	 */
	protected Scroller createScroller() {
		return new DurationScaledScroller(getContext(), QUINTIC_OUT);
	}

	protected final Scroller getScroller() {
		return scroller;
	}

	private void installScroller() {
		scroller = createScroller();
		// ViewPager keeps its scroller in a private field and offers no setter.
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, scroller);
		} catch (Exception e) {
			Log.e("ViewPagerCompat", "installScroller: " + e);
		}
	}

	public void selectPage(int item, boolean smoothScroll) {
		setCurrentItem(item, smoothScroll);
	}
}
