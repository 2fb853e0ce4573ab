/*
 * Holds one loan application and derives display values from its raw codes. chalCode picks the
 * loan kind: "002" is the product loan and "001" is cash, and most getters treat any other value
 * as cash. aprovResult drives the status, the button text and the badge background. rejectReason
 * is scanned for substrings to tell which items were rejected. The amount getters parse string
 * fields as doubles, and all text comes from string resources through ResourceUtils.
 */
package com.dorsavel.mvvm.model;

import android.text.SpannableString;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.util.PriceFormatter;
import com.dorsavel.util.StatusDictionary;
import com.dorsavel.util.ResourceUtils;
import com.dorsavel.util.DateFormatter;
import com.dorsavel.core.UserPreferences;

import java.util.List;

public class ApplyInfo extends JsonAwareObject {
    public String rejectReason = "";

    public String  applyDate;
    public String  zcFlag;
    public String  loanNo;
    public String  proposalAmt;
    public String  loanAmt;
    public String  mobileTel;
    public String  regType;
    public String  custName;
    public String  aprovResult;
    public String  isAttach;
    public String  aprovDate;
    public String  billTerm;
    public String  mthRepayAmt;
    public String  custAccount;
    public String  chalCode;
    public String  chanSource;
    public String  custOpenOrg;
    public String  certType;
    public String  sex;
    public String  certNo;
    public String  isInsuuance;
    public List<LoanGood> loanGoods;

    /**
     * This flag is the only input to isUnsubmit; nothing in this class sets it from aprovResult.
     */
    public boolean unsubmitted = false;

    public boolean isUnsubmit() {
        return unsubmitted;
    }

    /**
     * For "002", each good is added as "brand-marques " into loan_content, and an empty list gives
     * an empty detail. "001" uses the cash text. Any other code returns an empty string.
     */
    public String getLoanTerms() {
        String terms = "";
        if("002".equals(chalCode)){
            String goodsDetail = "";
            if (loanGoods != null && loanGoods.size() > 0) {
                for (LoanGood good : loanGoods) {
                    goodsDetail += (good.brand + "-" + good.marques + " ");
                }
            }
           terms = ResourceUtils.getFormattedString(R.string.loan_content, goodsDetail);
        }else if("001".equals(chalCode)){
            terms = ResourceUtils.getString(R.string.loan_content_cash);
        }
        return terms;
    }

    public SpannableString getFormatAmount() {
        // loanAmt must be a numeric string; Double.parseDouble throws on null or on non-numeric
        // text.
        return PriceFormatter.formatPrice(Double.parseDouble(loanAmt));
    }

    public SpannableString getFormatMthRepayAmt() {
        // The same parsing rule applies to mthRepayAmt.
        return PriceFormatter.formatPrice(Double.parseDouble(mthRepayAmt));
    }

    public String getFormatLoanDate() {
        return ResourceUtils.getFormattedString(R.string.submit_date_x, DateFormatter.formatChineseDate(applyDate));
    }

    public String getFormatContractNo() {
        return ResourceUtils.getFormattedString(R.string.contract_x, loanNo);
    }

    /**
     * Any code other than "002", including null, yields the cash loan text.
     */
    public String getProductType() {
        String type = "";
        if("002".equals(chalCode)){
            type = ResourceUtils.getString(R.string.product_loan);
        }else if("001".equals(chalCode)){
            type = ResourceUtils.getString(R.string.cash_loan);
        }else{
            type = ResourceUtils.getString(R.string.cash_loan);
        }
        return type;
    }

    public int getImageType() {
        // Starts with the cash icon, and only "002" switches it.
        int type = R.drawable.me_icon_cashloan;
        if ("002".equals(chalCode)) {
            type = R.drawable.me_icon_commodityloan;
        }
        return type;
    }

    /**
     * A blank or null reason means nothing was rejected. Matching is by substring, so a reason
     * such as "001,003" makes this true through "003".
     */
    public boolean isPictureNotClear() {
        if (StringUtil.isBlank(rejectReason))
            return false;

        return rejectReason.contains("002") || rejectReason.contains("003")
                || rejectReason.contains("004");
    }

    public boolean isTurnDownAmount() {
        if (StringUtil.isBlank(rejectReason))
            return false;

        return rejectReason.contains("001");
    }

    /**
     * Each of these tests one code by substring. isPictureNotClear is true exactly when any of
     * isIDFront, isIDBack or isIDHand is true.
     */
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

    public boolean showRightButton() {
        return isReject();
    }

    /**
     * The three codes in isReject are a subset of these six, so every rejected application also
     * counts as submitted.
     */
    public boolean isSubmit() {
        return "013001".equals(aprovResult) || "013017".equals(aprovResult) || "013016".equals(aprovResult)
                || "013003".equals(aprovResult) || "013014".equals(aprovResult)
                || "013015".equals(aprovResult);
    }

    public boolean isReject() {
        return "013003".equals(aprovResult) || "013015".equals(aprovResult)
                || "013016".equals(aprovResult);
    }

    /**
     * Compares the looked-up status text with a literal, so this depends on StatusDictionary
     * returning exactly that string.
     */
    public boolean isRepaying() {
        return "还款中".equals(getStatus());
    }

    public String getRightText() {
        // The checks are separate ifs, but the codes are distinct, so at most one assignment runs;
        // any other code leaves the text empty.
        String result = "";
        if ("013003".equals(aprovResult))
            result = ResourceUtils.getString(R.string.modify_and_sumbit);
         if ("013015".equals(aprovResult))
             result = ResourceUtils.getString(R.string.sign_contract);
         if ("013016".equals(aprovResult)) {
            result = ResourceUtils.getString(R.string.lookup_contract);
        }

        return result;
    }

    public String getLeftText() {
        return isUnsubmit() ? ResourceUtils.getString(R.string.continue_fill) : ResourceUtils.getString(R.string.lookup_detail);
    }

    public int getStatusBackground() {
        // Only "013003" gets the red badge; every other value, including null, gets green.
        return "013003".equals(aprovResult) ? R.drawable.icon_state_red : R.drawable.icon_state_green;
    }

    public String getStatus() {
        return StatusDictionary.getStatusText(aprovResult);
    }

    public String getProductName(){
        // For "002" with no goods, the code falls through to the cash text instead of returning an
        // empty name.
        String productName = "";
        if("002".equals(chalCode)){
            if (this.loanGoods != null && this.loanGoods.size() > 0) {
                for (LoanGood good : this.loanGoods) {
                    productName += (good.brand + "-" + good.marques + " ");
                }
                return productName;
            }
        }else if("001".equals(chalCode)) {
            return ResourceUtils.getString(R.string.cash_loan);
        }
        return ResourceUtils.getString(R.string.cash_loan);
    }

    public String getProductContent(){
        return ResourceUtils.getFormattedString(R.string.product_name, getProductName());
    }

    public String getSupportTerms(){
        return ResourceUtils.getFormattedString(R.string.support_terms, billTerm);
    }

    /**
     * The first character of the stored user name is masked before it goes into the tip.
     */
    public String userName(){
        return ResourceUtils.getFormattedString(R.string.cashloan_idcard_add_tip, StringUtil.maskFirstChar(UserPreferences.getUserName()));
    }

    public boolean isCashLoan(){
        return "001".equals(chalCode);
    }
}
