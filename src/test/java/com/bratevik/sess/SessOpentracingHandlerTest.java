/*
 * Checks span lifetimes in the shared SessOpentracingHandler singleton by context string, using
 * the tracer's list of reported spans. The singleton and the report list last across tests, so
 * each test counts the reported spans first and checks only the ones added after that.
 */
package com.bratevik.sess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratevik.report.Logger2;
import com.duowan.mobile.utils.CameraLog;
import com.tortemex.tracer.Tracer;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

/**
 * A join request's span is found again by the context its answer carries; the answer or a
 * timeout ends it, whichever comes first.
 */
public class SessOpentracingHandlerTest {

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

    /**
     * Asserts that exactly one span was reported since the count was taken, and returns it; index
     * before is the first span added.
     */
    private static Tracer.TracerSpan reportedSince(int before) {
        List<Tracer.TracerSpan> all = Tracer.a().getReported();
        assertEquals(before + 1, all.size());
        return all.get(before);
    }

    @Test
    public void answerEndsTheSpanOfItsOwnContextOnly() {
        SessOpentracingHandler h = SessOpentracingHandler.getInstance();
        int before = Tracer.a().getReported().size();
        h.startJoinChannelSpan("ctx-a");
        h.startJoinChannelSpan("ctx-b");

        h.finishJoinChannelSpan("ctx-b");
        Tracer.TracerSpan span = reportedSince(before);
        assertTrue(span.isFinished());
        // An answered span names the chan_auth destination and has no event tag; a timed-out one
        // carries read_timeout instead.
        assertEquals("chan_auth", span.getTags().get("rpc.dst.srvname"));
        assertNull(span.getTags().get("rpc.dst.event"));
        // context2Span holds the open spans by context; finishing one removes only its own entry.
        assertTrue(h.context2Span.containsKey("ctx-a"));
        assertFalse(h.context2Span.containsKey("ctx-b"));

        // a late timeout of an answered request changes nothing
        h.timeoutSpan("ctx-b");
        // An unknown context reports nothing.
        h.finishJoinChannelSpan("unknown");
        assertEquals(before + 1, Tracer.a().getReported().size());
        // Finishing ctx-a removes its entry, so the next test does not find it in the map.
        h.finishJoinChannelSpan("ctx-a");
    }

    @Test
    public void timeoutIsReportedAndLateAnswerIgnored() {
        SessOpentracingHandler h = SessOpentracingHandler.getInstance();
        int before = Tracer.a().getReported().size();
        h.startJoinChannelSpan("ctx-t");

        h.timeoutSpan("ctx-t");
        Tracer.TracerSpan span = reportedSince(before);
        assertEquals("read_timeout", span.getTags().get("rpc.dst.event"));
        assertTrue(span.isFinished());

        // The span already ended on timeout, so the late answer adds no report.
        h.finishJoinChannelSpan("ctx-t");
        assertEquals(before + 1, Tracer.a().getReported().size());
    }
}
