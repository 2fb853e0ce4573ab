package cn.braretro.ui.anim.view;

import android.view.View;

/**
 * Sets the drawing properties of a view that animations change.
 */
public class ViewProperties {

	public static void setAlpha(View view, float alpha) {
		view.setAlpha(alpha);
	}

	public static void setTranslationX(View view, float translationX) {
		view.setTranslationX(translationX);
	}
}
