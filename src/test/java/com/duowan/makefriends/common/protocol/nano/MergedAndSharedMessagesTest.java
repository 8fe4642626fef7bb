package com.duowan.makefriends.common.protocol.nano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import java.util.HashMap;
import org.junit.Test;

/** Wire rules of the envelopes built from several pieces and of the shared header messages. */
public class MergedAndSharedMessagesTest {

    private static XhCommon.WerwolfPHeader header(long seqid) {
        XhCommon.WerwolfPHeader h = new XhCommon.WerwolfPHeader();
        h.uid = 42L;
        h.setSeqid(seqid);
        h.roomid = new XhCommon.WerwolfRoomId();
        h.roomid.sid = 7L;
        return h;
    }

    @Test
    public void mergedEnvelopesReadBackWhatTheyWrite() throws Exception {
        // The writer of GuardPlayProto and its reader came from different pieces; a slot that only
        // one piece declared (stopMicReq) must survive the round trip, as must a repeated slot.
        XhGuard.GuardPlayProto guard = new XhGuard.GuardPlayProto();
        guard.header = header(5L);
        guard.stopMicReq = new XhGuard.GuardStopMicReq();
        guard.commonNotifies = new XhGuard.GuardCommonNotify[] {
            new XhGuard.GuardCommonNotify(), new XhGuard.GuardCommonNotify()};
        XhGuard.GuardPlayProto guardBack =
                MessageNano.mergeFrom(new XhGuard.GuardPlayProto(), MessageNano.toByteArray(guard));
        assertNotNull(guardBack.stopMicReq);
        assertNull(guardBack.stopMicRes);
        assertEquals(2, guardBack.commonNotifies.length);
        assertEquals(5L, guardBack.header.getSeqid());
        assertEquals(7L, guardBack.header.roomid.sid);

        // PKSingleGameProto's reader came from another piece than its writer: a detail read from
        // the wire must be written back.
        XhPkSingle.PKSingleGameProto single = new XhPkSingle.PKSingleGameProto();
        single.header = header(9L);
        single.heartbeatReq = new XhPkSingle.PKSingleHeartbeatReq();
        byte[] written = MessageNano.toByteArray(single);
        byte[] withDetail = new byte[written.length + 16];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(withDetail);
        out.writeRawBytes(written);
        out.writeString(3, "why");
        byte[] input = new byte[withDetail.length - out.spaceLeft()];
        System.arraycopy(withDetail, 0, input, 0, input.length);
        XhPkSingle.PKSingleGameProto singleBack =
                MessageNano.mergeFrom(new XhPkSingle.PKSingleGameProto(), input);
        assertNotNull(singleBack.heartbeatReq);
        assertEquals(9L, singleBack.header.getSeqid());
        byte[] rewritten = MessageNano.toByteArray(singleBack);
        assertEquals(input.length, rewritten.length);
        assertArrayEquals(rewritten, MessageNano.toByteArray(
                MessageNano.mergeFrom(new XhPkSingle.PKSingleGameProto(), rewritten)));
    }

    @Test
    public void sharedMessagesKeepPresenceMapsAndPackedLists() throws Exception {
        // An optional field set to its default is still sent; a plain field at its default is not.
        XhCommon.WerwolfPHeader zero = new XhCommon.WerwolfPHeader();
        zero.setSeqid(0L);
        XhCommon.WerwolfPHeader zeroBack =
                MessageNano.mergeFrom(new XhCommon.WerwolfPHeader(), MessageNano.toByteArray(zero));
        assertTrue(zeroBack.hasSeqid());
        assertEquals(2, MessageNano.toByteArray(zero).length);
        assertFalse(new XhCommon.WerwolfPHeader().hasSeqid());
        assertEquals(0, MessageNano.toByteArray(new XhCommon.WerwolfPHeader()).length);

        // A map of messages round-trips.
        FtsUser.PGetUserSignContractStatusRes status = new FtsUser.PGetUserSignContractStatusRes();
        status.certEnableStatus = new HashMap<>();
        status.certEnableStatus.put(3, new FtsUser.CertificationEnableStatus().setEnableNameCert(true));
        FtsUser.PGetUserSignContractStatusRes statusBack = MessageNano.mergeFrom(
                new FtsUser.PGetUserSignContractStatusRes(), MessageNano.toByteArray(status));
        assertTrue(statusBack.certEnableStatus.get(3).getEnableNameCert());
        assertFalse(statusBack.certEnableStatus.get(3).hasEnablePhoneCert());

        // A repeated varint arrives packed or unpacked; both forms append.
        byte[] buf = new byte[32];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buf);
        out.writeInt64(1, 11L);
        out.writeTag(1, 2);
        out.writeRawVarint32(CodedOutputByteBufferNano.computeInt64SizeNoTag(300L) + 1);
        out.writeInt64NoTag(300L);
        out.writeInt64NoTag(5L);
        byte[] input = new byte[buf.length - out.spaceLeft()];
        System.arraycopy(buf, 0, input, 0, input.length);
        FtsUser.PGetUserGrownInfoReq req = MessageNano.mergeFrom(new FtsUser.PGetUserGrownInfoReq(), input);
        assertArrayEquals(new long[] {11L, 300L, 5L}, req.uids);
    }
}
