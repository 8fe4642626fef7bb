/*
 * Checks two converters from server protobuf messages to UI beans by writing raw wire bytes field
 * by field and parsing them into nano messages, so each case controls exactly which fields are
 * present. Fields left out keep their defaults, which the muted and action cases rely on.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.util.Arrays;

import org.junit.Test;

/**
 * CP room guests and mic requests: a guest seat read from the server shows the mic open
 * only while the guest is not muted, and a mic notice of type 1 is an apply, any other a cancel.
 */
public class CpDataConvertExtTest {

    /** Fields (number, value) as the server sends them: varints, bools and strings. */
    private static <T extends MessageNano> T parse(T msg, Object... fields) throws Exception {
        // Writing past 128 bytes makes the nano output buffer throw, which bounds how much a case
        // can encode.
        byte[] buf = new byte[128];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buf);
        // Arguments alternate field number and value; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            int number = (Integer) fields[i];
            Object value = fields[i + 1];
            if (value instanceof String) {
                out.writeString(number, (String) value);
            } else if (value instanceof Boolean) {
                out.writeBool(number, (Boolean) value);
            } else {
                // Integers and longs alike go out as int64 varints, e.g. field 4 with value 2.
                out.writeInt64(number, ((Number) value).longValue());
            }
        }
        // Keeps only the written bytes: length minus spaceLeft.
        return MessageNano.mergeFrom(msg, Arrays.copyOf(buf, buf.length - out.spaceLeft()));
    }

    @Test
    public void guestMicIsOpenOnlyWhenNotMuted() throws Exception {
        GuestUserBean muted = CpDataConvertExtKt.toGuestUserBean(
                parse(new PkxdCpRoom.MicUser(), 1, 7L, 2, "amy", 3, true, 4, 2));
        assertEquals(7L, muted.getUid());
        assertEquals("amy", muted.getToken());
        assertFalse(muted.getMicOpen());
        assertEquals(2, muted.getIndex());

        // Field 3 is left out, so muted reads false and the mic counts as open.
        GuestUserBean speaking = CpDataConvertExtKt.toGuestUserBean(parse(new PkxdCpRoom.MicUser(), 1, 8L, 4, 1));
        assertTrue(speaking.getMicOpen());
        assertEquals(1, speaking.getIndex());
    }

    @Test
    public void micNoticeOfTypeOneIsAnApplyAnyOtherACancel() throws Exception {
        MicApplyOrCancelNotifyBean apply = CpDataConvertExtKt.toMicApplyOrCancelNotifyBean(
                parse(new PkxdCpRoom.MicApplyOrCancelNotify(), 1, 5L, 2, 1));
        assertEquals(5L, apply.getUid());
        assertEquals(EMicAction.EMicActionApply, apply.getAction());
        assertEquals(EMicAction.EMicActionCancel, CpDataConvertExtKt.toMicApplyOrCancelNotifyBean(
                parse(new PkxdCpRoom.MicApplyOrCancelNotify(), 1, 5L, 2, 2)).getAction());
        // Without field 2 the action is 0, which also maps to cancel: only 1 means apply.
        assertEquals(EMicAction.EMicActionCancel, CpDataConvertExtKt.toMicApplyOrCancelNotifyBean(
                parse(new PkxdCpRoom.MicApplyOrCancelNotify(), 1, 5L)).getAction());
    }
}
