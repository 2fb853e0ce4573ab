/*
 * Shows this month's bill, with a header built from the bill model above the list of that month's
 * repayment rows. createBarContent builds the list page and header. onActivityCreated sends the
 * request. onSuccess fills the header and rows from the response.
 */
package com.dorsavel.mvvm.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.api.bill.CurrentBillRequest;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.BillListPageBinding;
import com.dorsavel.databinding.BillTitleBinding;
import com.dorsavel.mvvm.bill.adapter.BillItemAdapter;
import com.dorsavel.mvvm.bill.request.BillRequests;
import com.dorsavel.mvvm.model.CurrentMonthBill;

/**
 * 本月账单: the month's total, paid and left amounts above the rows due this month.
 */
public class CurrentBillFragment extends KuaixinFragment {

    public BillListPageBinding binding;
    public BillTitleBinding titleBinding;
    BillItemAdapter adapter;

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = BillListPageBinding.inflate(inflater, parent, false);
        // The header is inflated against the list view so that it gets list-row layout params, but
        // it is not attached yet. addHeaderView attaches it as a row that cannot be selected.
        titleBinding = BillTitleBinding.inflate(inflater, binding.listView, false);
        // The header goes in before the adapter is set.
        binding.listView.addHeaderView(titleBinding.getRoot(), null, false);
        adapter = new BillItemAdapter(this);
        binding.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new BillRequests(this).requestCurrentBill();
    }

    @Override
    public void onSuccess(Object response) {
        // Responses of any other type are ignored and leave the page as it is.
        if (response instanceof CurrentBillRequest.CurrentBillResponse) {
            CurrentMonthBill bill = ((CurrentBillRequest.CurrentBillResponse) response).data;
            // If data is null, the header model and the adapter rows from before stay in place.
            // The empty-state check below still runs on whatever the adapter holds.
            if (bill != null) {
                titleBinding.setModel(bill);
                // A null row list keeps the previous rows while the header still updates.
                if (bill.repayInfoList != null) {
                    adapter.setItems(bill.repayInfoList);
                }
            }
            // No rows due this month shows the empty state.
            showEmptyView(adapter, R.drawable.emptystate_img_empty, R.string.this_moth_no_bill);
            // The adapter is notified after the empty-state decision, so the list redraws with the
            // rows just set.
            adapter.notifyDataSetChanged();
        }
    }
}
