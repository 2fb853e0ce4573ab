/*
 * Loan list tab for submitted applications. A list reply fills its adapter from data.submit, and a
 * contract URL reply opens a web page whose title depends on the held applyInfo.
 */
package com.dorsavel.mvvm.loan;

import com.dorsavel.R;
import com.dorsavel.api.loan.ApplyInfoListRequest;
import com.dorsavel.api.loan.GetFddUrlRequest;

/**
 * 贷款申请列表
 */
public class LoanSubmitListFragment extends LoanBaseFragment {

    @Override
    public void onSuccess(Object response) {
        if (response instanceof ApplyInfoListRequest.ApplyInfoListResponse) {
            final ApplyInfoListRequest.ApplyInfoListResponse applyInfoListResponse =
                    (ApplyInfoListRequest.ApplyInfoListResponse) response;
            // With no data or no submit list, the tab is left unchanged.
            if (applyInfoListResponse.data != null && applyInfoListResponse.data.submit != null) {
                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        binding.getAdapter().setItems(applyInfoListResponse.data.submit);
                        showEmptyView(binding.getAdapter(), R.drawable.emptystate_img_empty, R.string.no_loan);
                        binding.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        } else if (response instanceof GetFddUrlRequest.GetFddUrlResponse) {
            GetFddUrlRequest.GetFddUrlResponse getFddUrlResponse = (GetFddUrlRequest.GetFddUrlResponse) response;

            // applyInfo from setApplyInfo is needed to pick the title; without it no page opens.
            if (getFddUrlResponse != null && applyInfo != null) {
                // Only aprovResult "013015" gets the first title; any other value, null included,
                // gets the second.
                if ("013015".equals(applyInfo.aprovResult)) {
                    openWebPage("\u7b7e\u8ba2\u5408\u540c", getFddUrlResponse.data);
                } else {
                    openWebPage("\u67e5\u770b\u5408\u540c", getFddUrlResponse.data);
                }
            }
        }
    }

    /**
     * Overridden empty, so confirming a dialog on this tab does nothing here.
     */
    @Override
    public void onDialogConfirm() {
    }
}
