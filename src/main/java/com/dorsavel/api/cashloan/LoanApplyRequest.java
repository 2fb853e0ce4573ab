/*
 * Submits a full loan application to app/appCashLoan/loanApply. The caller fills six fields with
 * base loan, customer, family and work details, other contacts and library entries. getParams
 * turns each field into its string form under its own key and adds a freshly built AppInfo under
 * head. The request is sent in post-body mode with a long single-attempt timeout, and the reply's
 * data is a plain string.
 */
package com.dorsavel.api.cashloan;

import com.dorsavel.api.request.ApiRequest.ParamBuilder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.mvvm.model.AppInfo;
import com.dorsavel.mvvm.model.ApplyLoanLibrary;
import com.dorsavel.mvvm.model.CustomerInfo;
import com.dorsavel.mvvm.model.FamilyInfo;
import com.dorsavel.mvvm.model.LoanBaseInfo;
import com.dorsavel.mvvm.model.OtherContact;
import com.dorsavel.mvvm.model.WorkInfo;

import java.util.HashMap;
import java.util.List;

public class LoanApplyRequest extends FragmentApiRequest {
    public LoanBaseInfo loanBaseInfo;

    public CustomerInfo customerInfo;

    public FamilyInfo familyInfo;

    public WorkInfo workInfo;

    public List<OtherContact> otherContacts;

    public List<ApplyLoanLibrary> applyLoanLibrarys;

    @Override
    public String getPath() {
        return "app/appCashLoan/loanApply";
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    protected RetryPolicy createRetryPolicy() {
        return new DefaultRetryPolicy(120000, 0, 1);
    }

    @Override
    public HashMap<String, String> getParams() {
        // Every field must be set before this runs, because each one is converted with toString. A
        // null field throws NullPointerException here rather than being skipped as
        // SyncLoanInfoRequest does.
        ParamBuilder builder = new ParamBuilder();
        builder.add("loanBaseInfo", loanBaseInfo.toString());
        builder.add("customerInfo", customerInfo.toString());
        builder.add("familyInfo", familyInfo.toString());
        builder.add("workInfo", workInfo.toString());
        // The keys for the two lists differ from the field names (otherContactsInfo,
        // applyLoanLibrarysInfo). Each list's own toString joins its elements' strings inside
        // brackets.
        builder.add("otherContactsInfo", otherContacts.toString());
        builder.add("applyLoanLibrarysInfo", applyLoanLibrarys.toString());
        // A new AppInfo is built on every call, so head is produced when the parameters are built,
        // not when the fields were set.
        builder.add("head", new AppInfo().toString());
        return builder.build();
    }

    @Override
    public Class<?> getResponseClass() {
        return LoanApplyResponse.class;
    }

    public static class LoanApplyResponse extends KuaixinAPIResponse {
        public String data;
    }
}
