/*
 * Keeps one page of a gallery pager in a fully rendered state at a time, with rendering left to
 * subclasses. bindViewer installs the adapter's own page listener on a GalleryViewer. That
 * listener records each new selection in onPageSelected but does the work only when scrolling
 * reaches the idle state: it releases and resets the previously selected page, then renders the
 * current one. Page views are looked up by position in activeViews, and each listener callback is
 * first forwarded to userPageListener when that is non-null. Subclasses also map a page view to
 * its ImageViewer through toViewer.
 */
package cn.braretro.ui.gallery.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.braretro.ui.gallery.view.GalleryViewer;
import cn.braretro.ui.gallery.view.ImageViewer;

public abstract class AbsGalleryAdapter extends PagerAdapter {

    /**
     * Position of the selected page, or -1 before any selection; onPageSelected treats a negative
     * value as the first selection.
     */
    private int currentPosition = -1;
    /**
     * Previously selected position, which resetLastView resets on idle; -1 means there is nothing
     * to reset.
     */
    private int lastPosition = -1;
    /**
     * Set by onPageSelected and consumed, then cleared, on the next idle scroll state, so each
     * selection renders at most once.
     */
    private boolean needsRender = false;

    /**
     * Page views keyed by adapter position; a missing entry makes getViewerAt return null and the
     * render and reset paths log an error instead.
     */
    SparseArray<View> activeViews = new SparseArray<View>();
    SparseArray<View> scrapViews = new SparseArray<View>();


    private ViewPager.OnPageChangeListener userPageListener = null;

    /**
     * Calls releaseView first and then resetView with the view's parent container. If the view is
     * detached, the release still happens but the reset is skipped.
     */
    private void resetLastView() {
        if (lastPosition >= 0) {
            final View view = activeViews.get(lastPosition);
            if (view != null) {
                releaseView(view);
                System.gc();
                ViewParent p = view.getParent();
                if (p == null || !(p instanceof ViewGroup)) {
                    Log.e("AbsGalleryAdapter", "resetLastView: FATAL ERROR, unknown parent");
                } else {
                    resetView(lastPosition, view, (ViewGroup) p);
                }
            } else {
                Log.e("AbsGalleryAdapter", "resetLastView: FATAL ERROR, null view at postion " + lastPosition);
            }


        }
    }

    /**
     * The previous page is reset before the new one is rendered, so only the current selection
     * stays in its rendered state.
     */
    private void renderCurrentSelectedView() {
        resetLastView();
        View view = activeViews.get(currentPosition);
        if (view != null) {
            ViewParent p = view.getParent();
            if (p == null || !(p instanceof ViewGroup)) {
                Log.e("AbsGalleryAdapter", "renderCurrentSelectedView: FATAL ERROR, unknown parent");
            } else {
                renderView(currentPosition, view, (ViewGroup) p);
            }
        } else {
            Log.e("AbsGalleryAdapter", "renderCurrentSelectedView: FATAL ERROR, null view");
        }
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (userPageListener != null) {
                userPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (userPageListener != null) {
                userPageListener.onPageSelected(position);
            }
            Log.i("AbsGalleryAdapter", "onPageSelected: " + position);
            // A change of selection sets needsRender; reselecting the same position does not,
            // although the position fields below are still updated.
            if (currentPosition < 0) {
                // first selection
                needsRender = true;
            } else {
                if (position != currentPosition) {
                    needsRender = true;
                }
            }
            // Example: selecting page 2 and then page 3 before the pager settles leaves
            // lastPosition 2 and currentPosition 3, so idle resets page 2 and renders page 3.
            lastPosition = currentPosition;
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (userPageListener != null) {
                userPageListener.onPageScrollStateChanged(state);
            }
            // The state name is used only for logging.
            String s;
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    s = "idle";
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    s = "dragging";
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    s = "settling";
                    break;
                default:
                    s = "unknown";
                    break;
            }
            Log.i("", "onPageScrollStateChanged: " + s);
            // Rendering waits for the idle state so that it runs after the pager has settled, not
            // while a swipe is dragging or settling.
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    if (needsRender) {
                        needsRender = false;
                        renderCurrentSelectedView();
                    }
                    break;
            }
        }
    };

    /**
     * Returns null when no view is stored at that position; GalleryViewer relies on this to fall
     * back to normal paging.
     */
    public final ImageViewer getViewerAt(int position) {
        final View view = activeViews.get(position);
        return view != null ? toViewer(view) : null;
    }
    public abstract ImageViewer toViewer(View view);




    /**
     * Replaces the viewer's page listener with this adapter's; GalleryViewer.setGalleryAdapter
     * calls it right after setting the adapter.
     */
    public void bindViewer(GalleryViewer galleryViewer) {
        galleryViewer.setOnPageChangeListener(pageListener);
    }

    /**
     * Called on the previously selected page after releaseView, with the container it is attached
     * to; the return value is not used here.
     */
    public abstract View resetView(int position, View convertView, ViewGroup container);

    /**
     * Called on the current page once the pager is idle after a selection change, with the
     * container it is attached to.
     */
    public abstract View renderView(int position, View convertView, ViewGroup container);

    /**
     * Called before resetView for the page that is losing selection.
     */
    public abstract void releaseView(View view);
}
