/*
 * Binds each MonthBillDetail into a CurrentMonthBillItemBinding row and sets the item's isLast
 * flag before binding it. A recycled row's binding is reused when one is given.
 */
package com.dorsavel.mvvm.bill.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.databinding.CurrentMonthBillItemBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.model.MonthBillDetail;
import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

/**
 * 账单列表的项目适配器
 * 
 */
public class BillItemAdapter extends BaseListAdapter<MonthBillDetail> {

	private KuaixinFragment fragment;

	public BillItemAdapter(KuaixinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CurrentMonthBillItemBinding binding = null;
		// New rows are inflated unattached to parent. Recycled rows give back the binding that
		// DataBindingUtil stored on them at inflation.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(CoreApp.getContext());
			binding = CurrentMonthBillItemBinding.inflate(inflater, parent,
					false);
		} else {
			binding = (CurrentMonthBillItemBinding) DataBindingUtil.getBinding(convertView);
		}

		MonthBillDetail item = (MonthBillDetail) getItem(position);
		// isLast is true only at the last position, and the flag is written onto the list's own model
		// object.
		item.isLast = position == getCount() - 1;

		// isLast is written before setBillDetail, so the bound row sees the current value.
		binding.setBillDetail(item);
		return binding.getRoot();
	}
}
