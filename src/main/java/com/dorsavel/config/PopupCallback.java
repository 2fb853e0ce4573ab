package com.dorsavel.config;

import com.dorsavel.mvvm.model.form.PopupModel;

/**
 * The single method receives the model to show.
 */
public interface PopupCallback {
	public void show(PopupModel model);
}
