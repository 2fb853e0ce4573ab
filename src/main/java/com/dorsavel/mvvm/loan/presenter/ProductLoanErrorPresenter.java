package com.dorsavel.mvvm.loan.presenter;

import com.dorsavel.api.posloan.GetLoanInfoRequest;
import com.dorsavel.api.posloan.GetModifyScopeListRequest;
import com.dorsavel.mvvm.loan.ProductLoanErrorFragment;

public class ProductLoanErrorPresenter {
	public ProductLoanErrorFragment fragment;

	public ProductLoanErrorPresenter(ProductLoanErrorFragment fragment) {
		this.fragment = fragment;
	}

	public void requestModifyScopeList() {
		GetModifyScopeListRequest req = new GetModifyScopeListRequest();
		// The response is delivered to the fragment's onSuccess, which requests this list only
		// after the first loan info response.
		req.loanNo = fragment.getLoanNo();
		req.requestWithDialog(fragment);
	}

	public void requestLoanInfo() {
		GetLoanInfoRequest req = new GetLoanInfoRequest();
		req.loanNo = fragment.getLoanNo();
		// Only the loan info request also sends the zc flag.
		req.zcFlag = fragment.getZcFlag();
		req.requestWithDialog(fragment);
	}
}
