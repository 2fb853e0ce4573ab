/*
 * Lists the nationalities of one group and hands the tapped one's name to the fragment. The name
 * goes in a Bundle under the key "nationality" through pushPageWithArgs. The last-row flag is
 * worked out again on every bind from the current count.
 */
package com.dorsavel.mvvm.cashloan.adapter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.databinding.ViewNationalityItemBinding;
import com.dorsavel.mvvm.cashloan.NationalityListFragment;
import com.dorsavel.mvvm.model.NationalityData;

public class NationalityListAdapter extends BaseListAdapter<NationalityData> {
    private NationalityListFragment fragment;

    public NationalityListAdapter(NationalityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewNationalityItemBinding binding;
        // A recycled view already holds its binding, so inflating happens only for a fresh row.
        if (convertView == null) {
            binding = ViewNationalityItemBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        final NationalityData data = getItem(position);
        binding.setNationality(data);
        // Only the final row is flagged.
        data.isLast = position == getCount() - 1;
        // The listener captures this bind's item and replaces any listener left on a recycled row
        // by an earlier bind.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data1 = new Bundle();
                data1.putString("nationality", data.name);
                fragment.pushPageWithArgs(data1);
            }
        });
        return binding.getRoot();
    }
}
