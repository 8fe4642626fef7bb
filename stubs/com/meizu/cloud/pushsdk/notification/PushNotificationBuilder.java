// Stand-in for the Meizu push SDK's notification builder (the small icon it uses).
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int statusBarIcon;

    public void setStatusBarIcon(int icon) {
        statusBarIcon = icon;
    }

    public int getStatusBarIcon() {
        return statusBarIcon;
    }
}
