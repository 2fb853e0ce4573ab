/*
 * Input checks for forms. Each one throws ValidationException carrying a localized message at the
 * first rule that fails, and returns normally when the input passes. containsChinese instead
 * returns a boolean.
 */
package com.dorsavel.util;

import com.dorsavel.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.braretro.util.StringUtil;

public class Validator {

    public static void checkUploadImage(boolean isFinish, String imgName) throws ValidationException {
        if (!isFinish) {
            throw new ValidationException(ResourceUtils.getFormattedString(R.string.msg_on_upload_image, imgName));
        }
    }

    public static void checkPassword(String password) throws ValidationException {
        int pwdMinLen = 6;
        int pwdMaxLen = 16;
        if (password == null || password.length() < 1) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_password_can_not_be_empty));
        }

        // Characters outside \x00-\xFF count as two bytes. So "密码abcd" counts as 8, passes both
        // length checks, and then fails the pattern below.
        int pwdLen = getByteLength(password);
        if (pwdLen < pwdMinLen) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_password_too_short));
        }
        if (pwdLen > pwdMaxLen) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_password_too_long));
        }

        // The two lookaheads reject all-digit and all-letter input, and only ASCII letters and
        // digits are allowed. "abc123" passes, while "abcdef" and "123456" fail.
        if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_password_error));
        }
    }

    public static void checkMobilePhone(String tel) throws ValidationException {
        if (StringUtil.isBlank(tel)) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_null_phone_num));
        }
        if (tel.length() != 11) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_illegal_mobile_phone_num));
        }
        // The number must be 11 digits, start with 1, and have a second digit of 3, 4, 5, 7 or 8.
        // A second digit of 6 or 9 is rejected.
        if (!tel.matches("^1[34578]\\d{9}$")) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_illegal_mobile_phone_num));
        }
    }

    /**
     * 校验身份证号码(15位或18位)
     */
    public static void checkRealNameId(String realname) throws ValidationException {
        if (realname == null || realname.length() < 1) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_realname_id_empty));
        }
        if (realname.length() != 15 && realname.length() != 18) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_realname_id_illegal));
        }
        // 15位身份证号均为数字
        if (realname.length() == 15 && !realname.matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([012]\\d)|3[0-1])\\d{3}$")) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_realname_id_illegal));
        }
        // 18位身份证号最后一位可为X
        if (realname.length() == 18 && !realname
                .matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([012]\\d)|3[0-1])\\d{3}([0-9]|X|x)$")) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_realname_id_illegal));
        }
    }

    public static boolean containsChinese(String str) {
        if (StringUtil.isBlank(str)) {
            return false;
        }
        // Matches one character in the U+4E00 to U+9FA5 ideograph range. find() succeeds on the
        // first such character anywhere in the string.
        String pattern = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    public static void checkCaptcha(String captcha) throws ValidationException {
        final int captchaLen = 6;
        // Only the length is checked, so any six characters pass, letters included. A null captcha
        // fails.
        if (captcha == null || captcha.length() != captchaLen) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_error_captcha));
        }
    }

    /**
     * 判断输入框是否不为空
     */
    public static void checkSelected(String item) throws ValidationException {
        if (StringUtil.isBlank(item)) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_please_select));
        }
    }

    /**
     * 判断输入框是否不为空
     */
    public static void checkChoiceSelected(String item) throws ValidationException {
        if (StringUtil.isBlank(item)) {
            throw new ValidationException(ResourceUtils.getString(R.string.msg_on_please_select));
        }
    }

    /**
     * 计算byte长度.
     */
    private static int getByteLength(String val) {
        if (val == null) {
            return 0;
        }
        // Each character outside Latin-1 is replaced by "**", so it counts as 2 while Latin-1
        // characters count as 1. Example: "ab中" gives 4.
        return val.replaceAll("[^\\x00-\\xFF]", "**").length();
    }

    /**
     * A checked exception, so every caller of these checks must catch or declare it. Its message
     * is the localized text from ResourceUtils.
     */
    public static class ValidationException extends Exception {

        /**
         * 构造函数.
         */
        public ValidationException(String detailMessage) {
            super(detailMessage);
        }
    }

}
