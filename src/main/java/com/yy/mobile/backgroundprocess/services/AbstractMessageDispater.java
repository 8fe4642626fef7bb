package com.yy.mobile.backgroundprocess.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;

/**
 * The client side of one service of the background process (serviceFlag: 1 = downloads):
 * sendMessage hands a message to that service, and the service's answers come back through
 * handleCallBackMessage on the main thread. This build has no background process (its host
 * service is not part of the app), so no message can be delivered: each one comes back, on the
 * main thread, through onMsgsSendErrored, and the callers take their in-process way.
 */
public abstract class AbstractMessageDispater {
    private static final String TAG = "AbstractMessageDispater";

    protected final Context mContext;
    protected final int mServiceFlag;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mExited;

    public AbstractMessageDispater(Context context, int serviceFlag) {
        mContext = context;
        mServiceFlag = serviceFlag;
    }

    public abstract void handleCallBackMessage(Message msg);

    public abstract void onMsgsSendErrored(ArrayList<Message> msgs);

    /** Sends msg to the service; a message that cannot be delivered comes back as errored. */
    public void sendMessage(Message msg) {
        if (msg == null || mExited) {
            return;
        }
        final Message copy = Message.obtain(msg);
        LogFacade.info(TAG, "no background process for service " + mServiceFlag + ", message " + msg.what + " not sent");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mExited) {
                    return;
                }
                ArrayList<Message> failed = new ArrayList<>();
                failed.add(copy);
                onMsgsSendErrored(failed);
            }
        });
    }

    /** Stops sending and answering; called once when the client goes away. */
    public void cleanUpOnExit() {
        mExited = true;
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
