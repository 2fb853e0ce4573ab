/*
 * A GridView that ignores the height its parent offers and measures itself as tall as all of its
 * rows. It does this by passing an AT_MOST spec with a very large size to the normal GridView
 * measuring.
 */
package com.dorsavel.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class KuaixinNormalGridView extends GridView {
    public KuaixinNormalGridView(Context context) {
        super(context);
    }

    public KuaixinNormalGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public KuaixinNormalGridView(Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int width, int height) {
        // Integer.MAX_VALUE >> 2 keeps the size inside the 30 bits that MeasureSpec leaves below
        // its two mode bits. The parent's height spec is dropped entirely.
        height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(width, height);
    }
}
