/*
 * One repayment-period option of a product, carrying its amounts and rates plus index and
 * selection flags. It sorts by period value.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

import com.dorsavel.R;
import com.dorsavel.util.ResourceUtils;

public class PeriodProdInfo extends JsonAwareObject implements Comparable<PeriodProdInfo> {
    public String mthRepayAmt;
    public String ppValue;
    public String prodNo;
    // 首月还款
    public String firRepayAmt;
    public String ppNo;
    public double ppRate;
    public double insFeeRate;
    public double amRate;


    public int index;
    public boolean isSelect = false;
    public boolean isLast = false;

    /**
     * Fills period_info_detail with ppValue, firRepayAmt and mthRepayAmt, in that order.
     */
    public String periodDetail() {
        return ResourceUtils.getFormattedString(R.string.period_info_detail, ppValue, firRepayAmt, mthRepayAmt);
    }

    @Override
    public int compareTo(PeriodProdInfo another) {
        // Sorts numerically, so "6" comes before "12". A null or non-numeric ppValue makes
        // parseInt throw during sorting.
        return Integer.compare(Integer.parseInt(this.ppValue), Integer.parseInt(another.ppValue));
    }

}
