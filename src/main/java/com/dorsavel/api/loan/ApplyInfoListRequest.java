/*
 * Fetches the loan applications tied to one certificate number from app/appLoan/myApplyInfo and
 * parses the reply into four lists of ApplyInfo. The caller sets certNo, and getParams copies it
 * into the parameter map when the request is built. The base request then reads getPath, getParams
 * and getResponseClass, and the JSON body lands in ApplyInfoListResponse.
 */
package com.dorsavel.api.loan;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.rest.api.RequestParams;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.ApplyInfo;

import java.util.HashMap;
import java.util.List;

public class ApplyInfoListRequest extends FragmentApiRequest {

    public String certNo;


    @Override
    public String getPath() {
        return "app/appLoan/myApplyInfo";
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new RequestParams.Builder().put("certNo",certNo).build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return ApplyInfoListResponse.class;
    }


    public static class ApplyInfoListResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            /**
             * unSubmit, submit, repaying and finished are each read from a key of the same name
             * inside the reply's data object.
             */
            public List<ApplyInfo> unSubmit;
            public List<ApplyInfo> submit;
            public List<ApplyInfo> repaying;
            public List<ApplyInfo> finished;
        }

    }
}
