/*
 * Holds a cash loan's proposal amount, term, repayment, attachment list and reject reason. The
 * reason checks follow one rule: a blank or null reason means no rejection, and otherwise each
 * method tests for one code by substring.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.util.ResourceUtils;

import java.util.List;

public class CashModifyScopeInfo extends JsonAwareObject {
    public String loanNo;
    public String proposalAmt;
    public String proposalAmtTerm;
    public String proposalAmtRepay;
    public String rejectReason;
    public List<ApplyLoanLibrary> applyLoanLibrarys;

    /**
     * The term text is built from proposalAmtTerm and passed into support_terms as it stands.
     */
    public String getTerms() {
        return ResourceUtils.getFormattedString(R.string.support_terms, proposalAmtTerm);
    }

    public boolean isTurnDownAmount() {
        if (StringUtil.isBlank(rejectReason))
            return false;

        // Because matching is by substring, a reason that lists "001" among other codes still
        // counts as a turned-down amount.
        return rejectReason.contains("001");
    }

    public boolean isIDFront() {
        if (StringUtil.isBlank(rejectReason))
            return false;

        return rejectReason.contains("002");
    }

    public boolean isIDBack() {
        if (StringUtil.isBlank(rejectReason))
            return false;

        return rejectReason.contains("003");
    }

    public boolean isIDHand() {
        if (StringUtil.isBlank(rejectReason))
            return false;

        return rejectReason.contains("004");
    }
}
