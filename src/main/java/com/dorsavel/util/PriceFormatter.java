/*
 * Formats a price in the default locale with exactly two decimal places and shows the decimal
 * separator and the two digits after it at 75% size.
 */
package com.dorsavel.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class PriceFormatter {

	public static final SpannableString formatPrice(double value){
	    String text = formatNumber(value);
		SpannableString spannable=new SpannableString(text);
		int index = text.lastIndexOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
		// For example 1234.5 in an English locale gives "1,234.50"; the separator is at index 5,
		// so the span covers ".50".
		if (index >= 0 && index + 3 <= text.length()) {
			spannable.setSpan(new RelativeSizeSpan(0.75f),index , index + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体大小
		}
		return spannable;
	}
	
	private static final String formatNumber(double number) {  
	    NumberFormat nf = NumberFormat.getInstance();  
	    nf.setMaximumFractionDigits(2);
	    nf.setMinimumFractionDigits(2);
	    return nf.format(number);  
	}  
}
