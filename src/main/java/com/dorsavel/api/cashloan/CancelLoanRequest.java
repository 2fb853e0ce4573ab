/*
 * Cancels a loan by sending its loan number to app/appCashLoan/cancelLoan. The caller sets loanNo
 * before the request is built, and the reply's data is kept as a plain string.
 */
package com.dorsavel.api.cashloan;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

public class CancelLoanRequest extends FragmentApiRequest {
    public String loanNo;

    @Override
    public String getPath() {
        return "app/appCashLoan/cancelLoan";
    }

    /**
     * Answering true selects the base request's post-body mode for the loan number.
     */
    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        // loanNo is read when getParams runs, not when it is assigned, so a change made before
        // building still takes effect.
        builder.add("loanNo", loanNo);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return CancelLoanResponse.class;
    }

    public static class CancelLoanResponse extends KuaixinAPIResponse {
        String data;
    }
}
