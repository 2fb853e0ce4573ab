/*
 * Maps loan type names to home-screen icons and loan status codes to display texts, using static
 * maps. initMaps must run before lookups, or every lookup returns its fallback. Several status
 * codes share the same text.
 */
package com.dorsavel.util;

import com.dorsavel.R;

import java.util.HashMap;

public class StatusDictionary {

	static HashMap<String, Integer> iconMap = new HashMap<String, Integer>();
	static HashMap<String, String> textMap = new HashMap<String, String>();

	/**
	 * Any name without an entry, including null, gets R.drawable.icon_more.
	 */
	public static int getIconRes(String itemName) {
		if (iconMap.containsKey(itemName))
			return iconMap.get(itemName);
		else
			return R.drawable.icon_more;
	}

	/**
	 * Calling it again only writes the same entries over themselves.
	 */
	public static void initMaps() {
		iconMap.put("消费贷", R.drawable.home_icon_commodityloan);
		iconMap.put("现金贷", R.drawable.home_icon_cashloan);

		textMap.put("0", "未提交");
		
		textMap.put("013014", "已提交销售代表");
		textMap.put("013017", "待审核");
		textMap.put("013015", "审核通过待签约");
		textMap.put("013016", "已签约");
		
		textMap.put("013013", "已结清");
		textMap.put("013001", "待审核");
		textMap.put("013002", "已结束");
		textMap.put("013003", "驳回销售修改");
		textMap.put("013004", "已结束");
		textMap.put("013005", "已注册");
		textMap.put("013006", "已结束");
		textMap.put("013007", "还款中");
		textMap.put("013008", "还款中");
		textMap.put("013009", "还款中");
		textMap.put("013010", "还款中");
		textMap.put("013011", "还款中");
		textMap.put("013012", "还款中");
	}

	/**
	 * Unknown codes, and null, return an empty string.
	 */
	public static String getStatusText(String loanStatus) {
		if (textMap.containsKey(loanStatus))
			return textMap.get(loanStatus);
		else
			return "";
	}
}
