package com.dorsavel.mvvm.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.LoanBinding;
import com.dorsavel.mvvm.bill.adapter.BillTabAdapter;

/**
 * 账单页面: hosts the current, unrepaid and repaid bill tabs in the same tab pager layout as My
 * loans.
 */
public class BillFragment extends KuaixinFragment {

    public LoanBinding binding;

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.bill);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = LoanBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.viewPager.setAdapter(new BillTabAdapter(getChildFragmentManager()));
        // All three tabs stay alive, so each loads its list once.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabIndicator.setViewPager(binding.viewPager);
    }
}
