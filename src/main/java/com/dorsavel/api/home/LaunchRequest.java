/*
 * Calls app/launch-request with no parameters and reads version-update information for both
 * platforms plus a service phone number. The response class is GetLastVersionResponse, whose Data
 * holds one KuaixinVersion for Android and one for iOS.
 */
package com.dorsavel.api.home;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import cn.braretro.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

public class LaunchRequest extends FragmentApiRequest {
    @Override
    public String getPath() {
        return "app/launch-request";
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return GetLastVersionResponse.class;
    }

    public static class GetLastVersionResponse extends KuaixinAPIResponse {
        public Data data;

        /**
         * Each entry holds one platform's update: a version string, a download link mapped from
         * download_url into apkUrl, a description, and a forced flag that stays false when its key
         * is missing.
         */
        public static class KuaixinVersion extends JsonAwareObject {
            public String platform;

            public String version;

            @JsonProperty("download_url")
            public String apkUrl;

            public String description;

            public boolean forced;
        }

        public static class Data extends JsonAwareObject {
            /**
             * The two platform entries come from android_update_info and ios_update_info, and
             * either one stays null when its key is absent.
             */
            @JsonProperty("android_update_info")
            public KuaixinVersion android;

            @JsonProperty("ios_update_info")
            public KuaixinVersion ios;

            /**
             * This field has no annotation, so under Jackson's default naming it is read from the
             * key servicePhone itself.
             */
            public String servicePhone;
        }
    }
}
