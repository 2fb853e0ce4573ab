/*
 * Groups the parts of a loan record read or written as JSON: base terms, product info, customer,
 * work and family details, lists of other contacts and goods, and several string fields.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

import java.util.List;

public class LoanInfo extends JsonAwareObject {

    public LoanBaseInfo loanBaseInfo;

    public ProdNorInfo prodNorInfo;

    public CustomerInfo customerInfo;

    public WorkInfo workInfo;

    public FamilyInfo familyInfo;

    public List<OtherContact> otherContacts;

    public List<LoanGood> loanGoods;

    public List<ApplyLoanLibrary> applyLoanLibrarysInfo;

    public List<String> modifyScopeNames;

    public String loanNo;

    public String aprovResult;

    public String zcFlag;

}
