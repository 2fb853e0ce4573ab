/*
 * Posts an ID card number, a name and a bank card number to app/appLoan/checkBankAccount and reads
 * back a message and a checkStatus string. The three public fields are copied into the parameter
 * map only when getParams runs, so all of them must be set before the request is sent.
 */
package com.dorsavel.api.loan;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.rest.api.RequestParams;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

public class CheckBankAccountRequest extends FragmentApiRequest {

    public String idCard;
    public String name;
    public String bankCard;

    @Override
    public String getPath() {
        return "app/appLoan/checkBankAccount";
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new RequestParams.Builder().put("idCard",idCard).put("name",name)
                .put("bankCard",bankCard)
                .build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return CheckBankAccountResponse.class;
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    protected RetryPolicy createRetryPolicy() {
        // With Volley's DefaultRetryPolicy, the request waits 120 * 1000 = 120000 ms (two minutes)
        // for a reply and makes 0 retries. The backoff multiplier of 1 leaves the timeout
        // unchanged.
        return new DefaultRetryPolicy(120 * 1000, 0, 1);
    }


    public static class CheckBankAccountResponse extends KuaixinAPIResponse {

        public Data data;


        public static class Data extends JsonAwareObject {
            public String message;
            public String checkStatus;
        }
    }
}
