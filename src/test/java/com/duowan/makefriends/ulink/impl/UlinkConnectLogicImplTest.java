/*
 * Runs the link setup through the real services from Transfer, with the outgoing sender swapped
 * for one that records each message and its app id. tryConnect sends a game list request. The test
 * answers it by handing a hand-built reply to KxdUdpLannoVo as if it came from the service. After
 * that, the games named in the reply count as link games and an address request follows. A second
 * tryConnect then sends only an address request, because the list is kept.
 */
package com.duowan.makefriends.ulink.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.protocol.nano.KxdUdpproxy;
import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.provider.ulink.IUlinkConnectLogic;
import com.duowan.makefriends.common.provider.ulink.IUlinkGame;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.ulink.lannovo.KxdUdpLannoVo;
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
 * Game UDP link: the link is set up from the server's game list. A list with the switch on
 * makes the app ask for the link's addresses, and only the games it names use the link; the list
 * is kept, so a later try asks for addresses again without fetching the list anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UlinkConnectLogicImplTest {

    /**
     * Writes the list body by hand as protobuf fields: field 1 for the switch and a repeated field
     * 2 for each game name. Those bytes are then merged into a UdpGameProxyGetGameListRes. The
     * 64-byte buffer is trimmed with spaceLeft() to what was written. For example, enable 1 with
     * g1 and g3 takes 2 + 4 + 4 = 10 bytes. The reply also copies the request's seqid and sets
     * result code 0.
     */
    private static byte[] gameListAnswer(KxdUdpproxy.UdpGameProxyProto request, int enable, String... games) throws Exception {
        byte[] buf = new byte[64];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buf);
        out.writeInt32(1, enable);
        for (String g : games) {
            out.writeString(2, g);
        }
        KxdUdpproxy.UdpGameProxyProto reply = new KxdUdpproxy.UdpGameProxyProto();
        reply.uri = 19363;
        reply.header = new XhCommon.WerwolfPHeader();
        reply.header.setSeqid(request.header.getSeqid());
        reply.header.result = new XhCommon.WerwolfResult();
        reply.header.result.code = 0;
        reply.getGameListRes = MessageNano.mergeFrom(new KxdUdpproxy.UdpGameProxyGetGameListRes(),
                Arrays.copyOf(buf, buf.length - out.spaceLeft()));
        return MessageNano.toByteArray(reply);
    }

    @Test
    public void gameListWithSwitchOnLeadsToAddressRequestAndNamesTheLinkGames() throws Exception {
        // The services need an application context before Transfer builds them.
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        final List<byte[]> sent = new ArrayList<>();
        // A one-element array lets the anonymous sender store the app id that the answer is later
        // sent back on.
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
        // The finally block restores the sender even when an assert fails, so later tests do not
        // send through this recorder.
        try {
            IUlinkConnectLogic logic = Transfer.getImpl(IUlinkConnectLogic.class);
            IUlinkGame games = Transfer.getImpl(IUlinkGame.class);
            // Before any list arrives, no game uses the link.
            assertFalse(games.isUlinkGame("g1"));

            logic.tryConnect();
            // Exactly one message, the list request, is recorded as soon as tryConnect returns.
            assertEquals(1, sent.size());
            KxdUdpproxy.UdpGameProxyProto listRequest = KxdUdpproxy.UdpGameProxyProto.parseFrom(sent.get(0));
            assertEquals(19362, listRequest.uri);
            assertNotNull(listRequest.getGameListReq);

            // The answer comes back on the app id the request used. idle() then runs any work
            // queued on the main looper before the checks.
            KxdUdpLannoVo.Companion.getInstance().onSvcData(sentApp[0], gameListAnswer(listRequest, 1, "g1", "g3"));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(games.isUlinkGame("g1"));
            assertTrue(games.isUlinkGame("g3"));
            // g2 was not in the list, so it stays off the link.
            assertFalse(games.isUlinkGame("g2"));
            assertEquals(2, sent.size());
            // The second message, with uri 19360, is the address request that the switch-on list
            // triggers.
            assertEquals(19360, KxdUdpproxy.UdpGameProxyProto.parseFrom(sent.get(1)).uri);

            logic.tryConnect();
            // Only one more message is sent: with the list kept, the second try goes straight to
            // the address request instead of fetching the list again.
            assertEquals(3, sent.size());
            assertEquals(19360, KxdUdpproxy.UdpGameProxyProto.parseFrom(sent.get(2)).uri);
        } finally {
            BaseLannoVo.setSender(svc);
        }
    }
}
