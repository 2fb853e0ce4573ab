/*
 * Wraps one error-type string and, for each image category, answers whether that category's code
 * appears in it. Because each check is a substring match, several checks can be true at once.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.rest.api.JsonAwareObject;

public class LoanImageError extends JsonAwareObject {

    // Each check looks for one image error code inside errorType.

    public String errorType;

    public boolean isCreate = true;

    /**
     * errorType must be non-null before any check runs, since every check calls contains on it.
     */
    public LoanImageError(String errorType) {
        this.errorType = errorType;
    }

    /**
     * For example, "H0406,H0401" makes both isHukou and isIDFront true, and no separator between
     * the codes is needed.
     */
    public boolean isHukou() {
        return  errorType.contains("H0406");
    }

    public boolean isShebao() {
        return  errorType.contains("H0405");
    }

    public boolean isIDFront() {
        return  errorType.contains("H0401");
    }

    public boolean isIDBack() {
        return  errorType.contains("H0402");
    }

    public boolean isXueji() {
        return  errorType.contains("H0403");
    }

    public boolean isXianchang() {
        return  errorType.contains("H0407");
    }

    public boolean isJiazhao() {
        return  errorType.contains("H0404");
    }

    public boolean isPhone() {
        return  errorType.contains("H0408");
    }

    /**
     * Codes are matched anywhere in the string, so their order in errorType does not matter.
     */
    public boolean isOther() {
        return  errorType.contains("H0411");
    }

    public boolean isBankFront() {
        return  errorType.contains("H0409");
    }

    public boolean isBankBack() {
        return  errorType.contains("H0410");
    }
}
