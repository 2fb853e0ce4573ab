/*
 * A notice with its content, metadata and read state; three fields map from snake_case JSON keys.
 * Display text comes from a cached html value when present, otherwise from content parsed as HTML.
 * Equality and hashing depend only on id.
 */
package com.dorsavel.mvvm.model;

import android.text.Html;

import cn.braretro.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Notice extends JsonAwareObject {
    public long id;
    public String content;
    public String category;
    public String title;
    @JsonProperty("created_time")
    public String createdTime;
    @JsonProperty("target_type")
    public String targetType;
    @JsonProperty("target_id")
    public String targetId;
    @JsonProperty("is_read")
    public boolean isRead;

    public boolean isNew = false;

    public CharSequence html = "";

    /**
     * Uses html only when it is non-null and non-empty. Otherwise it parses content with
     * Html.fromHtml on every call without storing the result.
     */
    public CharSequence getHtmlContent() {
        if (this.html == null || this.html.length() < 1) {
            return Html.fromHtml(this.content);
        }
        return html;
    }

    /**
     * Two notices are equal when their ids match; any other object falls back to the superclass
     * comparison.
     */
    @Override
    public boolean equals(Object object) {
        boolean isEqual;
        if (object instanceof Notice) {
            Notice that = (Notice) object;
            isEqual = id == that.id;
        } else {
            isEqual = super.equals(object);
        }
        return isEqual;
    }

    /**
     * Folds the 64-bit id into an int the way Long.hashCode does, which keeps hashing consistent
     * with id-based equals.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
