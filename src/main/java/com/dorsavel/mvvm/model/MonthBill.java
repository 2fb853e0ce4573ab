/*
 * Groups a month label string with the list of bill details belonging to it.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

import java.util.List;

public class MonthBill extends JsonAwareObject {

    public String month;

    public List<MonthBillDetail> data;
}
