/*
 * Drives SessEventHandler with packets built field by field through Marshallable, and checks the
 * events the session's watchers get and the channel ids stored on SessionImpl. Each test makes a
 * new session and a watcher that collects into a list, then calls onEvent with a type: 10001 for
 * join answers, 39 for sub channel changes, and an unknown number that must yield nothing. Logging
 * is silenced once for the class.
 */
package com.bratevik.sess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratevik.base.ISessWatcher;
import com.bratevik.base.Marshallable;
import com.bratevik.base.ProtoEvent;
import com.bratevik.outlet.SessEvent;
import com.bratevik.report.Logger2;
import com.duowan.mobile.utils.CameraLog;
import com.yy.mobile.EventDispatcher;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A session packet reaches the session's watchers as the event of its type, read with the session
 * ack layout: a join answer carries the context of its request and moves the session to the
 * answer's channel only on success; a change of sub channel moves it only on result 200.
 */
@RunWith(RobolectricTestRunner.class)
public class SessEventHandlerTest {

    /**
     * Replaces the logger with one that drops every message, so the handler's logging writes
     * nothing during the tests.
     */
    @BeforeClass
    public static void quietLog() {
        CameraLog.setLogger(new Logger2() {
            public void verbose(String tag, String msg) { }
            public void debug(String tag, String msg) { }
            public void info(String tag, String msg) { }
            public void warn(String tag, String msg) { }
            public void error(String tag, String msg) { }
            public void error(String tag, String msg, Throwable e) { }
        });
    }

    /** The common ack header: the text (here the request's context) and two times. */
    private static Marshallable header(String text) {
        // Each packet below appends its own fields after this string and the two ints.
        Marshallable m = new Marshallable();
        m.pushString16(text);
        m.pushInt(0);
        m.pushInt(0);
        return m;
    }

    /**
     * Field order must match how a join answer is read: success flag, error id, then root sid,
     * asid and sub sid. The ids are pushed as 32-bit ints.
     */
    private static byte[] joinAnswer(String ctx, boolean success, int errId, long rootSid, long asid, long subSid) {
        Marshallable m = header(ctx);
        m.pushBool(success);
        m.pushInt(errId);
        m.pushInt((int) rootSid);
        m.pushInt((int) asid);
        m.pushInt((int) subSid);
        return m.marshall();
    }

    /**
     * The assertions read the list right after onEvent, so these tests depend on watchers being
     * called before onEvent returns.
     */
    private static List<ProtoEvent> watch(SessionImpl sess) {
        final List<ProtoEvent> got = new ArrayList<>();
        sess.watch(new ISessWatcher() {
            @Override
            public void onEvent(ProtoEvent event) {
                got.add(event);
            }
        });
        return got;
    }

    @Test
    public void joinAnswerCarriesItsRequestContextAndMovesTheSession() {
        SessionImpl sess = new SessionImpl(null);
        List<ProtoEvent> got = watch(sess);

        // Traced: success is true, so root sid 5001 becomes the session's sid and 5002 its sub
        // sid; asid 6001 shows only in the event.
        new SessEventHandler(sess).onEvent(1, 10001, joinAnswer("1700000000123", true, 0, 5001, 6001, 5002));

        assertEquals(1, got.size());
        SessEvent.ETSessJoinRes res = (SessEvent.ETSessJoinRes) got.get(0);
        assertEquals("1700000000123", res.getmOpentracingContext());
        assertTrue(res.mSuccess);
        assertEquals(5001, res.mRootSid);
        assertEquals(6001, res.mAsid);
        assertEquals(5002, sess.getSubSid());
        assertEquals(5001, sess.getSid());
        // Watchers number the answer as the session's join notification.
        assertEquals(20001, EventDispatcher.messageOf(res));
    }

    @Test
    public void failedJoinAnswerLeavesTheSessionWhereItWas() {
        SessionImpl sess = new SessionImpl(null);
        // Preset ids that a failed answer must leave unchanged.
        sess.setSid(77);
        sess.setSubSid(78);
        List<ProtoEvent> got = watch(sess);

        new SessEventHandler(sess).onEvent(1, 10001, joinAnswer("42", false, 3, 5001, 6001, 5002));

        SessEvent.ETSessJoinRes res = (SessEvent.ETSessJoinRes) got.get(0);
        assertFalse(res.mSuccess);
        assertEquals(3, res.mErrId);
        // The request context is also readable through the ctx field.
        assertEquals("42", res.ctx);
        assertEquals(77, sess.getSid());
        assertEquals(78, sess.getSubSid());
    }

    @Test
    public void subChannelChangesOnlyOnResult200() {
        SessionImpl sess = new SessionImpl(null);
        sess.setSubSid(10);
        List<ProtoEvent> got = watch(sess);
        SessEventHandler handler = new SessEventHandler(sess);

        // After the header come three ints: 900 is not checked, the second is the new sub sid and
        // the third the result. Result 403 keeps sub sid 10; result 200 moves it to 12.
        Marshallable refused = header("");
        refused.pushInt(900);
        refused.pushInt(11);
        refused.pushInt(403);
        handler.onEvent(1, 39, refused.marshall());
        assertEquals(10, sess.getSubSid());

        Marshallable moved = header("");
        moved.pushInt(900);
        moved.pushInt(12);
        moved.pushInt(200);
        handler.onEvent(1, 39, moved.marshall());
        assertEquals(12, sess.getSubSid());

        // Both answers reach the watchers, the refused one included.
        assertEquals(2, got.size());
        assertEquals(403, ((SessEvent.ETChangeFolderRes) got.get(0)).mRes);
        assertEquals(12, ((SessEvent.ETChangeFolderRes) got.get(1)).mSid);
    }

    @Test
    public void unknownTypeReachesNoWatcher() {
        SessionImpl sess = new SessionImpl(null);
        List<ProtoEvent> got = watch(sess);
        // No watcher gets anything for type 12345.
        new SessEventHandler(sess).onEvent(1, 12345, header("x").marshall());
        assertTrue(got.isEmpty());
    }
}
