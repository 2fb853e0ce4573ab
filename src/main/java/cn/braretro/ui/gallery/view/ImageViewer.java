/*
 * ImageView that shows one image through its own matrix and supports panning, pinch zoom,
 * scrolling motion and animated snapping back to a fit position. Images arrive as a thumbnail or
 * an original bitmap. baseRect holds the size of whichever is current, and each geometry step maps
 * baseRect through imageMatrix to get the on-screen image rectangle. Touches go to a
 * GalleryTouchListener that calls zoom, panBy, scrollImage and animateToBestFit, while
 * computeScroll applies any running Scroller motion through scrollImage. Fitting requested before
 * the view has a size is queued and run in onSizeChanged.
 */
package cn.braretro.ui.gallery.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.Scroller;

import cn.braretro.ui.gl.GLUtil;
import cn.braretro.util.DeviceUtils;

import java.util.LinkedList;
import java.util.List;

public class ImageViewer extends ImageView {

    protected ImageViewer() {
        super(null);
    }

    public ImageViewer(Context context) {
        this(context, null);
    }

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchListener = new GalleryTouchListener(this);
    }
    final static private String TAG = "ImageViewer";

    /**
     * Placement of the image on screen: left/top of its top-left corner, displayed width/height,
     * and scale relative to the source size. Animations interpolate only left, top and scale,
     * because width and height follow from scale.
     */
    private static class ViewState {
        private boolean valid = true;
        private float left = 0;
        private float top = 0;
        private float scale = 0;
        private float width = 0;
        private float height = 0;

        public ViewState() {
        }

        public RectF toRectF() {
            return new RectF(left, top, left + width, top + height);
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        @Override
        public String toString() {
            return left + " " + top + " " + width + " " + height + " " + scale + " valid " + valid;
        }
    }

    private GalleryTouchListener touchListener;

    /**
     * baseRect is the same object as originalRect once an original is set, otherwise
     * thumbnailRect; it is null until a bitmap with a positive size arrives.
     */
    private Rect thumbnailRect, originalRect, baseRect;
    private Matrix imageMatrix = new Matrix();
    private Animation animation;
    /**
     * Created on first use and dropped after being run in onSizeChanged.
     */
    private List<Runnable> pendingActions;

    /**
     * Hardware layers are used only for bitmaps below the GL max texture size; larger ones get a
     * software layer instead.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void enableHardwareAccelerate() {
        if (DeviceUtils.hasHoneycomb()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void disableHardwareAccelerate() {
        if (DeviceUtils.hasHoneycomb()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * True until a thumbnail or original has been accepted; most public operations return early
     * while it is true.
     */
    private boolean isEmpty() {
        boolean b = originalRect == null && thumbnailRect == null;
        if (b) {
            Log.v(TAG, "isEmpty: use setOriginImageBitmap(Bitmap) or setThumbnailBitmap(Bitmap)");
        }
        return b;
    }

    private boolean hasSize() {
        return getWidth() > 0 && getHeight() > 0;
    }

    /**
     * Applies the best-fit placement now, or, if the view has no width or height yet, queues it to
     * run once onSizeChanged reports a size.
     */
    public void fitImageWhenReady() {
        if (isEmpty()) {
            return;
        }

        if (!hasSize()) {
            Runnable all = new Runnable() {
                @Override
                public void run() {
                    applyState(getBestFitState());
                }
            };

            if (pendingActions == null) {
                pendingActions = new LinkedList<Runnable>();
            }
            pendingActions.add(all);
        } else {
            applyState(getBestFitState());
        }
    }

    /**
     * Fits the whole image inside the view by comparing aspect ratios. Example: a 2000x1000 image
     * in a 1000x1000 view has ratio 2 > 1, so it is fitted by width: scale 0.5, height 500, top
     * 250, left 0. Returns null when no image size is known.
     */
    private ViewState getBestFitState() {
        ViewState state = new ViewState();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (baseRect != null) {
            int w = baseRect.width(), h = baseRect.height();
            if (w * 1.0f / h > viewWidth * 1.0f / viewHeight) {
                //图片相对较"矮胖"，按宽度适配
                state.width = viewWidth;
                state.scale = viewWidth * 1.0f / w;
                state.height = h * state.scale;
                state.top = (viewHeight - state.height) * 1.0f / 2;
                state.left = 0;
            } else {
                //图片相对较"瘦高"，按高度适配
                state.height = viewHeight;
                state.scale = viewHeight * 1.0f / h;
                state.width = w * state.scale;
                state.left = (viewWidth - state.width) * 1.0f / 2;
                state.top = 0;
            }
            state.setValid(true);
        } else {
            Log.e(TAG, "getBestFitState: no image size info found");
            state = null;
        }
        return state;
    }

    /**
     * Absolute placement: scales about the origin first and then translates, so left/top become
     * the screen position of the image's top-left corner.
     */
    private void setMatrixState(float left, float top, float scale) {
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(left, top);
        applyMatrix();
    }

    /**
     * Relative zoom on top of the current matrix; the pivot point stays fixed on screen.
     */
    private void scaleBy(float scale, float scalePivotX, float scalePivotY) {
        imageMatrix.postScale(scale, scale, scalePivotX, scalePivotY);
        applyMatrix();
    }

    /**
     * Moves under one pixel on both axes are ignored and return false; computeScroll and
     * scrollImage use that false as "nothing moved".
     */
    private boolean translateBy(float translateX, float translateY) {
        if (Math.abs(translateX) >= 1 || Math.abs(translateY) >= 1) {
            imageMatrix.postTranslate(translateX, translateY);
            applyMatrix();
            return true;
        } else {
            return false;
        }
    }

    private void applyMatrix() {
        setImageMatrix(imageMatrix);
    }

    /**
     * Half-pixel tolerance for the comparisons below. For example, isNotFarAfter(f1, f2) holds
     * when f1 < f2 + 0.5.
     */
    private static final float THRESHOLD = 0.5f;

    private boolean isClose(float f1, float f2) {
        return Math.abs(f1 - f2) < THRESHOLD;
    }

    private boolean isFarBefore(float f1, float f2) {
        return (f1 - f2) <= -THRESHOLD;
    }

    private boolean isNotFarBefore(float f1, float f2) {
        return !isFarBefore(f1, f2);
    }

    private boolean isFarAfter(float f1, float f2) {
        return (f1 - f2) >= THRESHOLD;
    }

    private boolean isNotFarAfter(float f1, float f2) {
        return !isFarAfter(f1, f2);
    }

    private boolean rectsClose(RectF rect1, RectF rect2) {
        return isClose(rect1.left, rect2.left) && isClose(rect1.top, rect2.top)
                && isClose(rect1.right, rect2.right)
                && isClose(rect1.bottom, rect2.bottom);
    }

    /**
     * A null matrix means the current imageMatrix. Returns null when no image size is known or
     * when mapRect reports that the result is not an axis-aligned rectangle.
     */
    private RectF getMappedImageRect(Matrix m) {
        if (m == null) {
            m = imageMatrix;
        }
        RectF rect = null;
        if (baseRect != null) {
            rect = new RectF(baseRect);
            if (m.mapRect(rect)) {
                return rect;
            } else {
                Log.e(TAG, "getMappedImageRectF: failed");
                return null;
            }
        }
        return rect;
    }

    /**
     * Scale is the displayed width over the source width. Example: 500 px shown from a 2000 px
     * original gives 0.25. The original's size wins over the thumbnail's.
     */
    private ViewState stateFromRect(RectF rect) {
        ViewState state = null;
        if (rect != null) {
            int originalWidth, originalHeight;
            if (originalRect != null) {
                originalWidth = originalRect.width();
                originalHeight = originalRect.height();
            } else if (thumbnailRect != null) {
                originalWidth = thumbnailRect.width();
                originalHeight = thumbnailRect.height();
            } else {
                Log.e(TAG, "getImageViewingStateFrom: no image size info found");
                return null;
            }
            state = new ViewState();
            if (rect != null) {
                state.left = rect.left;
                state.top = rect.top;
                state.width = rect.width();
                state.height = rect.height();
                state.scale = rect.width() * 1.0f / originalWidth;
            }
        }
        return state;
    }

    /**
     * Returns the placement to snap to, or null when none is needed. Nothing is needed when the
     * image is already at best fit, and an image not wider than best fit snaps straight to it.
     * Otherwise each axis is adjusted separately: centred when the image is not larger than the
     * view, or pulled against the edge where a gap shows. target receives the chosen rectangle.
     */
    private ViewState computeFitState(RectF rectF, RectF target) {
        boolean changed = false;
        if (rectF == null) {
            rectF = getMappedImageRect(null);
        }
        ViewState result = null;
        if (rectF != null) {
            if (target == null) {
                target = new RectF(rectF);
            } else {
                target.set(rectF);
            }
            ViewState best = getBestFitState();
            if (best != null) {
                if (rectsClose(rectF, best.toRectF())) {
                    return null;
                } else if (isNotFarAfter(rectF.width(), best.width)) {
                    target.set(best.toRectF());
                    return best;
                } else {
                    // Example: in a 1000 px wide view, an 800 px image is centred at left 100; a
                    // 1500 px image with left 100 moves to left 0, right 1500.
                    if (isNotFarAfter(rectF.width(), getWidth())) {
                        target.left = (getWidth() - rectF.width()) / 2;
                        target.right = target.left + rectF.width();
                        changed = true;
                    } else if (rectF.left > 0) {
                        target.left = 0;
                        target.right = rectF.width();
                        changed = true;
                    } else if (rectF.right < getWidth()) {
                        target.left = getWidth() - rectF.width();
                        target.right = getWidth();
                        changed = true;
                    }
                    if (isNotFarAfter(rectF.height(), getHeight())) {
                        target.top = (getHeight() - rectF.height()) / 2;
                        target.bottom = target.top + rectF.height();
                        changed = true;
                    } else if (rectF.top > 0) {
                        target.top = 0;
                        target.bottom = rectF.height();
                        changed = true;
                    } else if (rectF.bottom < getHeight()) {
                        target.top = getHeight() - rectF.height();
                        target.bottom = getHeight();
                        changed = true;
                    }
                    // Null here means the zoomed-in image already covers the view on both axes
                    // with no gaps.
                    if (!changed) {
                        return null;
                    } else {
                        return stateFromRect(target);
                    }
                }
            }
        }
        return result;
    }


    public void abortFling() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }

    public void zoom(float scale, float scaleX, float scaleY) {
        if (isEmpty()) {
            return;
        }
        scaleBy(scale, scaleX, scaleY);
    }

    /**
     * Unclamped translation, used for the two-finger pan while zooming.
     */
    public boolean panBy(float translateX, float translateY) {
        return isEmpty() ? false : translateBy(translateX, translateY);
    }

    /**
     * With bounced false, the move is clamped so no image edge comes inside the matching view
     * edge. Example: left at -30 and a move of +50 gives +30, landing at left 0; an image already
     * at left 0 gets 0. With bounced true, overscroll is allowed. Returns whether the image
     * actually moved by at least a pixel.
     */
    public boolean scrollImage(float translateX, float translateY,
                               boolean bounced, boolean reducedBouncing) {
        if (isEmpty()) {
            return false;
        }
        final RectF r = getMappedImageRect(null);
        if (r == null) {
            return false;
        }
        if (!bounced) {
            if (translateX > 0) {
                float fromLeftEdge = -r.left;
                if (fromLeftEdge <= 0) {
                    translateX = 0;
                } else if (fromLeftEdge < translateX) {
                    translateX = fromLeftEdge;
                }
            } else if (translateX < 0) {
                float fromRightEdge = r.right - getWidth();
                if (fromRightEdge <= 0) {
                    translateX = 0;
                } else if (fromRightEdge < -translateX) {
                    translateX = -fromRightEdge;
                }
            }
            if (translateY > 0) {
                float fromTopEdge = -r.top;
                if (fromTopEdge <= 0) {
                    translateY = 0;
                } else if (fromTopEdge < translateY) {
                    translateY = fromTopEdge;
                }
            } else if (translateY < 0) {
                float fromBottomEdge = r.bottom - getHeight();
                if (fromBottomEdge <= 0) {
                    translateY = 0;
                } else if (fromBottomEdge < -translateY) {
                    translateY = -fromBottomEdge;
                }
            }
        } else {
            // Once the edge on the side being pulled is at or inside the view edge, the move is
            // damped. Example: left at 0 and a move of +30 gives +10.
            if (reducedBouncing && (translateX > 0 && isNotFarBefore(r.left, 0)
                    || translateX < 0 && isNotFarAfter(r.right, getWidth()))) {
                translateX /= 3f;
            }
            if (reducedBouncing && (translateY > 0 && isNotFarBefore(r.top, 0)
                    || translateY < 0 && isNotFarAfter(r.bottom, getHeight()))) {
                translateY /= 3f;
            }
        }
        return translateBy(translateX, translateY);
    }


    /**
     * Snaps from the current on-screen placement to the one chosen by computeFitState; returns
     * true only if an animation was started.
     */
    public boolean animateToBestFit() {
        if (isEmpty()) {
            return false;
        }
        RectF rf = getMappedImageRect(null);
        ViewState s = stateFromRect(rf);
        if (s != null) {
            ViewState target = computeFitState(rf, null);
            if (target != null) {

                animateBetween(s, target);
                return true;
            }
        }
        return false;
    }

    /**
     * Any previous snap animation is cancelled first. Each frame of the 300 ms linear animation
     * rebuilds the matrix from interpolated left, top and scale, rather than stepping relative to
     * the last frame.
     */
    private void animateBetween(final ViewState s1, final ViewState s2) {
        cancelAnimation();
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                float left = s1.left + (s2.left - s1.left) * interpolatedTime;
                float top = s1.top + (s2.top - s1.top) * interpolatedTime;
                float scale = s1.scale + (s2.scale - s1.scale) * interpolatedTime;
                setMatrixState(left, top, scale);
            }
        };
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        startAnimation(animation);

    }

    /**
     * clearAnimation runs only if this view is still running our animation, so an animation set by
     * other code is not cleared.
     */
    private void cancelAnimation() {
        if (animation != null) {
            if (getAnimation() == animation) {
                clearAnimation();
            }
            animation = null;
        }
    }

    /**
     * Applies the same clamping as a non-bounced scrollImage and answers whether any of the move
     * survives beyond the half-pixel tolerance. Example: with the right edge exactly at the view's
     * width, a move of -20 clamps to 0 and returns false. The pager uses this to decide who gets a
     * horizontal drag.
     */
    public boolean canPan(float translateX, float translateY) {
        if (isEmpty()) {
            return false;
        }
        final RectF r = getMappedImageRect(null);
        if (r == null) {
            return false;
        }

        if (translateX > 0) {
            float fromLeftEdge = -r.left;
            if (fromLeftEdge <= 0) {
                translateX = 0;
            } else if (fromLeftEdge < translateX) {
                translateX = fromLeftEdge;
            }
        } else if (translateX < 0) {
            float fromRightEdge = r.right - getWidth();
            if (fromRightEdge <= 0) {
                translateX = 0;
            } else if (fromRightEdge < -translateX) {
                translateX = -fromRightEdge;
            }
        }
        if (translateY > 0) {
            float fromTopEdge = -r.top;
            if (fromTopEdge <= 0) {
                translateY = 0;
            } else if (fromTopEdge < translateY) {
                translateY = fromTopEdge;
            }
        } else if (translateY < 0) {
            float fromBottomEdge = r.bottom - getHeight();
            if (fromBottomEdge <= 0) {
                translateY = 0;
            } else if (fromBottomEdge < -translateY) {
                translateY = -fromBottomEdge;
            }
        }
        return !(isClose(translateX, 0) && isClose(translateY, 0));
    }

    /**
     * lastScrollX/Y hold the Scroller position that was last applied; deltaX/deltaY are the step
     * taken from it.
     */
    private int lastScrollX, lastScrollY, currentX, currentY, deltaX, deltaY;

    /**
     * When true, and the Scroller has finished, the next computeScroll snaps to a fit.
     */
    private boolean pendingFinish;

    private Scroller scroller;

    private void finishScroll() {
        pendingFinish = false;
        animateToBestFit();
    }

    /**
     * Steps under a pixel only request another frame and leave lastScrollX/Y unchanged, so small
     * steps accumulate until they move the image by at least a pixel.
     */
    @Override
    public void computeScroll() {

        if (scroller.computeScrollOffset()) {
            currentX = scroller.getCurrX();
            currentY = scroller.getCurrY();
            deltaX = currentX - lastScrollX;
            deltaY = currentY - lastScrollY;

            if (Math.abs(deltaX) < 1 && Math.abs(deltaY) < 1) {
                invalidate();
                return;
            }

            // The scroll is clamped to the edges, so a false result means the image has reached a
            // boundary: the motion stops and the image snaps to a fit.
            if (!scrollImage(deltaX, deltaY, false, false)) {
                Log.i(TAG, "reach boundry");
                abortFling();
                finishScroll();
            }
            lastScrollX = currentX;
            lastScrollY = currentY;
        } else {
            if (pendingFinish) {
                finishScroll();
            }
        }
    }
    //======================================== 重载View ========================================//


    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        super.onDraw(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        long now = System.currentTimeMillis();
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs the fits queued while the view had no size, then drops the list so each one runs
        // only once.
        if (pendingActions != null) {
            for( Runnable r : pendingActions ) {
                r.run();
            }
            pendingActions.clear();
            pendingActions = null;
        }
        Log.v(TAG, "onSizeChanged: cost " + (System.currentTimeMillis() - now) + " ms");
    }

    /**
     * This's called when VIEW is touched 、rotated 、zoomed
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The framework's own handling still runs, but the listener's result replaces it, and the
        // listener returns true whenever it has a viewer.
        boolean b = super.onTouchEvent(event);
        if (touchListener != null) {
            b = touchListener.onTouch(this, event);
        }
        return b;
    }

    //======================================== 重载ImageView ========================================//

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Every bitmap set through the standard ImageView call is treated as the original image.
        this.setOriginalImageBitmap(bitmap);
    }

    /**
     * Null bitmaps are ignored, and a thumbnail never replaces an original that is already
     * present; zero-sized bitmaps are rejected with a log.
     */
    public void setThumbnailBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (originalRect != null) {
                Log.e(TAG, "setThumbnailBitmap: original image already available, quit");
            } else {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                if (w > 0 && h > 0) {
                    super.setImageBitmap(bitmap);
                    thumbnailRect = new Rect(0, 0, w, h);
                    baseRect = thumbnailRect;
                    fitImageWhenReady();
                } else {
                    Log.e(TAG, "setThumbnailBitmap: illegal bitmap size: " + w + " " + h);
                }
            }
        }
    }

    public void setOriginalImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (w > 0 && h > 0) {
                // A bitmap with either side at or above the GL maximum texture size gets a
                // software layer.
                int maxTextureSize = GLUtil.getMaxTextureSize();
                if (w < maxTextureSize && h < maxTextureSize) {
                    enableHardwareAccelerate();
                } else {
                    Log.i(TAG, "setOriginalImageBitmap: disable hardware accelerate");
                    disableHardwareAccelerate();
                }
                super.setImageBitmap(bitmap);
                // If an image is already shown, transit rescales the matrix for the new source
                // size before baseRect switches. Example: a 200 px wide thumbnail shown 1000 px
                // wide, replaced by a 4000 px original, gets scale 0.25 and keeps the same screen
                // rectangle.
                if (baseRect != null) {
                    Rect r = new Rect(0, 0, w, h);
                    transit(r);
                    originalRect = r;
                    baseRect = originalRect;
                } else {
                    originalRect = new Rect(0, 0, w, h);
                    baseRect = originalRect;
                    fitImageWhenReady();
                }
            } else {
                Log.e(TAG, "setOriginalImageBitmap: illegal bitmap size: " + w + " " + h);
            }
        }
    }

    /**
     * Reads the on-screen rectangle through the current baseRect and then sets a scale that shows
     * the new base at the same width and position, so it must run before baseRect changes.
     */
    private void transit(Rect base) {
        RectF rf = getMappedImageRect(null);
        if (rf != null && base != null) {
            setMatrixState(rf.left, rf.top, rf.width() / base.width());
        } else {
            Log.i(TAG, "transit: do nothing");
        }
    }

    /**
     * Rejects null or invalid states with a log and returns false; otherwise it places the image
     * absolutely.
     */
    private boolean applyState(ViewState s) {
        if (s == null) {
            Log.e(TAG, "mapImage: null parameter");
            return false;
        }
        if (!s.valid) {
            Log.e(TAG, "mapImage: invalid state");
            return false;
        }
        setMatrixState(s.left, s.top, s.scale);
        return true;
    }
}
