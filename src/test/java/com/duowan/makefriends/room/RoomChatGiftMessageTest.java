/*
 * Three ImMessages are fed straight into RoomModel.onSmallRoomChatMessageArrived, and what the
 * NotificationCenter observer receives is collected in order. One is an assist message built by
 * getGiftText, one is a user message and one is an assist message whose JSON is not in that shape.
 * A second test checks the getShort cut.
 */
package com.duowan.makefriends.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.util.InputLengthUtil;
import com.duowan.makefriends.room.msg.RoomGiftMessage;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The old small room's chat: a gift message's text carries gift, receiver and count; it reaches the chat
 * list as a gift message and becomes the room's last gift; plain texts pass as they are; broken gift text gives zeros.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RoomChatGiftMessageTest {

    // Messages are kept in arrival order, so each index matches the order of sending.
    private final List<RoomMessage> arrived = new ArrayList<>();

    private final RoomCallbacks.RoomChatMsgArrivedNotification observer =
            new RoomCallbacks.RoomChatMsgArrivedNotification() {
                @Override
                public void onRoomChatMsgArrived(RoomMessage roomMessage) {
                    arrived.add(roomMessage);
                }
            };

    @After
    public void tearDown() {
        // Runs even when an assertion failed, so the observer never reaches later tests.
        NotificationCenter.INSTANCE.removeObserver(observer);
    }

    // Sets only the type, the sender and the text.
    private static Types.ImMessage im(Types.TMsgType type, long from, String text) {
        Types.ImMessage m = new Types.ImMessage();
        m.msgType = type;
        m.peerUid = from;
        m.msgText = text;
        return m;
    }

    @Test
    public void giftMessagesAreParsedAndRemembered() {
        RoomModel model = VLApplication.instance().getModel(RoomModel.class);
        NotificationCenter.INSTANCE.addObserver(observer);

        model.onSmallRoomChatMessageArrived(im(Types.TMsgType.EMsgTypeXunhuanAssist, 11,
                RoomGiftMessage.getGiftText(7, 100, 2)));
        model.onSmallRoomChatMessageArrived(im(Types.TMsgType.EMsgTypeUser, 12, "hello"));
        // This text is JSON but not built by getGiftText; it must still arrive as a gift message,
        // with count 0 rather than the 1 written in it.
        model.onSmallRoomChatMessageArrived(im(Types.TMsgType.EMsgTypeXunhuanAssist, 13, "{\"count\":1}"));

        assertEquals(3, arrived.size());
        RoomGiftMessage gift = (RoomGiftMessage) arrived.get(0);
        assertEquals(7, gift.getGiftId());
        assertEquals(100, gift.getReceiveUid());
        assertEquals(2, gift.getCount());
        // The sender's uid comes from peerUid, not from the gift text.
        assertEquals(11, gift.getPeerUid());

        assertFalse(arrived.get(1) instanceof RoomGiftMessage);
        assertEquals("hello", arrived.get(1).getMsgText());

        assertTrue(arrived.get(2) instanceof RoomGiftMessage);
        RoomGiftMessage broken = (RoomGiftMessage) arrived.get(2);
        assertEquals(0, broken.getCount());
        assertEquals(13, broken.getPeerUid());
        // The latest assist message becomes the last gift, and it must be the same instance even
        // though its fields are zero.
        assertSame(broken, model.getLastGiftMessage());
    }

    @Test
    public void giftLineNamesAreCutOnlyPastFive() {
        // the gift lines show sender and receiver through getShort(name, 5)
        assertEquals("Alice", InputLengthUtil.getShort("Alice", 5));
        // "Alice" has exactly five characters and is kept whole; "Margaret" has eight, so its
        // first five are kept and ".." is added.
        assertEquals("Marga..", InputLengthUtil.getShort("Margaret", 5));
    }
}
