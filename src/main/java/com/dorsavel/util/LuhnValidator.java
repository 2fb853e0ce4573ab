/*
 * Checks a digit string with the Luhn rule. Digits are stored rightmost-first, so every second
 * digit from the right sits at an odd index and is doubled, with the digits of the product added
 * together. For example, "79927398713" sums to 70 and is valid. The result is computed on first
 * request and cached.
 */
package com.dorsavel.util;

import java.util.Arrays;

public class LuhnValidator {

	private int[] digits; // 需验证的数字串
	private Boolean validCache = null; // 验证结果

	public LuhnValidator(String no) {
		// toDigits reverses the string, so "123" becomes {3,2,1}. Characters below '0' become
		// negative values, which the array constructor rejects.
		this(toDigits(no));
	}

	/**
	 * Arrays passed in directly must already be rightmost-first. An empty or null array, and any
	 * negative entry, throws IllegalArgumentException.
	 */
	public LuhnValidator(int[] no) {
		if (no == null || no.length <= 0) {
			throw new IllegalArgumentException("No is null or Empty");
		} else {
			digits = Arrays.copyOf(no, no.length);
			for (int i = 0; i < no.length; i++) {
				if (no[i] < 0)
					throw new IllegalArgumentException(
							"No can not contain negtive value");
			}
		}
	}

	/**
	 * 使用Luhn规则验证数字串
	 */
	private static boolean luhnCheck(int[] digits) {
		// Doubles the odd indices in place, so callers must pass a copy; isValid does this through
		// getDigits.
		boolean valid = false;
		int sum = 0;
		// 偶数位 权重为2,相乘之后，个位加上十位即为和
		for (int i = 1; i < digits.length; i = i + 2) {
			// 相乘（Shift one bit上一位<<1） 即为权重2 ，加上 十位
			digits[i] = (digits[i] << 1);
			// For example 8 doubles to 16, which becomes 1 + 6 = 7.
			digits[i] = digits[i] / 10 + digits[i] % 10;
		}

		// 所有位相加获得以验证码
		for (int i = 0; i < digits.length; i++) {
			sum += digits[i];
		}
		// A zero sum is rejected, so "0000" is invalid even though 0 is a multiple of 10.
		if (sum != 0 && sum % 10 == 0) {
			valid = true;
		}

		return valid;
	}

	private static int[] toDigits(String no) {
		if (no == null)
			throw new IllegalArgumentException();
		int[] digits = new int[no.length()];
		int iterator = 0;
		for (char c : no.toCharArray()) {
			digits[no.length() - iterator - 1] = c - '0';
			iterator++;
		}
		return digits;
	}

	public boolean isValid() {
		// The Boolean is null until the first call, so the check runs at most once per instance.
		if (validCache == null) {
			validCache = luhnCheck(getDigits());
		}
		return validCache;
	}
	

	/**
	 * Returns a copy, so callers cannot change the stored digits.
	 */
	public int[] getDigits() {
		return Arrays.copyOf(digits, digits.length);
	}
}
