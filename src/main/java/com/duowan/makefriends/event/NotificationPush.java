/*
 * Event object that carries an Intent, stored as passed and returned unchanged.
 */
package com.duowan.makefriends.event;

import android.content.Intent;

public class NotificationPush {

    private final Intent mIntent;

    public NotificationPush(Intent intent) {
        mIntent = intent;
    }

    public Intent getIntent() {
        return mIntent;
    }
}
