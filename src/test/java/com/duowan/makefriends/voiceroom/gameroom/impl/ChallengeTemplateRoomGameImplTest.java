package com.duowan.makefriends.voiceroom.gameroom.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Challenge game room: of the server's challenge configs the room plays the one for a
 * single player, its tips roll in the panel, and the "no more joining" time is the ensure-finish
 * amount of the two-player rule.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTemplateRoomGameImplTest {

    /** Varint fields (number, value) and string fields (number, text) as the server sends them. */
    private static <T extends MessageNano> T parse(T msg, Object... fields) throws Exception {
        byte[] buf = new byte[256];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buf);
        for (int i = 0; i < fields.length; i += 2) {
            int number = (Integer) fields[i];
            if (fields[i + 1] instanceof String) {
                out.writeString(number, (String) fields[i + 1]);
            } else {
                out.writeInt64(number, ((Number) fields[i + 1]).longValue());
            }
        }
        return MessageNano.mergeFrom(msg, Arrays.copyOf(buf, buf.length - out.spaceLeft()));
    }

    @Test
    public void singlePlayerConfigIsPlayedAndTwoPlayerRuleSetsTheStopTime() throws Exception {
        ChallengeTemplateRoomGameImpl game = new ChallengeTemplateRoomGameImpl();
        game.onCreate();
        assertNull(game.getConfig());
        assertEquals(0L, game.getFinishTypeDenyUserOperateTime());
        assertFalse(game.timeEnough());

        PkxdGameRoom.GameRoomGetChallengeConfigRes res = new PkxdGameRoom.GameRoomGetChallengeConfigRes();
        res.configs = new PkxdGameRoom.ChallengeConfig[]{
                parse(new PkxdGameRoom.ChallengeConfig(), 1, 2, 4, 500),
                parse(new PkxdGameRoom.ChallengeConfig(), 1, 1, 4, 100, 10, "tip a")};
        res.ensureFinishConfigs = new PkxdGameRoom.ChallengeEnsureFinishConfig[]{
                parse(new PkxdGameRoom.ChallengeEnsureFinishConfig(), 1, 1, 2, 30),
                parse(new PkxdGameRoom.ChallengeEnsureFinishConfig(), 1, 2, 2, 60)};
        game.onChallengeConfigFetched(res);

        assertEquals(100L, game.getConfig().getPrizeAmount());
        assertEquals(1, game.getRollContents().size());
        assertEquals("tip a", game.getRollContents().get(0).toString());
        assertEquals(60L, game.getFinishTypeDenyUserOperateTime());
        // no challenge running yet: its end time is 0, so there is no time left to join
        assertFalse(game.timeEnough());
    }

    @Test
    public void noEnsureFinishRuleLeavesNoTimeToJoin() throws Exception {
        ChallengeTemplateRoomGameImpl game = new ChallengeTemplateRoomGameImpl();
        game.onCreate();
        PkxdGameRoom.GameRoomGetChallengeConfigRes res = new PkxdGameRoom.GameRoomGetChallengeConfigRes();
        res.configs = new PkxdGameRoom.ChallengeConfig[]{parse(new PkxdGameRoom.ChallengeConfig(), 1, 1, 4, 100)};
        res.ensureFinishConfigs = new PkxdGameRoom.ChallengeEnsureFinishConfig[0];
        game.onChallengeConfigFetched(res);

        assertEquals(100L, game.getConfig().getPrizeAmount());
        assertFalse(game.timeEnough());
    }
}
