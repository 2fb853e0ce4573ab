package cn.braretro.ui.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * This class is built on top of ViewPager.
 *
 * <br><br>1. Its canScroll also asks nested {@link HorizontalScrollable} views whether they can scroll horizontally
 *
 * <br><br>2. Add new method to disable scrolling
 */
public class EnhancedViewPager extends ViewPager implements HorizontalScrollable {

  protected EnhancedViewPager() {
    super(null);
  }

  public EnhancedViewPager(Context context) {
    super(context);
  }

  public EnhancedViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private boolean disableScroll;

  @Override
  public boolean canScrollHorizontally(int direction, int deltaX) {
    return !disableScroll && ViewCompat.canScrollHorizontally(this, -direction);
  }

  /**
   * Checks whether the given view or one of its children under the touch point can scroll horizontally
   *
   * @param v          The view to check for scrolling
   * @param checkV     Whether the view itself should be checked as well as its children
   * @param dx         the touch delta x
   * @param x          x position of the touch
   * @param y          y position of the touch
   * @return true if the view or one of its children can scroll
   */
  @Override
  protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    if (v instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) v;
      final int scrollX = v.getScrollX();
      final int scrollY = v.getScrollY();
      final int count = vg.getChildCount();
      // Count backwards - let topmost views consume scroll distance first.
      for (int i = count - 1; i >= 0; i--) {
        final View child = vg.getChildAt(i);
        if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight() &&
                y + scrollY >= child.getTop() && y + scrollY < child.getBottom() &&
                canScroll(child, true, dx, x + scrollX - child.getLeft(),
                        y + scrollY - child.getTop())) {
          return true;
        }
      }
    }

    return checkV && (
            v instanceof HorizontalScrollable
                    ? ((HorizontalScrollable) v).canScrollHorizontally(dx, 0)
                    : checkV && ViewCompat.canScrollHorizontally(v, -dx)
            );
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return !disableScroll && super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return !disableScroll && super.onTouchEvent(event);
  }

  /**
   * Set lock scrolling state
   *
   * @param disable True to disable scroll, False to enable scroll
   */
  public void setDisableScroll(boolean disable) {
    disableScroll = disable;
  }

}
