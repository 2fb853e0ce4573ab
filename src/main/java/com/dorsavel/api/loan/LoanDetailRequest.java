/*
 * Fetches one loan's details from loan/{loanNo} with no parameters and maps the reply's data
 * object onto an ApplyInfo.
 */
package com.dorsavel.api.loan;

import cn.braretro.rest.api.RequestParams;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.ApplyInfo;

import java.net.URLEncoder;
import java.util.HashMap;

public class LoanDetailRequest extends FragmentApiRequest {

    public String loanNo;

    @Override
    public String getPath() {
        String url=null;
        // URLEncoder form-encodes the loan number, so "A 1/2" becomes loan/A+1%2F2. If encoding
        // throws, including the NullPointerException for a null loanNo, the raw value is appended
        // instead, which gives loan/null.
        try {
            url=  "loan/" + URLEncoder.encode(loanNo, "utf-8");
        } catch (Exception e) {
            url=  "loan/" + loanNo;
        }
        return url;
    }
    @Override
    public HashMap<String, String> getParams() {
        return new RequestParams.Builder().build();
    }
    @Override
    public Class<?> getResponseClass() {
        return UserLoanDetailResponse.class;
    }

    public static class UserLoanDetailResponse extends KuaixinAPIResponse {
        @JsonProperty("data")
        public ApplyInfo loanDetail;
    }
}
