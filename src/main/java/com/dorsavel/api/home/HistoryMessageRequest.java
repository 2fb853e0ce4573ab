/*
 * Pages back through older messages at app/message/history. The caller sets endTime, and each
 * request asks for a page whose size comes from LastMessageRequest.defaultPageSize, so both
 * message requests share one page size. The reply maps message_list into Notice objects.
 */
package com.dorsavel.api.home;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import cn.braretro.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.Notice;

import java.util.HashMap;
import java.util.List;

public class HistoryMessageRequest extends FragmentApiRequest {
    public String endTime;

    @Override
    public String getPath() {
        return "app/message/history";
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        // endTime is added without a blank check, unlike the optional last_message_time in
        // LastMessageRequest.
        builder.add("end_time", endTime);
        // This reads the static default at build time, so a change to defaultPageSize applies here
        // at once. With the initial value of 20, the string sent is "20".
        builder.add("page_size", LastMessageRequest.defaultPageSize + "");
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return HistoryMessageResponse.class;
    }

    public static class HistoryMessageResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            @JsonProperty("message_list")
            public List<Notice> noticeList;
        }
    }
}
