/*
 * One step of a phase bar whose zero-based index is compared with two shared static counts to
 * decide which sides to hide and whether the step is selected.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.rest.api.JsonAwareObject;

public class UserTitleItemModel extends JsonAwareObject {

    /**
     * Both counts are static and mutable, so changing either one affects the checks of every
     * instance.
     */
    public static int MAX_PHASE = 5;

    public static int CURRENT_PHASE = 4;

    public int index = 0;

    public String phases = "";

    public String getPhaseIndex() {
        return String.valueOf(index + 1);
    }

    public boolean hideLeft(){
        return index == 0;
    }


    /**
     * With MAX_PHASE at 5, the right side hides only at index 4; with CURRENT_PHASE at 4, isSelect
     * is true for indexes 0 to 3.
     */
    public boolean hideRight(){
        return index == (MAX_PHASE - 1);
    }

    public boolean isSelect() {
        return index < CURRENT_PHASE;
    }
}
