/*
 * Replaces BaseLannoVo's sender with one that records each outgoing packet, then queries the same
 * two uids twice. It plays back hand-built replies through OnlineStatusLannoVo.onSvcData and reads
 * the cached LiveData kept for each uid. The first reply carries a failing result code and must
 * leave the watchers untouched. The second carries code 0 and sets both uids. Each reply copies
 * the seqid of the request it answers, and the original sender is put back in a finally block.
 */
package com.duowan.makefriends.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.os.Looper;

import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhOnline;
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus;
import com.duowan.makefriends.common.provider.online.OnlineStatus;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lannovo.ProtoSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Online presence: a status query for some users goes out as one request 50600 with their
 * uids; the answer (50601) updates the status each screen watches for that uid. An answer with a
 * failed result code changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnlineStatusLannoVoTest {

    /**
     * Writes a UserOnlineStatus in protobuf wire format (field 1 is the uid as uint64, field 2 is
     * online as bool) and parses it back. The copy keeps only the bytes written, buf.length minus
     * spaceLeft. For uid 7 that is a 1-byte tag and 1-byte value for each field, 4 bytes in all,
     * well inside the 32-byte buffer.
     */
    private static XhOnline.UserOnlineStatus status(long uid, boolean online) throws Exception {
        byte[] buf = new byte[32];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buf);
        out.writeUInt64(1, uid);
        out.writeBool(2, online);
        return MessageNano.mergeFrom(new XhOnline.UserOnlineStatus(), Arrays.copyOf(buf, buf.length - out.spaceLeft()));
    }

    /**
     * Builds a 50601 reply to the given request. Its header carries the request's seqid and the
     * chosen result code, and the statuses go into getUserStatusRes.
     */
    private static byte[] answer(XhOnline.XHOnlineProto request, int resultCode, XhOnline.UserOnlineStatus... statuses) {
        XhOnline.XHOnlineProto reply = new XhOnline.XHOnlineProto();
        reply.msgType = 50601;
        reply.header = new XhCommon.WerwolfPHeader();
        reply.header.setSeqid(request.header.getSeqid());
        reply.header.result = new XhCommon.WerwolfResult();
        reply.header.result.code = resultCode;
        reply.getUserStatusRes = new XhOnline.PXHOnlineGetUserStatusRes();
        reply.getUserStatusRes.statuses = statuses;
        return MessageNano.toByteArray(reply);
    }

    @Test
    public void statusAnswerUpdatesTheWatchedUsersOnlyWhenItSucceeded() throws Exception {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        final List<byte[]> sent = new ArrayList<>();
        // A one-element array lets the anonymous sender record the app id. The replies below are
        // fed back with that same id.
        final int[] sentApp = new int[1];
        ProtoSender svc = BaseLannoVo.getSender();
        // the queue is built with the sender set now; the svc sender is put back for other queues
        BaseLannoVo.setSender(new ProtoSender() {
            @Override
            public void onSend(int appId, byte[] data, long sid, long ssid) {
                sentApp[0] = appId;
                sent.add(data);
            }
        });
        IUserOnlineStatus presence = Transfer.getImpl(IUserOnlineStatus.class);
        final List<OnlineStatus> seen = new ArrayList<>();
        Observer<OnlineStatus> watcher = new Observer<OnlineStatus>() {
            @Override
            public void onChanged(OnlineStatus s) {
                seen.add(s);
            }
        };
        // Observing forever gives both cached entries an active observer, so every value change
        // lands in seen.
        presence.getCachedOnlineStatus(7L).observeForever(watcher);
        presence.getCachedOnlineStatus(8L).observeForever(watcher);
        try {
            presence.queryOnlineStatus(Arrays.asList(7L, 8L), 0);
            // The two identical queries produce two separate packets (sent.size() is 2), giving
            // one request for the failing reply and one for the succeeding reply.
            presence.queryOnlineStatus(Arrays.asList(7L, 8L), 0);
        } finally {
            // The original sender is put back before any assertion can fail, so the recording
            // sender never stays in place.
            BaseLannoVo.setSender(svc);
        }

        assertEquals(2, sent.size());
        XhOnline.XHOnlineProto first = XhOnline.XHOnlineProto.parseFrom(sent.get(0));
        XhOnline.XHOnlineProto second = XhOnline.XHOnlineProto.parseFrom(sent.get(1));
        assertEquals(50600, first.msgType);
        // Both uids travel in the one request, in the order they were asked.
        assertArrayEquals(new long[]{7L, 8L}, first.getUserStatusReq.userIds);

        // the first query fails on the server: nothing changes
        seen.clear();
        // This reply has result code 1 and marks uid 7 online. The watcher must not fire, and uid
        // 7's cached value must already exist and stay offline.
        OnlineStatusLannoVo.getInstance().onSvcData(sentApp[0], answer(first, 1, status(7L, true)));
        // Draining the main looper runs anything the reply posted, so the checks below see its
        // full effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seen.isEmpty());
        assertFalse(presence.getCachedOnlineStatus(7L).getValue().online);

        // the second one succeeds: user 7 is online, user 8 is not
        OnlineStatusLannoVo.getInstance().onSvcData(sentApp[0], answer(second, 0, status(7L, true), status(8L, false)));
        shadowOf(Looper.getMainLooper()).idle();
        OnlineStatus seven = presence.getCachedOnlineStatus(7L).getValue();
        OnlineStatus eight = presence.getCachedOnlineStatus(8L).getValue();
        assertEquals(7L, seven.uid);
        assertTrue(seven.online);
        assertEquals(8L, eight.uid);
        assertFalse(eight.online);
    }
}
