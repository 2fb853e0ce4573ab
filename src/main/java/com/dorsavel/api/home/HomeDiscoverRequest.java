/*
 * Calls app/page/discover/banners, the same path as HomeDiscoverBannerListRequest, with no
 * parameters. Its response's Data declares no fields, so it exposes none of the banner content.
 */
package com.dorsavel.api.home;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import cn.braretro.rest.api.JsonAwareObject;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

public class HomeDiscoverRequest extends FragmentApiRequest {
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
        return HomeDiscoverResponse.class;
    }

    public static class HomeDiscoverResponse extends KuaixinAPIResponse {
        public Data data;

        /**
         * To read content from the reply, add fields here with JSON keys that match the server's.
         */
        public static class Data extends JsonAwareObject {

        }
    }
}
