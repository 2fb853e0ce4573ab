/*
 * Draws adapter rows as a vertical wheel. onMeasure fixes one row height, taken either from an
 * exact height split by visibleItems or from the current item's view. onDraw stacks the rows
 * around the middle slot, shifted by scrollingOffset. onTouchEvent adds the finger's movement to
 * that offset and, each time it passes half a row, moves currentItem by one and takes a row height
 * back off. On release the offset returns to 0, so the wheel rests on a whole row without
 * animation.
 */
package com.dorsavel.core.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorsavel.core.view.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：shows visibleItems rows of the adapter with the current item in the middle row,
 * between two lines. Dragging up or down moves the current item one row per row height; the
 * change listeners hear each move and the scroll listeners hear the drag start and end.
 */
public class WheelView extends View {

    private WheelAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    /**
     * Row height in pixels, set by onMeasure. It stays 0 before the first measure, and onDraw then
     * draws only the two lines.
     */
    private int itemHeight = 0;
    /** How far the rows are dragged from their rest position, in pixels. */
    private int scrollingOffset = 0;
    /**
     * Set on the first move of a drag and cleared on up or cancel, so each drag gives one start
     * and one finish call.
     */
    private boolean scrollingPerformed = false;
    private float lastTouchedY;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setColor(Color.LTGRAY);
        // The stroke is one density-independent pixel wide.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    /**
     * setCurrentItem clamps the kept index into the new adapter. With an empty adapter it returns
     * early, and currentItem keeps its old value.
     */
    public void setViewAdapter(WheelAdapter adapter) {
        viewAdapter = adapter;
        scrollingOffset = 0;
        setCurrentItem(currentItem);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index (kept inside the adapter's items) and tells the change listeners when the
     * current item changes.
     */
    public void setCurrentItem(int index) {
        // With no adapter or no items, nothing changes and no listener is called.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // For example, with 10 items, index 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int measureItemHeight(int width) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            // A 40 dp fallback, used when there is no item view to measure.
            return (int) (40 * getResources().getDisplayMetrics().density);
        }
        // The current item's view is measured at full width and its natural height, and that
        // height is used for every row.
        View item = viewAdapter.getItemView(Math.min(currentItem, viewAdapter.getItemsCount() - 1));
        item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return item.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        // For example, an exact height of 500 with 5 visible items gives 100-pixel rows. Any
        // remainder pixels are left unused.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            itemHeight = Math.max(1, height / Math.max(1, visibleItems));
        } else {
            itemHeight = Math.max(1, measureItemHeight(width));
            // The natural row height times the row count, cut down to the parent's limit under
            // AT_MOST.
            height = itemHeight * visibleItems;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // The top of the middle slot. For example, a 500-pixel view with 100-pixel rows puts it at
        // 200.
        int centerTop = (getHeight() - itemHeight) / 2;
        if (viewAdapter != null && itemHeight > 0) {
            int count = viewAdapter.getItemsCount();
            // One extra row is drawn on each side so a row can slide in during a drag. With 5
            // visible rows, half is 3, so items currentItem-3 through currentItem+3 are drawn if
            // they exist.
            int half = visibleItems / 2 + 1;
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                if (i < 0 || i >= count) {
                    continue;
                }
                View item = viewAdapter.getItemView(i);
                item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                item.layout(0, 0, width, itemHeight);
                canvas.save();
                // Row i sits (i - currentItem) rows from the middle slot, plus the drag offset.
                // For example, with centerTop 200, rows of 100 and offset -30, the row after the
                // current one is drawn at 270.
                canvas.translate(0, centerTop + (i - currentItem) * itemHeight + scrollingOffset);
                item.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means this view gets no more events from that gesture.
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrollingPerformed) {
                    scrollingPerformed = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                // The offset grows by the finger's movement since the last event.
                scrollingOffset += (int) (event.getY() - lastTouchedY);
                lastTouchedY = event.getY();
                // Dragging down shows the items above, so the current item goes back.
                while (scrollingOffset > itemHeight / 2 && currentItem > 0) {
                    scrollingOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollingOffset < -itemHeight / 2 && currentItem < viewAdapter.getItemsCount() - 1) {
                    scrollingOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                // No rows past either end.
                if ((currentItem == 0 && scrollingOffset > 0)
                        || (currentItem == viewAdapter.getItemsCount() - 1 && scrollingOffset < 0)) {
                    // At the first or last item, the rows cannot be pulled past the end.
                    scrollingOffset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing snaps straight back to the current row, and the current item stays
                // where the drag left it.
                scrollingOffset = 0;
                if (scrollingPerformed) {
                    scrollingPerformed = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
