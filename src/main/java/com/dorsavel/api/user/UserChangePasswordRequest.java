package com.dorsavel.api.user;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

/**
 * Sets a new login password: with the old one when logged in, or after a forget_password captcha
 * check without it.
 */
public class UserChangePasswordRequest extends FragmentApiRequest {
    /**
     * The old password; null in the forgotten-password flow, and then not sent.
     */
    public String originPassword;

    public String password;

    public String password2;

    @Override
    public String getPath() {
        return "app/user/change-password";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        if (originPassword != null) {
            builder.add("originPassword", originPassword);
        }
        builder.add("password", password);
        builder.add("password2", password2);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return UserChangePasswordResponse.class;
    }

    public static class UserChangePasswordResponse extends KuaixinAPIResponse {
        public String data;
    }
}
