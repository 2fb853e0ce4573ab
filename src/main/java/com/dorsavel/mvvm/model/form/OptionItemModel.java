/*
 * A selectable option row with an index, title, content and display flags; only checked is
 * observable, so bound views follow its changes without rebinding.
 */
package com.dorsavel.mvvm.model.form;

import android.databinding.ObservableBoolean;

public class OptionItemModel {

    public int index = 0;

    public String title = "";

    public String content = "";

    public boolean enabled = true;

    public boolean visible = true;

    public boolean selected = false;

    public boolean bold = false;

    public ObservableBoolean checked = new ObservableBoolean(false);

    public void setContent(String content) {
        this.content = content;
    }
}
