/*
 * Runs a two-link interceptor chain: FeedNewsInterceptor first, then a last link that returns the
 * shared NEXT session. A result identical to NEXT therefore shows that the message was passed on
 * rather than given its own entry.
 */
package com.duowan.makefriends.im.session.sessioninterceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.session.Session;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * News feed: game and room news messages land in their own hidden entries of the session
 * list; every other message goes on down the interceptor chain.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedNewsInterceptorTest {

    /**
     * A single instance returned on every call, so assertSame can tell a pass-through from a newly
     * built session.
     */
    private static final Session NEXT = new Session();

    /**
     * Builds a message of the given category from uid 42 at time 1000 and starts the chain at
     * index 0.
     */
    private static Session route(int category) {
        List<ISessionInterceptor> chain = new ArrayList<>();
        chain.add(new FeedNewsInterceptor());
        chain.add(new ISessionInterceptor() {
            @Override
            public Session intercept(Chain next, ImMessage imMessage) {
                return NEXT;
            }
        });
        ImMessage message = new ImMessage();
        message.uid = 42L;
        message.category = category;
        message.msgTimeSecond = 1000L;
        return new SessionInterceptorChain(chain, 0).proceed(message);
    }

    @Test
    public void gameAndRoomNewsGoToTheirEntries() {
        // Category 1 yields a session with uid 103 and priority 998 instead of the sender's uid
        // 42; the single unread and the message time carry over.
        Session game = route(1);
        assertEquals(103L, game.uid);
        assertEquals(998, game.priority);
        assertEquals(1, game.getUnreadCount());
        assertEquals(1000L, game.msgTimeSecond);
        assertFalse(game.visible);

        Session room = route(2);
        assertEquals(104L, room.uid);
        assertEquals(800, room.priority);
        assertEquals(1, room.getUnreadCount());
        assertFalse(room.visible);
    }

    @Test
    public void otherMessagesPassDownTheChain() {
        // Categories 0 and 3, on either side of the news categories 1 and 2, both reach the last
        // link.
        assertSame(NEXT, route(0));
        assertSame(NEXT, route(3));
    }
}
