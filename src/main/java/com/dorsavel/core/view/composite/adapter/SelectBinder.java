package com.dorsavel.core.view.composite.adapter;

import com.dorsavel.core.view.composite.SelectComposite;
import com.dorsavel.mvvm.model.form.OptionItemModel;

public class SelectBinder {

    /**
     * If a model is already bound, its content goes into the incoming model and checked is passed
     * through get and set before the swap.
     */
    public static void bindSelect(SelectComposite view, OptionItemModel model) {
        OptionItemModel origin = view.binding.getItem();
        if (origin != null) {
            model.checked.set(origin.checked.get());
            model.content = origin.content;
        }

        view.binding.setViewModel(model);
    }
}
