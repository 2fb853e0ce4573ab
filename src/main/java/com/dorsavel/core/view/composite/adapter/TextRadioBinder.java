/*
 * Binds a ChoiceItemModel to a TextRadioComposite. Once a model is bound it stays bound, and later
 * calls only copy the incoming name into it.
 */
package com.dorsavel.core.view.composite.adapter;

import com.dorsavel.core.view.composite.TextRadioComposite;
import com.dorsavel.mvvm.model.form.ChoiceItemModel;

public class TextRadioBinder {

	public static void bindRadio(TextRadioComposite view, ChoiceItemModel model) {
		ChoiceItemModel origin = view.binding.getViewModel();
		if ( origin != null ) {
			origin.name = model.name;
			view.binding.setViewModel(origin);
		} else {
			view.binding.setViewModel(model);
		}
	}
}
