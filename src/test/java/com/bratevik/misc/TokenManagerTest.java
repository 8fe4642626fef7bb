/*
 * Checks that TokenManager, once given a login module and a dispatcher, holds a token set with
 * setToken until a login answer arrives, and sends it as a PairRequest only after an answer with
 * code 200. An answer with 500 sends nothing. The login module is a fake that records each request
 * instead of sending it.
 */
package com.bratevik.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratevik.base.IWatcher;
import com.bratevik.base.Marshallable;
import com.bratevik.base.ProtoReq;
import com.bratevik.outlet.ILogin;
import com.bratevik.outlet.OutletProtocol;
import com.bratevik.outlet.OutletProtocol2;
import com.yy.mobile.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The login module's answer reaches TokenManager's handler as notification 110004; a successful
 * login sends the pending token, and only then.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    /**
     * Builds the answer the way it would arrive: fields are marshalled in order and then
     * unmarshalled into the packet, so the test goes through the real decoding. Only the string
     * and the code vary; the other fields are zero or empty.
     */
    private static OutletProtocol.PushNotifyPacket loginAnswer(int code) {
        Marshallable m = new Marshallable();
        m.pushString16("login");
        m.pushInt(code);
        m.pushInt(0);
        m.pushBytes32(new byte[0]);
        m.pushInt(0);
        OutletProtocol.PushNotifyPacket p = new OutletProtocol.PushNotifyPacket();
        p.unmarshall(m.marshall());
        return p;
    }

    @Test
    public void successfulLoginAnswerSendsPendingToken() {
        final List<ProtoReq> sent = new ArrayList<>();
        ILogin login = new ILogin() {
            public int sendRequest(ProtoReq req) { sent.add(req); return 0; }
            public void watch(IWatcher watcher) { }
            public void revoke(IWatcher watcher) { }
            public byte[] getPasswdSha1(String password) { return null; }
        };
        EventDispatcher dispatcher = new EventDispatcher();
        TokenManager tm = TokenManager.getInstance();
        tm.setDeviceID("dev".getBytes());
        tm.init(login, dispatcher);
        tm.setToken("tok".getBytes());
        // Setting the token alone sends nothing.
        assertEquals(0, sent.size());

        dispatcher.onEvent(loginAnswer(500));
        // Runs whatever the dispatch posted to the main looper before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sent.size());

        dispatcher.onEvent(loginAnswer(200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertTrue(sent.get(0) instanceof OutletProtocol2.PairRequest);
        OutletProtocol2.PairRequest pr = (OutletProtocol2.PairRequest) sent.get(0);
        // The sent pair carries op 0 and exactly the token bytes.
        assertEquals(0, pr.op);
        assertEquals("tok", new String(pr.value));
    }
}
