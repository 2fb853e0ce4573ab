/*
 * Fetches the discover page's banners from app/page/discover/banners with no parameters, and the
 * reply's Data maps banner_list into BannerConfig entries. HomeDiscoverRequest calls the same path
 * but declares no data fields, so this class is the one that exposes the banners.
 */
package com.dorsavel.api.home;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import cn.braretro.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.BannerConfig;

import java.util.HashMap;
import java.util.List;

public class HomeDiscoverBannerListRequest extends FragmentApiRequest {
    @Override
    public String getPath() {
        return "app/page/discover/banners";
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return HomeDiscoverBannerListResponse.class;
    }

    public static class HomeDiscoverBannerListResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            /**
             * This is the same JSON key that HomePageRequest maps for its banners, read into the
             * same BannerConfig type.
             */
            @JsonProperty("banner_list")
            public List<BannerConfig> bannerConfigList;
        }
    }
}
