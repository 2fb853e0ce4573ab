/*
 * Renders each BannerConfig held by the list adapter as a data-bound promotion row. A tap on a row
 * is passed back to the owning PromotionListFragment, which opens the banner's name and url as a
 * web page. Rows are recycled through the binding already attached to a reused view.
 */
package com.dorsavel.mvvm.promotion.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.databinding.ViewItemPromotionBinding;
import com.dorsavel.mvvm.model.BannerConfig;
import com.dorsavel.mvvm.promotion.PromotionListFragment;

public class BannerAdapter extends BaseListAdapter<BannerConfig> {
    public PromotionListFragment fragment;

    public BannerAdapter(PromotionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItemPromotionBinding binding;
        // A null convertView means there is no row to reuse, so a new binding is inflated with
        // attachToRoot false because the list attaches the row itself. Otherwise the binding
        // already attached to the recycled view is fetched.
        if (convertView == null)
            binding = ViewItemPromotionBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        final BannerConfig banner = (BannerConfig) getItem(position);
        binding.setBannerConfig(banner);

        // A new listener is set on every call and replaces the one from the row's earlier use, so
        // a recycled row opens the banner it currently shows.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openWebPage(banner.name, banner.url);
            }
        });

        return binding.getRoot();
    }
}
