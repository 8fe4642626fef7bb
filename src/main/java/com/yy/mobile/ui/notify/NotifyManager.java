package com.yy.mobile.ui.notify;

import java.util.concurrent.atomic.AtomicInteger;

/** The app's notifications: notifyId is the id of the one shown last (cancelled on logout). */
public class NotifyManager {
    private static final NotifyManager INSTANCE = new NotifyManager();

    public final AtomicInteger notifyId = new AtomicInteger();

    public static NotifyManager instance() {
        return INSTANCE;
    }
}
