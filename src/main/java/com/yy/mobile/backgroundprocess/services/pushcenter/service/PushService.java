/*
 * Logs each non-null incoming Message, with its what code and data Bundle, under the
 * bgprocess:PushService tag, then passes it to the AbstractBackgroundService handler; a null
 * message is dropped before logging or delegation.
 */
package com.yy.mobile.backgroundprocess.services.pushcenter.service;

import android.os.Message;

import com.yy.mobile.backgroundprocess.services.AbstractBackgroundService;
import com.yy.mobile.backgroundprocess.services.IBackgroundProcessListener;
import com.yy.mobile.util.log.LogFacade;

/**
 * Push module
 *
 */
public class PushService extends AbstractBackgroundService {
    private final static String TAG = "bgprocess:PushService";

    public PushService(int serviceType, IBackgroundProcessListener serviceListener) {
        super(serviceType, serviceListener);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        LogFacade.debug(TAG, "handleMessage:" + msg.what + " data:"+ msg.getData());
        super.handleMessage(msg);
    }

}
