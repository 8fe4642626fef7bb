/*
 * Puts four locally built messages into onMsgArrivedFromServer and records what a chat subscriber
 * hears once the main looper is drained.
 */
package com.duowan.makefriends.im.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.callback.MsgCallback;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Private chat: messages that arrive from the server reach the open chat page in their
 * order, except those the chat drops: the special types 811/823/824 and the assistant's system
 * notice (uid 10, type 851).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImImplReceiveTest {

    @Test
    public void chatPageHearsArrivedMessagesButNotTheDroppedKinds() {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        final List<ImMessage> heard = new ArrayList<>();
        Transfer.subscribe(new MsgCallback.ChatMsgUpdate() {
            @Override
            public void onChatMsgArrived(List<ImMessage> msg, boolean collaborated) {
                heard.addAll(msg);
            }

            @Override
            public void onMsgUpdate(ImMessage msg) {
            }

            @Override
            public void onDeleteMsg(ImMessage msg) {
            }
        });

        // hello is JSON of type 0 and again is plain text, so both must pass; special and
        // assistant are the dropped kinds.
        ImMessage hello = MsgFactory.createLocalMsg(5L, "{\"type\":0,\"msg\":\"hello\"}");
        ImMessage special = MsgFactory.createLocalMsg(5L, "{\"type\":823,\"msg\":\"x\"}");
        ImMessage assistant = MsgFactory.createLocalMsg(10L, "{\"type\":851,\"msg\":\"notice\"}");
        ImMessage again = MsgFactory.createLocalMsg(6L, "plain text");

        Transfer.getImpl(IImLogic.class).onMsgArrivedFromServer(Arrays.asList(hello, special, assistant, again));
        // Delivery to subscribers runs on the main looper, so it is drained before any check.
        shadowOf(Looper.getMainLooper()).idle();

        // Two of the four remain, in the order they were given. The JSON message shows its msg
        // field, "hello", as content, while the plain text is kept as given.
        assertEquals(2, heard.size());
        assertEquals(5L, heard.get(0).uid);
        assertEquals("hello", heard.get(0).content);
        assertEquals(6L, heard.get(1).uid);
        assertEquals("plain text", heard.get(1).content);
    }
}
