/*
 * ListView subclass whose three constructors only forward to the base constructors. It adds no
 * behaviour of its own.
 */
package com.dorsavel.core.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class KuaixinListView extends ListView {
	public KuaixinListView(Context context) {
		super(context);
	}

	public KuaixinListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KuaixinListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
