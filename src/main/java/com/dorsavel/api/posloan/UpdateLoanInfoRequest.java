/*
 * Posts one step of a POS loan update to app/appPosLoan/updateLoanInfo, sending only the sections
 * the caller filled in. loanNo, zcFlag and step are always sent. Each section object or list goes
 * out as its toString text under its own key, and only when present. A head built from a new
 * AppInfo is added last, and the reply's data comes back as a string.
 */
package com.dorsavel.api.posloan;

import cn.braretro.rest.api.RequestParams;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.AppInfo;
import com.dorsavel.mvvm.model.CustomerInfo;
import com.dorsavel.mvvm.model.FamilyInfo;
import com.dorsavel.mvvm.model.LoanBaseInfo;
import com.dorsavel.mvvm.model.LoanGood;
import com.dorsavel.mvvm.model.OtherContact;
import com.dorsavel.mvvm.model.WorkInfo;

import java.util.HashMap;
import java.util.List;

public class UpdateLoanInfoRequest extends FragmentApiRequest {

    public String loanNo;
    public String zcFlag;
    public String step;
    public LoanBaseInfo loanBaseInfo;
    public List<LoanGood> loanGoods;
    public CustomerInfo customerInfo;
    public FamilyInfo familyInfo;
    public WorkInfo workInfo;
    public List<OtherContact> otherContacts;

    @Override
    public String getPath() {
        return "app/appPosLoan/updateLoanInfo";
    }

    @Override
    public HashMap<String, String> getParams() {
        RequestParams.Builder builder = new RequestParams.Builder();
        builder.put("loanNo", loanNo).put("zcFlag", zcFlag).put("step", step);
        // Null sections are left out rather than sent as text. For example, with only customerInfo
        // set, the keys are loanNo, zcFlag, step, customerInfo and head.
        if (loanBaseInfo != null)
            builder.put("loanBaseInfo", loanBaseInfo.toString());
        if (loanGoods != null)
            builder.put("loanGoodsInfo", loanGoods.toString());
        if (customerInfo != null)
            builder.put("customerInfo", customerInfo.toString());
        if (familyInfo != null)
            builder.put("familyInfo", familyInfo.toString());
        if (workInfo != null)
            builder.put("workInfo", workInfo.toString());
        // Contacts are skipped when the list is empty as well as when it is null. loanGoods
        // differs: an empty loanGoods list is still sent as "[]".
        if (otherContacts != null && otherContacts.size() > 0)
            builder.put("otherContactsInfo", otherContacts.toString());
        builder.put("head", new AppInfo().toString());
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return UpdateLoanInfoResponse.class;
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    public static class UpdateLoanInfoResponse extends KuaixinAPIResponse {

        public String data;


    }
}
