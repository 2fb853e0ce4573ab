package com.dorsavel.core.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, used by the layouts in place of TextView.
 */
public class KuaixinTextView extends TextView {

    public KuaixinTextView(Context context) {
        super(context);
    }

    public KuaixinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KuaixinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
