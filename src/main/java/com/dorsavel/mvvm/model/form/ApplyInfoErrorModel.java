/*
 * Holds a JSON-aware set of string application fields; rejectReason starts empty while the others
 * start null.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.rest.api.JsonAwareObject;

public class ApplyInfoErrorModel extends JsonAwareObject{

    public String loanNo;
    public String isAttach;
    public String isInsuuance;
    public String billTerm;
    public String proposalAmt;

    public String rejectReason="";
}
