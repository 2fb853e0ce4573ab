/*
 * Holds text input state where setText also drives an observable visibility: it is shown for
 * non-blank, non-numeric clearable text and hidden for blank or non-clearable text. getText strips
 * the separator, as the choice model does.
 */
package com.dorsavel.mvvm.model.form;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;

import cn.braretro.util.StringUtil;

import com.dorsavel.R;

public class TextFieldModel {

    /**
     * Starts as GONE; within this class only setText changes it.
     */
    public ObservableInt visibility = new ObservableInt(View.GONE);

    public boolean readOnly = false;

    public ObservableBoolean showClear = new ObservableBoolean(false);

    /**
     * Blank text returns an empty string; otherwise every separator is removed, so "12 34" gives
     * "1234".
     */
    public String getText() {
        if (StringUtil.isBlank(text)) {
            return "";
        }
        return text.replace(separator, "");
    }

    /**
     * When clearable and numeric are both true and the text is non-blank, visibility keeps its
     * previous state, so from the initial GONE it stays GONE.
     */
    public void setText(String text) {
        this.text = text;
        if (clearable) {
            if (StringUtil.isBlank(text)) {
                visibility.set(View.GONE);
            } else if (!numeric) {
                visibility.set(View.VISIBLE);
            }
        } else {
            visibility.set(View.GONE);
        }
    }

    public int minLines = 1;

    public String text = "";

    public int hintResId = R.string.please_input_content;

    public boolean clearable = true;

    public boolean optional = true;

    public int minLength = 0;

    public int maxLength = Integer.MAX_VALUE;

    public boolean required = true;

    public String separator = " ";

    public boolean numeric = false;
}
