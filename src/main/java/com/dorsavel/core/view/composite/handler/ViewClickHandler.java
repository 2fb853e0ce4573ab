package com.dorsavel.core.view.composite.handler;

import android.view.View;

import cn.braretro.helper.click.ClickGuard;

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

		// Acts only when ClickGuard.canClick() returns true.
		if ( ClickGuard.canClick() ) {
			viewModel.editText.setText("");
		}
	}
	
	/**
	 * Uses showClear.b() to choose between minLines 1 with showClear.a(false) and minLines 6 with
	 * showClear.a(true). A TextFieldModel must already be bound.
	 */
	public void onToggleClick(View v) {

		if ( ClickGuard.canClick() ) {
			if ( viewModel.getViewModel().showClear.b() ) {
				TextFieldModel model = viewModel.getViewModel();
				model.minLines = 1;
				model.showClear.a(false);
				viewModel.setViewModel(model);
			} else {
				TextFieldModel model = viewModel.getViewModel();
				model.minLines = 6;
				model.showClear.a(true);
				viewModel.setViewModel(model);
			}
		}
	}
}
