/*
 * Shows the schools of one city for the user to pick. onActivityCreated reads "city" from the
 * fragment arguments and asks the presenter to query school codes. The matching response is
 * appended to the bound SchoolCodeAdapter, whose nested rows handle the actual pick.
 */
package com.dorsavel.mvvm.productloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.loan.QuerySchoolCodeRequest;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.ListPageBinding;
import com.dorsavel.mvvm.productloan.adapter.SchoolCodeAdapter;
import com.dorsavel.mvvm.productloan.attachment.SchoolListPresenter;

public class SchoolListFragment extends KuaixinFragment {

    ListPageBinding binding;
    SchoolListPresenter presenter;
    private String city;

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.school_select);
    }

    @Override
    public void onSuccess(Object response){
        if(response instanceof QuerySchoolCodeRequest.QuerySchoolCodeResponse){
            final QuerySchoolCodeRequest.QuerySchoolCodeResponse resp = (QuerySchoolCodeRequest.QuerySchoolCodeResponse) response;
            // The list update is deferred with runWhenResumed, so the adapter is changed only
            // while the fragment is resumed. Items are appended, so several responses add up in
            // the list.
            if(null != resp.data)
                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println(resp.data);
                        binding.getAdapter().appendItems(resp.data.list);
                        binding.getAdapter().notifyDataSetChanged();
                    }
                });


        }
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
        return createBackButton(inflater, parent);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {

        binding = ListPageBinding.inflate(inflater, parent, false);
        binding.setAdapter(new SchoolCodeAdapter(this));
        presenter = new SchoolListPresenter(this, binding);
        return binding.getRoot();
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup parent) {
        // This page has no bottom view.
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // The fragment must be opened with arguments. The query runs with whatever "city" holds,
        // including null when the key is absent.
        city = getArguments().getString("city");
        presenter.querySchoolCode(city);
    }

}
