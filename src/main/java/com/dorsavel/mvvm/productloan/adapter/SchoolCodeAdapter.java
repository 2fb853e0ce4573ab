/*
 * Shows grouped school codes as a two-level list. Each SchoolCode row binds its own
 * SchoolDataAdapter over that group's value list. The adapters share the SchoolListFragment, so a
 * tap in any inner row can report back to it.
 */
package com.dorsavel.mvvm.productloan.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.databinding.SchoolListItemBinding;
import com.dorsavel.mvvm.model.SchoolCode;
import com.dorsavel.mvvm.productloan.SchoolListFragment;

public class SchoolCodeAdapter extends BaseListAdapter<SchoolCode> {
    private SchoolListFragment fragment;
    public SchoolCodeAdapter(SchoolListFragment f){
        fragment = f;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SchoolListItemBinding binding;
        if (view == null) {
            binding = SchoolListItemBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        } else {
            binding = (SchoolListItemBinding) DataBindingUtil.getBinding(view);
        }
        SchoolCode item = (SchoolCode) getItem(position);
        binding.setSchoolCode(item);
        // A new inner adapter is built on every bind, so a recycled row never keeps the schools of
        // the group it showed before.
        SchoolDataAdapter adapter = new SchoolDataAdapter(fragment);
        adapter.setItems(item.value);
        binding.setAdapter(adapter);

        return binding.getRoot();
    }

}
