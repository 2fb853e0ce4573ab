/*
 * Binds each loan type in the list to a data-bound item view. It sets the item's icon from its
 * title and attaches a click handler tied to the owning fragment.
 */
package com.dorsavel.mvvm.home.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.databinding.ViewItemLoanTypeBinding;
import com.dorsavel.util.StatusDictionary;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.home.handler.LoanTypeClickHandler;
import com.dorsavel.mvvm.model.LoanType;
import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

public class LoanTypeAdapter extends BaseListAdapter<LoanType> {
    public KuaixinFragment fragment;

    public LoanTypeAdapter(KuaixinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItemLoanTypeBinding binding;
        // A fresh row is inflated here, while a recycled row already carries its binding, which
        // DataBindingUtil recovers from the view.
        if (convertView == null) {
            binding = ViewItemLoanTypeBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        LoanType loanType = getItem(position);
        // The icon resource is written into the list item itself on every bind, looked up from its
        // title.
        loanType.resId = StatusDictionary.getIconRes(loanType.title);
        binding.setLoanType(loanType);
        // A new handler is made on every bind, holding the fragment and this row's binding.
        binding.setHandler(new LoanTypeClickHandler(fragment, binding));
        return binding.getRoot();
    }
}
