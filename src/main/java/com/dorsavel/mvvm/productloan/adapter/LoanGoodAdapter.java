/*
 * Binds each LoanGood to a row layout, one item per row, with no click handling.
 */
package com.dorsavel.mvvm.productloan.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.LoanGoodInfoBinding;
import com.dorsavel.mvvm.model.LoanGood;

public class LoanGoodAdapter extends BaseListAdapter<LoanGood> {
    KuaixinFragment fragment;
    public LoanGoodAdapter(KuaixinFragment frag){
         super();
        fragment = frag;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LoanGoodInfoBinding binding;
        // A recycled row reuses the binding already attached to its view, and a new binding is
        // inflated only when there is no view to reuse.
        if (view == null) {
            binding = LoanGoodInfoBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        } else {
            binding = (LoanGoodInfoBinding) DataBindingUtil.getBinding(view);
        }
        binding.setLoanGood((LoanGood)getItem(position));
        return binding.getRoot();
    }
}
