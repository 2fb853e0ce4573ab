/*
 * Builds the tabs of a pager indicator from an inflated icon-and-text layout. For each index it
 * fills a LoadingStateModel with an icon selector and the attached pager's page title, binds it,
 * and records the tab's root view in a per-index list.
 */
package com.dorsavel.core.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.prirarel.viewpager.indicator.PagerIndicator;

import com.dorsavel.R;
import com.dorsavel.databinding.IndicatorImageTextRedDotBinding;
import com.dorsavel.mvvm.model.form.LoadingStateModel;

import java.util.ArrayList;
import java.util.List;

public class ImageTextIndicator extends PagerIndicator {


    /**
     * Holds one tab root per index; a recreated tab replaces the entry for its index.
     */
    private List<View> itemViews=new ArrayList<>();

    public ImageTextIndicator(Context context) {
        super(context);
    }

    public ImageTextIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createTab(int index) {

        IndicatorImageTextRedDotBinding binding = IndicatorImageTextRedDotBinding.inflate(LayoutInflater.from(getContext()), this, false);

        LoadingStateModel loadingStateModel = new LoadingStateModel();

        // Only indices 0, 1 and 2 get an icon; any later tab is left without one.
        switch (index){
            case 0:
                loadingStateModel.progressVisibility.set(R.drawable.selector_menu_loan_type);
                break;
            case 1:
                loadingStateModel.progressVisibility.set(R.drawable.selector_menu_discover);
                break;
            case 2:
                loadingStateModel.progressVisibility.set(R.drawable.selector_menu_mine);
                break;
        }
        // The cast needs the adapter to return a String title or null, and the indicator must
        // already be attached to a pager that has an adapter.
        loadingStateModel.message = (String) getAttachedViewPager().getAdapter().getPageTitle(index);

        binding.setViewModel(loadingStateModel);

        if (itemViews.size() > index) {
            itemViews.set(index, binding.getRoot());
        } else {
            // Adding at an index needs the index to be no greater than the list size, so new tabs
            // must be created in order from 0.
            itemViews.add(index, binding.getRoot());
        }

        return binding.getRoot();
    }



}
