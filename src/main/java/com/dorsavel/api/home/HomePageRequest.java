/*
 * Loads the home page from app/page/home without parameters. The reply's Data carries two lists:
 * banners under banner_list and loan types under loan_type_list. Each is mapped by its
 * JsonProperty key onto a field with a different Java name.
 */
package com.dorsavel.api.home;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import cn.braretro.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.BannerConfig;
import com.dorsavel.mvvm.model.LoanType;

import java.util.HashMap;
import java.util.List;

public class HomePageRequest extends FragmentApiRequest {
    @Override
    public String getPath() {
        return "app/page/home";
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return HomePageResponse.class;
    }

    public static class HomePageResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            /**
             * A missing key leaves its list null rather than empty.
             */
            @JsonProperty("banner_list")
            public List<BannerConfig> bannerList;

            @JsonProperty("loan_type_list")
            public List<LoanType> loanTypeList;
        }
    }
}
