/*
 * Supplies the loan type page with a fixed list of two entries and starts the home page request.
 * The constructor installs a LoanTypeAdapter on the binding and fills it at once, so the list is
 * ready before any data loads. loadHomePage delivers its result to the fragment as a
 * ResultCallback.
 */
package com.dorsavel.mvvm.home.handler;

import com.dorsavel.R;
import com.dorsavel.api.home.HomePageRequest;
import com.dorsavel.config.ResultCallback;
import com.dorsavel.databinding.LoanTypeBinding;
import com.dorsavel.mvvm.home.adapter.LoanTypeAdapter;
import com.dorsavel.mvvm.model.LoanType;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanTypePresenter {

    KuaixinFragment fragment;

    LoanTypeBinding binding;

    public LoanTypePresenter(KuaixinFragment fragment, LoanTypeBinding binding) {

        this.fragment = fragment;

        this.binding = binding;

        binding.setAdapter(new LoanTypeAdapter(this.fragment));

        // Reads back the adapter just set, so setItems must follow setAdapter.
        binding.getAdapter().setItems(buildLoanTypes());
    }

    /**
     * 填充页面的默认数据
     */
    private List<LoanType> buildLoanTypes() {

        List<LoanType> result = new ArrayList<>();

        // titles and desc are parallel: index i of each forms one entry, and the loop bound of 2
        // must match both array lengths.
        String[] titles = new String[]{ResourceUtils.getString(R.string.cash_loan), ResourceUtils.getString(R.string.product_loan)};

        String[] desc = new String[]{ResourceUtils.getString(R.string.cash_loan_desc),ResourceUtils.getString(R.string.prodcut_loan_desc)};

        for (int i = 0; i < 2; i++) {

            LoanType item = new LoanType();

            item.title = titles[i];

            item.description = desc[i];

            result.add(item);
        }

        return result;
    }

    public void loadHomePage() {

        HomePageRequest request = new HomePageRequest();

        // The fragment must implement ResultCallback, or this cast throws ClassCastException.
        request.requestWithCallback((ResultCallback) fragment);
    }
}
