/*
 * Describes the bind-cert call for the request layer: fields set by the caller become POST form
 * parameters, and the reply is parsed into the nested response, whose data is a plain string.
 */
package com.dorsavel.api.user;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

/**
 * Binds the real name and ID number to the logged-in user (real-name verification).
 */
public class UserBindCertRequest extends FragmentApiRequest {
    public String name;

    public String certNo;

    @Override
    public String getPath() {
        return "app/user/bind-cert";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        builder.add("name", name);
        builder.add("certNo", certNo);
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return UserBindCertResponse.class;
    }

    /**
     * Only adds a string data field to the shared code, msg and remark envelope.
     */
    public static class UserBindCertResponse extends KuaixinAPIResponse {
        public String data;
    }
}
