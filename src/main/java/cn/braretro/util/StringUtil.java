/*
 * Static string helpers: an MD5 hex digest of UTF-8 bytes, blank checks that count only space
 * characters, and masking or dash formatting of numbers for display. The maskers and
 * formatWithDash return an empty string for null or blank input.
 */
package cn.braretro.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

    /**
     * Returns null for null input. Otherwise it hashes the UTF-8 bytes and returns 32 lowercase
     * hex characters.
     */
    public static String md5(String originalPwd) {
        String encryptedPwd = null;

        if(originalPwd != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(getUtf8Bytes(originalPwd));
                encryptedPwd = toHexString(digest.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return encryptedPwd;
    }

    private static String toHexString(byte[] b) {
        // bytes to lowercase hex, two chars per byte
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // "& 0xFF" turns the signed byte into 0–255. Byte -1 becomes "ff", and byte 10 becomes
            // "a", which the branch below pads to "0a".
            String tmp = Integer.toHexString(b[i] & 0XFF);
            if (tmp.length() == 1) {
                builder.append('0');
            }
            builder.append(tmp);
        }
        return builder.toString();
    }

    /**
     * Stops at the first blank argument. With no arguments the loop never runs and the result is
     * false.
     */
    public static boolean anyBlank(String... strings) {
        boolean anyBlank = false;
        for(String str : strings) {
            anyBlank = isBlank(str);
            if(anyBlank) {
                break;
            }
        }
        return anyBlank;
    }

    /**
     * Null, or a string made only of ' ' characters, is blank. A tab or newline makes the string
     * non-blank.
     */
    public static boolean isBlank(String str) {
        if(str == null) {
            return true;
        }
        int n = str.length();
        for(int i = 0; i < n; i++) {
            if(str.charAt(i) != ' ') { // only plain spaces count as blank, unlike String.trim which uses '<= 0x20'
                return false;
            }
        }
        return true;
    }

    public static byte[] getUtf8Bytes(String str) {
        byte[] utf8Bytes = null;
        if(str == null) {
            return null;
        }
        try {
            utf8Bytes = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return utf8Bytes;
    }

    /**
     * 银行卡样式，前六后四中间显示成星号
     *
     * @param cardNum 银行卡
     * @return 脱敏后的样式
     */
    public static String maskBankCard(String cardNum) {
        // Keeps the first six and last four characters, so it expects at least ten. For example,
        // "1234567890123456" becomes "123456********3456".
        String formatCardNum = "";
        if (!isBlank(cardNum)) {
            int length = cardNum.length();
            formatCardNum = cardNum.substring(0, 6) + "********" + cardNum.substring(length - 4);
        }
        return formatCardNum;
    }


    /**
     * 手机号码样式，前三后四中间显示成星号
     *
     * @param phone 电话号码
     * @return 脱敏后的样式
     */
    public static String maskPhone(String phone) {
        // For example, "12345678901" becomes "123****8901". The head and tail do not overlap from
        // seven characters upward.
        String formatPhone = "";
        if (!isBlank(phone)) {
            int length = phone.length();
            formatPhone = phone.substring(0, 3) + "****" + phone.substring(length - 4);
        }
        return formatPhone;
    }

    /**
     * 将第一个字符转换成星号
     */
    public static String maskFirstChar(String str) {
        String starPrefix = "";
        if (!isBlank(str)) {
            // For example, "abc" becomes "*bc".
            starPrefix = "*" + str.substring(1);
        }
        return starPrefix;
    }

    /**
     * 去掉已有的"-"，格式化成270-84528的格式
     */
    public static String formatWithDash(String origin) {
        String formatStr = "";
        if (!isBlank(origin)) {
            // Existing dashes are stripped first, so "270-845-28" becomes "27084528" and then gets
            // one dash after the third character.
            origin = origin.replace("-", "");
            formatStr = origin.substring(0, 3) + "-" + origin.substring(3, origin.length());
        }
        return formatStr;
    }
}
