/*
 * Feeds raw packets to SvcImpl.dispatch and checks which ones reach a watcher as ETSvcData and
 * what they carry. Only the type 1 packet produces an event; the type 99 packet produces none.
 */
package com.bratevik.svc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratevik.base.Marshallable;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoEventWatcher;
import com.bratevik.outlet.SvcEvent;
import com.bratevik.report.Logger2;
import com.duowan.mobile.utils.CameraLog;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * An svc packet reaches the watchers as the event of its type, decoded by the outlet layout.
 */
public class SvcImplTest {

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
     * Layout: the type, an app id, then the payload bytes; the test expects the app id back as the
     * event's mSvcType.
     */
    private static byte[] packet(int type, int appId, byte[] payload) {
        Marshallable m = new Marshallable();
        m.pushInt(type);
        m.pushInt(appId);
        m.pushBytes32(payload);
        return m.marshall();
    }

    @Test
    public void dataPacketReachesWatchersAsSvcData() {
        SvcImpl svc = new SvcImpl(null);
        final List<ProtoEvent> got = new ArrayList<>();
        svc.watch(new ProtoEventWatcher() {
            @Override
            public void onEvent(ProtoEvent event) {
                got.add(event);
            }
        });
        byte[] payload = {7, 8, 9};
        // Traced: type 1 with app id 15013 becomes ETSvcData with mSvcType 15013 and payload {7,
        // 8, 9}; type 99 is dropped.
        svc.dispatch(4, 1, packet(1, 15013, payload));
        svc.dispatch(4, 99, packet(99, 1, payload));

        assertEquals(1, got.size());
        assertTrue(got.get(0) instanceof SvcEvent.ETSvcData);
        SvcEvent.ETSvcData data = (SvcEvent.ETSvcData) got.get(0);
        assertEquals(15013, data.mSvcType);
        assertArrayEquals(payload, data.mData);
        // sendRequest returns -1 for a null request on this SvcImpl, which was built with a null
        // argument.
        assertEquals(-1, svc.sendRequest(null));
    }
}
