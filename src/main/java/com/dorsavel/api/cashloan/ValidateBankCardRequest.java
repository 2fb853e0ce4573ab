/*
 * Validates a bank card against its holder at app/appCashLoan/validateBankCard. The caller sets
 * the identity card number, name, bank type and card number, and all four go in post-body mode.
 * The reply's data comes back as a string.
 */
package com.dorsavel.api.cashloan;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

public class ValidateBankCardRequest extends FragmentApiRequest {
    public String idCard;
    public String name;
    public String bankType;
    public String bankCardNo;

    @Override
    public String getPath() {
        return "app/appCashLoan/validateBankCard";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Each of the four keys matches its field name, and no field is checked for null or blank
        // before it is added.
        ParamBuilder builder = new ParamBuilder();
        builder.add("idCard", idCard);
        builder.add("name", name);
        builder.add("bankType", bankType);
        builder.add("bankCardNo", bankCardNo);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return ValidateBankCardResponse.class;
    }

    public static class ValidateBankCardResponse extends KuaixinAPIResponse {
        public String data;
    }
}
