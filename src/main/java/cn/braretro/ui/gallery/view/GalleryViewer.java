/*
 * Pager that leaves horizontal drags to the current ImageViewer while its image can still pan that
 * way, and takes them for paging otherwise. Its adapter must be given through setGalleryAdapter,
 * which keeps it for viewer lookups and installs the adapter's page listener; plain setAdapter
 * throws. Touches with two or more pointers are never intercepted, so pinch zoom always reaches
 * the image.
 */
package cn.braretro.ui.gallery.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.braretro.ui.gallery.adapter.AbsGalleryAdapter;

public class GalleryViewer extends ViewPager {
    protected GalleryViewer(){super(null);}

    public GalleryViewer(Context context) {
        super(context);
    }

    public GalleryViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AbsGalleryAdapter galleryAdapter;
    /**
     * downX/downY are set only on ACTION_DOWN, so the move deltas are measured from the start of
     * the gesture.
     */
    float moveX,moveY,downX,downY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action=ev.getAction();
        // Multi-touch belongs to the image: the parents are also told not to intercept, and false
        // is returned below.
        if (ev.getPointerCount() >= 2) { requestDisallowInterceptTouchEvent(true);
        } else {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX =ev.getX();
                    downY =ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX =ev.getX();
                    moveY =ev.getY();
                    final float deltaMoveX= moveX - downX;
                    final float deltaMoveY= moveY - downY;
                    // Only a mostly horizontal drag is considered. Example: dx 30 and dy 10
                    // qualifies because 30 > 15; dx 30 and dy 25 does not.
                    if(Math.abs(deltaMoveX)>1.5*Math.abs(deltaMoveY)&&galleryAdapter!=null){
                        ImageViewer  viewer1 =galleryAdapter.getViewerAt(getCurrentItem());
                        if(viewer1!=null){
                            // If the image can still pan in the drag direction, the child keeps
                            // the gesture. Otherwise super is still called so the pager's drag
                            // tracking stays current, and the event is intercepted to turn the
                            // page.
                            if (viewer1.canPan(deltaMoveX,0)) {
                                requestDisallowInterceptTouchEvent(true);
                                return false;
                            }else {
                                super.onInterceptTouchEvent(ev);

                                return true;
                            }
                        }
                    }
                // A move that is not clearly horizontal, or has no viewer, falls through to the
                // pager's normal interception.
                default:
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("use setGalleryAdapter(adapter) instead");
    }

    /**
     * The field is set before bindViewer so that getViewerAt lookups work as soon as page events
     * arrive; a null adapter fails at bindViewer.
     */
    public void setGalleryAdapter(AbsGalleryAdapter adapter) {
        this.galleryAdapter = adapter;
        super.setAdapter(adapter);
        this.galleryAdapter.bindViewer(this);
    }
}
