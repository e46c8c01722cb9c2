package com.galroto.hotpairsfx.OneSignal;

public class Notification {
    Text headings;
    Text contents;

    public Text getHeadings() {
        return headings;
    }

    public Text getContents() {
        return contents;
    }

    public String getFormatedTime() {
        return null;
    }

    public static class Text {
        String en;

        public String getEn() {
            return en;
        }
    }
}
