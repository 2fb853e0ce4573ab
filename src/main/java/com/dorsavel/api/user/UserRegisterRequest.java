/*
 * Describes the register call: the four public fields, set by the caller, become POST form
 * parameters, and the reply's data string is read into the nested response.
 */
package com.dorsavel.api.user;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

/**
 * Registers a mobile number with the SMS captcha (type register) and a password. The answer's data
 * is the new user's id.
 */
public class UserRegisterRequest extends FragmentApiRequest {
    public String mobile;

    public String captcha;

    public String password;

    /**
     * Sent alongside password as its own parameter; this class does not compare the two.
     */
    public String password2;

    @Override
    public String getPath() {
        return "app/user/register";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Parameter names match the field names one to one.
        ParamBuilder builder = new ParamBuilder();
        builder.add("mobile", mobile);
        builder.add("captcha", captcha);
        builder.add("password", password);
        builder.add("password2", password2);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return UserRegisterResponse.class;
    }

    public static class UserRegisterResponse extends KuaixinAPIResponse {
        public String data;
    }
}
