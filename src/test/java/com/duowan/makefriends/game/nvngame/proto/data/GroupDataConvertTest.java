/*
 * Checks the DataConvertExtKt conversions against nano protobuf answers: a join answer assembled
 * as raw wire bytes, group-info query answers built with setters, and member data passed to
 * isCaptain. Each test builds its input, converts it and asserts on the resulting data objects,
 * with no state shared between tests.
 */
package com.duowan.makefriends.game.nvngame.proto.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.common.protocol.nano.PkxdGroup;
import com.duowan.makefriends.game.nvngame.room.proto.data.EGroupEvent;
import com.duowan.makefriends.game.nvngame.room.proto.data.EGroupRole;
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupMemberInfoData;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

/**
 * Team (group) answers of the multi-player game, as the server sends them, turned into the data the
 * team room works with.
 */
public class GroupDataConvertTest {

    @Test
    public void joinAnswerGivesAnEmptyNormalGroupWithItsTokenAndHeartbeat() throws Exception {
        // The buffer only has to be large enough; the written part is cut out below. Here it is 16
        // bytes: field 1 takes tag 1 + length 1 + 7 = 9, field 4 takes 1 + 1 + 3 = 5, and field 5
        // takes tag 1 + varint 1 = 2, leaving spaceLeft at 48.
        byte[] wire = new byte[64];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(wire);
        // Field numbers are written by hand, so the test holds only while 1, 4 and 5 are the
        // fields that the getters asserted below read back as group id, token and heartbeat.
        out.writeString(1, "group-7");
        out.writeString(4, "tok");
        out.writeInt64(5, 30L);
        // Only the written bytes are parsed; the zero-filled tail of the 64-byte buffer is not
        // part of the message.
        byte[] bytes = java.util.Arrays.copyOf(wire, wire.length - out.spaceLeft());

        PkxdGroup.PPKGroupUserJoinRes res = MessageNano.mergeFrom(new PkxdGroup.PPKGroupUserJoinRes(), bytes);
        GroupJoinResData data = DataConvertExtKt.convert(res);

        assertEquals("tok", data.getToken());
        assertEquals(30L, data.getHeartbeatInterval());
        assertNotNull(data.getGroupInfo());
        assertEquals("group-7", data.getGroupInfo().getGroupId());
        // Fields absent from the wire come through as an empty string, an empty list and zero
        // rather than null.
        assertEquals("", data.getGroupInfo().getGameId());
        assertTrue(data.getGroupInfo().getMembers().isEmpty());
        assertEquals(EGroupEvent.EEventNormal, data.getGroupInfo().getEvent());
        assertEquals(0L, data.getGroupInfo().getGameCount());
    }

    @Test
    public void onlyTheInGroupAnswerCountsAsInGroup() {
        // The inGroup value comes from GroupQueryResData's own constants, so the test follows
        // whatever values they hold.
        PkxdGroup.PPKGroupGetGroupInfoRes in = new PkxdGroup.PPKGroupGetGroupInfoRes()
                .setInGroup(GroupQueryResData.getRESULT_IN_GROUP()).setHeartbeatInterval(15L);
        GroupQueryResData inData = DataConvertExtKt.convert(in);
        assertTrue(DataConvertExtKt.isInGroup(inData));
        assertEquals(15L, inData.getHeartbeatInterval());
        // No group info in the answer: none in the data either.
        assertNull(inData.getGroupInfoData());

        PkxdGroup.PPKGroupGetGroupInfoRes out = new PkxdGroup.PPKGroupGetGroupInfoRes()
                .setInGroup(GroupQueryResData.getRESULT_NOT_IN_GROUP());
        assertFalse(DataConvertExtKt.isInGroup(DataConvertExtKt.convert(out)));
        // A data object built directly, with null group info and 0, is also reported as not in
        // group.
        assertFalse(DataConvertExtKt.isInGroup(new GroupQueryResData(null, 0, 0L)));
    }

    @Test
    public void onlyTheCaptainRoleIsCaptain() {
        // Only the member with ERoleCaptain is reported as captain.
        assertTrue(DataConvertExtKt.isCaptain(new GroupMemberInfoData(1L, EGroupRole.ERoleCaptain)));
        assertFalse(DataConvertExtKt.isCaptain(new GroupMemberInfoData(2L, EGroupRole.ERoleMember)));
    }
}
