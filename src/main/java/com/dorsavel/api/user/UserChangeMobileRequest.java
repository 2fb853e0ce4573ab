package com.dorsavel.api.user;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

/**
 * Moves the logged-in account to a new mobile number, with the captcha sent to that number.
 */
public class UserChangeMobileRequest extends FragmentApiRequest {
    /**
     * The new mobile number.
     */
    public String mobile;

    public String captcha;

    @Override
    public String getPath() {
        return "app/user/change-mobile";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        builder.add("mobile", mobile);
        builder.add("captcha", captcha);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return UserChangeMobileResponse.class;
    }

    public static class UserChangeMobileResponse extends KuaixinAPIResponse {
        public String data;
    }
}
