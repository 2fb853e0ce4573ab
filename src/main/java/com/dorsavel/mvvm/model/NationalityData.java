/*
 * Id and name pair set through its constructor, with an isLast flag that starts false.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class NationalityData extends JsonAwareObject {
    public String id;
    public String name;

    public boolean isLast = false;

    public NationalityData(String id, String name) {
        this.id = id;
        this.name = name;
    }
   
}
