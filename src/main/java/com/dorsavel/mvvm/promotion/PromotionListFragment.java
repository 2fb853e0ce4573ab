/*
 * Shows a list page of promotion banners. createBarContent inflates the list binding, gives it a
 * BannerAdapter and creates the presenter, and loadData later relies on both. After the activity
 * is created, loadData hides the content area and asks the presenter for the banners. onSuccess
 * accepts only the banner list response with non-null data and fills the adapter once the fragment
 * is resumed.
 */
package com.dorsavel.mvvm.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.home.HomeDiscoverBannerListRequest;
import com.dorsavel.databinding.ListPageBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.promotion.adapter.BannerAdapter;
import com.dorsavel.mvvm.promotion.presenter.PromotionListPresenter;

public class PromotionListFragment extends KuaixinFragment {

    // UI
    public ListPageBinding binding;

    // Presenter
    public PromotionListPresenter presenter;

    /**
     * 生成View并返回
     *
     * @param inflater 用来填充View的Inflater
     * @param parent   父View
     * @return 生成的View
     */
    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = ListPageBinding.inflate(inflater, parent, false);
        binding.setAdapter(new BannerAdapter(this));
        // The presenter is created after the adapter is set, so it receives a binding that already
        // holds the adapter.
        presenter = new PromotionListPresenter(this, binding);
        return binding.getRoot();
    }

    /**
     * 生成顶部View并返回
     *
     * @param inflater 用来填充View的Inflater
     * @param parent   父View
     * @return 生成的View
     */
    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.special_offer);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
        return createBackButton(inflater, parent);
    }

    /**
     * 隐藏内容区域并加载优惠列表
     */
    public void loadData() {
        binding.contentContainer.setVisibility(View.GONE);
        presenter.loadBanners();
    }

    @Override
    public void onSuccess(Object responseObject) {
        if (responseObject instanceof HomeDiscoverBannerListRequest.HomeDiscoverBannerListResponse) {
            final HomeDiscoverBannerListRequest.HomeDiscoverBannerListResponse response = (HomeDiscoverBannerListRequest.HomeDiscoverBannerListResponse) responseObject;
            // A response whose data is null leaves the adapter and the empty view unchanged.
            if (response.data == null)
                return;
            // The list update is deferred until the fragment is resumed. It then replaces the
            // adapter items, sets up the empty state with its image and text, and refreshes the
            // list.
            runWhenResumed(new Runnable() {
                @Override
                public void run() {
                    binding.getAdapter().setItems(response.data.bannerConfigList);
                    showEmptyView(binding.getAdapter(), R.drawable.emptystate_img_empty, R.string.no_special_offer);
                    binding.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }


}
