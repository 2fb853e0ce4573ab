/*
 * Binds each MonthBillDetail of the list into a ViewItemMonthBillChildBinding row and flags the
 * last item before binding it. When a recycled row view is passed in, its existing binding is
 * reused.
 */
package com.dorsavel.mvvm.bill.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.databinding.ViewItemMonthBillChildBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.model.MonthBillDetail;
import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

/**
 * 账单列表的项目适配器
 * 
 */
public class BillDetailItemAdapter extends BaseListAdapter<MonthBillDetail> {

	private KuaixinFragment fragment;

	public BillDetailItemAdapter(KuaixinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewItemMonthBillChildBinding binding = null;
		// A fresh row is inflated with attachToRoot false so the list can add it itself. A
		// recycled view already carries its binding, which DataBindingUtil.getBinding looks up.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(CoreApp.getContext());
			binding = ViewItemMonthBillChildBinding.inflate(inflater, parent,
					false);
		} else {
			binding = (ViewItemMonthBillChildBinding) DataBindingUtil
					.getBinding(convertView);
		}

		MonthBillDetail item = (MonthBillDetail) getItem(position);
		// Each model's isLast is set directly from its position, so any other holder of the same
		// object sees the flag.
		if (position == getCount() - 1) {
			item.isLast = true;
		} else {
			item.isLast = false;
		}

		binding.setMonthBill(item);
		return binding.getRoot();
	}
}
