/*
 * Reads the stored user name, login phone and cert number and returns masked forms for display. It
 * also builds an image URL from the stored user image path.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.util.StringUtil;

import com.dorsavel.api.loan.FileDownloadRequest;
import com.dorsavel.core.UserPreferences;

public class ProfileInfoModel {

    public String getAddressOne() {
        return StringUtil.maskFirstChar(UserPreferences.getUserName());
    }

    public String getAddressTwo() {
        return StringUtil.maskPhone(UserPreferences.getLoginPhone());
    }

    /**
     * The cert number is masked with the bank-card masking helper.
     */
    public String getAddressThree() {
        return StringUtil.maskBankCard(UserPreferences.getCertNo());
    }

    /**
     * Returns an empty string when the stored path is blank; otherwise it sets realPath and joins
     * the request's API URL with its path.
     */
    public String getLoanUrl() {
        FileDownloadRequest request = new FileDownloadRequest();
        request.realPath = UserPreferences.getUserImage();
        if (StringUtil.isBlank(request.realPath)) {
            return "";
        }
        return request.getWechatApiUrl() + request.getPath();
    }

    public boolean enabled = false;
}
