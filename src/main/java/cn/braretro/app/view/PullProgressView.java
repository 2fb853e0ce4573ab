/*
 * Draws a horizontal progress bar in one of two styles chosen by mode: a centred bar that grows
 * with a pull ratio, or a row of sliding segments. setPullRatio switches to pull mode and stores a
 * clamped ratio, and onDraw dispatches on mode to drawPull or drawRepeating. drawRepeating reads
 * its offset from a RatioAnimation and invalidates at the end so the view keeps redrawing.
 */
package cn.braretro.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.draberex.R;

public class PullProgressView extends View {

    private Paint paint;
    private int color = 0xFF5ECBEE;
    private int gap;

    public PullProgressView(Context context) {
        super(context);
        initPaint();
    }

    public PullProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        // This is the pixel spacing between repeating segments, resolved once from the dp10
        // dimension for the screen density.
        gap = getResources().getDimensionPixelSize(R.dimen.dp10);
    }

    private void drawPull(Canvas canvas) {
        // The bar spans pullRatio of the width, centred on the middle: a width of 200 and a ratio
        // of 0.5 give left 50 and right 150.
        float rleft =
                getWidth() / 2f - getWidth() / 2f * pullRatio;
        float rright = getWidth() / 2f + getWidth() / 2f * pullRatio;
        float rtop = 0;
        float rbottom = getHeight();
        rect.set(rleft, rtop, rright, rbottom);
        canvas.drawRect(rect, paint);
    }

    private void drawRepeating(Canvas canvas) {
        RatioAnimation anim = animation;
        Transformation t = null;
        anim.getTransformation(getDrawingTime(), t);
        float ratio = anim.getRatio();

        // getWidth() / 3 is integer division, so a width of 100 gives segments 33 pixels wide.
        float interval = getWidth() / 3;
        // The anchor segment starts at ratio times the width. With width 300, ratio 0.25 and gap
        // 10 it covers 75 to 175; the first loop then adds 185 to 285 and 295 to 395, and the
        // second loop adds one segment ending at 65.
        float rleft = ratio * getWidth();
        float rright = rleft + interval;
        float rtop = 0;
        float rbottom = getHeight();
        rect.set(rleft, rtop, rright, rbottom);
        canvas.drawRect(rect, paint);
        while (rright < getWidth()) {
            rleft = rright + gap;
            rright = rleft + interval;
            rect.set(rleft, rtop, rright, rbottom);
            canvas.drawRect(rect, paint);
        }

        rleft = ratio * getWidth();
        rright = rleft + interval;
        while (rleft > 0) {
            rright = rleft - gap;
            rleft = rright - interval;
            rect.set(rleft, rtop, rright, rbottom);
            canvas.drawRect(rect, paint);
        }

        // Requesting another draw on every frame keeps the segments moving as the animation ratio
        // advances.
        invalidate();
    }

    class RatioAnimation extends Animation {

        float ratio;

        float getRatio() {
            return ratio;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // The interpolated time is stored so that drawRepeating can read it as the segment
            // offset.
            ratio = interpolatedTime;
        }

    }

    private RatioAnimation animation;

    private RectF rect = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (mode) {
            case modePull:
                drawPull(canvas);
                break;
            case modeRepeat:
                drawRepeating(canvas);
                break;
        }

    }

    // 0 : pull
    // 1 : repeat
    private final int modePull = 0;
    private final int modeRepeat = 1;
    private int mode = modePull;

    public void setColor(int color) {
        this.color = color;
        // The Paint holds the colour used for drawing, so it is updated along with the field and
        // the next draw uses it.
        paint.setColor(color);
    }

    private float pullRatio = 0f;

    public void setPullRatio(float ratio) {
        mode = modePull;

        // The raw argument is compared against the stored clamped value, so an unchanged ratio
        // skips the redraw, while out-of-range values are clamped to 0 to 1.
        if (ratio != pullRatio) {
            pullRatio = ratio < 0 ? 0 : (ratio > 1 ? 1 : ratio);
            invalidate();
        }
    }

}
