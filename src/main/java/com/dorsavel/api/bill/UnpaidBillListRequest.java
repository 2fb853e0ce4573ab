/*
 * Fetches the list of unpaid monthly bills from app/bill/unpaid without parameters. It mirrors
 * PaidBillListRequest except for the path and the response class name, and it reads the bills as
 * MonthBill entries.
 */
package com.dorsavel.api.bill;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import cn.braretro.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.MonthBill;

import java.util.HashMap;
import java.util.List;

public class UnpaidBillListRequest extends FragmentApiRequest {
    @Override
    public String getPath() {
        return "app/bill/unpaid";
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return UnpaidBillListResponse.class;
    }

    public static class UnpaidBillListResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            /**
             * This is the same billList key that the paid list uses, mapped by Jackson onto
             * monthBillList, so both bill lists share one shape.
             */
            @JsonProperty("billList")
            public List<MonthBill> monthBillList;
        }
    }
}
