/*
 * Posts a loan number and its attachment records to app/appPosLoan/saveAttachInfo and takes the
 * reply's data as a string. It builds the same three parameters as DelAttachInfoRequest: loanNo,
 * the list rendered as applyLoanLibrarysInfo, and a head built from a new AppInfo.
 */
package com.dorsavel.api.posloan;

import cn.braretro.rest.api.RequestParams;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.AppInfo;
import com.dorsavel.mvvm.model.ApplyLoanLibrary;

import java.util.HashMap;
import java.util.List;

public class SaveAttachInfoRequest extends FragmentApiRequest {

    public String loanNo;
    public List<ApplyLoanLibrary> applyLoanLibrarys;

    @Override
    public String getPath() {
        return "app/appPosLoan/saveAttachInfo";
    }

    @Override
    public HashMap<String, String> getParams() {
        // A null applyLoanLibrarys throws when toString is called on it. An empty list is sent as
        // "[]".
        HashMap<String, String> params = new RequestParams.Builder().put("loanNo",loanNo).put("applyLoanLibrarysInfo",applyLoanLibrarys.toString()).put("head",new AppInfo().toString()).build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return SaveAttachInfoResponse.class;
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    public static class SaveAttachInfoResponse extends KuaixinAPIResponse {

        public String data;
    }

}
