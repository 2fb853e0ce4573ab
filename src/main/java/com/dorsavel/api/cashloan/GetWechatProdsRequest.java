/*
 * Loads the list of loan products from app/appCashLoan/getWechatProds with no parameters. Unlike
 * the other cash-loan requests here, it does not override usesPostBody. The reply is read into
 * GetWechatProdsResponse.
 */
package com.dorsavel.api.cashloan;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import cn.braretro.rest.api.JsonAwareObject;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.ProdNorInfo;

import java.util.HashMap;
import java.util.List;

public class GetWechatProdsRequest extends FragmentApiRequest {
    @Override
    public String getPath() {
        return "app/appCashLoan/getWechatProds";
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return GetWechatProdsResponse.class;
    }

    public static class GetWechatProdsResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            /**
             * Unlike the lists in the bill and home requests, this field has no JsonProperty
             * annotation, so under Jackson's default naming the JSON key is the field name
             * loanProductList.
             */
            public List<ProdNorInfo> loanProductList;
        }
    }
}
