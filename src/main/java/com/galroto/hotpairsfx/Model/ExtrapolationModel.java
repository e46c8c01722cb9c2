/*
 * Holds display data for one row: three int fields and two strings, reached only through plain
 * getters and setters.
 */
package com.galroto.hotpairsfx.Model;

public class ExtrapolationModel {
    /**
     * Int fields that are never set stay 0, and Android treats resource id 0 as no resource.
     */
    int resID;
    String Txt_Name;
    String Txt_Per;
    int BackresID;
    int txt_resID;

    public int getBackresID() {
        return BackresID;
    }

    public void setBackresID(int backresID) {
        BackresID = backresID;
    }

    public String getTxt_Name() {
        return Txt_Name;
    }

    /**
     * Field and parameter differ in case, so the assignment needs no this.
     */
    public void setTxt_Name(String txt_Name) {
        Txt_Name = txt_Name;
    }

    public String getTxt_Per() {
        return Txt_Per;
    }

    public void setTxt_Per(String txt_Per) {
        Txt_Per = txt_Per;
    }

    public int getResID() {
        return resID;
    }

    public void setResID(int resID) {
        this.resID = resID;
    }

    public int getTxt_resID() {
        return txt_resID;
    }

    public void setTxt_resID(int txt_resID) {
        this.txt_resID = txt_resID;
    }
}
