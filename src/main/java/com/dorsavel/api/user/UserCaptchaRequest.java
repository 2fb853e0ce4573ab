package com.dorsavel.api.user;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import cn.braretro.rest.api.JsonAwareObject;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

/**
 * Asks for an SMS captcha of type register, forget_password or change_mobile. An empty mobile
 * means the logged-in user's number. The server may return the code itself in data.captcha.
 */
public class UserCaptchaRequest extends FragmentApiRequest {
    public String mobile;

    public String type;

    @Override
    public String getPath() {
        return "app/user/captcha";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        builder.add("mobile", mobile);
        builder.add("type", type);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return UserCaptchaResponse.class;
    }

    public static class UserCaptchaResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            public String captcha;
        }
    }
}
