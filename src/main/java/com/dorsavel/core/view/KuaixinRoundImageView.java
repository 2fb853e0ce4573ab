/*
 * Draws its image clipped to a circle that is rebuilt from the current size on every draw, so the
 * circle follows resizes.
 */
package com.dorsavel.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：the image is clipped to the largest circle centred in the view.
 */
public class KuaixinRoundImageView extends ImageView {

    private final Path clipPath = new Path();

    public KuaixinRoundImageView(Context context) {
        super(context);
    }

    public KuaixinRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KuaixinRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        clipPath.reset();
        // The radius is half the shorter side. For example, a 100x60 view gets a circle of radius
        // 30 centred at (50, 30), and pixels outside it are not drawn.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
