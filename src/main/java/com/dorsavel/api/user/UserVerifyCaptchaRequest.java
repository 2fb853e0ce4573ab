package com.dorsavel.api.user;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

/**
 * Checks the SMS captcha sent to mobile for type forget_password or change_mobile; the session
 * then may reset the password or change the mobile number.
 */
public class UserVerifyCaptchaRequest extends FragmentApiRequest {
    public String mobile;

    public String captcha;

    public String type;

    @Override
    public String getPath() {
        return "app/user/verify-captcha";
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
        builder.add("type", type);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return UserVerifyCaptchaResponse.class;
    }

    public static class UserVerifyCaptchaResponse extends KuaixinAPIResponse {
        public String data;
    }
}
