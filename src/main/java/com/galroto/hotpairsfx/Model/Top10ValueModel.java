/*
 * Mutable holder of a KeyName and three string values. Its fields match the first four of
 * AccelaratorValueModel, but the classes are unrelated types, so values must be copied field by
 * field.
 */
package com.galroto.hotpairsfx.Model;

public class Top10ValueModel {

    String KeyName;
    String ValueD;
    String ValueW;
    String ValueM;

    public String getKeyName() {
        return KeyName;
    }

    public void setKeyName(String KeyName) {
        this.KeyName = KeyName;
    }

    /**
     * Getters return null until the matching setter has run.
     */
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
}
