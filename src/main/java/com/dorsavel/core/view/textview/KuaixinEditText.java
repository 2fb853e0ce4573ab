/*
 * Adds an optional phone-number display to EditText. Once applyNumberFormat is called, a text
 * watcher regroups the digits after every edit and rewrites the text only when the grouping
 * changed.
 */
package com.dorsavel.core.view.textview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's edit text, used by the layouts in place of EditText.
 */
public class KuaixinEditText extends EditText {

    private boolean numberFormatApplied = false;

    public KuaixinEditText(Context context) {
        super(context);
    }

    public KuaixinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KuaixinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 手机号分段显示：数字按 3-4-4 位分组，组间加空格（"138 1234 5678"，共 13 位）。
     * The model drops the spaces again when it reads the value (separator " ").
     * The binding applies the input kind on every pass, so the watcher is added once.
     */
    public void applyNumberFormat() {
        if (numberFormatApplied) {
            return;
        }
        numberFormatApplied = true;
        addTextChangedListener(new TextWatcher() {
            private boolean deletedSpace;
            private int deletePos;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A backspace over one space is recorded here so afterTextChanged can also remove
                // the digit before it. Otherwise the regrouping would put the deleted space
                // straight back and the key would seem to do nothing.
                deletedSpace = count == 1 && after == 0 && s.charAt(start) == ' ';
                deletePos = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // For example, deleting the space in "138 1234" at position 3 leaves "1381234".
                // Dropping index 2 gives "131234", which regroups to "131 234".
                if (deletedSpace && deletePos > 0 && deletePos <= text.length()) {
                    text = text.substring(0, deletePos - 1) + text.substring(deletePos);
                }
                deletedSpace = false;
                String digits = text.replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Spaces go before the 4th and 8th digits. Any digits after the 11th stay in
                    // the last group.
                    if (i == 3 || i == 7) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Writing back only on a difference also ends the recursion. The replace below
                // fires this watcher again, and on that pass the text already matches.
                if (!grouped.toString().equals(s.toString())) {
                    InputFilter[] savedFilters = s.getFilters();
                    // Filters are removed for the rewrite, so no input filter can trim or reject
                    // the inserted spaces, and they are put back afterwards.
                    s.setFilters(new InputFilter[0]);
                    s.replace(0, s.length(), grouped);
                    s.setFilters(savedFilters);
                }
            }
        });
    }
}
