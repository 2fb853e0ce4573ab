/*
 * Shows the unpaid bills grouped by month, in the same order of steps as the repaid tab.
 * createBarContent builds the list and a MonthBillAdapter in unpaid mode. onActivityCreated sends
 * the unpaid-list request. onSuccess fills the adapter and then shows either the rows or the empty
 * state.
 */
package com.dorsavel.mvvm.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.bill.UnpaidBillListRequest;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.BillListPageBinding;
import com.dorsavel.mvvm.bill.adapter.MonthBillAdapter;
import com.dorsavel.mvvm.bill.request.BillRequests;

/**
 * 待还账单: the unpaid rows grouped by month; overdue rows keep their overdue mark.
 */
public class UnrepayListFragment extends KuaixinFragment {

    public BillListPageBinding binding;
    MonthBillAdapter adapter;

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = BillListPageBinding.inflate(inflater, parent, false);
        // Unpaid rows keep isPaid as it came.
        adapter = new MonthBillAdapter(this, false);
        binding.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request goes out once for each onActivityCreated call, and the reply is handled in
        // onSuccess.
        new BillRequests(this).requestUnpaidBillList();
    }

    @Override
    public void onSuccess(Object response) {
        // Only the unpaid-list response is handled here. Other response types fall through
        // untouched.
        if (response instanceof UnpaidBillListRequest.UnpaidBillListResponse) {
            UnpaidBillListRequest.UnpaidBillListResponse listResponse = (UnpaidBillListRequest.UnpaidBillListResponse) response;
            // A null data or month list leaves the previously set items in the adapter.
            if (listResponse.data != null && listResponse.data.monthBillList != null) {
                adapter.setItems(listResponse.data.monthBillList);
            }
            // The empty state uses the no_repay_bill text and depends only on what the adapter
            // holds at this point.
            showEmptyView(adapter, R.drawable.emptystate_img_empty, R.string.no_repay_bill);
            adapter.notifyDataSetChanged();
        }
    }
}
