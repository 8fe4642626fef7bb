/*
 * Builds sessions with only uid, priority, time and unread count set, sorts them by Session's
 * natural order, and merges one update into an older session of the same uid.
 */
package com.duowan.makefriends.im.session;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The message page's session list: sort order and merging of a session update. */
public class SessionOrderTest {

    private static Session session(long uid, int priority, long time, int unread) {
        Session s = new Session();
        s.uid = uid;
        s.priority = priority;
        s.msgTimeSecond = time;
        s.unreadCount = unread;
        return s;
    }

    @Test
    public void higherPriorityFirstThenNewestFirst_andMergeAddsUnread() {
        List<Session> list = new ArrayList<>();
        list.add(session(1, 0, 100, 0));
        list.add(session(2, 0, 300, 0));
        list.add(session(3, 5, 50, 0));
        // Priority beats time: uid 3 with priority 5 at time 50 comes first, then uid 2 (time 300)
        // before uid 1 (time 100).
        Collections.sort(list);
        assertEquals(3, list.get(0).uid);
        assertEquals(2, list.get(1).uid);
        assertEquals(1, list.get(2).uid);

        Session old = session(7, 0, 100, 2);
        Session update = session(7, 1, 200, 3);
        update.type = SessionType.GREET;
        // Unread counts add up (2 + 3 = 5), while the time and type come from the update.
        old.mergeFrom(update);
        assertEquals(5, old.getUnreadCount());
        assertEquals(200, old.msgTimeSecond);
        assertEquals(SessionType.GREET, SessionType.valueOf(old.type.getTypeName()));
    }
}
