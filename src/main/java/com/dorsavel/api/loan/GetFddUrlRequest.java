/*
 * Posts a loan number and an operation type to app/appLoan/getFddUrl and takes the reply's data
 * field as a single string. Both fields are copied into the parameters when getParams runs, so
 * they must be set before the request is sent.
 */
package com.dorsavel.api.loan;

import cn.braretro.rest.api.RequestParams;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

public class GetFddUrlRequest extends FragmentApiRequest {
    /**
     * loanNo           借款编号
     * operateType      操作类型
     */
    public String loanNo;
    public String operateType;


    @Override
    public String getPath() {
        return "app/appLoan/getFddUrl";
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new RequestParams.Builder().put("loanNo",loanNo).put("operateType",operateType).build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return GetFddUrlResponse.class;
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    public static class GetFddUrlResponse extends KuaixinAPIResponse {

        /**
         * The reply's data is kept as raw text; nothing is parsed out of it here.
         */
        public String data;

    }
}
