/*
 * Keeps the promotion list fragment and its page binding, and starts the banner list request. The
 * request is handed the fragment through requestWithDialog.
 */
package com.dorsavel.mvvm.promotion.presenter;

import com.dorsavel.api.home.HomeDiscoverBannerListRequest;
import com.dorsavel.databinding.ListPageBinding;
import com.dorsavel.mvvm.promotion.PromotionListFragment;

public class PromotionListPresenter {
    PromotionListFragment fragment;
    ListPageBinding binding;

    public PromotionListPresenter(PromotionListFragment fragment, ListPageBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * Each call builds a fresh request object, so repeated calls issue separate requests.
     */
    public void loadBanners() {
        HomeDiscoverBannerListRequest request = new HomeDiscoverBannerListRequest();
        request.requestWithDialog(fragment);
    }
}
