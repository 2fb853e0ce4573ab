/*
 * Loads help FAQ entries from app/page/help/detail, either by category or by a search query.
 * getParams picks one parameter by priority, and the reply maps faq_detail_list into a list of
 * Faq.
 */
package com.dorsavel.api.home;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.util.StringUtil;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.Faq;

import java.util.HashMap;
import java.util.List;

public class HelpCategoryDetailRequest extends FragmentApiRequest {
    public String category;

    public String query;//查询 category 与 query 只能二选一

    @Override
    public String getPath() {
        return "app/page/help/detail";
    }

    @Override
    public HashMap<String, String> getParams() {
        // category takes priority. For example, with category "loan" and query "repay", only
        // category=loan is sent and the query is dropped.
        if (!StringUtil.isBlank(category)) {
            ParamBuilder builder = new ParamBuilder();
            builder.add("category", category);
            return builder.build();
        }

        // This is reached only when category is blank, and query is then sent on its own.
        if (!StringUtil.isBlank(query)) {
            ParamBuilder builder = new ParamBuilder();
            builder.add("query", query);
            return builder.build();
        }

        // When both are blank, the request goes out with no parameters instead of failing.
        ParamBuilder builder = new ParamBuilder();
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return HelpCategoryDetailResponse.class;
    }

    public static class HelpCategoryDetailResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            @JsonProperty("faq_detail_list")
            public List<Faq> faqList;
        }
    }
}
