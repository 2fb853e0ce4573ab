/*
 * A form choice entry with flags for required, read-only, multiline and clearable input, whose
 * value text has its separator stripped.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.util.StringUtil;

public class ChoiceItemModel {

    /**
     * Returns an empty string for a blank value; otherwise it removes every separator, so "1 2 3"
     * with the default space gives "123".
     */
    public String getValueText() {
        if (StringUtil.isBlank(value)) {
            return "";
        }
        return value.replace(separator, "");
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String name = "";

    public String value = "";

    public boolean required = false;

    public boolean readOnly = false;

    public String placeholder = "";

    public String hint;

    public int minLines = 0;

    public int maxLength = Integer.MAX_VALUE;

    public String separator = " ";

    public boolean multiline = false;

    public boolean clearable = true;
}
