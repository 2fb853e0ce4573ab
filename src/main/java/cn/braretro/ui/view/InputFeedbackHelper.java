package cn.braretro.ui.view;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;

import cn.draberex.R;

/**
 * Small helpers for views that react to input: pointing out a field the user must correct,
 * waiting for a layout pass, and touch geometry.
 */
public class InputFeedbackHelper {

	/**
	 * Shakes the view sideways, so the user sees which input needs attention.
	 */
	public static void highlight(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shake));
	}

	/**
	 * How far the scroll view can scroll horizontally: its content width beyond its own inner
	 * width, or 0.
	 */
	public static int getScrollRange(HorizontalScrollView scrollView) {
		if (scrollView.getChildCount() == 0) {
			return 0;
		}
		int contentWidth = scrollView.getChildAt(0).getWidth();
		int innerWidth = scrollView.getWidth() - scrollView.getPaddingLeft() - scrollView.getPaddingRight();
		return Math.max(0, contentWidth - innerWidth);
	}

	/**
	 * Runs the action now if the view has been laid out, else once right after the layout pass
	 * that first lays it out (not within it, so views the action adds are laid out too).
	 */
	public static void runWhenLaidOut(final View view, final Runnable action) {
		if (ViewCompat.isLaidOut(view)) {
			action.run();
			return;
		}
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (ViewCompat.isLaidOut(view)) {
					view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					action.run();
				}
			}
		});
	}

	/**
	 * Distance between the points (x0, y0) and (x1, y1).
	 */
	public static float distance(float x0, float x1, float y0, float y1) {
		return (float) Math.hypot(x1 - x0, y1 - y0);
	}
}
