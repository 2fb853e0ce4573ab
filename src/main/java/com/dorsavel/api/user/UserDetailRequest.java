package com.dorsavel.api.user;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.User;

import java.util.HashMap;

/**
 * Loads the logged-in user's details; a set imagePath first stores it as the user's avatar.
 */
public class UserDetailRequest extends FragmentApiRequest {
    /**
     * Path of the uploaded avatar on the file host; null leaves the avatar as it is.
     */
    public String imagePath;

    @Override
    public String getPath() {
        return "app/user/detail";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        builder.add("imagePath", imagePath);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return UserDetailResponse.class;
    }

    public static class UserDetailResponse extends KuaixinAPIResponse {
        /**
         * The user is the "data" of the answer.
         */
        @JsonProperty("data")
        public User user;
    }
}
