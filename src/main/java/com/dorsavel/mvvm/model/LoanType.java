/*
 * JSON-mapped entry with an int id, a title, a description and an image string, plus an int resId
 * and a url.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class LoanType extends JsonAwareObject {
    // 产品ID
    public int id;

    // 商品名称
    public String title;

    // 商品描述
    public String description;

    // 商品图片
    public String image;

    // 商品图片
    public int resId;

    public String url;
}
