/*
 * One extra contact for an application: name, phone number and relationship, each stored as a
 * string.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class OtherContact extends JsonAwareObject {
    // 联系人
    public String contactName;

    // 联系电话
    public String contactTel;

    // 联系人关系
    public String contactRel;
}
