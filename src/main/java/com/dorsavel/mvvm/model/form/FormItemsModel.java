/*
 * Wraps a list of text-field models; the constructor stores the passed list itself, replacing the
 * initial empty one.
 */
package com.dorsavel.mvvm.model.form;

import java.util.ArrayList;
import java.util.List;

public class FormItemsModel {

    public List<TextFieldModel> items = new ArrayList<>();

    public FormItemsModel(List<TextFieldModel> items) {
        this.items = items;
    }
}
