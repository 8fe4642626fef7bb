package com.duowan.makefriends.voiceroom.cproom.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom;
import com.duowan.makefriends.framework.context.AppContext;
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

import kotlin.Unit;

/**
 * CP room: asking whether a user has a CP goes out as a GetCpReq for that user, and the
 * answer hands the asker the CP's uid (not the time the CP began), which the card's "has a CP"
 * prompt and my own CP state are built on.
 */
@RunWith(RobolectricTestRunner.class)
public class PKxdCpRoomLannoVoTest {

    private static PkxdCpRoom.GetCpRes cpAnswer(long cpUid, long startTime) throws Exception {
        byte[] buf = new byte[32];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buf);
        out.writeInt64(1, cpUid);
        out.writeInt64(2, startTime);
        return MessageNano.mergeFrom(new PkxdCpRoom.GetCpRes(), Arrays.copyOf(buf, buf.length - out.spaceLeft()));
    }

    @Test
    public void cpQueryAnswersWithTheCpsUid() throws Exception {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        final List<byte[]> sent = new ArrayList<>();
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
        final long[] answer = new long[3];
        try {
            PKxdCpRoomLannoVo.Companion.getINSTANCE().sendGetCpStatusReq(5L, (result, uid, cpUid) -> {
                answer[0] = result;
                answer[1] = uid;
                answer[2] = cpUid;
                return Unit.INSTANCE;
            });
        } finally {
            BaseLannoVo.setSender(svc);
        }

        assertEquals(1, sent.size());
        PkxdCpRoom.CpRoomProto request = PkxdCpRoom.CpRoomProto.parseFrom(sent.get(0));
        assertEquals(204, request.getUri());
        assertNotNull(request.getCpReq);

        PkxdCpRoom.CpRoomProto reply = PkxdCpRoom.CpRoomProto.parseFrom(sent.get(0));
        reply.getCpReq = null;
        reply.setUri(205);
        reply.getCpRes = cpAnswer(9L, 1700000000L);
        PKxdCpRoomLannoVo.Companion.getINSTANCE().onSvcData(sentApp[0], MessageNano.toByteArray(reply));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5L, answer[1]);
        assertEquals(9L, answer[2]);
    }
}
