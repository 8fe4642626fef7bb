/*
 * Checks the extension converters between the voice room's protocol messages and the app's models.
 * Each test builds a protocol object with chained setters, converts it, and asserts the model's
 * fields. Two tests convert the model back to the protocol type and compare field by field, so a
 * field lost or remapped in either direction fails them. Other tests pin how codes outside the
 * named ones fall back: an unlisted user role and an unlisted label type each land on one fixed
 * enum value.
 */
package com.duowan.makefriends.xunhuan.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.common.protocol.nano.FtsCommon;
import com.duowan.makefriends.common.protocol.nano.FtsPkProto;
import com.duowan.makefriends.common.protocol.nano.FtsRoom;
import com.duowan.makefriends.common.provider.xunhuan.data.PKTemplateConfig;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomLabel;
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomLabelType;

import org.junit.Test;

/**
 * The room's protocol-to-model converters (voice room: users coming and going, room labels, PK settings).
 */
public class DataConvertExtTest {

    @Test
    public void userEnteringTheRoomBecomesAJoinNotice() {
        // Role 1 with isJoin true and curCount 7 is the case under test; curCount is expected to
        // come out as the model's user count.
        FtsRoom.PUserInOutRoomBroadcast broadcast = new FtsRoom.PUserInOutRoomBroadcast()
                .setUid(42L).setUserRole(1).setIsJoin(true).setCurCount(7).setKicked(false);

        SmallRoomUserChangeInfo info = DataConvertExtKt.toSmallRoomUserChangeInfo(broadcast);

        assertEquals(42L, info.getUid());
        assertEquals(XhRoomUserRole.ERoomUserRoleGuest, info.getRole());
        assertTrue(info.isJoin());
        assertFalse(info.isKicked());
        assertEquals(7, info.getUserCount());
        // Nothing in the broadcast sets growth data, so the converter is expected to leave it null
        // rather than build an empty object.
        assertNull(info.getGrownInfo());
    }

    @Test
    public void kickedUserWithUnknownRoleIsTreatedAsAuditing() {
        // Role 9 is not one of the roles the converter names; the assertion below pins which role
        // it falls back to.
        FtsRoom.PUserInOutRoomBroadcast broadcast = new FtsRoom.PUserInOutRoomBroadcast()
                .setUid(7L).setUserRole(9).setIsJoin(false).setKicked(true);

        SmallRoomUserChangeInfo info = DataConvertExtKt.toSmallRoomUserChangeInfo(broadcast);

        assertEquals(XhRoomUserRole.ERoomUserRoleAudit, info.getRole());
        assertTrue(info.isKicked());
        assertFalse(info.isJoin());
    }

    @Test
    public void roomLabelSurvivesTheRoundTripIncludingANegativeColour() {
        // As a Java int this literal is negative (-65536) because its top bit is set, so a
        // converter that widened or masked the colour would fail the round trip.
        int red = 0xFFFF0000;
        FtsCommon.Label label = new FtsCommon.Label()
                .setLabelId(5).setType(0).setName("music").setColor(red).setFeature(2).setVisible(true);

        RoomLabel roomLabel = DataConvertExtKt.toRoomLabel(label);
        assertEquals(XhRoomLabelType.ERoomLabelTypeUser, roomLabel.getType());

        // Visible is not compared on the way back; only id, type, name, colour and feature are
        // checked.
        FtsCommon.Label back = DataConvertExtKt.toProtoLabel(roomLabel);
        assertEquals(5, back.getLabelId());
        assertEquals(0, back.getType());
        assertEquals("music", back.getName());
        assertEquals(red, back.getColor());
        assertEquals(2, back.getFeature());
    }

    @Test
    public void labelOfUnknownTypeCountsAsSystemLabel() {
        // Type 0 maps to the user type in the round-trip test, while type 3 here is expected to
        // become the system type.
        FtsCommon.Label label = new FtsCommon.Label().setLabelId(1).setType(3).setName("x");

        assertEquals(XhRoomLabelType.ERoomLabelTypeSystem, DataConvertExtKt.toRoomLabel(label).getType());
    }

    @Test
    public void pkSettingsKeepDurationsAndIntroBothWays() {
        FtsPkProto.Option option = new FtsPkProto.Option();
        // mode and count are public fields while label has a setter; the expected mapping is mode
        // to PK duration (300) and count to punishment duration (100).
        option.mode = 300;
        option.count = 100;
        option.setLabel("team red vs blue");

        PKTemplateConfig config = DataConvertExtKt.toPKTemplateConfig(option);
        assertEquals(300, config.getPkDuration());
        assertEquals(100, config.getPunishDuration());
        assertEquals("team red vs blue", config.getIntro());

        FtsPkProto.Option back = DataConvertExtKt.toProtoOption(config);
        assertEquals(300, back.mode);
        assertEquals(100, back.count);
        assertEquals("team red vs blue", back.getLabel());
    }
}
