/*
 * Code-table entry holding its own id, its type id, a name and value, a state, lev and
 * comPreCodeId, all as strings.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class SysComCodeInfo extends JsonAwareObject {
    public String comCodeInfoId;
    public String comCodeTypeId;
    public String comCodeInfoName;
    public String comCodeInfoValue;
    public String comState;
    public String lev;
    public String comPreCodeId;
}
