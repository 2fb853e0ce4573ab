/*
 * Handles the sign button on the loan detail page by requesting a signing URL for the bound
 * application's loan number with operateType "2"; the response goes to the detail fragment.
 */
package com.dorsavel.mvvm.loan.presenter;

import android.view.View;

import com.dorsavel.api.loan.GetFddUrlRequest;
import com.dorsavel.databinding.LoanDetailBinding;
import com.dorsavel.mvvm.loan.LoanDetailFragment;
import cn.braretro.touch.click.ClickGuard;

public class FddSignPresenter {
	LoanDetailFragment fragment;
	LoanDetailBinding binding;

	public FddSignPresenter(LoanDetailFragment fragment, LoanDetailBinding binding) {
		this.binding = binding;
		this.fragment = fragment;
	}

	public void onFddClick(View v) {
		if (ClickGuard.isClickAllowed()) {
			GetFddUrlRequest req = new GetFddUrlRequest();
			req.loanNo = binding.getApplyInfo().loanNo;
			req.operateType = "2";
			req.requestWithDialog(fragment);
		}

	}
}
