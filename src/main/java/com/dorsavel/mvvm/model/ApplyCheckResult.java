/*
 * Holds an application check outcome that defaults to passed with a credit amount of 10000; desc
 * renders tips as HTML.
 */
package com.dorsavel.mvvm.model;

import android.text.Html;
import android.text.Spanned;

import cn.braretro.rest.api.JsonAwareObject;

public class ApplyCheckResult extends JsonAwareObject {
    public boolean isPass = true;
    public String tips;
    public int creditAmt = 10000;

    public Spanned desc() {
        return Html.fromHtml(tips);
    }
}
