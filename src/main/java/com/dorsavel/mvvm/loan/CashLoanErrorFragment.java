/*
 * Shows the error page for a loan application, with a title bar, a back button and no bottom view.
 * The presenter is built on the fragment and its binding. It sends the scope request when the view
 * is created and cancels the loan when the user confirms the dialog. Replies for the three request
 * types come back here and either open another page or go back to the presenter.
 */
package com.dorsavel.mvvm.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.cashloan.CancelLoanRequest;
import com.dorsavel.api.cashloan.ModifyScopeInfoRequest;
import com.dorsavel.api.cashloan.SyncLoanInfoRequest;
import com.dorsavel.databinding.CashLoanErrorPageBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.fragment.web.BaseWebViewFragment;
import com.dorsavel.mvvm.loan.presenter.CashLoanErrorPresenter;

/**
 * Loan error page. onSuccess picks what to do from the type of each response.
 */
public class CashLoanErrorFragment extends KuaixinFragment {

    /**
     * Set in createBarContent; the presenter receives the same binding.
     */
    CashLoanErrorPageBinding binding;
    CashLoanErrorPresenter presenter;

    @Override
    public void onDialogConfirm() {
        // Confirming the dialog cancels the loan, and the CancelLoanResponse branch below then
        // opens LoanFragment.
        presenter.cancelLoan();
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.loan_apply_error);
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof SyncLoanInfoRequest.SyncLoanInfoResponse) {
            // The presenter decides the route: with a turn-down amount the user signs a contract
            // in a web page, and otherwise the loan list opens.
            if (presenter.hasTurnDownAmount()) {
                SyncLoanInfoRequest.SyncLoanInfoResponse syncLoanInfoResponse =
                        (SyncLoanInfoRequest.SyncLoanInfoResponse) response;

                if (syncLoanInfoResponse != null) {
                    // Request code 0 is used for the contract page. The reply's data goes to
                    // newArguments along with the contract title and true.
                    startPageForResult(BaseWebViewFragment.class,
                            BaseWebViewFragment.newArguments(getStringRes(R.string.sing_contract),
                                    syncLoanInfoResponse.data, true), 0);
                }

            } else {
                Bundle args = new Bundle();
                // Position 1 makes LoanFragment open its second tab, read in its
                // onActivityCreated; the request code is 1.
                args.putInt("position", 1);
                startPageForResult(LoanFragment.class, args, 1);
            }

        } else if (response instanceof CancelLoanRequest.CancelLoanResponse) {
            Bundle args = new Bundle();
            // Position 3 opens the fourth tab of LoanFragment, with the same request code 1.
            args.putInt("position", 3);
            startPageForResult(LoanFragment.class, args, 1);

        } else if (response instanceof ModifyScopeInfoRequest.CashModifyScopeInfoResponse) {
            // Scope replies go back to the presenter, which sent the request from
            // createBarContent.
            presenter.onModifyScopeResponse((ModifyScopeInfoRequest.CashModifyScopeInfoResponse) response);
        }
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton(inflater, container);
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {

        // Apply info is bound before the presenter is built. The request is sent last. Its
        // response comes back through onSuccess to onModifyScopeResponse.
        binding = CashLoanErrorPageBinding.inflate(inflater, parent, false);
        binding.setApplyInfo(getApplyInfo());
        presenter = new CashLoanErrorPresenter(this, binding);
        binding.setViewModel(presenter);
        presenter.requestModifyScope();
        return binding.getRoot();
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
