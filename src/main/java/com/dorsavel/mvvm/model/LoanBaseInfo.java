/*
 * Base terms of a loan application kept as strings: channel and product codes, merchant and store
 * details, amounts, installment count, customer account fields and flag strings. LoanDisplayInfo
 * parses totalPrice and downPay as numbers, so those two are expected to hold numeric text. copy
 * merges a second record into this one field by field.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.util.StringUtil;

public class LoanBaseInfo extends JsonAwareObject {
    public String chalCode;
    public String prodCode;
    public String marNo;
    public String putMarName;
    public String putMarPhone;
    public String strNo;
    public String salerStaffId;
    // 总价格
    public String totalPrice;
    // 首付
    public String downPay;
    // 首月月供
    public String firDownPay;
    // 月供
    public String mthRepayAmt;
    /**
     * Installment count kept as text; LoanDisplayInfo returns it unchanged.
     */
    public String installNum;

    public String custOpenOrg;
    public String custOpenOrgProvince;
    public String custOpenOrgCity;
    public String custAccount;

    /**
     * These flags are strings rather than booleans. copy treats them like any other text field, so
     * a blank source value never clears a flag that is already set.
     */
    public String isInsuuance;
    public String isAttach;
    public String inBlack;

    public String putMarContactName;

    /**
     * Only source fields that StringUtil.isBlank rejects overwrite local ones; blank source fields
     * leave the current values in place. For example, if this has downPay "1000" and the source
     * has downPay "" and totalPrice "5000", the result keeps downPay "1000" and takes totalPrice
     * "5000". The argument must not be null.
     */
    public LoanBaseInfo copy(LoanBaseInfo loanBaseInfo) {
        // Each field below follows the same guarded assignment, so adding a field means adding
        // another block here.
        if (!StringUtil.isBlank(loanBaseInfo.chalCode)) {
            this.chalCode = loanBaseInfo.chalCode;
        }
        if (!StringUtil.isBlank(loanBaseInfo.prodCode)) {
            this.prodCode = loanBaseInfo.prodCode;
        }
        if (!StringUtil.isBlank(loanBaseInfo.marNo)) {
            this.marNo = loanBaseInfo.marNo;
        }
        if (!StringUtil.isBlank(loanBaseInfo.putMarName)) {
            this.putMarName = loanBaseInfo.putMarName;
        }
        if (!StringUtil.isBlank(loanBaseInfo.putMarPhone)) {
            this.putMarPhone = loanBaseInfo.putMarPhone;
        }
        if (!StringUtil.isBlank(loanBaseInfo.strNo)) {
            this.strNo = loanBaseInfo.strNo;
        }
        if (!StringUtil.isBlank(loanBaseInfo.salerStaffId)) {
            this.salerStaffId = loanBaseInfo.salerStaffId;
        }
        if (!StringUtil.isBlank(loanBaseInfo.totalPrice)) {
            this.totalPrice = loanBaseInfo.totalPrice;
        }
        if (!StringUtil.isBlank(loanBaseInfo.downPay)) {
            this.downPay = loanBaseInfo.downPay;
        }
        if (!StringUtil.isBlank(loanBaseInfo.firDownPay)) {
            this.firDownPay = loanBaseInfo.firDownPay;
        }
        if (!StringUtil.isBlank(loanBaseInfo.mthRepayAmt)) {
            this.mthRepayAmt = loanBaseInfo.mthRepayAmt;
        }
        if (!StringUtil.isBlank(loanBaseInfo.installNum)) {
            this.installNum = loanBaseInfo.installNum;
        }
        if (!StringUtil.isBlank(loanBaseInfo.custOpenOrg)) {
            this.custOpenOrg = loanBaseInfo.custOpenOrg;
        }
        if (!StringUtil.isBlank(loanBaseInfo.custOpenOrgProvince)) {
            this.custOpenOrgProvince = loanBaseInfo.custOpenOrgProvince;
        }
        if (!StringUtil.isBlank(loanBaseInfo.custOpenOrgCity)) {
            this.custOpenOrgCity = loanBaseInfo.custOpenOrgCity;
        }
        if (!StringUtil.isBlank(loanBaseInfo.custAccount)) {
            this.custAccount = loanBaseInfo.custAccount;
        }
        if (!StringUtil.isBlank(loanBaseInfo.isInsuuance)) {
            this.isInsuuance = loanBaseInfo.isInsuuance;
        }
        if (!StringUtil.isBlank(loanBaseInfo.isAttach)) {
            this.isAttach = loanBaseInfo.isAttach;
        }
        if (!StringUtil.isBlank(loanBaseInfo.inBlack)) {
            this.inBlack = loanBaseInfo.inBlack;
        }
        if (!StringUtil.isBlank(loanBaseInfo.putMarContactName)) {
            this.putMarContactName = loanBaseInfo.putMarContactName;
        }
        // Returns this same instance rather than a new object, so calls can be chained.
        return this;
    }

}
