/*
 * Ties a loan number to unit scale strings and a list of key-to-ApplyLoanLibrary maps.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

import java.util.List;
import java.util.Map;

public class AttachInfo extends JsonAwareObject {
    public String loanNo;
    public List<String> unitScale;
    public List<Map<String, ApplyLoanLibrary>> libMap;
}
