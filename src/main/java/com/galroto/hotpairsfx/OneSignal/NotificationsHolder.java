package com.galroto.hotpairsfx.OneSignal;

import java.util.List;

/**
 * One page of OneSignal's notification list: total_count notifications in all, this page's from
 * offset on.
 */
public class NotificationsHolder {
    int total_count;
    int offset;
    int limit;
    List<Notification> notifications;

    public int getTotal_count() {
        return total_count;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }
}
