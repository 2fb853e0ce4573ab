/*
 * Fetches one POS loan's full information from app/appPosLoan/getLoanInfo by loanNo and zcFlag and
 * maps the reply's data object onto a LoanInfo. Unlike the other app/appPosLoan requests here, it
 * does not override usesPostBody, so it keeps the base class's behaviour.
 */
package com.dorsavel.api.posloan;

import cn.braretro.rest.api.RequestParams;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.LoanInfo;

import java.util.HashMap;

public class GetLoanInfoRequest extends FragmentApiRequest {

    public String loanNo;
    public String zcFlag;

    @Override
    public String getPath() {
        return "app/appPosLoan/getLoanInfo";
    }

    @Override
    public HashMap<String, String> getParams() {
        return new RequestParams.Builder().put("loanNo",loanNo).put("zcFlag",zcFlag).build();
    }

    @Override
    public Class<?> getResponseClass() {
        return PosLoanInfoResponse.class;
    }

    public static class PosLoanInfoResponse extends KuaixinAPIResponse {

        public LoanInfo data;

    }
}
