/*
 * Holds a label and a numeric amount with a selected flag. getAmountText gives Java's default
 * double text, e.g. "20.0".
 */
package com.dorsavel.mvvm.model;

public class NamedAmount {
    public String name;
    public double amount;
    public boolean selected;

    public String getName() {
        return name;
    }


    public String getAmountText() {
        return amount + "";
    }
}
