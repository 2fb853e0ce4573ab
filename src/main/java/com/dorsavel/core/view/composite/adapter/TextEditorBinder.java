/*
 * Binds a ChoiceItemModel to a TextEditorComposite and copies value from any model already bound,
 * so the current value survives rebinding.
 */
package com.dorsavel.core.view.composite.adapter;

import com.dorsavel.core.view.composite.TextEditorComposite;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;

public class TextEditorBinder {

	public static void bindEditor(TextEditorComposite view, ChoiceItemModel model) {
		ChoiceItemModel origin = view.binding.getViewModel();
		if ( origin != null ) {
			model.value = origin.value;
		}

		view.binding.setViewModel(model);
	}
}
