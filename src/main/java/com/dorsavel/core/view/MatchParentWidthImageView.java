/*
 * An ImageView whose height is derived from the width it is offered, keeping a fixed
 * width-to-height ratio that can be changed at runtime.
 */
package com.dorsavel.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class MatchParentWidthImageView extends ImageView {
	/**
	 * Default width-to-height ratio; the measured height is the width divided by this.
	 */
	private float imageRatio = 2.419355f;

	public MatchParentWidthImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MatchParentWidthImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MatchParentWidthImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		// For example, a 600 px width gives 600 / 2.419355 = 248 px of height.
		int h = (int) (w / imageRatio);
		Log.i("View", "onMeasure: "+w+" "+h);
		// The width spec passes through unchanged, while the height is forced to EXACTLY the
		// derived value.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
	}

	public final void setImageRatio(float imageRatio) {
		// Zero or negative ratios are ignored, so onMeasure never divides by zero or yields a
		// negative height.
		if (imageRatio > 0) {
			this.imageRatio = imageRatio;
			requestLayout();
		}
	}
}
