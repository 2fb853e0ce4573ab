/*
 * Posts a product number, loan amount, rate and two flags to app/appLoan/trial and reads back
 * data.trials as PeriodProdInfo entries. All five fields are read in getParams, so they must be
 * set before the request is built.
 */
package com.dorsavel.api.loan;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.rest.api.RequestParams;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.PeriodProdInfo;

import java.util.HashMap;
import java.util.List;

public class TrialRequest extends FragmentApiRequest {


    public String prodNo;
    public String loanAmt;
    public String rate;
    public String insuranceFlag;
    public String attachFlag;

    @Override
    public String getPath() {
        return "app/appLoan/trial";
    }

    @Override
    public HashMap<String, String> getParams() {
        // Two fields go out under other key names: insuranceFlag is sent as isInsuuance and
        // attachFlag as isAttach. Renaming the Java fields does not change these wire keys.
        HashMap<String, String> params = new RequestParams.Builder()
                .put("loanAmt", loanAmt).put("prodNo", prodNo)
                .put("rate", rate).put("isInsuuance", insuranceFlag)
                .put("isAttach",attachFlag)
                .build();
        return params;
    }

    @Override
    public Class<?> getResponseClass() {
        return TrialResponse.class;
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    public static class TrialResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            public List<PeriodProdInfo> trials;
        }

    }


}
