/*
 * User profile from JSON. The "id" key maps to userId and "complete" maps to isComplete, while the
 * other fields keep their own names.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class User extends JsonAwareObject {
    @JsonProperty("id")
    public long userId;
    public String name;
    public String mobile;
    public String certNo;
    public String image;
    public String lastestRepayDay;

    @JsonProperty("complete")
    public boolean isComplete;
}
