/*
 * Mutable holder for one KeyName plus five numbered slots, each made of a ValueName, a Value and a
 * Valuerate string. Every field has a plain getter and setter, with no validation or derived
 * values. The slots are separate fields rather than a list, so code that walks them must call each
 * numbered accessor by name, and adding a sixth slot means adding three fields and six methods.
 */
package com.galroto.hotpairsfx.Model;

public class HomeComparisionValueModel {

    String KeyName;

    /**
     * Slot n is made up of ValueName n, Value n and Valuerate n; nothing in the class keeps the
     * three consistent, so a slot can be partly filled.
     */
    String ValueName1;

    String Value1;

    String ValueName2;

    String Value2;

    String ValueName3;

    String Value3;

    String ValueName4;

    String Value4;

    String ValueName5;

    String Value5;

    /**
     * Every field is package-private and starts null, so other classes in the Model package can
     * read or write it directly.
     */
    String Valuerate1;

    String Valuerate2;

    String Valuerate3;

    String Valuerate4;

    String Valuerate5;

    /**
     * Each getter returns null until its setter has run.
     */
    public String getKeyName() {
        return KeyName;
    }

    public void setKeyName(String KeyName) {
        this.KeyName = KeyName;
    }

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

    public String getValueName2() {
        return ValueName2;
    }

    public void setValueName2(String ValueName2) {
        this.ValueName2 = ValueName2;
    }

    public String getValue2() {
        return Value2;
    }

    public void setValue2(String Value2) {
        this.Value2 = Value2;
    }

    public String getValueName3() {
        return ValueName3;
    }

    public void setValueName3(String ValueName3) {
        this.ValueName3 = ValueName3;
    }

    public String getValue3() {
        return Value3;
    }

    public void setValue3(String Value3) {
        this.Value3 = Value3;
    }

    public String getValueName4() {
        return ValueName4;
    }

    public void setValueName4(String ValueName4) {
        this.ValueName4 = ValueName4;
    }

    public String getValue4() {
        return Value4;
    }

    public void setValue4(String Value4) {
        this.Value4 = Value4;
    }

    public String getValueName5() {
        return ValueName5;
    }

    public void setValueName5(String ValueName5) {
        this.ValueName5 = ValueName5;
    }

    public String getValue5() {
        return Value5;
    }

    public void setValue5(String Value5) {
        this.Value5 = Value5;
    }

    public String getValuerate1() {
        return Valuerate1;
    }

    /**
     * The parameter starts with a lowercase letter and the field with an uppercase one, so the
     * assignment reaches the field without this.
     */
    public void setValuerate1(String valuerate1) {
        Valuerate1 = valuerate1;
    }

    public String getValuerate2() {
        return Valuerate2;
    }

    public void setValuerate2(String valuerate2) {
        Valuerate2 = valuerate2;
    }

    public String getValuerate3() {
        return Valuerate3;
    }

    public void setValuerate3(String valuerate3) {
        Valuerate3 = valuerate3;
    }

    public String getValuerate4() {
        return Valuerate4;
    }

    public void setValuerate4(String valuerate4) {
        Valuerate4 = valuerate4;
    }

    public String getValuerate5() {
        return Valuerate5;
    }

    public void setValuerate5(String valuerate5) {
        Valuerate5 = valuerate5;
    }
}
