/*
 * Holds one FAQ entry's name and answer, plus isExpanded and isLast flags that start false. It
 * also builds a copy of the name in which characters matching a keyword are colored.
 */
package com.dorsavel.mvvm.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import cn.braretro.CoreApp;
import cn.braretro.rest.api.JsonAwareObject;

import com.dorsavel.R;

public class Faq extends JsonAwareObject {
    public String name;

    public boolean isExpanded = false;
    public boolean isLast = false;

    public String answer;

    /**
     * Colors each name character that equals any character of keyWord, not just a whole substring.
     * For example, name "abc" with keyWord "ca" colors positions 0 and 2. An empty keyWord returns
     * the name uncolored, and keyWord must not be null.
     */
    public SpannableString getSpanName(String keyWord) {
        SpannableString spanA = new SpannableString(this.name);
        for (int j = 0; j < keyWord.length(); j++) {
            for (int i = 0; i < this.name.length(); i++) {
                if (this.name.charAt(i) == keyWord.charAt(j)) {
                    spanA.setSpan(new ForegroundColorSpan(CoreApp.getContext().getResources().getColor(R.color.main_text)), i, i + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spanA;
    }
}
