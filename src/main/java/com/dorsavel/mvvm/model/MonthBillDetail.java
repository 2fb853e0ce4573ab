/*
 * One installment line of a monthly bill, carrying phase, due date, amounts and status fields. Its
 * getters turn those fields into display text through DateUtil, PriceFormatter and the string
 * resources read by ResourceUtils. getOverdueAmount builds on isOverdue.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.util.DateUtil;

import com.dorsavel.R;
import com.dorsavel.util.PriceFormatter;
import com.dorsavel.util.ResourceUtils;

public class MonthBillDetail extends JsonAwareObject{
    public boolean isPaid = false;
    public boolean isLast = false;
    public String loanNo;
    public String phaseDisplay;
    public int phaseNumber;
    public int loanInstalments;
    public String lastRepayDate;
    public long dueDate;
    public double leftRepay;
    public int leftDay;
    public double indeedTotal;
    public double plannedTotal;
    public String busiType;
    public int repayStatus;
    public int contractStatus;
    public double shouldRepay;

    /**
     * Overdue is decided only by busiType equal to "3"; repayStatus and contractStatus are not
     * consulted.
     */
    public boolean isOverdue() {
        return "3".equals(this.busiType);
    }

    public String getDate() {
        return DateUtil.formatDate(this.dueDate);
    }

    public String getPhase() {
        return this.phaseDisplay;
    }

    /**
     * Fills bill_phase_x with phaseNumber and loanInstalments as strings, e.g. "2" and "12".
     */
    public String getPaidPhase() {
        return ResourceUtils
                .getFormattedString(R.string.bill_phase_x, String.valueOf(this.phaseNumber),
                        String.valueOf(this.loanInstalments));
    }

    public CharSequence getSpanAmount() {
        return PriceFormatter.formatPrice(this.plannedTotal);
    }

    /**
     * Uses plain double-to-string conversion, so 150 shows as "150.0". Unlike getSpanAmount, it
     * reads shouldRepay and skips PriceFormatter.
     */
    public CharSequence getAmount() {
        return "" + this.shouldRepay;
    }

    /**
     * Overdue rows append the include_overdue string after the amount; other rows get only the
     * amount text.
     */
    public CharSequence getOverdueAmount() {
        return isOverdue() ? this.shouldRepay + ResourceUtils.getString(R.string.include_overdue) : this.shouldRepay + "";
    }

    public String getLeftDays() {
        return ResourceUtils.getFormattedString(R.string.left_day_x, String.valueOf(this.leftDay));
    }

    public CharSequence getLeft() {
        return "" + this.leftRepay;
    }
}
