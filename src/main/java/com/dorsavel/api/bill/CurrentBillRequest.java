/*
 * Requests the current month's bill from app/bill/current with no parameters and names
 * CurrentBillResponse as the type the reply is read into.
 */
package com.dorsavel.api.bill;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.CurrentMonthBill;

import java.util.HashMap;

public class CurrentBillRequest extends FragmentApiRequest {
    @Override
    public String getPath() {
        return "app/bill/current";
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return CurrentBillResponse.class;
    }

    /**
     * The reply has the inherited response fields plus data, which holds the current month's bill
     * as a CurrentMonthBill.
     */
    public static class CurrentBillResponse extends KuaixinAPIResponse {
        public CurrentMonthBill data;
    }
}
