/*
 * List adapter that binds each CategoryDetail to a HelpGridItemBinding row and gives it a click
 * handler built with the hosting fragment.
 */
package com.dorsavel.mvvm.help.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.HelpGridItemBinding;
import com.dorsavel.mvvm.help.presenter.HelpItemClickHandler;
import com.dorsavel.mvvm.model.CategoryDetail;

public class CategoryAdapter extends BaseListAdapter<CategoryDetail> {
    public KuaixinFragment fragment;

    public CategoryAdapter(KuaixinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HelpGridItemBinding binding;
        // A recycled row keeps its binding, found through DataBindingUtil.getBinding, so only new
        // rows are inflated, using the application context.
        if (convertView == null)
            binding = HelpGridItemBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        else
            binding = DataBindingUtil.getBinding(convertView);

        binding.setCategoryDetail(getItem(position));
        // A new handler is made on every bind, so it holds the binding that currently shows this
        // position.
        binding.setPresenter(new HelpItemClickHandler(fragment, binding));

        return binding.getRoot();
    }
}
