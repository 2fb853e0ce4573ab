package cn.braretro.ui.animation.compat;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

/**
 * Entry point for animating a view's properties (alpha, translation...), through the support
 * library's ViewPropertyAnimatorCompat.
 */
public class ViewAnimatorCompat {

	public static ViewPropertyAnimatorCompat animate(View view) {
		return ViewCompat.animate(view);
	}
}
