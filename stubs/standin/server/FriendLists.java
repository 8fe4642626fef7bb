// Stand-in for the relation server's list requests (svc app RelationAppId, JFtsRelation.FtsRelation in
// ProtoPacker's frame, clientVersion as the command; the requests friend.dispatcher.RelationDispatcher
// sends after a login): 6505 answers (6506) the user's friends, 6507 answers (6508) the friend
// messages (requests) waiting for the user. Both come from what the server holds for that user
// (friendships and pending messages, which the add/verify requests would fill); a new account has
// none of either.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.JFtsRelation;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FriendLists implements SignalServer.Module {
    static final int CMD_FRIEND_LIST = 6505;
    static final int CMD_FRIEND_LIST_RES = 6506;
    static final int CMD_MESSAGE_LIST = 6507;
    static final int CMD_MESSAGE_LIST_RES = 6508;

    /** uid -> (friend uid -> time the friendship began, seconds). */
    private final Map<Long, LinkedHashMap<Long, Long>> friends = new HashMap<>();

    /** Makes two users friends (what an accepted friend request does). */
    public synchronized void befriend(long a, long b) {
        long now = System.currentTimeMillis() / 1000;
        add(a, b, now);
        add(b, a, now);
    }

    private void add(long who, long friend, long time) {
        LinkedHashMap<Long, Long> l = friends.get(who);
        if (l == null) {
            l = new LinkedHashMap<>();
            friends.put(who, l);
        }
        l.put(friend, time);
    }

    synchronized List<JFtsRelation.FriendList> friendsOf(long uid) throws Exception {
        List<JFtsRelation.FriendList> out = new ArrayList<>();
        LinkedHashMap<Long, Long> l = friends.get(uid);
        if (l != null) {
            for (Map.Entry<Long, Long> e : l.entrySet()) {
                JFtsRelation.FriendList f = new JFtsRelation.FriendList();
                set(f, "userId", e.getKey());
                set(f, "lastSeen", e.getValue());
                out.add(f);
            }
        }
        return out;
    }

    private static void set(Object message, String name, long value) throws Exception {
        Field f = message.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.setLong(message, value);
    }

    private static JFtsRelation.ResponseHeader ok() {
        JFtsRelation.ResponseHeader h = new JFtsRelation.ResponseHeader();
        h.code = 0;
        return h;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().packedApp(SvcApp.RelationAppId, JFtsRelation.FtsRelation.class, "clientVersion")
                .on(CMD_FRIEND_LIST, new SvcService.Route<JFtsRelation.FtsRelation>() {
                    @Override
                    public void answer(SvcService.Call<JFtsRelation.FtsRelation> call) throws Exception {
                        JFtsRelation.FtsRelation res = call.reply(CMD_FRIEND_LIST_RES);
                        res.getFriendListResp = new JFtsRelation.GetFriendListResp();
                        res.getFriendListResp.header = ok();
                        List<JFtsRelation.FriendList> l = server.store(FriendLists.class).friendsOf(call.uid);
                        res.getFriendListResp.friends = l.toArray(new JFtsRelation.FriendList[0]);
                        call.send(res);
                    }
                })
                .on(CMD_MESSAGE_LIST, new SvcService.Route<JFtsRelation.FtsRelation>() {
                    @Override
                    public void answer(SvcService.Call<JFtsRelation.FtsRelation> call) {
                        // No friend request can be sent through this server yet, so none waits.
                        JFtsRelation.FtsRelation res = call.reply(CMD_MESSAGE_LIST_RES);
                        res.getFriendMessageListResp = new JFtsRelation.GetFriendMessageListResp();
                        res.getFriendMessageListResp.header = ok();
                        res.getFriendMessageListResp.messages = new JFtsRelation.FriendMessage[0];
                        call.send(res);
                    }
                });
    }
}
