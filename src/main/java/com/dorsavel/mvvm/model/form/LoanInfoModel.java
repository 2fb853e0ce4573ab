/*
 * A JSON-aware loan summary whose fields are all strings: brand and model, unit price, first-month
 * amount, loan amount, total, repayment method and loan type.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.rest.api.JsonAwareObject;

public class LoanInfoModel extends JsonAwareObject{

    /** 品牌*/
    public  String brand;
    /**产品型号*/
    public  String brandModel;

    /**单价*/
    public  String productAmount;

    /**购买首月*/
    public  String firstAmount;

    public  String loanAmount;

    public String total;

    /**   还款方式*/
    public String repayment;

    /** 借款类型*/
    public String type;


}
