/*
 * Validates an identity card number together with the holder's name at
 * app/appCashLoan/validateIdCard. Both values are sent in post-body mode, and the reply's data is
 * a plain string.
 */
package com.dorsavel.api.cashloan;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

public class ValidateIdCardRequest extends FragmentApiRequest {
    public String idCard;
    public String name;

    @Override
    public String getPath() {
        return "app/appCashLoan/validateIdCard";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Both keys are sent every time, under the same names ValidateBankCardRequest uses for
        // these two fields.
        ParamBuilder builder = new ParamBuilder();
        builder.add("idCard", idCard);
        builder.add("name", name);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return ValidateIdCardResponse.class;
    }

    public static class ValidateIdCardResponse extends KuaixinAPIResponse {
        public String data;
    }
}
