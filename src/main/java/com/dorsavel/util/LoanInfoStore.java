/*
 * Keeps two LoanInfo records, one for cash loans and one for POS loans, in the current user's
 * shared preferences under the keys "cashloan" and "posloan". Saving stores cloan.toString(), and
 * loading parses the stored text with Jackson into LoanInfo, so a round trip needs that text to be
 * JSON Jackson can map. Saving does nothing without a user id, while loading reads whichever
 * helper the current id gives. Saving a cash loan also records the save time.
 */
package com.dorsavel.util;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import cn.braretro.util.StringUtil;

import com.dorsavel.core.SharedPreferenceProvider;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.mvvm.model.LoanInfo;

import java.io.IOException;

public class LoanInfoStore {

	/**
	 * Returns null when nothing or only a blank value is stored, or when parsing fails. Parse and
	 * mapping errors are printed and swallowed rather than thrown.
	 */
	public static LoanInfo loadCashLoan() {
		LoanInfo cloan = null;
        String cashstr = SharedPreferenceProvider.getUserPreferenceHelper("" + UserPreferences.getUserId()).getString("cashloan");
        if(StringUtil.isBlank(cashstr)) return cloan;
        byte[] data = cashstr.getBytes();
		if (data != null) {
			ObjectMapper m = new ObjectMapper();
			try {
				cloan = m.readValue(data, LoanInfo.class);
			} catch (JsonParseException e1) {
				e1.printStackTrace();
			} catch (JsonMappingException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return cloan;
	}
	
	/**
	 * Also stores the current time, formatted by DateFormatter, as the cash-loan time in
	 * UserPreferences.
	 */
	public static void saveCashLoan(LoanInfo cloan){
		if(!UserPreferences.hasUserId()) return;
		SharedPreferenceProvider.getUserPreferenceHelper("" + UserPreferences.getUserId()).putString("cashloan", cloan.toString());
		UserPreferences.setCashLoanTime(DateFormatter.format(System.currentTimeMillis(), ""));
	}

	
	/**
	 * Same steps as loadCashLoan but reads the "posloan" key.
	 */
	public static LoanInfo loadPosLoan() {
		LoanInfo cloan = null;
		String cashstr = SharedPreferenceProvider.getUserPreferenceHelper("" + UserPreferences.getUserId()).getString("posloan");
		if(StringUtil.isBlank(cashstr)) return cloan;
		byte[] data = cashstr.getBytes();
		if (data != null) {
			ObjectMapper m = new ObjectMapper();
			try {
				cloan = m.readValue(data, LoanInfo.class);
			} catch (JsonParseException e1) {
				e1.printStackTrace();
			} catch (JsonMappingException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return cloan;
	}

	
	/**
	 * Unlike saveCashLoan, no save time is recorded.
	 */
	public static void savePosLoan(LoanInfo cloan){
		if(!UserPreferences.hasUserId()) return;
		SharedPreferenceProvider.getUserPreferenceHelper("" + UserPreferences.getUserId()).putString("posloan", cloan.toString());
	}
}
