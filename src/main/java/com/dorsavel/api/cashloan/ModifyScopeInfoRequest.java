/*
 * Fetches modify-scope information for one loan from app/appCashLoan/getModifyScopeInfo. It sends
 * loanNo in post-body mode and reads the reply's data into a CashModifyScopeInfo.
 */
package com.dorsavel.api.cashloan;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.CashModifyScopeInfo;

import java.util.HashMap;

public class ModifyScopeInfoRequest extends FragmentApiRequest {
    /**
     * Set this before building, since it is the only parameter sent.
     */
    public String loanNo;

    @Override
    public String getPath() {
        return "app/appCashLoan/getModifyScopeInfo";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        builder.add("loanNo", loanNo);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return CashModifyScopeInfoResponse.class;
    }

    /**
     * The response class is named CashModifyScopeInfoResponse, unlike the request class, and
     * getResponseClass is what ties the two together.
     */
    public static class CashModifyScopeInfoResponse extends KuaixinAPIResponse {
        public CashModifyScopeInfo data;
    }
}
