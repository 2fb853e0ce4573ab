/*
 * Shows the repaid bills grouped by month. createBarContent builds the list with a
 * MonthBillAdapter in its paid mode. onActivityCreated sends the paid-list request. onSuccess puts
 * the month list into the adapter and then chooses between the rows and the empty state.
 */
package com.dorsavel.mvvm.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.bill.PaidBillListRequest;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.BillListPageBinding;
import com.dorsavel.mvvm.bill.adapter.MonthBillAdapter;
import com.dorsavel.mvvm.bill.request.BillRequests;

/**
 * 已还账单: the paid rows grouped by month.
 */
public class RepaidListFragment extends KuaixinFragment {

    public BillListPageBinding binding;
    MonthBillAdapter adapter;

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = BillListPageBinding.inflate(inflater, parent, false);
        // Every row of a paid month is flagged paid by the adapter.
        adapter = new MonthBillAdapter(this, true);
        binding.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent each time onActivityCreated runs, and its result comes back through
        // onSuccess.
        new BillRequests(this).requestPaidBillList();
    }

    @Override
    public void onSuccess(Object response) {
        // Only the paid-list response type is handled. Any other response changes nothing here.
        if (response instanceof PaidBillListRequest.PaidBillListResponse) {
            PaidBillListRequest.PaidBillListResponse listResponse = (PaidBillListRequest.PaidBillListResponse) response;
            // If data or its month list is missing, the adapter keeps its earlier items rather
            // than being cleared.
            if (listResponse.data != null && listResponse.data.monthBillList != null) {
                adapter.setItems(listResponse.data.monthBillList);
            }
            // Whether the list or the empty state shows is decided from the adapter's content
            // after setItems.
            showEmptyView(adapter, R.drawable.emptystate_img_empty, R.string.no_repaid_bill);
            adapter.notifyDataSetChanged();
        }
    }
}
