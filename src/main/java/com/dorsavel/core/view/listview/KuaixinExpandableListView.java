/*
 * ExpandableListView subclass whose three constructors only forward to the platform constructors.
 * It adds no behaviour of its own, so it measures, scrolls and expands like the base class.
 */
package com.dorsavel.core.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class KuaixinExpandableListView extends ExpandableListView {
    public KuaixinExpandableListView(Context context) {
        super(context);
    }

    public KuaixinExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KuaixinExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
