/*
 * Posts a loan number and a list of attachment records to app/appPosLoan/delAttachInfo and expects
 * an empty Data object back. It builds the same parameters as SaveAttachInfoRequest, and each call
 * to getParams also renders a fresh AppInfo into a head parameter.
 */
package com.dorsavel.api.posloan;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.rest.api.RequestParams;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.AppInfo;
import com.dorsavel.mvvm.model.ApplyLoanLibrary;

import java.util.HashMap;
import java.util.List;

public class DelAttachInfoRequest extends FragmentApiRequest {

    public String loanNo;
    public List<ApplyLoanLibrary> applyLoanLibrarys;

    @Override
    public String getPath() {
        return "app/appPosLoan/delAttachInfo";
    }

    @Override
    public HashMap<String, String> getParams() {
        // applyLoanLibrarys must be non-null here, because toString is called on it. The list is
        // rendered as bracketed, comma-separated element strings, so an empty list goes out as
        // "[]".
        HashMap<String, String> params = new RequestParams.Builder().put("loanNo",loanNo).put("applyLoanLibrarysInfo",applyLoanLibrarys.toString()).put("head",new AppInfo().toString()).build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return DelAttachInfoResponse.class;
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    public static class DelAttachInfoResponse extends KuaixinAPIResponse {

        public Data data;

        public static class Data  extends JsonAwareObject {

        }

    }
}
