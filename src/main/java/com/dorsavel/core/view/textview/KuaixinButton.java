package com.dorsavel.core.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button, used by the layouts in place of Button.
 */
public class KuaixinButton extends Button {

    public KuaixinButton(Context context) {
        super(context);
    }

    public KuaixinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KuaixinButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
