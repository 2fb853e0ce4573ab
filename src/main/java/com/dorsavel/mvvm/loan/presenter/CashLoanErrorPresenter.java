/*
 * Backs the cash loan error page with click handlers for syncing corrected loan info, confirming
 * cancellation and adding pictures, and holds the modify-scope info the page binds to. Requests
 * are sent with the fragment as their handler. The modify-scope response reaches this class only
 * through onModifyScopeResponse, which stores it for hasTurnDownAmount and onAddPicsClick. The
 * cancel button only shows a confirmation dialog; cancelLoan sends the actual cancel request.
 */
package com.dorsavel.mvvm.loan.presenter;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.R;
import com.dorsavel.api.cashloan.CancelLoanRequest;
import com.dorsavel.api.cashloan.ModifyScopeInfoRequest;
import com.dorsavel.api.cashloan.SyncLoanInfoRequest;
import com.dorsavel.databinding.CashLoanErrorPageBinding;
import com.dorsavel.mvvm.cashloan.AddPicsFragment;
import com.dorsavel.mvvm.cashloan.CashLoanBaseFragment;
import com.dorsavel.mvvm.loan.CashLoanErrorFragment;
import com.dorsavel.mvvm.model.ApplyInfo;
import com.dorsavel.mvvm.model.CashModifyScopeInfo;
import com.dorsavel.mvvm.model.form.ApplyInfoErrorModel;
import com.dorsavel.util.ResourceUtils;
import cn.braretro.touch.click.ClickGuard;

public class CashLoanErrorPresenter {
	public CashLoanErrorFragment fragment;
	CashLoanErrorPageBinding binding;

	/**
	 * Null until onModifyScopeResponse runs; each reader checks for null.
	 */
	CashModifyScopeInfo modifyScopeInfo;

	public CashLoanErrorPresenter(CashLoanErrorFragment fragment, CashLoanErrorPageBinding binding) {
		this.fragment = fragment;
		this.binding = binding;
	}

	public void onSyncClick(View v) {
		// The request is sent only when ClickGuard.isClickAllowed() returns true.
		if (ClickGuard.isClickAllowed()) {
			SyncLoanInfoRequest req = new SyncLoanInfoRequest();
			// The library info comes from the loan info shared through CashLoanBaseFragment; the
			// other fields come from the fragment's current apply info.
			req.applyLoanLibrarys = CashLoanBaseFragment.getLoanInfo().applyLoanLibrarysInfo;
			ApplyInfo loan = fragment.getApplyInfo();
			// Only these six fields are copied into the error model sent with the sync request.
			ApplyInfoErrorModel applyInfo = new ApplyInfoErrorModel();
			applyInfo.loanNo = loan.loanNo;
			applyInfo.billTerm = loan.billTerm;
			applyInfo.isAttach = loan.isAttach;
			applyInfo.isInsuuance = loan.isInsuuance;
			applyInfo.proposalAmt = loan.proposalAmt;
			applyInfo.rejectReason = loan.rejectReason;
			req.applyInfo = applyInfo;
			req.requestWithDialog(fragment);
		}
	}

	public void onModifyScopeResponse(ModifyScopeInfoRequest.CashModifyScopeInfoResponse resp) {
		modifyScopeInfo = resp.data;
		binding.setCashModifyScopeInfo(modifyScopeInfo);
	}

	/**
	 * Returns false when no scope info has been received yet.
	 */
	public boolean hasTurnDownAmount() {
		return modifyScopeInfo != null ? modifyScopeInfo.isTurnDownAmount() : false;
	}

	public void cancelLoan() {
		CancelLoanRequest req = new CancelLoanRequest();
		req.loanNo = fragment.getApplyInfo().loanNo;
		req.requestWithDialog(fragment);
	}

	public void onCancelClick(View v) {
		if (ClickGuard.isClickAllowed()) {
			// The message is empty; the last two strings are the not-cancel and cancel button
			// labels.
			fragment.showAlertDialog(ResourceUtils.getString(R.string.confirm_cancel_loan), "", ResourceUtils.getString(R.string.loan_not_cancel), ResourceUtils.getString(R.string.loan_cancel));

		}
	}


	public void requestModifyScope() {
		ModifyScopeInfoRequest req = new ModifyScopeInfoRequest();
		req.loanNo = fragment.getApplyInfo().loanNo;
		req.requestWithDialog(fragment);
	}

	public void onAddPicsClick(View v) {
		if (ClickGuard.isClickAllowed()) {
			Bundle b = new Bundle();
			b.putByteArray("applyInfo", fragment.getApplyInfo().toBytes());
			// The image error data is attached only once the scope info has arrived.
			if (modifyScopeInfo != null) {
				b.putByteArray("imageError", modifyScopeInfo.toBytes());
			}

			fragment.launchPage(AddPicsFragment.class, b, 0);
		}
	}

}
