/*
 * Id and name pair with an isLast flag that starts false.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class SchoolData extends JsonAwareObject {
    public String id;
    public String name;
    public boolean isLast = false;
   
}
