/*
 * Product terms read as JSON: channel and product identifiers, loan limits and a date range as
 * strings, a yearly rate, flag strings, a down-payment rule and the selectable periods.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

import java.util.List;

public class ProdNorInfo extends JsonAwareObject {
    public String chanNo;
    public String chanSource;
    public String prodNo;
    public String prodName;
    public String loanMax;
    public String loanMin;
    public String beginDate;
    public String endDate;
    public String isCustomized;
    public double rateYear;
    public String isProm;
    public String isInsuuance;
    public String isAttach;

    public String downPayRule;

    public List<PeriodProdInfo> periods;
}
