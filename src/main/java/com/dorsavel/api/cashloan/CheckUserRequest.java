/*
 * Checks a user by identity card number at app/appCashLoan/checkUser. It sends idCard in post-body
 * mode and reads the reply's data into an ApplyCheckResult. The caller fills idCard before the
 * parameters are built.
 */
package com.dorsavel.api.cashloan;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.ApplyCheckResult;

import java.util.HashMap;

public class CheckUserRequest extends FragmentApiRequest {
    public String idCard;

    @Override
    public String getPath() {
        return "app/appCashLoan/checkUser";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        // This is the only parameter, and its key is the field name idCard.
        builder.add("idCard", idCard);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return CheckUserResponse.class;
    }

    /**
     * data holds the outcome of the check as an ApplyCheckResult.
     */
    public static class CheckUserResponse extends KuaixinAPIResponse {
        public ApplyCheckResult data;
    }
}
