/*
 * Setters for an ImageTextComposite. The image goes straight to the centre ImageView, while the
 * label and the selected flag are written into the bound OptionItemModel.
 */
package com.dorsavel.core.view.composite.adapter;

import android.graphics.drawable.Drawable;

import com.dorsavel.core.view.composite.ImageTextComposite;
import com.dorsavel.mvvm.model.form.OptionItemModel;

public class ImageTextBinder {

    public static void setImage(ImageTextComposite view, Drawable value) {
        // A null drawable is ignored and the current image is kept.
        if ( value != null ) {
            view.binding.imageCenter.setImageDrawable(value);
        }
    }

    public static void setLabel(ImageTextComposite view, String value) {
        OptionItemModel model = null;
        // When no model is bound yet, a fresh one is created, so these setters can run in any
        // order and share it.
        if ( (model = view.binding.getItem()) == null ) {
            model = new OptionItemModel();
        }
        model.title = value;
        view.binding.setItem(model);
    }

    public static void setSelectedFlag(ImageTextComposite view, boolean value) {
        OptionItemModel model = null;
        if ( (model = view.binding.getItem()) == null ) {
            model = new OptionItemModel();
        }
        model.selected = value;
        view.binding.setItem(model);
    }
}
