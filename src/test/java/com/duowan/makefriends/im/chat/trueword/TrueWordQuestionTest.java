/*
 * Signs two accounts in and out in turn against the in-process server. The second account sends a
 * true-word question to the first, and then the first signs back in and collects what arrives
 * through a subscribed chat callback. Each server round trip is followed by idle(), which drains
 * the main looper so that queued callbacks run before the next assertion. The @After hook signs
 * out whoever is still signed in, so each test starts signed out.
 */
package com.duowan.makefriends.im.chat.trueword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.im.api.ITrueWord;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.callback.MsgCallback;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;
import standin.server.TrueWords;

/**
 * True-word chat from the program's start: a user asks the server for a question for a chat
 * with another user and sends it to them as a true-word message (type 13) with its answer choices;
 * the other user gets it with their offline messages.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class TrueWordQuestionTest {

    // Records every arriving chat message in arrival order; update and delete notices are ignored
    // because the test only looks at what arrives.
    static final class Arrivals implements MsgCallback.ChatMsgUpdate {
        final List<ImMessage> messages = new ArrayList<>();

        @Override
        public void onChatMsgArrived(List<ImMessage> msg, boolean collaborated) {
            messages.addAll(msg);
        }

        @Override
        public void onMsgUpdate(ImMessage msg) {
        }

        @Override
        public void onDeleteMsg(ImMessage msg) {
        }
    }

    // Runs the main looper ten times with a 20 ms pause between runs, about 200 ms in all, then
    // once more, so work posted back to the main thread from other threads gets a chance to run
    // before the caller goes on.
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it; the loop keeps going.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Requests a code, reads it back from the server's account store, logs in and returns the new
    // uid; it fails the test if the request is refused or the login does not end signed in.
    private static long login(String phone) {
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    @After
    public void logout() {
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    @Test
    public void theServersQuestionReachesTheOtherUserAsATrueWordMessage() throws Exception {
        // The receiver b signs in first only to get a uid, then signs out so that it is away when
        // the question is sent.
        long b = login("13800000431");
        logout();
        long a = login("13800000432");
        // The question is added before the send so the server has one to hand out; the returned id
        // is later checked against the message's questionId.
        long id = SignalServer.get().store(TrueWords.class).addQuestion("tea or coffee?", "tea", "coffee");

        Transfer.getImpl(ITrueWord.class).sendTrueWord(b);
        idle();
        logout();

        Arrivals arrivals = new Arrivals();
        // Subscribing before the receiver signs in catches messages delivered during login as well
        // as those from the offline pull.
        Transfer.subscribe(arrivals);
        login("13800000431");
        Transfer.getImpl(IImProvider.class).pullOfflineMsg();
        idle();
        JSONObject question = null;
        // Keeps the last type-13 message from a and skips every other arrival, so null afterwards
        // means none came.
        for (ImMessage m : arrivals.messages) {
            if (m.uid == a && m.msgType == 13) {
                question = new JSONObject(m.msgText);
            }
        }
        assertTrue(question != null);
        assertEquals(13, question.getInt("type"));
        assertEquals("tea or coffee?", question.getString("msg"));
        assertEquals(id, question.getJSONObject("data").getLong("questionId"));
        // Index 1 is the second choice, so the answers keep the order they were given to
        // addQuestion.
        assertEquals("coffee", question.getJSONObject("data").getJSONArray("answers").getJSONObject(1).getString("content"));
    }
}
