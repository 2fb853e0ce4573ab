/*
 * Loan list tab for finished applications: it fills its adapter from the finished part of the list
 * reply.
 */
package com.dorsavel.mvvm.loan;

import com.dorsavel.R;
import com.dorsavel.api.loan.ApplyInfoListRequest;

public class LoanExpireListFragment extends LoanBaseFragment {
    @Override
    public void onSuccess(Object response) {
        if (response instanceof ApplyInfoListRequest.ApplyInfoListResponse) {
            final ApplyInfoListRequest.ApplyInfoListResponse applyInfoListResponse =
                    (ApplyInfoListRequest.ApplyInfoListResponse) response;
            // A reply without data or without a finished list leaves the tab as it was.
            if (applyInfoListResponse.data != null && applyInfoListResponse.data.finished != null) {
                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        // Items are set first, then the empty state, then notify, so showEmptyView
                        // sees the new items.
                        binding.getAdapter().setItems(
                                applyInfoListResponse.data.finished);
                        showEmptyView(binding.getAdapter(), R.drawable.emptystate_img_empty,
                                R.string.no_loan_expire);
                        binding.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
