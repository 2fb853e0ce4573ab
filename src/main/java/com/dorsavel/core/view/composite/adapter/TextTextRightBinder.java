/*
 * Setters for a TextTextRightComposite that share one OptionItemModel: the left text goes to
 * title, the right text to content and the right flag to selected. Each setter creates the model
 * when none is bound. bindTextRight replaces the model but carries content and checked over from
 * the old one.
 */
package com.dorsavel.core.view.composite.adapter;

import com.dorsavel.core.view.composite.TextTextRightComposite;
import com.dorsavel.mvvm.model.form.OptionItemModel;

public class TextTextRightBinder {

	/**
	 * The old model's content, and checked through get and set, win over the incoming model's values.
	 */
	public static void bindTextRight(TextTextRightComposite view, OptionItemModel model) {
		OptionItemModel origin = view.binding.getViewModel();
		if ( origin != null ) { //如有需要，从原始数据中补值
			model.checked.set(origin.checked.get());
			model.content = origin.content;
		}

		view.binding.setViewModel(model);
	}

	public static void setLeftText(TextTextRightComposite view, String value) {
		OptionItemModel item = null;
		// Creating the model here lets the setters run before any full model is bound, and later
		// setters reuse it.
		if ( (item = view.binding.getViewModel()) == null ) {
			item = new OptionItemModel();
		}
		item.title = value;
		view.binding.setViewModel(item);
	}

	public static void setRightFlag(TextTextRightComposite view, boolean value) {
		OptionItemModel item = null;
		if ( (item = view.binding.getViewModel()) == null ) {
			item = new OptionItemModel();
		}
		item.selected = value;
		view.binding.setViewModel(item);
	}

	public static void setRightText(TextTextRightComposite view, String value) {
		OptionItemModel item = null;
		if ( (item = view.binding.getViewModel()) == null ) {
			item = new OptionItemModel();
		}
		item.content = value;
		view.binding.setViewModel(item);
	}
}
