/*
 * Handles clicks on one loan list row, whose bound ApplyInfo supplies every value. A Bundle with
 * the serialized application, loan number, channel code and zcflag is built first and shared by
 * all branches. The content and left views behave the same. Unsubmitted cash loans trigger a user
 * check whose response the fragment handles, other unsubmitted loans open the product loan info
 * page, and submitted ones open the detail page. The right view records the application on the
 * fragment and acts on its approval result.
 */
package com.dorsavel.mvvm.loan.presenter;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.R;
import com.dorsavel.api.cashloan.CheckUserRequest;
import com.dorsavel.api.loan.GetFddUrlRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.databinding.LoanItemBinding;
import com.dorsavel.mvvm.loan.CashLoanErrorFragment;
import com.dorsavel.mvvm.loan.LoanBaseFragment;
import com.dorsavel.mvvm.loan.LoanDetailFragment;
import com.dorsavel.mvvm.loan.ProductLoanErrorFragment;
import com.dorsavel.mvvm.productloan.ProductLoanInfoFragment;
import cn.braretro.touch.click.ClickGuard;

public class LoanItemClickHandler {

	public LoanBaseFragment fragment;
	public LoanItemBinding itemBinding;

	public LoanItemClickHandler(LoanBaseFragment fragment, LoanItemBinding itemBinding) {
		this.fragment = fragment;
		this.itemBinding = itemBinding;
	}

	public void onItemClick(View v) {
		if (ClickGuard.isClickAllowed()) {
			Bundle b = new Bundle();
			b.putByteArray("applyInfo", itemBinding.getApplyInfo().toBytes());
			b.putString("loanNo", itemBinding.getApplyInfo().loanNo);
			b.putString("loanType", itemBinding.getApplyInfo().chalCode);
			b.putString("zcflag", itemBinding.getApplyInfo().zcFlag);
			// Ids other than content, left and right fall through with no action.
			switch (v.getId()) {
				case R.id.content:
					if (itemBinding.getApplyInfo().isUnsubmit()) {
						if (itemBinding.getApplyInfo().isCashLoan()) {
							CheckUserRequest user = new CheckUserRequest();
							user.idCard = UserPreferences.getCertNo();
							user.requestWithDialog(fragment);
						} else {
							// disscrollable is added only for the product loan info page.
							b.putBoolean("disscrollable", true);
							fragment.launchPage(ProductLoanInfoFragment.class, b, 0);
						}

					} else {
						fragment.launchPage(LoanDetailFragment.class, b, 0);
					}
					break;
				case R.id.left:
					if (itemBinding.getApplyInfo().isUnsubmit()) {
						if (itemBinding.getApplyInfo().isCashLoan()) {
							CheckUserRequest user = new CheckUserRequest();
							user.idCard = UserPreferences.getCertNo();
							user.requestWithDialog(fragment);
						} else {
							b.putBoolean("disscrollable", true);
							fragment.launchPage(ProductLoanInfoFragment.class, b, 0);
						}

					} else {
						fragment.launchPage(LoanDetailFragment.class, b, 0);
					}
					break;
				case R.id.right:
					// Stored before the result checks, so the fragment holds this row's
					// application when any response arrives.
					fragment.setApplyInfo(itemBinding.getApplyInfo());
					// Each check compares the same aprovResult, so at most one matches; other
					// results only trigger the setApplyInfo call.
					if ("013003".equals(itemBinding.getApplyInfo().aprovResult)) {
						// chalCode "002" opens the product loan error page and "001" the cash loan
						// error page. Any other code opens nothing, and a null chalCode throws
						// here.
						if (itemBinding.getApplyInfo().chalCode.equals("002")) {
							fragment.launchPage(ProductLoanErrorFragment.class, b, 0);
						} else if (itemBinding.getApplyInfo().chalCode.equals("001")) {
							fragment.launchPage(CashLoanErrorFragment.class, b, 0);
						}
					}
					if ("013015".equals(itemBinding.getApplyInfo().aprovResult)) {
						GetFddUrlRequest req = new GetFddUrlRequest();
						req.loanNo = itemBinding.getApplyInfo().loanNo;
						// Result 013015 asks for the signing URL with operateType "1", and 013016
						// asks with "2".
						req.operateType = "1";
						req.requestWithDialog(fragment);
					}
					if ("013016".equals(itemBinding.getApplyInfo().aprovResult)) {
						GetFddUrlRequest req = new GetFddUrlRequest();
						req.loanNo = itemBinding.getApplyInfo().loanNo;
						req.operateType = "2";
						req.requestWithDialog(fragment);
					}
					break;

			}
		}
	}
}
