/*
 * Gives WheelView one centred, single-line TextView per string, created the first time the wheel
 * asks for that index and cached after that. The item count comes from the list's size at
 * construction.
 */
package com.dorsavel.core.view.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮文字适配器：one TextView per item, made when the wheel first shows it. The item at
 * currentItem is shown at selectedTextSize, the others at normalTextSize (sp).
 */
public class WheelAdapter {

    private final Context context;
    private final List<String> list;
    /**
     * Fixed at construction. The larger text size is chosen only when a view is created, so later
     * wheel moves do not change any row's size.
     */
    private final int currentItem;
    private final int selectedTextSize;
    private final int normalTextSize;
    private final TextView[] views;
    private final ArrayList<View> itemViews = new ArrayList<View>();

    public WheelAdapter(Context context, List<String> list, int currentItem, int selectedTextSize, int normalTextSize) {
        this.context = context;
        this.list = list;
        this.currentItem = currentItem;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
        // The cache is sized once. getItemsCount and getItem's range check follow this length, not
        // later changes to the list.
        this.views = new TextView[list.size()];
    }

    public int getItemsCount() {
        return views.length;
    }

    public Object getItem(int index) {
        if (index < 0 || index >= views.length) {
            return null;
        }
        return list.get(index);
    }

    /**
     * The item views made so far.
     */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    /**
     * index must lie in 0 to getItemsCount()-1. Repeated calls return the same view, so
     * WheelView's measure and draw act on one cached view per item.
     */
    public View getItemView(int index) {
        if (views[index] == null) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setMaxLines(1);
            view.setTextColor(Color.DKGRAY);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            view.setText(list.get(index));
            // Sizes are in scaled pixels, the default unit of setTextSize.
            view.setTextSize(index == currentItem ? selectedTextSize : normalTextSize);
            views[index] = view;
            itemViews.add(view);
        }
        return views[index];
    }
}
