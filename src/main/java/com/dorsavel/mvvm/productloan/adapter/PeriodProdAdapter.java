/*
 * Shows period products as a single-choice list. A click on a row's fenqiLayout clears isSelect on
 * every item, marks the clicked one, records its position in selectedIndex and redraws the list.
 * getSelectedItem reads the item at selectedIndex.
 */
package com.dorsavel.mvvm.productloan.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.ItemLoanHeadpayErrorBinding;
import com.dorsavel.mvvm.model.PeriodProdInfo;

import java.util.List;

public class PeriodProdAdapter extends BaseListAdapter<PeriodProdInfo> {
    /**
     * Starts at 0, so before any click getSelectedItem returns the first item. On an empty list,
     * get(0) throws IndexOutOfBoundsException.
     */
    int selectedIndex =0;
    KuaixinFragment fragment;
    public PeriodProdAdapter(KuaixinFragment frag){
         super();
        fragment = frag;
    }

    public PeriodProdInfo getSelectedItem(){
        return getItems().get(selectedIndex);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ItemLoanHeadpayErrorBinding binding;
        if (view == null) {
            binding = ItemLoanHeadpayErrorBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        } else {
            binding = (ItemLoanHeadpayErrorBinding) DataBindingUtil.getBinding(view);
        }
        binding.setPeriodProdInfo((PeriodProdInfo)getItem(position));
        binding.fenqiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PeriodProdInfo> data = getItems();
                // Every item is cleared first, so at most one item ends up with isSelect set.
                for(PeriodProdInfo p:data){
                    p.isSelect = false;
                }
                selectedIndex = position;
                data.get(position).isSelect = true;
                // The same list is set again and then notifyDataSetChanged is called, so every row
                // rebinds and shows the new isSelect values.
                PeriodProdAdapter.this.setItems(data);
                PeriodProdAdapter.this.notifyDataSetChanged();
            }
        });
        return binding.getRoot();
    }
}
