/*
 * Requests school areas from app/appLoan/querySchoolArea, optionally narrowed to one provinceId,
 * and reads data.schoolArea as a map from string to string.
 */
package com.dorsavel.api.loan;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.rest.api.RequestParams;
import cn.braretro.util.StringUtil;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

public class QuerySchoolAreaRequest extends FragmentApiRequest {

    public String provinceId;

    @Override
    public String getPath() {
        return "app/appLoan/querySchoolArea";
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params;

        // provinceId is added only when StringUtil.isBlank says it is not blank. Otherwise the
        // parameter map is empty and carries no provinceId key at all.
        if (!StringUtil.isBlank(provinceId))
            params = new RequestParams.Builder().put("provinceId", provinceId).build();
        else
            params = new RequestParams.Builder().build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return QuerySchoolAreaResponse.class;
    }


    public static class QuerySchoolAreaResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            public HashMap<String, String> schoolArea;
        }
    }
}
