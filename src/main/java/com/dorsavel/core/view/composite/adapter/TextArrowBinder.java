/*
 * Data-binding setters for a TextArrowComposite that all edit one shared OptionItemModel. Each
 * setter reads the bound model, creating one if none exists, changes one field and binds the model
 * again. bindArrow swaps in a new model but keeps the old content and checked state.
 */
package com.dorsavel.core.view.composite.adapter;

import com.dorsavel.core.view.composite.TextArrowComposite;
import com.dorsavel.mvvm.model.form.OptionItemModel;

public class TextArrowBinder {

	/**
	 * Carries the old model's content, and checked through get and set, into the incoming model before
	 * it is bound.
	 */
	public static void bindArrow(TextArrowComposite view, OptionItemModel model) {
		OptionItemModel origin = view.binding.getViewModel();
		if ( origin != null ) { //如有需要，从原始数据中补值
			model.checked.set(origin.checked.get());
			model.content = origin.content;
		}

		view.binding.setViewModel(model);
	}

	public static void setArrowText(TextArrowComposite view, String value) {
		OptionItemModel data = null;
		// Creating the model lazily lets the title, hint flag, subtitle, optional flag and
		// visibility arrive in any order before a full model is bound.
		if ( (data = view.binding.getViewModel()) == null ) {
			data = new OptionItemModel();
		}
		data.title = value;
		view.binding.setViewModel(data);
	}

	public static void setArrowHintFlag(TextArrowComposite view, boolean value) {
		OptionItemModel data = null;
		if ( (data = view.binding.getViewModel()) == null ) {
			data = new OptionItemModel();
		}
		// The hint flag is stored in enabled.
		data.enabled = value;
		view.binding.setViewModel(data);
	}

	public static void setArrowSubtitle(TextArrowComposite view, String value) {
		OptionItemModel data = null;
		if ( (data = view.binding.getViewModel()) == null ) {
			data = new OptionItemModel();
		}
		data.content = value;
		view.binding.setViewModel(data);
	}

	public static void setArrowOptionalFlag(TextArrowComposite view, boolean value) {
		OptionItemModel data = null;
		if ( (data = view.binding.getViewModel()) == null ) {
			data = new OptionItemModel();
		}
		// The optional flag is stored in selected.
		data.selected = value;
		view.binding.setViewModel(data);
	}

	/**
	 * Writes visible, which shows or hides the arrow icon. Same shared model as the setters above.
	 */
	public static void bindArrowVisible(TextArrowComposite view, boolean value) {
		OptionItemModel data = null;
		if ( (data = view.binding.getViewModel()) == null ) {
			data = new OptionItemModel();
		}
		data.visible = value;
		view.binding.setViewModel(data);
	}

	public static void setArrowState(TextArrowComposite view, boolean value) {
		// Unlike the other setters, this one creates no model. With no model bound, the checked
		// value is dropped and null is bound again.
		OptionItemModel data = view.binding.getViewModel();
		if ( data != null ) {
			data.checked.set(value);
		}
		view.binding.setViewModel(data);
	}
}
