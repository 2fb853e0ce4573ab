/*
 * Record holding a scope code, reason, level and notice text. modifyScopes nests child entries of
 * the same type, forming a tree, and isLast starts false.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

import java.util.List;

public class ModifyScope extends JsonAwareObject {
    public String scopeCode;

    public String scopeReason;

    public String scopeLevel;

    public String noticeText;

    public List<ModifyScope> modifyScopes;

    public boolean isLast = false;
}
