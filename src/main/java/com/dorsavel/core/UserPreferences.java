/*
 * Typed getters and setters for settings kept in two PrefsStore files from
 * SharedPreferenceProvider. The shared file holds the current user id plus device, app-version and
 * server values. The per-user file is named by that id as decimal text. Every per-user call first
 * reads the id from the shared file, so setUserId must run before a user's fields are written;
 * saveLoginUser does that first. Some keys switch between the two files depending on hasUserId at
 * each call. The class also compares the stored server APK version with the installed one to
 * decide on upgrades.
 */
package com.dorsavel.core;

import cn.braretro.util.ApplicationUtil;

import com.dorsavel.mvvm.model.User;

public class UserPreferences {

    // 用户登陆名称
    private static String userNameKey = "USER_NAME";

    // 用户登陆id
    private static String userIdKey = "USER_ID";

    // 用户登陆头像
    private static String userImageKey = "USER_IMAGE";

    // about us url
    private static String aboutUrlKey = "ABOUT_URL";

    // 公告中心开关
    private static String noticeCenterOpenKey = "OPEN_NOTICE_CENTER";

    // 用户身份证号
    private static String certNoKey = "CERT_NO";

    // 用户设备id
    private static String deviceIdKey = "DEVICE_ID";

    /**
     * Keys are plain strings, and the same key can exist in both files. The notice, notice-time,
     * repay-date and discover-image keys are read or written in whichever file hasUserId selects
     * at that moment.
     */
    private static String isCompleteKey = "IS_COMPLETE";

    private static String hasNewMessageKey = "HAS_NEW_MESSAGE";

    // 最新公告进入时间key
    private static String lastNoticeTimeKey = "LAST_NOTICE_TIME";

    // 旧公告进入时间key
    private static String oldNoticeTimeKey = "OLD_NOTICE_TIME";

    private static String locationAppliedKey = "LOCATION_APPLIED";

    private static String loginPhoneKey = "USER_LOGIN_PHONE";

    // 客服联系方式
    private static String servicePhoneKey = "SERVICE_PHONE";

    private static String repayDateKey = "REPAY_DATE";

    private static String discoverImageKey = "DISCOVER_IMAGE";

    private static String localAppVersionKey = "LOCAL_APP_VERSION";

    private static String serverApkVersionKey = "SERVER_APK_VERSION";

    private static String serverApkUrlKey = "SERVER_APK_URL";

    private static String certTypeKey = "CERT_TYPE";

    private static String cashLoanTimeKey = "CASH_LOAN_TIME";

    private static String lastUserMobileKey = "LAST_USER_MOBILE";

    private static String lastLocationKey = "LAST_LOCATION";

    private static String macAddressKey = "MAC_ADDRESS";

    private static String deviceNameKey = "DEVICE_NAME";

    private static String appVersionNameKey = "APP_VERSION_NAME";

    /**
     * Returns 0 when no id has been stored. Per-user calls then open a store named "0", because
     * the id is turned into text with + "".
     */
    public static long getUserId() {
        return SharedPreferenceProvider.getPreferenceHelper().getLongWithDefault(userIdKey, 0);
    }

    public static void setUserId(long value) {
        SharedPreferenceProvider.getPreferenceHelper().putLong(userIdKey, value);
    }

    /**
     * Writes into the store of the id already saved, so the caller must set the id first or these
     * fields land in another user's file. With id 0, setRepayDate writes to the shared file
     * instead.
     */
    public static void saveUser(User user) {
        setUserName(user.name);
        setCertNo(user.certNo);
        setUserImage(user.image);
        setComplete(user.isComplete);
        setRepayDate(user.lastestRepayDay);
    }

    public static void setUserImage(String value) {
        SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").putString(userImageKey, value);
    }

    public static void setCertType(boolean certType) {
        SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").putBoolean(certTypeKey, certType);
    }

    public static String getUserName() {
        return SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "")
                .getStringWithDefault(userNameKey, "");
    }

    /**
     * setUserId runs first so that the phone, cert number and completion flag below are written to
     * the new user's file rather than the previous one's.
     */
    public static void saveLoginUser(User user) {
        setUserId(user.userId);
        setLoginPhone(user.mobile);
        setCertNo(user.certNo);
        setComplete(user.isComplete);
    }

    public static void setUserName(String userName) {
        SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").putString(userNameKey, userName);
    }

    /**
     * While signed out, the flag goes to the shared file. After login the per-user key is read
     * instead, so a value set while signed out is not seen then.
     */
    public static void setNoticeCenterOpen(boolean noticeCenterOpen) {
        if (hasUserId()) {
            SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").putBoolean(noticeCenterOpenKey, noticeCenterOpen);
        } else {
            SharedPreferenceProvider.getPreferenceHelper().putBoolean(noticeCenterOpenKey, noticeCenterOpen);
        }
    }

    public static String getUserImage() {
        return SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "")
                .getStringWithDefault(userImageKey, "");
    }

    public static void setLoginPhone(String loginPhone) {
        SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").putString(loginPhoneKey, loginPhone);
    }

    public static void setComplete(boolean b) {
        SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").putBoolean(isCompleteKey, b);
    }

    public static String getLoginPhone() {
        return SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "")
                .getStringWithDefault(loginPhoneKey, "");
    }

    /**
     * While signed out the value is not stored at all; getCashLoanTime returns "" in that state.
     */
    public static void setCashLoanTime(String value) {
        if (hasUserId()) {
            SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").putString(cashLoanTimeKey, value);
        }
    }

    public static void setHasNewMessage(boolean hasNewMessage) {
        SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "")
                .putBoolean(hasNewMessageKey, hasNewMessage);
    }

    public static void setCertNo(String certNo) {
        SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").putString(certNoKey, certNo);
    }

    public static void setLocationApplied(boolean locationApplied) {
        SharedPreferenceProvider.getPreferenceHelper().putBoolean(locationAppliedKey, locationApplied);
    }

    /**
     * Both branches default to true, so the notice center counts as open until it is switched off
     * explicitly.
     */
    public static boolean isNoticeCenterOpen() {
        if (hasUserId()) {
            return SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "")
                    .getBooleanWithDefault(noticeCenterOpenKey, true);
        }
        return SharedPreferenceProvider.getPreferenceHelper()
                .getBooleanWithDefault(noticeCenterOpenKey, true);
    }

    public static String getDeviceId() {
        return SharedPreferenceProvider.getPreferenceHelper().getStringWithDefault(deviceIdKey, "");
    }

    public static void setDeviceId(String deviceId) {
        SharedPreferenceProvider.getPreferenceHelper().putString(deviceIdKey, deviceId);
    }

    public static String getCertNo() {
        return SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "")
                .getStringWithDefault(certNoKey, "");
    }

    public static void setLastNoticeTime(String noticeTime) {
        // 每个用户单独保存自己的公告进入时间
        if (hasUserId()) {
            SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "")
                    .putString(lastNoticeTimeKey, noticeTime);
        } else {
            SharedPreferenceProvider.getPreferenceHelper().putString(lastNoticeTimeKey, noticeTime);
        }
    }

    public static String getLastNoticeTime() {
        if (hasUserId()) {
            return SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "")
                    .getStringWithDefault(lastNoticeTimeKey, "");
        }
        return SharedPreferenceProvider.getPreferenceHelper().getStringWithDefault(lastNoticeTimeKey, "");
    }

    public static void setOldNoticeTime(String noticeTime) {
        // 每个用户单独保存自己的公告进入时间
        if (hasUserId()) {
            SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "")
                    .putString(oldNoticeTimeKey, noticeTime);
        } else {
            SharedPreferenceProvider.getPreferenceHelper().putString(oldNoticeTimeKey, noticeTime);
        }
    }

    public static String getOldNoticeTime() {
        if (hasUserId()) {
            return SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").getStringWithDefault(
                    oldNoticeTimeKey, "");
        }
        return SharedPreferenceProvider.getPreferenceHelper().getStringWithDefault(oldNoticeTimeKey, "");
    }

    public static void setServicePhoneFromConfig(String value) {
        SharedPreferenceProvider.getPreferenceHelper().putString(servicePhoneKey, value);
    }

    /**
     * When the id is 0 the date goes to the shared file. clearUser calls this before setUserId(0),
     * so the per-user value is the one that gets blanked.
     */
    public static void setRepayDate(String repayDate) {
        // 每个用户单独保存自己的还款时间
        if (hasUserId()) {
            SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").putString(repayDateKey, repayDate);
        } else {
            SharedPreferenceProvider.getPreferenceHelper().putString(repayDateKey, repayDate);
        }
    }

    /**
     * Signed out, this reads the "0" store, where the default of false holds unless something has
     * written there.
     */
    public static boolean isHasNewMessage() {
        return SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").getBooleanWithDefault(
                hasNewMessageKey, false);
    }

    public static void setServerApkVersion(String version) {
        SharedPreferenceProvider.getPreferenceHelper().putString(serverApkVersionKey, version);
    }

    public static boolean isComplete() {
        return SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").getBooleanWithDefault(
                isCompleteKey, false);
    }

    public static void setServerApkUrl(String version) {
        SharedPreferenceProvider.getPreferenceHelper().putString(serverApkUrlKey, version);
    }

    public static boolean isCertTypeSet() {
        return SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").getBooleanWithDefault(
                certTypeKey, false);
    }

    /**
     * Unlike most getters here, no default is passed. A logged-in user with no saved value gets
     * whatever PrefsStore.getString returns for a missing key.
     */
    public static String getCashLoanTime() {
        if (hasUserId()) {
            return SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "")
                    .getString(cashLoanTimeKey);
        }
        return "";
    }

    public static void setLastUserMobile(String mobile) {
        SharedPreferenceProvider.getPreferenceHelper().putString(lastUserMobileKey, mobile);
    }

    public static void setLastLocation(String locationStr) {
        SharedPreferenceProvider.getPreferenceHelper().putString(lastLocationKey, locationStr);
    }

    /**
     * Only a positive id counts as logged in; both 0 and negative ids fall back to the shared-file
     * branches.
     */
    public static boolean hasUserId() {
        return getUserId() > 0;
    }

    public static void setMacAddress(String mac) {
        SharedPreferenceProvider.getPreferenceHelper().putString(macAddressKey, mac);
    }

    public static boolean isLocationApplied() {
        return SharedPreferenceProvider.getPreferenceHelper().getBooleanWithDefault(locationAppliedKey,
                false);
    }

    /**
     * Returns a fixed digit string until setServicePhoneFromConfig has stored a value.
     */
    public static String getServicePhone() {
        return SharedPreferenceProvider.getPreferenceHelper().getStringWithDefault(servicePhoneKey,
                "000000000");
    }

    public static void setDeviceName(String deviceName) {
        SharedPreferenceProvider.getPreferenceHelper().putString(deviceNameKey, deviceName);
    }

    /**
     * The result depends on login state: the per-user file is read when an id is set, otherwise
     * the shared file.
     */
    public static String getDiscoverImage() {
        if (hasUserId()) {
            return SharedPreferenceProvider.getUserPreferenceHelper(getUserId() + "").getStringWithDefault(
                    discoverImageKey, "");
        } else {
            return SharedPreferenceProvider.getPreferenceHelper().getStringWithDefault(discoverImageKey, "");
        }
    }

    public static void setAppVersionName(String appVersionName) {
        SharedPreferenceProvider.getPreferenceHelper().putString(appVersionNameKey, appVersionName);
    }

    /**
     * True only when the server version is strictly greater. Example: server "1.10.0" against
     * installed "1.9" compares 1 = 1, then 10 > 9, so the result is true. With no stored server
     * version, getServerApkVersion returns the installed version and the result is false.
     */
    public static boolean isUpgradeNeeded() {
        return compareVersions(getServerApkVersion(), ApplicationUtil.getVersionName()) > 0;
    }

    /**
     * Splits both strings on dots and compares numeric parts left to right, treating missing parts
     * as 0. So "1.2" equals "1.2.0", and "1.10" ranks above "1.9". The result is -1, 0 or 1. Both
     * arguments must be non-null because split is called on them.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? versionPart(pa[i]) : 0;
            long vb = i < pb.length ? versionPart(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Reads leading digits only and stops at the first non-digit: "3-beta" gives 3 and "rc1" gives
     * 0. The value check comes before each append, so at most nine digits are read and the long
     * cannot overflow; "1234567890" gives 123456789.
     */
    private static long versionPart(String part) {
        long value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)) && value < 100000000L; i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }

    /**
     * Defaults to the installed version, so without a server value isUpgradeNeeded compares a
     * version with itself.
     */
    public static String getServerApkVersion() {
        return SharedPreferenceProvider.getPreferenceHelper().getStringWithDefault(serverApkVersionKey,
                ApplicationUtil.getVersionName());
    }

    public static String getServerApkUrl() {
        return SharedPreferenceProvider.getPreferenceHelper().getStringWithDefault(serverApkUrlKey,
                "");
    }

    public static String getLastUserMobile() {
        return SharedPreferenceProvider.getPreferenceHelper().getStringWithDefault(lastUserMobileKey,
                "");
    }

    /**
     * Order matters. The per-user fields are blanked while the old id is still set, so the writes
     * reach that user's file, and only then is the id reset to 0. The completion, cert-type,
     * message and cash-loan values are not touched here.
     */
    public static void clearUser() {
        setUserName("");
        setLoginPhone("");
        setCertNo("");
        setUserImage("");
        setRepayDate("");
        setUserId(0);
    }

    /**
     * These four getters pass no default, so a missing key yields whatever PrefsStore.getString
     * returns.
     */
    public static String getLastLocation() {
        return SharedPreferenceProvider.getPreferenceHelper().getString(lastLocationKey);
    }

    public static String getMacAddress() {
        return SharedPreferenceProvider.getPreferenceHelper().getString(macAddressKey);
    }

    public static String getDeviceName() {
        return SharedPreferenceProvider.getPreferenceHelper().getString(deviceNameKey);
    }

    public static String getAppVersionName() {
        return SharedPreferenceProvider.getPreferenceHelper().getString(appVersionNameKey);
    }

}
