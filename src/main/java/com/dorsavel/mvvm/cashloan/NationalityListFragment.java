/*
 * Builds the nationality selection screen inside the base fragment's bar layout. It puts a title
 * from the nationality_select string at the top, a back button in the middle slot and nothing at
 * the bottom. The content comes from the nationality list binding, and the list's behaviour sits
 * in a presenter that gets this fragment and the binding.
 */
package com.dorsavel.mvvm.cashloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.NationalityListBinding;
import com.dorsavel.mvvm.cashloan.form.NationalityListPresenter;

public class NationalityListFragment extends KuaixinFragment {

    NationalityListBinding binding;
    NationalityListPresenter presenter;

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.nationality_select);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        // The binding is inflated before the presenter because the presenter takes it in its
        // constructor.
        binding = NationalityListBinding.inflate(inflater, parent, false);
        presenter = new NationalityListPresenter(this, binding);
        return binding.getRoot();
    }

}
