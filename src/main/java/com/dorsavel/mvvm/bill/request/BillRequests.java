/*
 * Sends the three bill API requests. Each goes through a new request object run with a dialog
 * against the fragment given to the constructor.
 */
package com.dorsavel.mvvm.bill.request;

import com.dorsavel.api.bill.CurrentBillRequest;
import com.dorsavel.api.bill.PaidBillListRequest;
import com.dorsavel.api.bill.UnpaidBillListRequest;
import com.dorsavel.core.fragment.KuaixinFragment;

/**
 * 账单api请求类
 * 
 */
public class BillRequests {

	KuaixinFragment fragment;

	/**
	 * The fragment is shared by all three requests and is passed to requestWithDialog on each
	 * call.
	 */
	public BillRequests(KuaixinFragment fragment) {
		this.fragment = fragment;
	}

	public void requestCurrentBill() {
		CurrentBillRequest request = new CurrentBillRequest();
		request.requestWithDialog(fragment);
	}

	public void requestPaidBillList() {
		PaidBillListRequest request = new PaidBillListRequest();
		request.requestWithDialog(fragment);
	}

	public void requestUnpaidBillList() {
		UnpaidBillListRequest request = new UnpaidBillListRequest();
		request.requestWithDialog(fragment);
	}

}
