/*
 * Wraps a LoanBaseInfo to expose loan figures for display, deriving the financed amount and
 * passing other values through as stored.
 */
package com.dorsavel.mvvm.model;

public class LoanDisplayInfo {
    public LoanBaseInfo baseInfo;

    public LoanDisplayInfo(LoanBaseInfo loanBaseInfo) {
        this.baseInfo = loanBaseInfo;
    }

    public String getLoanAmount() {
        // Both strings must parse as doubles or parseDouble throws. For example, 5000 - 1000 =
        // 4000.0 is shown as "4000", while 3799.5 stays "3799.5".
        double amount = Double.parseDouble(baseInfo.totalPrice) - Double.parseDouble(baseInfo.downPay);
        // Show whole amounts without a fractional part
        if (Math.abs(amount - Math.round(amount)) < 0.001) {
            return String.valueOf(Math.round(amount));
        } else {
            return String.valueOf(amount);
        }

    }

    public String getDownPay() {
        return baseInfo.downPay;
    }

    public String getMthRepayAmt() {
        return baseInfo.mthRepayAmt;
    }

    public String getInstallNum() {
        return baseInfo.installNum;
    }
}
