package com.dorsavel.api.user;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.User;

import java.util.HashMap;

/**
 * Logs in with a mobile number or ID number and the password. The answer is the user.
 */
public class UserLoginRequest extends FragmentApiRequest {
    /**
     * The 11-digit mobile number or the ID number.
     */
    public String username;

    public String password;

    @Override
    public String getPath() {
        return "app/user/login";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        builder.add("username", username);
        builder.add("password", password);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return UserLoginResponse.class;
    }

    public static class UserLoginResponse extends KuaixinAPIResponse {
        /**
         * The user is the "data" of the answer.
         */
        @JsonProperty("data")
        public User user;
    }
}
