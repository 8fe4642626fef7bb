/*
 * Round-trips the nano-protobuf Systemmessage messages through MessageNano to pin down the wire
 * behaviour that request code relies on. Fields that are written come back unchanged and re-encode
 * to identical bytes, unknown tags are skipped, and an empty buffer yields defaults. The msg
 * helper builds the SystemMsg that both tests use, and the second test hand-assembles bytes with
 * CodedOutputByteBufferNano in front of an encoded message.
 */
package com.duowan.makefriends.common.protocol.nano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import org.junit.Test;

/** The wire rules that the svc requests rest on, through the app's own nano messages. */
public class WireRulesTest {

    /**
     * Sets msgType, extra and status to non-default values so that they are actually written,
     * while the id and content come from the caller.
     */
    private static Systemmessage.SystemMsg msg(long id, String content) {
        Systemmessage.SystemMsg m = new Systemmessage.SystemMsg();
        m.msgId = id;
        m.content = content;
        m.msgType = 3;
        m.extra = "{\"k\":1}";
        m.status = 2;
        return m;
    }

    @Test
    public void messageWrittenAndParsedBackKeepsItsFields() throws Exception {
        Systemmessage.PSC_GetSystemMsgRes res = new Systemmessage.PSC_GetSystemMsgRes();
        // FAIL_SYS_ERROR is used because OK is the default that the empty-buffer case expects, so
        // this status must really travel on the wire.
        res.status = Systemmessage.ResStatus.FAIL_SYS_ERROR;
        // A negative id and an empty content in the second message cover edge values.
        res.msgs = new Systemmessage.SystemMsg[] {msg(-1L, "hello"), msg(7L, "")};

        byte[] bytes = MessageNano.toByteArray(res);
        // MessageNano.toByteArray sizes its array from getSerializedSize, so the two must agree.
        assertEquals(res.getSerializedSize(), bytes.length);
        Systemmessage.PSC_GetSystemMsgRes back =
                MessageNano.mergeFrom(new Systemmessage.PSC_GetSystemMsgRes(), bytes);

        assertEquals(Systemmessage.ResStatus.FAIL_SYS_ERROR, back.status);
        assertEquals(2, back.msgs.length);
        assertEquals(-1L, back.msgs[0].msgId);
        assertEquals("hello", back.msgs[0].content);
        assertEquals("{\"k\":1}", back.msgs[1].extra);
        assertEquals(2, back.msgs[1].status);
        // Re-encoding the parsed message must give the same bytes, so parsing loses nothing the
        // writer emits.
        assertArrayEquals(bytes, MessageNano.toByteArray(back));
    }

    @Test
    public void unknownFieldsAreSkippedAndDefaultsStay() throws Exception {
        byte[] known = MessageNano.toByteArray(msg(42L, "x"));
        byte[] buf = new byte[64 + known.length];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buf);
        // The parser must skip a varint field and then a length-delimited one before it reaches
        // the known fields. Field 16's key is (16<<3)|2 = 130, which takes a two-byte varint.
        out.writeUInt64(15, 99L);              // a field of a newer server
        out.writeString(16, "unknown");
        out.writeRawBytes(known);
        // spaceLeft is whatever remains of the buffer, so this length covers exactly the written
        // bytes, and the unused zero bytes are never fed to the parser.
        byte[] bytes = new byte[buf.length - out.spaceLeft()];
        System.arraycopy(buf, 0, bytes, 0, bytes.length);

        Systemmessage.SystemMsg back = MessageNano.mergeFrom(new Systemmessage.SystemMsg(), bytes);
        assertEquals(42L, back.msgId);
        assertEquals("x", back.content);

        // An empty buffer reads no tag, so the constructor defaults remain: status OK and a
        // non-null msgs array of length zero.
        Systemmessage.PSC_GetSystemMsgRes empty =
                MessageNano.mergeFrom(new Systemmessage.PSC_GetSystemMsgRes(), new byte[0]);
        assertEquals(Systemmessage.ResStatus.OK, empty.status);
        assertEquals(0, empty.msgs.length);
    }
}
