/*
 * Pairs a numeric amount with a month label for one bill phase.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class BillPhase extends JsonAwareObject {
    public double amount;
    public String month;
}
