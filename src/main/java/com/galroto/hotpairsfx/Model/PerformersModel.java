/*
 * Holds one performer entry: an int resID, a name, an int ProcessValue and two further strings,
 * each behind plain accessors.
 */
package com.galroto.hotpairsfx.Model;

public class PerformersModel {
    int resID;
    String Txt_Name;
    int ProcessValue;
    String Txt_Per;
    String Sel_Value;

    /**
     * Leaves every field at its default: ints 0 and strings null.
     */
    public PerformersModel(){}

    /**
     * Sets only the name and ProcessValue; for example, PerformersModel("X", 5) leaves resID 0 and
     * Txt_Per and Sel_Value null.
     */
    public PerformersModel(String name, int value) {

        this.Txt_Name = name;
       this.ProcessValue = value;
    }

    public String getTxt_Name() {
        return Txt_Name;
    }

    public void setTxt_Name(String txt_Name) {
        Txt_Name = txt_Name;
    }

    public int getProcessValue() {
        return ProcessValue;
    }

    public void setProcessValue(int processValue) {
        ProcessValue = processValue;
    }

    public int getResID() {
        return resID;
    }

    public void setResID(int resID) {
        this.resID = resID;
    }

    public String getTxt_Per() { return Txt_Per;
    }

    public void setTxt_Per(String txt_Per) {
        Txt_Per = txt_Per;
    }

    public String getSel_Value() {
        return Sel_Value;
    }

    public void setSel_Value(String sel_Value) {
        Sel_Value = sel_Value;
    }
}
