/*
 * Handles the loan info screen for ProductLoanInfoFragment. requestLoanInfo asks for the loan by
 * number and zcFlag with the fragment as callback, and onNextClick opens the person info page only
 * when that data has arrived and belongs to the logged-in user.
 */
package com.dorsavel.mvvm.productloan.attachment;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.api.posloan.GetLoanInfoRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.ViewProductLoanInfoBinding;
import com.dorsavel.mvvm.productloan.ProductLoanBaseFragment;
import com.dorsavel.mvvm.productloan.ProductLoanInfoFragment;
import com.dorsavel.mvvm.productloan.ProductLoanPersonInfoFragment;
import cn.braretro.touch.click.ClickGuard;

public class ProductLoanInfoPresenter {
	ProductLoanInfoFragment fragment;
	ViewProductLoanInfoBinding binding;
	
	public ProductLoanInfoPresenter(ProductLoanInfoFragment fragment,
			ViewProductLoanInfoBinding binding) {
		this.fragment = fragment;
		this.binding = binding;
	}
	
	/**
	 * The next page gets the same loan number and zcFlag used for the request, so both pages refer
	 * to the same loan.
	 */
	private void openPersonInfo() {
		Bundle data = new Bundle();
		data.putString("loanNo", fragment.getLoanNo());
		data.putString("zcflag", fragment.getZcFlag());
		data.putBoolean("disscrollable", true);
		fragment.launchPage(ProductLoanPersonInfoFragment.class, data, 0);
	}
	
	public void requestLoanInfo()
	{
		GetLoanInfoRequest getLoanInfoRequest = new GetLoanInfoRequest();
		getLoanInfoRequest.loanNo = fragment.getLoanNo();
		getLoanInfoRequest.zcFlag = fragment.getZcFlag();
		getLoanInfoRequest.requestWithCallback(fragment);
	}
	
	public void onNextClick(View v) {
		if (ClickGuard.isClickAllowed()) {
			// All four checks must hold: the response flag is set, loanBaseInfo and customerInfo
			// are present, and the stored certificate number equals the customer's. The null
			// checks come before certNo is read, and any failure shows the error prompt instead.
			if (fragment.responseReceived && ProductLoanBaseFragment.getLoanInfo().loanBaseInfo != null
					&& ProductLoanBaseFragment.getLoanInfo().customerInfo != null
					&& UserPreferences.getCertNo().equals(ProductLoanBaseFragment.getLoanInfo().customerInfo.certNo)) {
				// When isFromQr returns true, the person-info page opens only if no contract
				// was submitted. When it returns false, the page always opens.
				if (fragment.isFromQr()) {
					if (!fragment.contractSubmitted)
						openPersonInfo();
				} else {
					openPersonInfo();
				}
			} else {
				fragment.showPrompt("数据出错，请返回上一页重新进入");
			}
		}
	}
}
