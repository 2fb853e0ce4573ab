/*
 * Binds each NationalityData item to a nationality row and gives every row a
 * NationalityClickHandler built from the owning fragment and that row's own binding.
 */
package com.dorsavel.mvvm.cashloan.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.NationalityItemBinding;
import com.dorsavel.mvvm.cashloan.form.NationalityClickHandler;
import com.dorsavel.mvvm.model.NationalityData;

public class NationalityAdapter extends BaseListAdapter<NationalityData> {
    public KuaixinFragment fragment;

    public NationalityAdapter(KuaixinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NationalityItemBinding binding;
        // Recycled rows keep their binding, so a row is inflated only when the list offers no
        // view; attachToParent is false because the list adds the returned view itself.
        if (convertView == null) {
            binding = NationalityItemBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.setNationality(getItem(position));
        // A new handler on every bind keeps a recycled row tied to the item it now shows.
        binding.setPresenter(new NationalityClickHandler(fragment, binding));
        return binding.getRoot();
    }
}
