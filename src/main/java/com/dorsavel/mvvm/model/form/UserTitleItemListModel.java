/*
 * A JSON-aware wrapper around a list of title items; the constructor stores the given list itself,
 * replacing the initial empty one.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.rest.api.JsonAwareObject;

import java.util.ArrayList;
import java.util.List;

public class UserTitleItemListModel extends JsonAwareObject {

    public List<UserTitleItemModel> list = new ArrayList<>();

    public UserTitleItemListModel(List<UserTitleItemModel> list) {
        this.list = list;
    }
}
