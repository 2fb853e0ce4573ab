/*
 * Pairs a title with a list of NationalityData entries. The constructor stores the given list
 * reference directly instead of copying it.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

import java.util.List;

public class NationalityCode extends JsonAwareObject {
    public String title;
    public List<NationalityData> value;

    public NationalityCode(String title, List<NationalityData> value) {
        this.title = title;
        this.value = value;
    }
}
