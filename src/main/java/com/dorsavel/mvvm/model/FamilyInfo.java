/*
 * Holds marital status, spouse name and phone, and family contacts. There is one
 * famName/famTel/famRel set plus three numbered slots of name, phone and relation, and copy merges
 * updates from another instance into these fields.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.util.StringUtil;

public class FamilyInfo extends JsonAwareObject {
    public String    marStatus;
    public String    mateName;
    public String    mateTel;
    public String    isRegAdd;
    public String    famName;
    public String    famRel;
    public String    famTel;
    public String    familyName0;
    public String    familyName1;
    public String    familyName2;
    public String    familyTel0;
    public String    familyTel1;
    public String    familyTel2;
    public String    familyRel0;
    public String    familyRel1;
    public String    familyRel2;

    /**
     * Merges only non-blank fields from info, so blank values never overwrite. info must be
     * non-null. Returns this.
     */
    public FamilyInfo copy(FamilyInfo info) {
        // Each of the 16 fields gets one independent line. The numbered fields are grouped by slot
        // rather than by declaration order, which changes nothing; for example, a source with only
        // familyTel1 set changes only familyTel1.
        if (!StringUtil.isBlank(info.marStatus)) this.marStatus = info.marStatus;
        if (!StringUtil.isBlank(info.mateName)) this.mateName = info.mateName;
        if (!StringUtil.isBlank(info.mateTel)) this.mateTel = info.mateTel;
        if (!StringUtil.isBlank(info.isRegAdd)) this.isRegAdd = info.isRegAdd;
        if (!StringUtil.isBlank(info.famName)) this.famName = info.famName;
        if (!StringUtil.isBlank(info.famRel)) this.famRel = info.famRel;
        if (!StringUtil.isBlank(info.famTel)) this.famTel = info.famTel;
        if (!StringUtil.isBlank(info.familyName0)) this.familyName0 = info.familyName0;
        if (!StringUtil.isBlank(info.familyTel0)) this.familyTel0 = info.familyTel0;
        if (!StringUtil.isBlank(info.familyRel0)) this.familyRel0 = info.familyRel0;
        if (!StringUtil.isBlank(info.familyName1)) this.familyName1 = info.familyName1;
        if (!StringUtil.isBlank(info.familyTel1)) this.familyTel1 = info.familyTel1;
        if (!StringUtil.isBlank(info.familyRel1)) this.familyRel1 = info.familyRel1;
        if (!StringUtil.isBlank(info.familyName2)) this.familyName2 = info.familyName2;
        if (!StringUtil.isBlank(info.familyTel2)) this.familyTel2 = info.familyTel2;
        if (!StringUtil.isBlank(info.familyRel2)) this.familyRel2 = info.familyRel2;

        return this;
    }
}
