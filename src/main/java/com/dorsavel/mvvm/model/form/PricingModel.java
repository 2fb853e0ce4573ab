/*
 * Builds display text from the pricing values through formatted string resources. A calcResult
 * below zero shows an in-progress message instead of a formatted price.
 */
package com.dorsavel.mvvm.model.form;

import com.dorsavel.R;
import com.dorsavel.mvvm.model.ProdNorInfo;
import com.dorsavel.util.PriceFormatter;
import com.dorsavel.util.ResourceUtils;

import java.util.List;

public class PricingModel {

    public int maxAmount;

    public int term;

    public int cashAmount;

    /**
     * Starting at -1 puts calcResultText in its pending state until a result is assigned.
     */
    public double calcResult = -1;

    public List<ProdNorInfo> prodNorList;

    public String maxAmountText() {
        return ResourceUtils.getFormattedString(R.string.cash_max_amount, String.valueOf(maxAmount));
    }

    public String termText() {
        return String.valueOf(term);
    }

    /**
     * Formats maxAmount, not cashAmount, in the currency string, so it shows the same number as
     * maxAmountText.
     */
    public String amountText() {
        return ResourceUtils.getFormattedString(R.string.yuan_x, String.valueOf(maxAmount));
    }

    public String cashAmountText() {
        return ResourceUtils.getFormattedString(R.string.yuan_x, String.valueOf(cashAmount));
    }

    public CharSequence calcResultText() {
        // Any negative value, not only -1, shows the in-progress text; zero and above are
        // formatted as a price.
        return calcResult < 0 ? "正在试算中..." : PriceFormatter.formatPrice(calcResult);
    }
}
