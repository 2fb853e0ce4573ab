/*
 * Fetches the newest messages from app/message/latest. It always sends page_size and adds
 * last_message_time only when that value is set. The static defaultPageSize is shared with
 * HistoryMessageRequest, which reads it for its own page size.
 */
package com.dorsavel.api.home;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.util.StringUtil;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.Notice;

import java.util.HashMap;
import java.util.List;

public class LastMessageRequest extends FragmentApiRequest {
    public String lastMessageTime;

    /**
     * This value is static and mutable, so changing it alters the size HistoryMessageRequest sends
     * and the size of LastMessageRequest instances created afterwards.
     */
    public static int defaultPageSize = 20;

    /**
     * The value is copied from the default when the instance is created, so a later change to
     * defaultPageSize does not affect an existing request. Set this field to override the size for
     * one request.
     */
    public int pageSize = defaultPageSize;

    @Override
    public String getPath() {
        return "app/message/latest";
    }

    @Override
    public HashMap<String, String> getParams() {
        // When lastMessageTime is set, both keys are sent, for example page_size=20 together with
        // the given last_message_time. When it is blank or null, only page_size is sent.
        if (!StringUtil.isBlank(lastMessageTime)) {
            ParamBuilder builder = new ParamBuilder();
            // pageSize + "" turns the int into its decimal string, because the parameter map holds
            // strings.
            builder.add("page_size", pageSize + "");
            builder.add("last_message_time", lastMessageTime);
            return builder.build();
        }

        ParamBuilder builder = new ParamBuilder();
        builder.add("page_size", pageSize + "");
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return LastMessageResponse.class;
    }

    public static class LastMessageResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            @JsonProperty("message_list")
            public List<Notice> noticeList;
        }
    }
}
