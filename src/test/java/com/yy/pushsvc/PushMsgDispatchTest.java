/*
 * Exercises the push SDK's TokenStore, PushDBHelper and two report singletons on Robolectric's
 * application context. A Recorder subclass of YYPushMsgReceiver is registered for the app's push
 * receiver action and keeps the last message id, the payload and a call count, so a dispatched
 * message can be checked once the main looper has delivered the broadcast. The other tests read
 * and clear the statistics table directly and check that unbind and tag deletion answer
 * PARAM_ERROR for zero, empty or null input.
 */
package com.yy.pushsvc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.receiver.YYPushMsgReceiver;
import com.yy.pushsvc.report.YYDelTagHttp;
import com.yy.pushsvc.report.YYTokenUnBindHttp;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.PushDBHelper;
import com.yy.pushsvc.simplify.TokenStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A push message that reaches TokenStore goes to the app's receiver with its id and payload,
 * once: a repeat of the same id is dropped. Unread statistics are kept until cleared; bad input
 * to unbind and tag removal is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMsgDispatchTest {

    /**
     * msgId starts at -1 so an undelivered message is told apart from a real id, and count adds up
     * deliveries over both dispatches.
     */
    static class Recorder extends YYPushMsgReceiver {
        long msgId = -1;
        byte[] content;
        int count;

        @Override
        public void onPushMessageReceived(long msgId, byte[] content, String account, Context context) {
            this.msgId = msgId;
            this.content = content;
            count++;
        }
    }

    @Test
    public void messageReachesReceiverOnce() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        TokenStore.getInstance().init(ctx);
        Recorder recorder = new Recorder();
        // The filter action comes from AppPushInfo for this context, and RECEIVER_NOT_EXPORTED
        // keeps the registration to broadcasts from within the app.
        ctx.registerReceiver(recorder, new IntentFilter(AppPushInfo.getPushReceiverAction(ctx)),
                Context.RECEIVER_NOT_EXPORTED);

        JSONObject msg = new JSONObject();
        msg.put("msgid", 4242L);
        msg.put("pushid", 7L);
        msg.put("payload", "hello push");
        // "XINGE" is a channel the statistics report does not know, so no report is sent.
        assertTrue(TokenStore.getInstance().dispacthMsg(ctx, "XINGE", msg));
        // Broadcasts are delivered on the main looper, so it is idled before the receiver's fields
        // are read; without this msgId would still be -1.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4242L, recorder.msgId);
        assertArrayEquals("hello push".getBytes(), recorder.content);

        // The same msgid dispatched a second time returns false, and after idling count is still
        // 1, so the repeat never reached the receiver.
        assertFalse(TokenStore.getInstance().dispacthMsg(ctx, "XINGE", msg));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recorder.count);
    }

    @Test
    public void statisticsKeptUntilCleared() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        PushDBHelper db = PushDBHelper.getInstance(ctx);
        // One row is recorded for message id 11; it is read back with type 4 under the key msgID,
        // and clearReportStatistics with the same id and the same 2 leaves no row pending.
        db.recordReportStatistics("Umeng", 11L, 12L, 2, "tok");
        JSONArray pending = db.getUnReportedStatistics();
        assertEquals(1, pending.length());
        assertEquals(4, pending.getJSONObject(0).getInt("type"));
        assertEquals(11L, pending.getJSONObject(0).getLong("msgID"));
        db.clearReportStatistics(11L, 2);
        assertEquals(0, db.getUnReportedStatistics().length());
    }

    @Test
    public void badInputRefused() {
        // A zero account and an empty one are both refused, as are an empty tag array and a null
        // one.
        assertEquals(YYPushKitErrorCodes.PARAM_ERROR, YYTokenUnBindHttp.getinstance().unBindAccount("0"));
        assertEquals(YYPushKitErrorCodes.PARAM_ERROR, YYTokenUnBindHttp.getinstance().unBindAccount(""));
        assertEquals(YYPushKitErrorCodes.PARAM_ERROR, YYDelTagHttp.getInstance().delTag(new JSONArray()));
        assertEquals(YYPushKitErrorCodes.PARAM_ERROR, YYDelTagHttp.getInstance().delTag(null));
    }
}
