/*
 * Shows the loan product selection step and routes every API success to a LoanDetailPresenter. The
 * first request depends on whether an ApplyCheckResult is already available: without one, the user
 * check runs first and its response triggers the product request. Product and trial responses go
 * to the presenter. A loan init response merges its base and customer info into the stored loan
 * record and moves on to the personal info page.
 */
package com.dorsavel.mvvm.cashloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.cashloan.CheckUserRequest;
import com.dorsavel.api.cashloan.GetWechatProdsRequest;
import com.dorsavel.api.cashloan.InitLoanRequest;
import com.dorsavel.api.loan.TrialRequest;
import com.dorsavel.databinding.CashLoanApplyDetailBinding;
import com.dorsavel.util.UmengAnalytics;
import com.dorsavel.mvvm.cashloan.form.LoanDetailPresenter;
import com.dorsavel.mvvm.model.ApplyCheckResult;

/**
 * 申请详情
 */
public class ApplyDetailFragment extends CashLoanBaseFragment {


    CashLoanApplyDetailBinding binding;

    LoanDetailPresenter presenter;

    /**
     * Taken from getApplyCheckResult at creation, or later from the user check response.
     */
    public ApplyCheckResult checkResult;

    @Override
    public void onSuccess(Object data) {
        if (data instanceof GetWechatProdsRequest.GetWechatProdsResponse) {
            GetWechatProdsRequest.GetWechatProdsResponse response = (GetWechatProdsRequest.GetWechatProdsResponse) data;
            // Product data reaches the presenter only when the response, its data and
            // loanProductList are all non-null.
            if (response != null && response.data != null
                    && response.data.loanProductList != null) {
                presenter.onWechatProdsLoaded((GetWechatProdsRequest.GetWechatProdsResponse) data);
            }
        } else if (data instanceof TrialRequest.TrialResponse) { // 试算
            TrialRequest.TrialResponse trial = (TrialRequest.TrialResponse) data;
            if (trial != null && trial.data != null) {
                presenter.onTrialLoaded(trial);
            }
        } else if (data instanceof InitLoanRequest.InitLoanResponse) { // 申请
            InitLoanRequest.InitLoanResponse applyResponse = (InitLoanRequest.InitLoanResponse) data;
            if (applyResponse != null && applyResponse.data != null) {
                // Both merges save the shared loan record before PersonInfoFragment is launched
                // with "disscrollable" set to true.
                mergeLoanBaseInfo(applyResponse.data.loanBaseInfo);
                mergeCustomerInfo(applyResponse.data.customerInfo);
                Bundle bundle = new Bundle();
                bundle.putBoolean("disscrollable", true);
                launchPage(PersonInfoFragment.class, bundle, 0);
            }
        } else if (data instanceof CheckUserRequest.CheckUserResponse) {
            CheckUserRequest.CheckUserResponse result = (CheckUserRequest.CheckUserResponse) data;
            // result.data is stored as it is, even if null, and the product request follows either
            // way.
            checkResult = result.data;
            presenter.requestWechatProds();
        }
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout barView, Bundle savedInstanceState) {
        UmengAnalytics.getInstance().trackEvent("SelectedProductsPage");
        binding = CashLoanApplyDetailBinding.inflate(inflater, barView, false);
        checkResult = getApplyCheckResult();
        // The presenter is created before the first request is sent, and it is bound as the
        // layout's handler.
        presenter = new LoanDetailPresenter(this, binding);
        binding.setHandler(presenter);
        if (checkResult == null) {
            presenter.checkUser();
        } else {
            presenter.requestWechatProds();
        }
        return binding.getRoot();
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.cash_loan);
    }


    /**
     * Delegates to the presenter; the trial response comes back through onSuccess.
     */
    public void requestTrial() {
        presenter.requestTrial();
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

}
