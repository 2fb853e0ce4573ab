/*
 * Shows grouped nationalities. Each NationalityCode row binds its group and gets its own nested
 * NationalityListAdapter filled with that group's value list. The nested adapter shares the
 * fragment so that inner rows can navigate.
 */
package com.dorsavel.mvvm.cashloan.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.databinding.NationalityListItemBinding;
import com.dorsavel.mvvm.cashloan.NationalityListFragment;
import com.dorsavel.mvvm.model.NationalityCode;

public class NationalityCodeAdapter extends BaseListAdapter<NationalityCode> {
    private NationalityListFragment fragment;

    public NationalityCodeAdapter(NationalityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NationalityListItemBinding binding;
        // Inflate only when there is no view to recycle; otherwise reuse the binding already
        // stored on that view.
        if (convertView == null) {
            binding = NationalityListItemBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        NationalityCode item = getItem(position);
        binding.setNationalityCode(item);
        // The nested adapter is rebuilt on every bind, so a recycled row never shows the previous
        // group's entries.
        NationalityListAdapter adapter = new NationalityListAdapter(fragment);
        adapter.setItems(item.value);
        binding.setAdapter(adapter);
        return binding.getRoot();
    }
}
