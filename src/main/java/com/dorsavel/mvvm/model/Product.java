/*
 * JSON-mapped product entry whose id, title, description and image are all strings.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class Product extends JsonAwareObject {
    // 产品ID
    public String id;

    // 商品名称
    public String title;

    // 商品描述
    public String description;

    // 商品图片
    public String image;
}
