/*
 * Loads the help page's top level from app/page/help with no parameters and reads faq_list into
 * CategoryDetail entries. Its detail counterpart is HelpCategoryDetailRequest at
 * app/page/help/detail.
 */
package com.dorsavel.api.home;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import cn.braretro.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.CategoryDetail;

import java.util.HashMap;
import java.util.List;

public class HomeHelpRequest extends FragmentApiRequest {
    @Override
    public String getPath() {
        return "app/page/help";
    }

    @Override
    public HashMap<String, String> getParams() {
        ParamBuilder builder = new ParamBuilder();
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return HomeHelpResponse.class;
    }

    public static class HomeHelpResponse extends KuaixinAPIResponse {
        public Data data;

        public static class Data extends JsonAwareObject {
            /**
             * Here faq_list holds CategoryDetail objects, while the detail request reads
             * faq_detail_list as Faq objects, so the two keys must not be swapped.
             */
            @JsonProperty("faq_list")
            public List<CategoryDetail> categoryDetailList;
        }
    }
}
