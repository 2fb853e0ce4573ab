/*
 * JSON-mapped record of a name, a url and a description string.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class Offer extends JsonAwareObject {
    public String name;
    public String url;
    public String desc;
}
