/*
 * Turns each ApplyInfo item into a row from the LoanItemBinding layout. Each row gets its item and
 * a click handler tied to the owning fragment and to that row's binding. A recycled view reuses
 * the binding already attached to it instead of inflating a new one.
 */
package com.dorsavel.mvvm.loan.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavel.databinding.LoanItemBinding;
import com.dorsavel.mvvm.loan.LoanBaseFragment;
import com.dorsavel.mvvm.loan.presenter.LoanItemClickHandler;
import com.dorsavel.mvvm.model.ApplyInfo;
import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

public class ApplyInfoAdapter extends BaseListAdapter<ApplyInfo> {
    public LoanBaseFragment fragment;

    public ApplyInfoAdapter(LoanBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoanItemBinding binding = null;
        if (convertView == null)
            binding = LoanItemBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        else
            binding = (LoanItemBinding)DataBindingUtil.getBinding(convertView);

        binding.setApplyInfo((ApplyInfo) getItem(position));
        // A new handler is created on every bind, so it always refers to the item the row now
        // shows.
        binding.setPresenter(new LoanItemClickHandler(fragment, binding));

        return binding.getRoot();
    }
}
