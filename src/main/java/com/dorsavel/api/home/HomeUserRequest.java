/*
 * Fetches home data for the user from app/user/home with no parameters and reads the reply's data
 * directly into a User.
 */
package com.dorsavel.api.home;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.User;

import java.util.HashMap;

public class HomeUserRequest extends FragmentApiRequest {
    @Override
    public String getPath() {
        return "app/user/home";
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return HomeUserResponse.class;
    }

    /**
     * data is the User itself, so no nested Data class sits between the response and the model.
     */
    public static class HomeUserResponse extends KuaixinAPIResponse {
        public User data;
    }
}
