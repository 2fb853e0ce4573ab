package com.dorsavel.config;

import com.dorsavel.mvvm.model.form.PopupModel;

/**
 * The single method receives the model that was selected.
 */
public interface PopupCallback {
	public void onItemSelected(PopupModel model);
}
