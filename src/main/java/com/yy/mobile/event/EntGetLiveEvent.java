package com.yy.mobile.event;

import android.os.Handler;

/**
 * Posted during start-up to run the second batch of start steps; handler is the start-up
 * thread's handler.
 */
public class EntGetLiveEvent {
    public Handler handler;
}
