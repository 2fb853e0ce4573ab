/*
 * Turns raw touch events on an ImageViewer into pan, pinch-zoom and snap-back calls. With one
 * pointer, each move scrolls the image by the distance since the previous event, locking to one
 * axis when that direction clearly dominates. With two pointers, it zooms by the ratio of
 * successive pointer spans around their midpoint, and pans by how far that midpoint moved. downX
 * and downY always hold the last reference point, so they are reset whenever a pointer goes down
 * or up. The parent is told not to intercept whenever the image can pan horizontally or two
 * fingers are down, and lifting the last finger lets the viewer snap back.
 */
package cn.braretro.ui.gallery.view;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.ui.view.InputFeedbackHelper;

public class GalleryTouchListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;

    /**
     * Read and cleared by onGestureEnd; a set flag suppresses the snap-back animation for that
     * gesture.
     */
    private boolean hasMoved, hasZoomed;
    private float pointer0X, pointer0Y, pointer1X, pointer1Y;
    /**
     * downX/downY are the previous reference point (a single pointer or the two-pointer midpoint);
     * deltaX/deltaY are the movement since then.
     */
    private float downX, downY, deltaX, deltaY;
    /**
     * lastSpan is the pointer distance at the previous two-pointer event; it must be set by a
     * pointer-down before the first two-pointer move uses it as a divisor.
     */
    private float lastSpan, span;
    private ImageViewer viewer;

    public GalleryTouchListener(ImageViewer viewer) {
        this.viewer = viewer;
        // The default SimpleOnGestureListener ignores every callback, so feeding it events does
        // not move the viewer.
        this.gestureDetector = new GestureDetector(viewer.getContext(), new GestureDetector.SimpleOnGestureListener());
    }

    /**
     * Runs on up or cancel: snaps the image to a valid position unless a flag says otherwise, then
     * clears both flags for the next gesture.
     */
    private void onGestureEnd() {
        if (!hasMoved && !hasZoomed) {
            viewer.animateToBestFit();
        }
        hasMoved = false;
        hasZoomed = false;
    }

    /**
     * Keeps the parent, normally the pager, from taking over the rest of the current gesture.
     */
    private void disallowParentIntercept() {
        if (viewer.getParent() != null && viewer.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewer.getParent()).requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (viewer != null) {
            // getAction keeps the pointer-index bits, which is why the two-pointer branch can
            // match the ACTION_POINTER_1/2 constants directly.
            final int count = event.getPointerCount(), id = event.getAction();
            if (count == 1) {

                gestureDetector.onTouchEvent(event);
                float x = event.getX(), y = event.getY();
                switch (id) {
                    case MotionEvent.ACTION_DOWN:
                        // Touching down stops any running fling so that the finger takes control
                        // immediately.
                        viewer.abortFling();
                        downX = x;
                        downY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        deltaX = x - downX;
                        deltaY = y - downY;
                        // Only horizontal panning is checked, because horizontal drags compete
                        // with the pager's page swipe.
                        if (viewer.canPan(deltaX, 0)) {
                            disallowParentIntercept();
                        }
                        //mostly vertical movement: lock to the vertical axis
                        if (Math.abs(deltaY) > Math.abs(deltaX) * 1.5) deltaX = 0.0f;
                            //mostly horizontal movement: lock to the horizontal axis
                        else if (Math.abs(deltaX) > Math.abs(deltaY) * 1.5) deltaY = 0.0f;
                        // Bouncing is allowed, so the image can be dragged past an edge, but at a
                        // third of the finger's speed once that edge is reached. Example: a move
                        // of (10, 20) has 20 > 15, so it becomes a pure vertical scroll of 20.
                        viewer.scrollImage(deltaX, deltaY, true, true);
                        // The reference point moves with each event, so every move applies only
                        // the increment since the last one.
                        downX = x;
                        downY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.v("OnToucherListener", "onTouch: ACTION_UP");
                        onGestureEnd();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Log.v("OnToucherListener", "onTouch: ACTION_CANCEL");
                        // Cancel is handled like up; the fall-through into default does nothing
                        // more.
                        onGestureEnd();
                    default:
                }
            } else if (count == 2) {
                // Two-finger gestures always belong to the image, never to the pager.
                disallowParentIntercept();
                pointer0X = event.getX(0);
                pointer0Y = event.getY(0);
                pointer1X = event.getX(1);
                pointer1Y = event.getY(1);
                switch (id) {
                    case MotionEvent.ACTION_MOVE: {
                        // Pans by the midpoint's movement. Example: the midpoint moving from (100,
                        // 100) to (110, 95) pans by (10, -5).
                        deltaX = (pointer0X + pointer1X) / 2 - downX;
                        deltaY = (pointer0Y + pointer1Y) / 2 - downY;
                        downX = (pointer0X + pointer1X) / 2;
                        downY = (pointer0Y + pointer1Y) / 2;
                        // zoom by the change of the distance between the two pointers, around their center
                        span = InputFeedbackHelper.distance(pointer0X, pointer1X, pointer0Y, pointer1Y);
                        // Zooms by the ratio of the spans around the new midpoint. Example: spans
                        // of 100 and then 120 scale by 1.2.
                        viewer.zoom(span / lastSpan, downX, downY);
                        viewer.panBy(deltaX, deltaY);
                        lastSpan = span;
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_2_UP: {
                        Log.d("OnToucherListener", "ACTION_POINTER_2_UP");
                        // When the second pointer lifts, the remaining one becomes the reference,
                        // so the next single-pointer move does not jump by the distance to the old
                        // midpoint.
                        downX = pointer0X;
                        downY = pointer0Y;
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_1_UP: {
                        Log.d("OnToucherListener", "ACTION_POINTER_1_UP");
                        downX = pointer1X;
                        downY = pointer1Y;
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_2_DOWN:
                    // When a second finger lands, the midpoint and span are initialised so that
                    // the first two-pointer move starts from zero change.
                    case MotionEvent.ACTION_POINTER_1_DOWN: {
                        downX = (pointer0X + pointer1X) / 2;
                        downY = (pointer0Y + pointer1Y) / 2;
                        lastSpan = InputFeedbackHelper.distance(pointer0X, pointer1X, pointer0Y, pointer1Y);
                        break;
                    }
                    default:
                }
            }
            // Every event is consumed while a viewer is attached.
            return true;
        }
        return false;
    }
}
