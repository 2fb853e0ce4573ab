package com.dorsavel.core.view.textview;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.prirarel.span.style.ClickableSpanStyle;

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

    /**
     * Shows text with one styled, clickable range; taps on the range run the style's action.
     */
    public void setSpannableText(String text, ClickableSpanStyle.Builder style) {
        SpannableString spannable = new SpannableString(text);
        style.build().applyTo(spannable);
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
