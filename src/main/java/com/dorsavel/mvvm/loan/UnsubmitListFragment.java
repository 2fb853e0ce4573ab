/*
 * Fills the unsubmitted-applications list and reacts to the cancel and user-check responses
 * started from it. A list response builds the rows: a locally stored cash-loan draft first, when
 * one exists, then the server's unsubmitted applications, all marked unsubmitted. A cancel
 * response asks the parent LoanFragment to restore position 3. A check-user response either opens
 * the application detail or, on rejection, drops the draft row, clears the stored cash loan and
 * opens the not-qualified page.
 */
package com.dorsavel.mvvm.loan;

import android.os.Bundle;

import com.dorsavel.R;
import com.dorsavel.api.cashloan.CancelLoanRequest;
import com.dorsavel.api.cashloan.CheckUserRequest;
import com.dorsavel.api.loan.ApplyInfoListRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.mvvm.cashloan.ApplyDetailFragment;
import com.dorsavel.mvvm.model.ApplyCheckResult;
import com.dorsavel.mvvm.model.ApplyInfo;
import com.dorsavel.mvvm.model.LoanInfo;
import com.dorsavel.mvvm.other.CashLoanNotQualifyFragment;
import com.dorsavel.util.LoanInfoStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 待提交列表页面
 */
public class UnsubmitListFragment extends LoanBaseFragment {

	@Override
	public void onSuccess(Object obj) {

		if (obj instanceof ApplyInfoListRequest.ApplyInfoListResponse) {
			final ApplyInfoListRequest.ApplyInfoListResponse listResponse = (ApplyInfoListRequest.ApplyInfoListResponse) obj;
			// A response without data leaves the current rows untouched.
			if (listResponse.data == null) return;
			runWhenResumed(new Runnable() {
				@Override
				public void run() {
					// The draft is read from LoanInfoStore when the Runnable runs, not when the
					// response arrives.
					LoanInfo info = LoanInfoStore.loadCashLoan();
					List<ApplyInfo> applies = new ArrayList<ApplyInfo>();
					if (info != null && info.loanBaseInfo != null) {
						ApplyInfo cashLoan = new ApplyInfo();
						// The draft row is built locally with chalCode "001", a placeholder loan
						// number and the stored cash-loan application time.
						cashLoan.chalCode = "001";
						cashLoan.aprovResult = "0";
						cashLoan.applyDate = UserPreferences.getCashLoanTime();
						cashLoan.loanNo = "暂无";
						cashLoan.zcFlag = "true";
						cashLoan.unsubmitted = true;
						cashLoan.loanAmt = LoanInfoStore.loadCashLoan().loanBaseInfo.totalPrice;
						applies.add(cashLoan);
					}
					if (listResponse.data.unSubmit != null) {
						for (ApplyInfo info1 : listResponse.data.unSubmit) {
							info1.unsubmitted = true;
							applies.add(info1);
						}
					}

					binding.getAdapter().setItems(applies);
					showEmptyView(binding.getAdapter(), R.drawable.emptystate_img_empty, R.string.no_loan);
					binding.getAdapter().notifyDataSetChanged();
				}
			});


		} else if (obj instanceof CancelLoanRequest.CancelLoanResponse) {
			Bundle b = new Bundle();
			// The parent cast assumes this fragment is hosted inside LoanFragment; otherwise it
			// throws ClassCastException.
			b.putInt("position", 3);
			((LoanFragment) getParentFragment()).onRestoreState(b);
		} else if (obj instanceof CheckUserRequest.CheckUserResponse) {
			CheckUserRequest.CheckUserResponse user = (CheckUserRequest.CheckUserResponse) obj;
			if (user != null && user.data != null) {//判断是否是拒绝，是的话提示
				ApplyCheckResult loan = user.data;
				Bundle b = new Bundle();
				b.putByteArray("applyResult", loan.toBytes());
				// A pass with a creditAmt of zero or less opens nothing.
				if (loan.isPass && loan.creditAmt > 0) {
					launchPage(ApplyDetailFragment.class, b, 0);
				} else {
					if (!loan.isPass) {
						List<ApplyInfo> applies1 = binding.getAdapter().getItems();
						// Removes the first row, which is the draft row when one was added at
						// index 0 while building the list.
						applies1.remove(0);
						binding.getAdapter().setItems(applies1);
						binding.getAdapter().notifyDataSetChanged();
						LoanInfoStore.saveCashLoan(new LoanInfo());
						launchPage(CashLoanNotQualifyFragment.class, b, 0);
					}
				}

			}
		}
	}
}
