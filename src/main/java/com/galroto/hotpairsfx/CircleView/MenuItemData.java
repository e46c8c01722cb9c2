package com.galroto.hotpairsfx.CircleView;

/**
 * One text item of a wheel.
 */
public class MenuItemData {
    public String mTitle;

    public MenuItemData(String title) {
        this.mTitle = title;
    }
}
