/*
 * Setters for a TextSwitchComposite that write the title and the switch flag into the bound
 * OptionItemModel. A model is created when none is bound, and it is then bound again so the view
 * picks up the change.
 */
package com.dorsavel.core.view.composite.adapter;

import com.dorsavel.core.view.composite.TextSwitchComposite;
import com.dorsavel.mvvm.model.form.OptionItemModel;

public class TextSwitchBinder {

	public static void setSwitchText(TextSwitchComposite view, String value) {
		OptionItemModel item = null;
		if ( (item = view.binding.getViewModel()) == null ) {
			item = new OptionItemModel();
		}
		item.title = value;
		view.binding.setViewModel(item);
	}

	public static void setSwitchFlag(TextSwitchComposite view, boolean value) {
		OptionItemModel item = null;
		if ( (item = view.binding.getViewModel()) == null ) {
			item = new OptionItemModel();
		}
		item.selected = value;
		view.binding.setViewModel(item);
	}
}
