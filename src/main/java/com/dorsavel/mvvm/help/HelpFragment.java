/*
 * Main help-center page. createBarContent builds the binding and a HomeHelpController,
 * onActivityCreated tells that controller to load, and onSuccess places a non-empty
 * categoryDetailList into the binding's adapter once the fragment is resumed. The page has a title
 * and back button on top and returns no bottom view.
 */
package com.dorsavel.mvvm.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.home.HomeHelpRequest;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.PageHelpMainBinding;
import com.dorsavel.mvvm.help.presenter.HomeHelpController;

public class HelpFragment extends KuaixinFragment {
    PageHelpMainBinding binding;
    HomeHelpController presenter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }


    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.help_center);
    }


    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }


    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    public void onSuccess(Object this_data) {
        if (this_data instanceof HomeHelpRequest.HomeHelpResponse) {
            final HomeHelpRequest.HomeHelpResponse response = (HomeHelpRequest.HomeHelpResponse) this_data;
            // An empty or missing category list is ignored here, so any items already shown stay
            // in place, unlike FaqListFragment, which clears its list in that case.
            if (response != null && response.data != null && response.data.categoryDetailList != null && response.data.categoryDetailList.size() > 0) {
                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {

                        binding.getAdapter().setItems(response.data.categoryDetailList);
                        binding.getAdapter().notifyDataSetChanged();

                    }
                });
            }

        }
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent_of_this_view, Bundle savedInstanceState) {

        binding = PageHelpMainBinding.inflate(inflater, parent_of_this_view, false);
        presenter = new HomeHelpController(this, binding);
        binding.setController(presenter);
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter is assigned in createBarContent, so this call relies on that having run before
        // this callback.
        presenter.loadHomeHelp();
    }


}
