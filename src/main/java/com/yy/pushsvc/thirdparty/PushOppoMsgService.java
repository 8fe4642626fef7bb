/*
 * Extends the OPPO push service so its app, SptData and command messages each go through the base
 * PushService first and are then written to the Android error log. Nothing here is forwarded to
 * TokenStore.
 */
package com.yy.pushsvc.thirdparty;

import android.content.Context;
import android.util.Log;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

public class PushOppoMsgService extends PushService {
    private static final String TAG = "PushOppoMsgService";

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        // super runs first so the SDK's own processing still happens; each override only adds a
        // log line.
        super.processMessage(context, appMessage);
        Log.e(TAG, "processMessage, AppMessage:" + appMessage.a());
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        super.processMessage(context, sptDataMessage);
        Log.e(TAG, "processMessage, SptDataMessage:" + sptDataMessage.a());
    }

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        Log.e(TAG, "processMessage, CommandMessage:" + commandMessage.c() + ", command:" + commandMessage.a() + ",params = "  + commandMessage.e());
    }
}
