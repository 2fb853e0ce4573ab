/*
 * Posts a loan number to app/appPosLoan/getAttachInfo and reads back the loan's attachment
 * pictures together with a modifyScopeNames string. The reply's libMap arrives as a list of
 * key/value pairs, each pairing a string key with one ApplyLoanLibrary.
 */
package com.dorsavel.api.posloan;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.rest.api.RequestParams;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.ApplyLoanLibrary;

import java.util.HashMap;
import java.util.List;

public class GetAttachInfoRequest extends FragmentApiRequest {

    public String loanNo;

    @Override
    public String getPath() {
        return "app/appPosLoan/getAttachInfo";
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new RequestParams.Builder().put("loanNo",loanNo).build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return GetAttachInfoResponse.class;
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    public static class GetAttachInfoResponse extends KuaixinAPIResponse {

        public Data data;

        /**
         * Holds one entry of libMap, with key and value read from JSON fields of those names.
         * Because libMap is a list rather than a map, it can hold two entries with the same key.
         */
        public static class PictureInfo extends JsonAwareObject {
            public String key;
            public ApplyLoanLibrary value;

        }

        public static class Data extends JsonAwareObject{
            public String loanNo;
            public String modifyScopeNames;
            public List<PictureInfo> libMap;
        }
    }
}
