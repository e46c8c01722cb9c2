/*
 * Mutable pair of strings, a value name and its value, with plain accessors; both stay null until
 * set.
 */
package com.galroto.hotpairsfx.Model;

public class CorrelationModel {
    String ValueName1;
    String Value1;

    public String getValueName1() {
        return ValueName1;
    }

    public void setValueName1(String ValueName1) {
        this.ValueName1 = ValueName1;
    }

    public String getValue1() {
        return Value1;
    }

    public void setValue1(String Value1) {
        this.Value1 = Value1;
    }
}
