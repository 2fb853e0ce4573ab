/*
 * Requests the full province, city and area data from app/appLoan/queryProvinceCityArea with no
 * parameters and maps it into nested collections.
 */
package com.dorsavel.api.loan;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.rest.api.RequestParams;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;
import java.util.List;

public class QueryProvinceCityAreaRequest extends FragmentApiRequest {

    @Override
    public String getPath() {
        return "app/appLoan/queryProvinceCityArea";
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new RequestParams.Builder().build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return QueryProvinceCityAreaResponse.class;
    }


    public static class QueryProvinceCityAreaResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            /**
             * The nesting is a list of maps, each keyed by a string whose value is a map from
             * string to a list of strings. This code does not fix which level holds which kind of
             * place.
             */
            public List<HashMap<String, HashMap<String, List<String>>>> provinceCityArea;
        }
    }
}
