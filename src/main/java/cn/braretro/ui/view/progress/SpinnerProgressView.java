/*
 * Shows an indeterminate progress indicator made of two image layers stacked in one FrameLayout
 * that turn in opposite directions. Both layers are built once by the constructors. The animations
 * run only while the view is attached to a window: attaching starts them and detaching clears
 * them.
 */
package cn.braretro.ui.view.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.draberex.R;

public class SpinnerProgressView extends FrameLayout {

    /**
     * Rotates clockwise. It is added first, so it is drawn beneath the outer layer.
     */
    ImageView innerSpinner;
    /**
     * Rotates counter-clockwise. It is added second, so it is drawn on top of the inner layer.
     */
    ImageView outerSpinner;

    public SpinnerProgressView(Context context) {
        super(context);
        initViews();
    }

    public SpinnerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SpinnerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so each instance gets exactly two children. In a FrameLayout a
     * later child is drawn over an earlier one, so the order of the addView calls sets the
     * stacking.
     */
    private void initViews() {
        innerSpinner = new ImageView(getContext());
        innerSpinner.setImageResource(R.drawable.spinner_48_inner_holo);
        innerSpinner.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.addView(innerSpinner);

        outerSpinner = new ImageView(getContext());
        outerSpinner.setImageResource(R.drawable.spinner_48_outer_holo);
        outerSpinner.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.addView(outerSpinner);
    }

    /**
     * A pivot of 0.5 RELATIVE_TO_SELF turns each image about its own centre. A duration of 1000 ms
     * with a linear interpolator gives a steady 360 degrees per second, and INFINITE with RESTART
     * loops it without end.
     */
    private void startSpinning() {
        // innerSpinner
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        anim.setDuration(1000);
        anim.setRepeatMode(Animation.RESTART);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        innerSpinner.startAnimation(anim);

        // outerSpinner
        anim = new RotateAnimation(0.0f, -360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // Same timing as the inner layer, but with the -360 end angle, so the two layers
        // counter-rotate at equal speed.
        anim.setDuration(1000);
        anim.setRepeatMode(Animation.RESTART);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        outerSpinner.startAnimation(anim);
    }

    /**
     * Clearing both animations on detach keeps infinite animations from lingering on a view that
     * has left the window.
     */
    private void stopSpinning() {
        innerSpinner.clearAnimation();
        outerSpinner.clearAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that is re-attached after a detach gets fresh animations here.
        startSpinning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpinning();
    }
}
