/*
 * Fetches the list of paid monthly bills from app/bill/paid without parameters. The reply is read
 * into PaidBillListResponse, whose nested Data carries the bills as MonthBill entries.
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

public class PaidBillListRequest extends FragmentApiRequest {
    @Override
    public String getPath() {
        return "app/bill/paid";
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return PaidBillListResponse.class;
    }

    public static class PaidBillListResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            /**
             * Jackson maps the JSON key billList onto monthBillList, so the Java field can be
             * renamed freely while the annotation value must keep matching the server's key.
             */
            @JsonProperty("billList")
            public List<MonthBill> monthBillList;
        }
    }
}
