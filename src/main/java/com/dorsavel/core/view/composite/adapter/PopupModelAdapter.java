/*
 * List adapter that shows each PopupModel in a spinner item row. It binds the item at each
 * position into a recycled or newly inflated row.
 */
package com.dorsavel.core.view.composite.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.databinding.ViewItemSpinnerBinding;
import com.dorsavel.mvvm.model.form.PopupModel;

public class PopupModelAdapter extends BaseListAdapter<PopupModel> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewItemSpinnerBinding binding = null;
		if ( convertView == null ) {
			binding = ViewItemSpinnerBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
		} else {
			// A recycled row must have been inflated through data binding, because getBinding
			// returns null for a plain view.
			binding = (ViewItemSpinnerBinding)DataBindingUtil.getBinding(convertView);
		}
		
		binding.setPopupModel((PopupModel) getItem(position));

		return binding.getRoot();
	}
}
