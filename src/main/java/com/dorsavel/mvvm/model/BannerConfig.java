/*
 * Holds a banner's image, name and description; url is bound to the JSON key redirect_url through
 * Jackson.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BannerConfig extends JsonAwareObject {
    public String image;
    public String name;
    public String description;

    @JsonProperty("redirect_url")
    public String url;
}
