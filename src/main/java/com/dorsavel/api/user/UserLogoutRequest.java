/*
 * Describes the logout call: an empty parameter map sent as a POST body to the logout path.
 */
package com.dorsavel.api.user;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

/**
 * Ends the session on the server. It sends no parameters.
 */
public class UserLogoutRequest extends FragmentApiRequest {

    @Override
    public String getPath() {
        return "app/user/logout";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        // No data is expected, so the bare envelope class is enough to read the code and message.
        return KuaixinAPIResponse.class;
    }
}
