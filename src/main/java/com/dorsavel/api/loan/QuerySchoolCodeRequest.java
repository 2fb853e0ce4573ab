/*
 * Requests school codes from app/appLoan/querySchoolCode, optionally narrowed by cityId, and reads
 * data.list into SchoolCode entries. QueryNationalityRequest calls the same path with the same
 * parameters and reads the same list key into a different type.
 */
package com.dorsavel.api.loan;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.rest.api.RequestParams;
import cn.braretro.util.StringUtil;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.SchoolCode;

import java.util.HashMap;
import java.util.List;

public class QuerySchoolCodeRequest extends FragmentApiRequest {

    public String cityId;

    @Override
    public String getPath() {
        return "app/appLoan/querySchoolCode";
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params;

        // A cityId that StringUtil.isBlank flags is dropped, so the map is empty rather than
        // carrying a cityId key.
        if (!StringUtil.isBlank(cityId))
            params = new RequestParams.Builder().put("cityId", cityId).build();
        else
            params = new RequestParams.Builder().build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return QuerySchoolCodeResponse.class;
    }


    public static class QuerySchoolCodeResponse extends KuaixinAPIResponse {

        public Data data;


        public static class Data extends JsonAwareObject {
            public List<SchoolCode> list;
        }
    }
}
