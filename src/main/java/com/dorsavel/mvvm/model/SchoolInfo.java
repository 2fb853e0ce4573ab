/*
 * School location and identity: province, city and school, each stored as a code plus a name.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class SchoolInfo extends JsonAwareObject {
    public String schProvinceCode;
    public String schProvince;
    public String schCityCode;
    public String schCity;
    public String schCode;
    public String schName;
}
