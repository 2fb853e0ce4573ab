/*
 * Plain JSON-mapped record carrying a name and a category string.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class FaqType extends JsonAwareObject {
    public String name;
    public String category;

}
