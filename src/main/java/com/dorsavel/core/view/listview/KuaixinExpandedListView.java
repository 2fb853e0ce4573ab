/*
 * ListView that is measured at the full height of its rows instead of scrolling within a bounded
 * height.
 */
package com.dorsavel.core.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 完全展开的ListView，处理ScrollView和ListView冲突
 */
public class KuaixinExpandedListView extends ListView {
	public KuaixinExpandedListView(Context context) {
		super(context);
	}

	public KuaixinExpandedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KuaixinExpandedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits the 30 bits a MeasureSpec keeps
		// beside its mode, so AT_MOST imposes no real limit here.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
