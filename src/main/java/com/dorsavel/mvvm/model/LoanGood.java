/*
 * JSON-mapped record of one financed item: category, brand, model, price text and storage address.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class LoanGood extends JsonAwareObject {
    // 商品类目
    public String goodsType;
    // 商品品牌
    public String brand;
    // 商品型号
    public String marques;
    // 商品价格
    public String price;
    // 商品存放地址
    public String address;
}
