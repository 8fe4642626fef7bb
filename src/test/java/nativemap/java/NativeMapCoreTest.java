/*
 * Round-trips nested Types structs through PacketWriter and PacketReader, once by
 * writeMarshallable and readMarshallable, once by the struct's own marshal and unmarshal with no
 * nested result set. The last test checks that the single observer object NotificationCenter hands
 * out for a callback interface stops reaching an observer once it is removed.
 */
package nativemap.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;

import java.nio.ByteBuffer;
import java.util.Arrays;

import nativemap.java.callback.NativeMapModelCallback;

import org.junit.Test;

public class NativeMapCoreTest {

    @Test
    public void structWrittenWithPacketWriterReadsBackWithPacketReader() {
        Types.SPKPlayer player = new Types.SPKPlayer();
        // 7000000001 is beyond the int range, so the uid checks that 64-bit values survive the
        // round trip.
        player.uid = 7000000001L;
        player.win = true;
        player.teamId = "red";
        player.gameScore = 42;
        Types.SPKGameResult result = new Types.SPKGameResult();
        result.gameId = "g1";
        // The same player goes into both the result's list and the game info's list, and the reads
        // check it through both.
        result.players = Arrays.asList(player);
        result.score = 9;
        Types.SPKGameInfo info = new Types.SPKGameInfo();
        // 1L << 40 is 1099511627776, a value needing more than 32 bits.
        info.pkId = 1L << 40;
        info.players = Arrays.asList(player);
        info.gameStatus = 3;
        info.result = result;
        info.callConnecting = true;
        info.gameProvider = "provider";
        info.gameId = "g1";
        info.gameMode = 2;

        PacketWriter writer = new PacketWriter();
        writer.writeMarshallable(info);
        Types.SPKGameInfo read = new PacketReader(ByteBuffer.wrap(writer.toByteArray())).readMarshallable(Types.SPKGameInfo.class);

        assertEquals(1L << 40, read.pkId);
        assertEquals(3, read.gameStatus);
        assertTrue(read.callConnecting);
        assertEquals("provider", read.gameProvider);
        assertEquals(2, read.gameMode);
        assertEquals(7000000001L, read.players.get(0).uid);
        assertEquals("red", read.players.get(0).teamId);
        assertEquals(42, read.players.get(0).gameScore);
        assertEquals(9, read.result.score);
        assertEquals("g1", read.result.gameId);
        assertEquals("red", read.result.players.get(0).teamId);
    }

    @Test
    public void absentNestedStructReadsBackAsNull() {
        Types.SPKGameInfo info = new Types.SPKGameInfo();
        // Only players and gameId are set; result stays null and must read back as null, not as an
        // empty struct.
        info.players = Arrays.asList();
        info.gameId = "g2";
        PacketWriter writer = new PacketWriter();
        // marshal and unmarshal are called directly, reading into a fresh instance whose fields
        // start at their defaults.
        info.marshal(writer);
        Types.SPKGameInfo read = new Types.SPKGameInfo();
        read.unmarshal(new PacketReader(ByteBuffer.wrap(writer.toByteArray())));
        assertNull(read.result);
        assertEquals("g2", read.gameId);
    }

    private static class LogoutObserver implements NativeMapModelCallback.LogoutNotificationCallback {
        int calls;

        @Override
        public void onLogoutNotification() {
            calls++;
        }
    }

    @Test
    public void notificationForRemovedObserverIsDropped() {
        LogoutObserver kept = new LogoutObserver();
        LogoutObserver removed = new LogoutObserver();
        NotificationCenter.INSTANCE.addObserver(kept);
        NotificationCenter.INSTANCE.addObserver(removed);
        try {
            // The first call reaches both observers, as the counts below show: kept ends at 2 and
            // removed at 1.
            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LogoutNotificationCallback.class).onLogoutNotification();
            NotificationCenter.INSTANCE.removeObserver(removed);
            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LogoutNotificationCallback.class).onLogoutNotification();
            assertEquals(2, kept.calls);
            assertEquals(1, removed.calls);
        } finally {
            // Both observers are removed in finally so the process-wide INSTANCE keeps neither
            // after the test, even when an assertion fails.
            NotificationCenter.INSTANCE.removeObserver(kept);
            NotificationCenter.INSTANCE.removeObserver(removed);
        }
    }
}
