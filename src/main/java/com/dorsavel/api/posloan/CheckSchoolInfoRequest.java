/*
 * Posts a person's ID card number, name and four school details to app/appLoan/checkSchoolInfo and
 * takes the reply's data as one string. Each public field maps to a parameter key of the same name
 * and is read when getParams runs, so every field needs a value before sending.
 */
package com.dorsavel.api.posloan;

import cn.braretro.rest.api.RequestParams;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

public class CheckSchoolInfoRequest extends FragmentApiRequest {

    public String idCard;
    public String name;
    public String infoSchoolYear;
    public String perDegrees;
    public String learnForm;
    public String schoolName;

    @Override
    public String getPath() {
        return "app/appLoan/checkSchoolInfo";
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new RequestParams.Builder().put("idCard", idCard)
                .put("name", name).put("infoSchoolYear", infoSchoolYear)
                .put("perDegrees", perDegrees).put("learnForm", learnForm)
                .put("schoolName", schoolName).build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return CheckSchoolInfoResponse.class;
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    public static class CheckSchoolInfoResponse extends KuaixinAPIResponse {
        /**
         * The reply's data is kept as raw text; no fields are parsed out of it here.
         */
        public String data;
    }
}
