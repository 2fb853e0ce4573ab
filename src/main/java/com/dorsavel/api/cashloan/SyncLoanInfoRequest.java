/*
 * Sends updated loan application data to app/appCashLoan/syncLoanInfo. Unlike in LoanApplyRequest,
 * both payload fields are optional: getParams adds each one only when it is non-null and always
 * appends head from a new AppInfo. The request is sent once in post-body mode with a two-minute
 * timeout.
 */
package com.dorsavel.api.cashloan;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.AppInfo;
import com.dorsavel.mvvm.model.ApplyLoanLibrary;
import com.dorsavel.mvvm.model.form.ApplyInfoErrorModel;

import java.util.HashMap;
import java.util.List;

public class SyncLoanInfoRequest extends FragmentApiRequest {
    public ApplyInfoErrorModel applyInfo;

    public List<ApplyLoanLibrary> applyLoanLibrarys;

    @Override
    public String getPath() {
        return "app/appCashLoan/syncLoanInfo";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    protected RetryPolicy createRetryPolicy() {
        return new DefaultRetryPolicy(120000, 0, 1);
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();

        // A null applyInfo leaves its key out entirely, so with both fields null only head is
        // sent.
        if (applyInfo != null) {
            builder.add("applyInfo", applyInfo.toString());
        }

        if (applyLoanLibrarys != null) {
            // The list goes under applyLoanLibrarysInfo, the same key LoanApplyRequest uses for
            // it.
            builder.add("applyLoanLibrarysInfo", applyLoanLibrarys.toString());
        }

        builder.add("head", new AppInfo().toString());
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return SyncLoanInfoResponse.class;
    }

    public static class SyncLoanInfoResponse extends KuaixinAPIResponse {
        public String data;
    }
}
