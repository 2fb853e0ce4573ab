/*
 * Binds each MonthBill to a parent row and gives that row a child BillDetailItemAdapter holding
 * the month's detail items. When paid is set, every detail is marked as paid first.
 */
package com.dorsavel.mvvm.bill.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.databinding.ParentListItemBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.model.MonthBill;
import com.dorsavel.mvvm.model.MonthBillDetail;
import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

/**
 * 月份账单适配器
 * 
 */
public class MonthBillAdapter extends BaseListAdapter<MonthBill> {

    private KuaixinFragment fragment;
    /**
     * Set from the constructor; true marks every shown detail of each month as paid.
     */
    public boolean paid = true;

    public MonthBillAdapter(KuaixinFragment fragment, boolean paid) {
        this.fragment = fragment;
        this.paid = paid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParentListItemBinding binding = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(CoreApp.getContext());
            binding = ParentListItemBinding.inflate(inflater, parent, false);
        } else {
            binding = (ParentListItemBinding) DataBindingUtil.getBinding(convertView);
        }

        MonthBill monthBill = (MonthBill) getItem(position);

        binding.setMonthBill(monthBill);
        // A new child adapter is built on every getView call, recycled rows included.
        BillDetailItemAdapter itemAdapter = new BillDetailItemAdapter(fragment);

        // Only true is pushed down; when paid is false, the details keep whatever isPaid they
        // already had. monthBill.data must be non-null here when paid is true.
        if (paid) {
            for (MonthBillDetail detail : monthBill.data) {
                detail.isPaid = paid;
            }
        }
        itemAdapter.setItems(monthBill.data);
        binding.setBillAdapter(itemAdapter);

        return binding.getRoot();
    }

}
