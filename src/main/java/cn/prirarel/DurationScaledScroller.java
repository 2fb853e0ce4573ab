/*
 * Scroller that multiplies every scroll duration by an adjustable factor before animating.
 */
package cn.prirarel;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScaledScroller extends Scroller {

    /**
     * With the default of 1, durations stay unchanged.
     */
    private double scaleFactor = 1;

    public DurationScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
    
    public void setScaleFactor(double factor) {
        scaleFactor = factor;
    }
    
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    	// Scale the duration, capped at 800 ms
    	int intervalMs = (int) (duration * scaleFactor);
    	// At factor 5, 250 ms becomes 1250 and is cut to 800, while at factor 0.5 it becomes 125
    	// and is kept.
    	intervalMs = intervalMs <= 800 ? intervalMs : 800;
        super.startScroll(startX, startY, dx, dy, intervalMs);
    }
}
