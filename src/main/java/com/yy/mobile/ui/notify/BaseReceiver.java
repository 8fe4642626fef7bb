/*
 * Process-wide holder of notification state. It keeps three ID counters, unread counts, flags, an
 * app start time and a map of push info keyed by Int64. All fields are public and mutable, and
 * only the three AtomicInteger counters update atomically.
 */
package com.yy.mobile.ui.notify;

import com.yy.mobile.yyprotocol.core.Int64;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseReceiver {

    public final static String YY_IM_MSG_CLEAR = "com.duowan.mobile.CLEAR_IM_MSG";
    public final static int channelForegroundNotifyId = 1000010;

    public AtomicInteger liveId;
    public AtomicInteger imId;
    public AtomicInteger systemId;

    public int count;
    public int imcount;
    public boolean hasPushServieMsg;
    public boolean isFromLaunchJump;
    public HashMap<Int64, NotifyInfo> pushMap;
    public boolean ifRevertIMCount;
    public boolean ifRevertCount;
    public long appStartTime;

    public BaseReceiver() {
        liveId = new AtomicInteger(2000);
        imId = new AtomicInteger(1000);
        systemId = new AtomicInteger(100);

        count = 1;
        imcount = 0;
        hasPushServieMsg = false;
        isFromLaunchJump = false;
        pushMap = new HashMap<Int64, NotifyInfo>();

        ifRevertIMCount = false;
        ifRevertCount = false;
        appStartTime = 0;
    }

    /**
     * Creates the single instance on first use. Synchronizing on the class makes concurrent first
     * calls get the same object.
     */
    public static synchronized BaseReceiver getInstance() {
        if (receiverCore == null) {
            receiverCore = new BaseReceiver();
        }
        return receiverCore;
    }

    private static BaseReceiver receiverCore;
}
