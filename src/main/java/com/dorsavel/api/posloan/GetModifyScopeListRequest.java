/*
 * Posts a loan number to app/appPosLoan/getModifyScopeList and reads back data.modifyScopes as a
 * list of ModifyScope entries. loanNo is copied into the parameters only when getParams runs, so
 * it must be set before sending.
 */
package com.dorsavel.api.posloan;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.rest.api.RequestParams;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.ModifyScope;

import java.util.HashMap;
import java.util.List;

public class GetModifyScopeListRequest extends FragmentApiRequest {

    public String loanNo;

    @Override
    public String getPath() {
        return "app/appPosLoan/getModifyScopeList";
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new RequestParams.Builder().put("loanNo",loanNo).build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return GetModifyScopeListResponse.class;
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    public static class GetModifyScopeListResponse extends KuaixinAPIResponse {

        public Data data;

        public static class Data extends JsonAwareObject{
            /**
             * The list is read from the modifyScopes key inside the reply's data object.
             */
            public List<ModifyScope> modifyScopes;
        }


    }
}
