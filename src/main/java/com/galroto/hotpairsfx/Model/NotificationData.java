/*
 * Serializable holder of four strings with plain accessors, so one instance can be passed whole,
 * for example as a Serializable extra in an Intent or Bundle.
 */
package com.galroto.hotpairsfx.Model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; changing the fields
 * makes earlier serialized copies unreadable.
 */
public class NotificationData implements Serializable{

    /**
     * All fields are Strings, which are Serializable, so the whole object serializes.
     */
    String Contents;

    String Manual;

    String Headings;

    String FormatedDate;

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        this.Contents = contents;
    }

    public String getManual() {
        return Manual;
    }

    public void setManual(String manual) {
        this.Manual = manual;
    }

    public String getHeadings() {
        return Headings;
    }

    public void setHeadings(String headings) {
        this.Headings = headings;
    }

    public String getFormatedDate() {
        return FormatedDate;
    }

    public void setFormatedDate(String formatedDate) {
        this.FormatedDate = formatedDate;
    }
}
