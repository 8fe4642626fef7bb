package com.duowan.makefriends.voiceroom.common.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.voiceroom.common.data.ChatBoardUIConfig;
import com.duowan.makefriends.voiceroom.common.data.NormalChatData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Voice room chat board: the board opens with the room's welcome line, a line typed for the
 * board has runs of blank lines folded into one, the default theme colours it, and joining a room
 * starts an empty board.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatImplTest {

    private static String text(BaseAdapterData row) {
        return ((NormalChatData) row).getContent().toString();
    }

    @Test
    public void boardStartsWithWelcomeFoldsBlankLinesAndEmptiesOnJoin() {
        RoomChatImpl chat = new RoomChatImpl();
        chat.onCreate();
        chat.setConfig(new ChatBoardUIConfig(0xff0000ff, 0xffff00ff, 0xff123456, "welcome"));
        List<BaseAdapterData> board = chat.getNewChatData().getValue();
        assertEquals(1, board.size());
        assertEquals("welcome", text(board.get(0)));

        chat.addTextToBoard("a\n\n\nb", false);
        assertEquals("a\nb", text(board.get(1)));

        chat.addTextToBoard("c\n\nd", true);
        CharSequence themed = ((NormalChatData) board.get(2)).getContent();
        assertEquals("c\nd", themed.toString());
        ForegroundColorSpan[] spans = ((SpannableString) themed).getSpans(0, themed.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xff123456, spans[0].getForegroundColor());

        chat.onResult(0, 1, "");
        assertTrue(chat.getNewChatData().getValue().isEmpty());
    }
}
