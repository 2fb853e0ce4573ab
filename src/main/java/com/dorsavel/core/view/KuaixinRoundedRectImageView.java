/*
 * An ImageView that clips its content to a rectangle whose four corners have their own radii, read
 * from layout attributes.
 */
package com.dorsavel.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorsavel.R;

public class KuaixinRoundedRectImageView extends ImageView {

    /**
     * Corner radii in pixels, truncated to whole pixels by getDimensionPixelOffset; 0 gives a
     * square corner.
     */
    protected float topLeftRadius;
    protected float topRightRadius;
    protected float bottomRightRadius;
    protected float bottomLeftRadius;

    public KuaixinRoundedRectImageView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public KuaixinRoundedRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public KuaixinRoundedRectImageView(Context context, AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Without attrs, all radii stay 0 and corners are square.
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundedRectImageView);
            topLeftRadius = a.getDimensionPixelOffset(
                    R.styleable.RoundedRectImageView_radius_left_top, 0);
            topRightRadius = a.getDimensionPixelOffset(
                    R.styleable.RoundedRectImageView_radius_right_top, 0);
            bottomRightRadius = a.getDimensionPixelOffset(
                    R.styleable.RoundedRectImageView_radius_right_bottom, 0);
            bottomLeftRadius = a.getDimensionPixelOffset(
                    R.styleable.RoundedRectImageView_radius_left_bottom, 0);

            a.recycle();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A new path is built on each draw, so size changes are picked up without extra state.
        Path clipPath = new Path();
        int w = this.getWidth();
        int h = this.getHeight();

        // addRoundRect takes an x and a y radius per corner, clockwise from top-left; both are
        // equal here, so each corner is a circular arc.
        float[] rids = new float[]{topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius, bottomRightRadius,
                bottomRightRadius, bottomLeftRadius, bottomLeftRadius};

        clipPath.addRoundRect(new RectF(0, 0, w, h), rids,
                Path.Direction.CW);
        // Clipping before super.onDraw confines the image drawing to the rounded path; the
        // background is drawn outside onDraw and keeps square corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

}
