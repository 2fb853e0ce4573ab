/*
 * Shows one loan's details under a title and a back button. The view starts from getApplyInfo()
 * with an FddSignPresenter bound to the layout. A detail reply replaces the bound info through
 * runWhenResumed. A GetFddUrlResponse opens its data in a web page.
 */
package com.dorsavel.mvvm.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.loan.GetFddUrlRequest;
import com.dorsavel.api.loan.LoanDetailRequest;
import com.dorsavel.databinding.LoanDetailBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.loan.presenter.FddSignPresenter;

public class LoanDetailFragment extends KuaixinFragment {

    LoanDetailBinding binding;

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.loan_detail);
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof LoanDetailRequest.UserLoanDetailResponse) {
            final LoanDetailRequest.UserLoanDetailResponse userLoanDetailResponse =
                    (LoanDetailRequest.UserLoanDetailResponse) response;
            if (userLoanDetailResponse != null) {
                // runWhenResumed defers the update; loanDetail then replaces the info bound from
                // getApplyInfo() in createBarContent.
                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        binding.setApplyInfo(userLoanDetailResponse.loanDetail);
                    }
                });
            }
        } else if (response instanceof GetFddUrlRequest.GetFddUrlResponse) {
            GetFddUrlRequest.GetFddUrlResponse getFddUrlResponse = (GetFddUrlRequest.GetFddUrlResponse) response;

            if (getFddUrlResponse != null) {
                // The reply's data goes to openWebPage as the page to load, under a fixed title.
                openWebPage("\u501f\u6b3e\u534f\u8bae", getFddUrlResponse.data);
            }
        }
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
        binding = LoanDetailBinding.inflate(inflater, parent, false);

        // The info already known is shown before any detail reply arrives.
        binding.setApplyInfo(getApplyInfo());
        // The presenter gets this fragment, so its responses come back through onSuccess.
        binding.setLoanViewModel(new FddSignPresenter(this, binding));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
