/*
 * Drives LannoVo through TextQueue, a subclass whose protos are plain strings of the form
 * uri:seq:text, with app id 7, top sid 1 and sub sid 2. newQueue wires a ProtoSender that records
 * each outgoing request as appId/sid/ssid/text, and reply feeds bytes in as if they had come from
 * the network. The tests show a reply reaching its request's receiver only when the app id is 7
 * and both the receive uri and the sequence context match, and only once; other data from app 7
 * goes to onNotificationData.
 */
package net.lannovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** Replies find their request by receive uri and sequence id; unanswered requests time out. */
public class LannoVoTest {
    /** A proto "uri:seq:text", the way a generated _Impl reads uri and context from a proto. */
    static class TextQueue extends LannoVo<String, Long> {
        final AtomicLong seq = new AtomicLong();
        final List<String> sent = new ArrayList<>();
        final List<String> notified = new ArrayList<>();

        @Override protected int getOwnAppId() { return 7; }
        @Override protected long getTopSid() { return 1; }
        @Override protected long getSubSid() { return 2; }
        @Override protected void onProtoPreProcess(String proto) { }
        @Override protected void onNotificationData(String proto) { notified.add(proto); }
        @Override protected Object buildProto(byte[] data) { return new String(data, StandardCharsets.UTF_8); }
        @Override protected byte[] toByteArray(Object proto) { return ((String) proto).getBytes(StandardCharsets.UTF_8); }
        /**
         * Receive uri and context are the first two colon-separated fields, so 101:5:answer gives
         * uri 101 and context 5.
         */
        @Override protected int getReceiveUri(Object proto) { return Integer.parseInt(((String) proto).split(":")[0]); }
        @Override protected Object getProtoContext(Object proto) { return Long.parseLong(((String) proto).split(":")[1]); }
        @Override public Object getSeqContext() { return seq.get(); }
        @Override public Object incrementAndGetSeqContext() { return seq.incrementAndGet(); }

        void reply(int appId, String proto) {
            onNotifyData(appId, proto.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static TextQueue newQueue() {
        final TextQueue queue = new TextQueue();
        queue.setSender(new ProtoSender() {
            @Override
            public void onSend(int appId, byte[] data, long sid, long ssid) {
                queue.sent.add(appId + "/" + sid + "/" + ssid + "/" + new String(data, StandardCharsets.UTF_8));
            }
        });
        return queue;
    }

    @Test
    public void replyReachesItsRequestAndOtherDataIsANotification() {
        TextQueue queue = newQueue();
        final AtomicReference<String> got = new AtomicReference<>();
        // The request carries context 5 and waits for its answer on receive uri 101.
        queue.enqueue("100:5:req", 101, new ProtoReceiver<String>() {
            @Override
            public void onProto(String response) {
                got.set(response);
            }
        });
        // The sender got app id 7, sids 1 and 2 and the proto text unchanged.
        assertEquals("7/1/2/100:5:req", queue.sent.get(0));

        queue.reply(7, "101:4:other seq");     // same uri, other request: a push
        queue.reply(8, "101:5:other app");     // another app id: ignored
        assertNull(got.get());
        queue.reply(7, "101:5:answer");
        queue.reply(7, "101:5:again");         // the request is answered once
        assertEquals("101:5:answer", got.get());
        // The two notifications are the other-seq push and the repeat; the reply from app 8
        // reaches neither the receiver nor onNotificationData.
        assertEquals(2, queue.notified.size());
        assertEquals("101:5:again", queue.notified.get(1));
    }

    @Test
    public void unansweredRequestTimesOutAndLateReplyIsANotification() throws Exception {
        TextQueue queue = newQueue();
        final CountDownLatch failed = new CountDownLatch(1);
        final AtomicReference<ProtoError> error = new AtomicReference<>();
        // No receiver is given, only an error callback; timeout(50) is set before enqueue sends
        // the request.
        queue.newQueueParameter("200:9:req", 201, null).setErrorCallback(new ProtoErrorCallback() {
            @Override
            public void onError(ProtoError protoError) {
                error.set(protoError);
                failed.countDown();
            }
        }).timeout(50).enqueue();

        // The timeout error arrives off the test thread, so a latch waits for it for up to five
        // seconds.
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        assertTrue(error.get() instanceof ProtoTimeoutError);
        // Once timed out the request no longer waits, so a reply with its uri and context goes to
        // onNotificationData.
        queue.reply(7, "201:9:late");
        assertEquals(1, queue.notified.size());
    }
}
