/*
 * Holds this month's total, remaining and paid amounts plus per-repayment details; each getter
 * formats one amount through PriceFormatter.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

import com.dorsavel.util.PriceFormatter;

import java.util.List;

public class CurrentMonthBill extends JsonAwareObject {
    public double totalAmount;
    public double leftAmount;
    public double paidAmount;
    public List<MonthBillDetail> repayInfoList;

    public CharSequence getLeft() {
        return PriceFormatter.formatPrice(leftAmount);
    }

    public CharSequence getTotal() {
        return PriceFormatter.formatPrice(totalAmount);
    }

    public CharSequence getPaid() {
        return PriceFormatter.formatPrice(paidAmount);
    }
}
