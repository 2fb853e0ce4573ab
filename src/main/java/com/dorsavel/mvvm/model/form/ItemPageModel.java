/*
 * One page of option items plus a cursor and a page size of 10 by default; hasCursor is false for
 * a null or blank cursor.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.util.StringUtil;

import java.util.List;

public class ItemPageModel {

    public List<OptionItemModel> items;

    public int pageSize = 10;

    public String cursor;

    public String name;

    public boolean hasCursor() {
        return !StringUtil.isBlank(cursor);
    }
}
