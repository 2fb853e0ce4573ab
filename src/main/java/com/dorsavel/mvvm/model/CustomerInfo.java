/*
 * Carries a customer's identity, contact, registration, living-address and profile details, all as
 * strings. copy merges another instance into this one, so a partly filled instance can update a
 * fuller record without erasing values it leaves blank. Each instance starts with a default
 * certType, and the other fields start null.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.util.StringUtil;

public class CustomerInfo extends JsonAwareObject {
    public String    custName;
    public String    lemonOrderId;
    /**
     * Because this default is non-blank, copying from a freshly created CustomerInfo always writes
     * "001001" over the target's certType, even if the caller never set it.
     */
    public String    certType = "001001";    //默认
    public String    certNo;
    public String    sex;
    public String    regType;
    public String    mobileTel;
    public String    mobileServiceCode;
    public String    regProv;
    public String    regCity;
    public String    regArea;
    public String    regTown;
    public String    regStreet;
    public String    regVillage;
    public String    regUnit;
    public String    liveBuildType;
    public String    liveTimeSpan;
    public String    liveProv;
    public String    liveCity;
    public String    liveArea;
    public String    liveAddress;
    public String    mthAmtHouse;
    public String    mobileTimeSpan;
    public String    email;
    public String    mthTelBill;
    public String    isRealName;
    public String    qq;
    public String    custType;
    public String    education;
    public String    income;
    public String    isRegLive;
    public String isLoaned;
    public String remark;
    public String race;

    /**
     * Merges only non-blank fields from the argument into this object. A blank or null source
     * field never clears an existing value. The argument must be non-null. Returns this for
     * chaining.
     */
    public CustomerInfo copy(CustomerInfo customerInfo) {
        // Each line reads one source field and writes only the matching target field, so their
        // order does not matter. For example, a source with only custName set changes custName,
        // plus certType through its default. All 34 fields have a line here, and a new field needs
        // its own line or copy will skip it.
        if (!StringUtil.isBlank(customerInfo.custName)) this.custName = customerInfo.custName;
        if (!StringUtil.isBlank(customerInfo.lemonOrderId)) this.lemonOrderId = customerInfo.lemonOrderId;
        if (!StringUtil.isBlank(customerInfo.certType)) this.certType = customerInfo.certType;
        if (!StringUtil.isBlank(customerInfo.certNo)) this.certNo = customerInfo.certNo;
        if (!StringUtil.isBlank(customerInfo.sex)) this.sex = customerInfo.sex;
        if (!StringUtil.isBlank(customerInfo.regType)) this.regType = customerInfo.regType;
        if (!StringUtil.isBlank(customerInfo.mobileTel)) this.mobileTel = customerInfo.mobileTel;
        if (!StringUtil.isBlank(customerInfo.mobileServiceCode)) this.mobileServiceCode = customerInfo.mobileServiceCode;
        if (!StringUtil.isBlank(customerInfo.regProv)) this.regProv = customerInfo.regProv;
        if (!StringUtil.isBlank(customerInfo.regCity)) this.regCity = customerInfo.regCity;
        if (!StringUtil.isBlank(customerInfo.regArea)) this.regArea = customerInfo.regArea;
        if (!StringUtil.isBlank(customerInfo.regTown)) this.regTown = customerInfo.regTown;
        if (!StringUtil.isBlank(customerInfo.regStreet)) this.regStreet = customerInfo.regStreet;
        if (!StringUtil.isBlank(customerInfo.regVillage)) this.regVillage = customerInfo.regVillage;
        if (!StringUtil.isBlank(customerInfo.regUnit)) this.regUnit = customerInfo.regUnit;
        if (!StringUtil.isBlank(customerInfo.liveBuildType)) this.liveBuildType = customerInfo.liveBuildType;
        if (!StringUtil.isBlank(customerInfo.liveTimeSpan)) this.liveTimeSpan = customerInfo.liveTimeSpan;
        if (!StringUtil.isBlank(customerInfo.liveProv)) this.liveProv = customerInfo.liveProv;
        if (!StringUtil.isBlank(customerInfo.liveCity)) this.liveCity = customerInfo.liveCity;
        if (!StringUtil.isBlank(customerInfo.liveArea)) this.liveArea = customerInfo.liveArea;
        if (!StringUtil.isBlank(customerInfo.liveAddress)) this.liveAddress = customerInfo.liveAddress;
        if (!StringUtil.isBlank(customerInfo.mthAmtHouse)) this.mthAmtHouse = customerInfo.mthAmtHouse;
        if (!StringUtil.isBlank(customerInfo.mobileTimeSpan)) this.mobileTimeSpan = customerInfo.mobileTimeSpan;
        if (!StringUtil.isBlank(customerInfo.email)) this.email = customerInfo.email;
        if (!StringUtil.isBlank(customerInfo.mthTelBill)) this.mthTelBill = customerInfo.mthTelBill;
        if (!StringUtil.isBlank(customerInfo.isRealName)) this.isRealName = customerInfo.isRealName;
        if (!StringUtil.isBlank(customerInfo.qq)) this.qq = customerInfo.qq;
        if (!StringUtil.isBlank(customerInfo.custType)) this.custType = customerInfo.custType;
        if (!StringUtil.isBlank(customerInfo.education)) this.education = customerInfo.education;
        if (!StringUtil.isBlank(customerInfo.income)) this.income = customerInfo.income;
        if (!StringUtil.isBlank(customerInfo.isRegLive)) this.isRegLive = customerInfo.isRegLive;
        if (!StringUtil.isBlank(customerInfo.isLoaned)) this.isLoaned = customerInfo.isLoaned;
        if (!StringUtil.isBlank(customerInfo.remark)) this.remark = customerInfo.remark;
        // The values are shared String references; since Strings are immutable, later assignments
        // on either object never change the other.
        if (!StringUtil.isBlank(customerInfo.race)) this.race = customerInfo.race;

        return this;
    }
}
