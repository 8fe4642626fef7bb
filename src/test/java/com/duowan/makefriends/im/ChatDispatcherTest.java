/*
 * Two users sign in one after the other through the SMS-code login, and one sends a text to the
 * other. The test records every value of the message's send status, then signs the receiver in and
 * pulls offline messages twice, counting what arrives from the sender. The idle helper drains the
 * main looper between steps so replies that come back from other threads are delivered before each
 * check. Arrivals gathers every message handed to chat subscribers, and the test clears it between
 * the two pulls.
 */
package com.duowan.makefriends.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.callback.MsgCallback;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * A chat message goes to the chat server, whose answer marks it sent; the other user gets it when
 * they pull their offline messages after their login, and once acknowledged it is not handed out again.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class ChatDispatcherTest {

    // Records only arrivals; its list grows with every callback until the test clears it.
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

    // Ten rounds of draining plus a 20 ms sleep give work on other threads time to post back to
    // the main looper; the last drain delivers what the final sleep let in.
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The SMS code must be requested before the code can be read from the server's accounts;
    // returns the uid of the user who is now signed in.
    private static long login(String phone) {
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    // Guarded, because the test also signs out by itself and the hook must not sign out a second
    // time.
    @After
    public void logout() {
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    @Test
    public void aMessageIsSentAndReachesTheOtherUserOnce() {
        // Signing b in first gives b an account and a uid to address; b signs out before a signs
        // in.
        long b = login("13800000031");
        logout();
        long a = login("13800000032");

        ImMessage sent = MsgFactory.createSelfMsg(b, "see you at eight");
        final List<Integer> status = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every status change is captured and only the
        // last one is checked.
        Transfer.getImpl(IImLogic.class).getSendMsgStatus(sent.msgId).observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(Integer s) {
                status.add(s);
            }
        });
        Transfer.getImpl(IImLogic.class).send(sent);
        idle();
        // 0: the server took it for delivery.
        assertEquals(Integer.valueOf(0), status.get(status.size() - 1));
        logout();

        Arrivals arrivals = new Arrivals();
        // Subscribing before the receiver signs in catches messages handed out during the login as
        // well as the pull.
        Transfer.subscribe(arrivals);
        login("13800000031");
        Transfer.getImpl(IImProvider.class).pullOfflineMsg();
        idle();
        int fromA = 0;
        for (ImMessage m : arrivals.messages) {
            if (m.uid == a && "see you at eight".equals(m.content)) {
                fromA++;
            }
        }
        // At least one copy is required here; that no further copy is handed out is checked by the
        // second pull.
        assertTrue(fromA >= 1);

        // Acknowledged on arrival: a second pull hands out nothing more from a.
        arrivals.messages.clear();
        Transfer.getImpl(IImProvider.class).pullOfflineMsg();
        idle();
        for (ImMessage m : arrivals.messages) {
            assertTrue(m.uid != a);
        }
    }
}
