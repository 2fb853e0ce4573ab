/*
 * A category entry with a name, an image string and a separate image resource id.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class CategoryDetail extends JsonAwareObject {
    public String category;
    public String name;
    public String image;

    public int imageResId;

}
