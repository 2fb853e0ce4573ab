/*
 * Tracks one input value with locked and edited flags. setValue marks the value edited, and clear
 * resets both flags and empties the value. Equality and hashing use only the integer key.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.util.StringUtil;

public class InputValueModel {

    public int key;

    public String tag;

    public String value;

    public String label;

    public String getValue() {
        return value;
    }

    /**
     * Any call, even with a blank value, sets edited; assigning the public field directly does
     * not.
     */
    public void setValue(String value) {
        this.value = value;
        this.edited = true;
    }

    public boolean hasValue() {
        return !StringUtil.isBlank(value);
    }

    /**
     * True only for a non-blank value that is neither locked nor edited yet, such as a prefilled
     * value before setValue is ever called.
     */
    public boolean isEditable() {
        return hasValue() && !locked && !edited;
    }

    public boolean isEdited() {
        return hasValue() && edited;
    }

    /**
     * Leaves enabled, key, tag and label unchanged.
     */
    public void clear() {
        locked = false;
        edited = false;
        value = "";
    }

    public boolean locked = false;

    public boolean edited = false;

    public boolean enabled = true;

    public InputValueModel() {
        // Empty Body Here
    }

    public InputValueModel(String value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * Two models with the same key are equal whatever their values; objects of other types fall
     * back to identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InputValueModel) {
            InputValueModel other = (InputValueModel) obj;
            return key == other.key;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return key;
    }
}
