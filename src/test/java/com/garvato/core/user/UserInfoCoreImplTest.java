/*
 * Passes protocol responses to UserInfoCoreImpl.onReceive and records each IUserInfoClient
 * callback as a string on a CoreManager3 client. Each test idles the main looper before its
 * checks. A certificate answer is delivered with its own errcode. setFollowState for that uid then
 * answers again with errcode 0. getVerifyStatus returns the cached status, or -1 for a uid that
 * has none.
 */
package com.garvato.core.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user-info core's answers: a content-count answer (tiezi) reaches the clients with its
 * count and user id parsed to numbers, and a certificate status once received is answered from
 * the cache (errcode 0) without a new request, until a refresh is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoCoreImplTest {

    public static class Client {
        /**
         * Each callback is stored as a string in call order, so one toString compares both the
         * order and the arguments.
         */
        final List<String> calls = new ArrayList<>();

        @CoreEvent(coreClientClass = IUserInfoClient.class)
        public void onTieziInfoRsp(int result, long uid, String url, Map<String, String> data) {
            calls.add("tiezi " + result + " " + uid + " " + url);
        }

        @CoreEvent(coreClientClass = IUserInfoClient.class)
        public void onRequestVerifyStatus(int errcode, long uid, int status) {
            calls.add("verify " + errcode + " " + uid + " " + status);
        }
    }

    private final Client client = new Client();

    @After
    public void tearDown() {
        CoreManager3.removeClient(client);
    }

    @Test
    public void tieziAnswerIsParsedForClients() {
        UserInfoCoreImpl core = new UserInfoCoreImpl();
        CoreManager3.addClient(client);
        UserProtocolRegistry.TieziInfoRsp rsp = new UserProtocolRegistry.TieziInfoRsp();
        // From the expected string: count "3" arrives as result 3, past "42" as uid 42 and title
        // as url.
        rsp.count = "3";
        rsp.past = "42";
        rsp.title = "http://x.example/t";

        core.onReceive(rsp);
        // Idled so any callback posted to the main thread is delivered before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[tiezi 3 42 http://x.example/t]", client.calls.toString());
    }

    @Test
    public void certificateStatusIsAnsweredFromCache() {
        UserInfoCoreImpl core = new UserInfoCoreImpl();
        CoreManager3.addClient(client);
        UserProtocolRegistry.FindCertificateStatusRsp rsp = new UserProtocolRegistry.FindCertificateStatusRsp();
        // errcode 7 marks the first callback as the one from the response, as opposed to the
        // cached 0.
        rsp.errcode = new Uint32(7);
        UserProtocolRegistry.CertificateStatus status = new UserProtocolRegistry.CertificateStatus();
        status.uid = new Uint64(88L);
        status.status = new Uint32(2);
        rsp.vstatuses.add(status);

        core.onReceive(rsp);
        // uid 88 already has a cached status, so this yields "verify 0 88 2".
        core.setFollowState(88L, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[verify 7 88 2, verify 0 88 2]", client.calls.toString());
        assertEquals(2, core.getVerifyStatus(88L));
        // A uid with no cached status gives -1.
        assertEquals(-1, core.getVerifyStatus(89L));
    }
}
