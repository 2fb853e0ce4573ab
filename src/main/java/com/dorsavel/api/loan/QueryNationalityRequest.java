/*
 * Requests app/appLoan/querySchoolCode, optionally filtered by cityId, and reads data.list as
 * NationalityCode entries. The path and parameters are the same as in QuerySchoolCodeRequest; only
 * the response type differs.
 */
package com.dorsavel.api.loan;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.rest.api.RequestParams;
import cn.braretro.util.StringUtil;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.NationalityCode;

import java.util.HashMap;
import java.util.List;

public class QueryNationalityRequest extends FragmentApiRequest {

    public String cityId;

    @Override
    public String getPath() {
        return "app/appLoan/querySchoolCode";
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params;

        // cityId is sent only when StringUtil.isBlank says it is not blank. Otherwise the map has
        // no cityId key at all: cityId "" gives an empty map, while "42" gives {cityId=42}.
        if (!StringUtil.isBlank(cityId))
            params = new RequestParams.Builder().put("cityId", cityId).build();
        else
            params = new RequestParams.Builder().build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return QueryNationalityResponse.class;
    }


    public static class QueryNationalityResponse extends KuaixinAPIResponse {

        public Data data;


        public static class Data extends JsonAwareObject {
            public List<NationalityCode> list;
        }
    }
}
