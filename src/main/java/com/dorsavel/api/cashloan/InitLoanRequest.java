/*
 * Starts a loan by sending the identity card number to app/appCashLoan/initLoan in post-body mode.
 * The reply's Data returns a CustomerInfo and a LoanBaseInfo. These are the same two types that
 * LoanApplyRequest later sends as customerInfo and loanBaseInfo.
 */
package com.dorsavel.api.cashloan;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import cn.braretro.rest.api.JsonAwareObject;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.CustomerInfo;
import com.dorsavel.mvvm.model.LoanBaseInfo;

import java.util.HashMap;

public class InitLoanRequest extends FragmentApiRequest {
    public String idCard;

    @Override
    public String getPath() {
        return "app/appCashLoan/initLoan";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        builder.add("idCard", idCard);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return InitLoanResponse.class;
    }

    public static class InitLoanResponse extends KuaixinAPIResponse {
        public Data data;

        /**
         * Both fields are read from keys that match their names, and either one stays null when
         * its key is missing from the reply.
         */
        public static class Data extends JsonAwareObject {
            public CustomerInfo customerInfo;
            public LoanBaseInfo loanBaseInfo;
        }
    }
}
