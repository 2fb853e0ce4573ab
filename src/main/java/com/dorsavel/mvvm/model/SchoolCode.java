/*
 * Pairs a title with a list of SchoolData entries.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

import java.util.List;

public class SchoolCode extends JsonAwareObject {
    public String title;
    public List<SchoolData> value;
}
