/*
 * Passes every touch event of a view to a GestureDetector whose down, scroll and single-tap
 * callbacks forward to overridable methods. It then reports the up and cancel actions separately,
 * which the detector's listener has no callbacks for.
 */
package cn.braretro.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a view's touches into gestures: subclasses override the gesture
 * methods they need (each returns whether it consumed the event) and may watch the finger going
 * up or the gesture being cancelled.
 */
public class GestureTouchListener implements View.OnTouchListener {

    private final GestureDetector detector;

    public GestureTouchListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return onDown2(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return onScroll2(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onSingleTapUp2(e);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees the event before onUp or onCancel runs, so on the up that ends a tap,
        // onSingleTapUp2 is called before onUp.
        boolean consumed = detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                onUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                onCancel(event);
                break;
            default:
                break;
        }
        // Only the detector's answer decides whether the touch is consumed; onUp and onCancel
        // cannot change it.
        return consumed;
    }

    public boolean onDown2(MotionEvent ev) {
        return false;
    }

    public boolean onScroll2(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * Called on the up of a tap that stayed within the tap region; false leaves it unconsumed.
     */
    public boolean onSingleTapUp2(MotionEvent e) {
        return false;
    }

    public void onUp(MotionEvent ev) {
    }

    public void onCancel(MotionEvent ev) {
    }
}
