/*
 * Binds a TextFieldModel to an ImageEditTextClear and attaches a ViewClickHandler that wraps the
 * same binding, so clear and toggle clicks act on whichever model is bound.
 */
package com.dorsavel.core.view.composite.adapter;

import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.core.view.composite.handler.ViewClickHandler;
import com.dorsavel.mvvm.model.form.TextFieldModel;

public class ClearTextBinder {

    public static void bindClearModel(ImageEditTextClear view, TextFieldModel model) {
        view.binding.setViewModel(model);
        ViewClickHandler handler = new ViewClickHandler(view.binding);
        view.binding.setClickHandler(handler);
    }
}
