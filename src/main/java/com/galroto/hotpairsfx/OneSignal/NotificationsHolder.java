package com.galroto.hotpairsfx.OneSignal;

public class NotificationsHolder {
}
