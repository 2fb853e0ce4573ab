/*
 * Requests the loan application list for the stored certificate number, and LoanFragment handles
 * the response; when UserPreferences.isComplete() is false nothing is sent.
 */
package com.dorsavel.mvvm.loan.presenter;

import com.dorsavel.api.loan.ApplyInfoListRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.mvvm.loan.LoanFragment;

public class LoanListPresenter {
	public LoanFragment fragment;

	public LoanListPresenter(LoanFragment fragment) {
		this.fragment = fragment;
	}

	public void requestApplyInfoList() {
		if (UserPreferences.isComplete()) {
			ApplyInfoListRequest req = new ApplyInfoListRequest();
			req.certNo = UserPreferences.getCertNo();
			req.requestWithDialog(fragment);
		}

	}
}
