package com.dorsavel.core.view.composite.handler;

import android.view.View;

import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.databinding.ImageEditorClearBinding;
import com.dorsavel.mvvm.model.form.TextFieldModel;

public class ViewClickHandler {
	public ImageEditorClearBinding viewModel;
	
	public ViewClickHandler(ImageEditorClearBinding viewModel) {
		this.viewModel = viewModel;
	}
	
	/**
	 * 点击删除按钮
	 */
	public void onClearClick(View v) {

		// Acts only when ClickGuard.isClickAllowed() returns true.
		if ( ClickGuard.isClickAllowed() ) {
			viewModel.editText.setText("");
		}
	}
	
	/**
	 * Uses showClear.get() to choose between minLines 1 with showClear.set(false) and minLines 6 with
	 * showClear.set(true). A TextFieldModel must already be bound.
	 */
	public void onToggleClick(View v) {

		if ( ClickGuard.isClickAllowed() ) {
			if ( viewModel.getViewModel().showClear.get() ) {
				TextFieldModel model = viewModel.getViewModel();
				model.minLines = 1;
				model.showClear.set(false);
				viewModel.setViewModel(model);
			} else {
				TextFieldModel model = viewModel.getViewModel();
				model.minLines = 6;
				model.showClear.set(true);
				viewModel.setViewModel(model);
			}
		}
	}
}
