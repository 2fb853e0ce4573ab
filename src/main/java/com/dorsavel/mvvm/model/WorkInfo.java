/*
 * Applicant employment and education details stored as strings, with school data as a nested
 * SchoolInfo. copy merges another instance into this one, keeping current values wherever the
 * source is blank. The merge covers the unit, contact, education and job text fields.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;
import cn.braretro.util.StringUtil;

public class WorkInfo extends JsonAwareObject {

    // 工作单位
    public String workUnit;

    public String workDept;

    // 单位电话
    public String unitTel;

    // 单位规模
    public String unitScale;

    // 公司企业类型
    public String unitType;

    // 入职时间
    public String workTimeSpan;

    // 直接联系人
    public String linkMan;

    // 联系人电话
    public String linkMobile;

    // 联系人职位
    public String linkManJob;

    // 单位所属省份
    public String unitProv;

    // 单位所属城市
    public String unitCity;

    // 单位所属区域
    public String unitArea;

    // 单位地址
    public String unitAddress;

    // 学历
    public String educ;

    // 职务
    public String workJob;

    public String intoSchoolYear;

    public String learnForm;

    public String perDegrees;

    /**
     * Nested school details; copy leaves this field untouched.
     */
    public SchoolInfo schoolInfo;


    /**
     * Only source fields that StringUtil.isBlank rejects replace local values. For example, if
     * this has unitCity "A" and the source has unitCity "" and unitTel "123", unitCity stays "A"
     * and unitTel becomes "123". learnForm, perDegrees and schoolInfo are not merged, so they keep
     * this object's values. The argument must not be null.
     */
    public WorkInfo copy(WorkInfo workInfo) {
        // Each block repeats the same guard, so a new text field needs its own block here to be
        // merged.
        if (!StringUtil.isBlank(workInfo.workUnit)) {
            this.workUnit = workInfo.workUnit;
        }
        if (!StringUtil.isBlank(workInfo.unitTel)) {
            this.unitTel = workInfo.unitTel;
        }
        if (!StringUtil.isBlank(workInfo.unitScale)) {
            this.unitScale = workInfo.unitScale;
        }
        if (!StringUtil.isBlank(workInfo.unitType)) {
            this.unitType = workInfo.unitType;
        }
        if (!StringUtil.isBlank(workInfo.workDept)) {
            this.workDept = workInfo.workDept;
        }
        if (!StringUtil.isBlank(workInfo.workTimeSpan)) {
            this.workTimeSpan = workInfo.workTimeSpan;
        }
        if (!StringUtil.isBlank(workInfo.linkMan)) {
            this.linkMan = workInfo.linkMan;
        }
        if (!StringUtil.isBlank(workInfo.linkMobile)) {
            this.linkMobile = workInfo.linkMobile;
        }
        if (!StringUtil.isBlank(workInfo.linkManJob)) {
            this.linkManJob = workInfo.linkManJob;
        }
        if (!StringUtil.isBlank(workInfo.unitProv)) {
            this.unitProv = workInfo.unitProv;
        }
        if (!StringUtil.isBlank(workInfo.unitCity)) {
            this.unitCity = workInfo.unitCity;
        }
        if (!StringUtil.isBlank(workInfo.unitArea)) {
            this.unitArea = workInfo.unitArea;
        }
        if (!StringUtil.isBlank(workInfo.unitAddress)) {
            this.unitAddress = workInfo.unitAddress;
        }
        if (!StringUtil.isBlank(workInfo.educ)) {
            this.educ = workInfo.educ;
        }
        if (!StringUtil.isBlank(workInfo.workJob)) {
            this.workJob = workInfo.workJob;
        }
        if (!StringUtil.isBlank(workInfo.intoSchoolYear)) {
            this.intoSchoolYear = workInfo.intoSchoolYear;
        }
        // Returns this same instance so the merge can be chained; no new object is created.
        return this;
    }

}
