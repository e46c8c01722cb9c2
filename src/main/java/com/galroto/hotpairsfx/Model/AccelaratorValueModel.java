/*
 * Mutable holder that pairs a KeyName with nine string values, each with a plain getter and setter
 * and no checks. All fields start null and stay strings, so parsing them is up to callers. It has
 * the same field layout as ExtrapolationValueModel, but the two types are unrelated, so one cannot
 * be passed where the other is expected.
 */
package com.galroto.hotpairsfx.Model;

public class AccelaratorValueModel {

    /**
     * Fields are package-private, so other classes in the Model package can read or write them
     * without the accessors.
     */
    String KeyName;
    String ValueD;
    String ValueW;
    String ValueM;
    String ValueM1;
    String ValueM5;
    String ValueM15;
    String ValueM30;
    String ValueH1;
    String ValueH4;

    /**
     * Each getter returns null until the matching setter has run.
     */
    public String getKeyName() {
        return KeyName;
    }

    public void setKeyName(String KeyName) {
        this.KeyName = KeyName;
    }

    public String getValueD() {
        return ValueD;
    }

    public void setValueD(String ValueD) {
        this.ValueD = ValueD;
    }

    public String getValueW() {
        return ValueW;
    }

    public void setValueW(String ValueW) {
        this.ValueW = ValueW;
    }

    public String getValueM() {
        return ValueM;
    }

    public void setValueM(String ValueM) {
        this.ValueM = ValueM;
    }

    public String getValueM1() {
        return ValueM1;
    }

    public void setValueM1(String ValueM1) {
        this.ValueM1 = ValueM1;
    }

    public String getValueM5() {
        return ValueM5;
    }

    public void setValueM5(String ValueM5) {
        this.ValueM5 = ValueM5;
    }

    public String getValueM15() {
        return ValueM15;
    }

    public void setValueM15(String ValueM15) {
        this.ValueM15 = ValueM15;
    }

    public String getValueM30() {
        return ValueM30;
    }

    public void setValueM30(String ValueM30) {
        this.ValueM30 = ValueM30;
    }

    public String getValueH1() {
        return ValueH1;
    }

    public void setValueH1(String ValueH1) {
        this.ValueH1 = ValueH1;
    }

    public String getValueH4() {
        return ValueH4;
    }

    public void setValueH4(String ValueH4) {
        this.ValueH4 = ValueH4;
    }
}
