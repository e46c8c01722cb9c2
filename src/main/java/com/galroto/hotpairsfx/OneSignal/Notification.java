package com.galroto.hotpairsfx.OneSignal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One notification as OneSignal's API gives it: its id, its heading and text by language, and
 * when it was sent (send_after, in seconds since 1970).
 */
public class Notification {
    String id;
    Text headings;
    Text contents;
    long send_after;

    public Text getHeadings() {
        return headings;
    }

    public Text getContents() {
        return contents;
    }

    /** The send time as a readable date in this device's time zone. */
    public String getFormatedTime() {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(send_after * 1000L));
    }

    public static class Text {
        String en;

        public String getEn() {
            return en;
        }
    }
}
