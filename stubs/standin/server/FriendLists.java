// Stand-in for the relation server's friend requests (svc app RelationAppId, JFtsRelation.FtsRelation in
// ProtoPacker's frame, clientVersion as the command; what friend.dispatcher.RelationDispatcher sends):
// 6505 answers (6506) the user's friends, 6507 answers (6508) the friend messages (requests) sent to
// the user. 6501 (add) keeps a pending message from the sender for the other user (messageId = the
// sender's uid, content = the verify text, status pending) and notices it to them (6601); 6503 (verify)
// sets the status of such a message (RelationDispatcher sends the greeting as remark and the extra JSON as
// verifyText; they come back as the message's content and extra): verify-ok makes the two friends, and the sender hears it (6603);
// 6509 (remove) ends a friendship and notices the other side (6602). In the answers and notices the
// field named timestamp carries the other user's uid, as RelationDispatcher and FriendImp read it
// (onAddFriend/onRemoveFriend/onSetFriendVerifyStatus/onFriendVerifyNotify take it as that uid).
// Result codes as the client's TRelationResponseCode: 3 already friends, 4 a bad parameter (no such
// user, oneself, no such message).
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
    static final int CMD_ADD = 6501;
    static final int CMD_ADD_RES = 6502;
    static final int CMD_VERIFY = 6503;
    static final int CMD_VERIFY_RES = 6504;
    static final int CMD_REMOVE = 6509;
    static final int CMD_REMOVE_RES = 6510;
    static final int NOTICE_ADD = 6601;
    static final int NOTICE_REMOVE = 6602;
    static final int NOTICE_VERIFY = 6603;
    static final int CODE_ALREADY_FRIEND = 3;
    static final int CODE_PARAMETER = 4;
    /** TFriendMessageStatus: verify-ok 0, pending 2. */
    static final int STATUS_VERIFY_OK = 0;
    static final int STATUS_PENDING = 2;

    /** A friend message kept for its receiver. */
    static final class Message {
        final long from;
        final long time;
        final String content;
        final String extra;
        int status = STATUS_PENDING;
        boolean read;

        Message(long from, long time, String content, String extra) {
            this.from = from;
            this.time = time;
            this.content = content;
            this.extra = extra;
        }

        JFtsRelation.FriendMessage toProto() {
            return new JFtsRelation.FriendMessage().setMessageId(from).setTimestamp(time)
                    .setContent(content).setStatus(status).setRead(read).setExtra(extra);
        }
    }

    /** receiver uid -> (sender uid -> the latest message from that sender). */
    private final Map<Long, LinkedHashMap<Long, Message>> messages = new HashMap<>();

    /** uid -> (friend uid -> time the friendship began, seconds). */
    private final Map<Long, LinkedHashMap<Long, Long>> friends = new HashMap<>();

    /** Makes two users friends (what an accepted friend request does). */
    public synchronized void befriend(long a, long b) {
        long now = System.currentTimeMillis() / 1000;
        add(a, b, now);
        add(b, a, now);
    }

    public synchronized boolean areFriends(long a, long b) {
        LinkedHashMap<Long, Long> l = friends.get(a);
        return l != null && l.containsKey(b);
    }

    synchronized void unfriend(long a, long b) {
        if (friends.containsKey(a)) {
            friends.get(a).remove(b);
        }
        if (friends.containsKey(b)) {
            friends.get(b).remove(a);
        }
    }

    /** Keeps a friend request from one user for another (a newer one replaces the older). */
    synchronized Message request(long from, long to, String text, String extra) {
        LinkedHashMap<Long, Message> l = messages.get(to);
        if (l == null) {
            l = new LinkedHashMap<>();
            messages.put(to, l);
        }
        Message m = new Message(from, System.currentTimeMillis() / 1000, text == null ? "" : text,
                extra == null ? "" : extra);
        l.remove(from);
        l.put(from, m);
        return m;
    }

    synchronized Message message(long to, long from) {
        LinkedHashMap<Long, Message> l = messages.get(to);
        return l == null ? null : l.get(from);
    }

    synchronized JFtsRelation.FriendMessage[] messagesFor(long uid) {
        LinkedHashMap<Long, Message> l = messages.get(uid);
        List<JFtsRelation.FriendMessage> out = new ArrayList<>();
        if (l != null) {
            for (Message m : l.values()) {
                out.add(m.toProto());
            }
        }
        return out.toArray(new JFtsRelation.FriendMessage[0]);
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
                set(f, "userId", e.getKey(), 0x1);
                set(f, "lastSeen", e.getValue(), 0x2);
                out.add(f);
            }
        }
        return out;
    }

    /** Sets the field and its has-bit (only fields with their bit set go on the wire). */
    private static void set(Object message, String name, long value, int hasBit) throws Exception {
        Field f = message.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.setLong(message, value);
        Field bits = message.getClass().getDeclaredField("hasBits");
        bits.setAccessible(true);
        bits.setInt(message, bits.getInt(message) | hasBit);
    }

    private static JFtsRelation.ResponseHeader ok() {
        return code(0);
    }

    private static JFtsRelation.ResponseHeader code(int code) {
        JFtsRelation.ResponseHeader h = new JFtsRelation.ResponseHeader();
        h.code = code;
        return h;
    }

    /**
     * A friend request that a user sends from another client (one this process does not run), as 6501 takes
     * it from this one: kept for the receiver, and noticed (6601) to them at once when they are this client's
     * session. Returns false, keeping nothing, where 6501 would answer a bad parameter or already-friends.
     */
    public static boolean requestFromElsewhere(SignalServer server, long from, long to, String text) {
        FriendLists state = server.store(FriendLists.class);
        if (from == 0 || to == 0 || from == to || server.accounts().find(from) == null
                || server.accounts().find(to) == null || state.areFriends(from, to)) {
            return false;
        }
        Message m = state.request(from, to, text, "");
        if (to == server.sessionUid()) {
            JFtsRelation.FtsRelation notice = new JFtsRelation.FtsRelation();
            Nano.set(notice, "clientVersion", NOTICE_ADD);
            notice.addFriendNotice = new JFtsRelation.AddFriendNotice();
            notice.addFriendNotice.message = m.toProto();
            server.svc().deliver(SvcApp.RelationAppId.getCurrentAppId(),
                    new com.duowan.makefriends.framework.proto.ProtoPacker().pack(NOTICE_ADD,
                            com.google.protobuf.nano.MessageNano.toByteArray(notice)));
        }
        return true;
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
                        JFtsRelation.FtsRelation res = call.reply(CMD_MESSAGE_LIST_RES);
                        res.getFriendMessageListResp = new JFtsRelation.GetFriendMessageListResp();
                        res.getFriendMessageListResp.header = ok();
                        res.getFriendMessageListResp.messages = server.store(FriendLists.class).messagesFor(call.uid);
                        call.send(res);
                    }
                })
                .on(CMD_ADD, new SvcService.Route<JFtsRelation.FtsRelation>() {
                    @Override
                    public void answer(SvcService.Call<JFtsRelation.FtsRelation> call) {
                        FriendLists state = server.store(FriendLists.class);
                        JFtsRelation.AddFriendReq req = call.request.addFriendReq;
                        long to = req == null ? 0 : Nano.read(req, "userId");
                        JFtsRelation.FtsRelation res = call.reply(CMD_ADD_RES);
                        res.addFriendResp = new JFtsRelation.AddFriendResp();
                        res.addFriendResp = Nano.withVarint(res.addFriendResp, 2, to);
                        if (to == 0 || to == call.uid || server.accounts().find(to) == null) {
                            res.addFriendResp.header = code(CODE_PARAMETER);
                        } else if (state.areFriends(call.uid, to)) {
                            res.addFriendResp.header = code(CODE_ALREADY_FRIEND);
                        } else {
                            Message m = state.request(call.uid, to, (String) Nano.field(req, "remark"),
                                    (String) Nano.field(req, "verifyText"));
                            res.addFriendResp.header = ok();
                            JFtsRelation.FtsRelation notice = call.reply(NOTICE_ADD);
                            notice.addFriendNotice = new JFtsRelation.AddFriendNotice();
                            notice.addFriendNotice.message = m.toProto();
                            call.push(to, notice);
                        }
                        call.send(res);
                    }
                })
                .on(CMD_VERIFY, new SvcService.Route<JFtsRelation.FtsRelation>() {
                    @Override
                    public void answer(SvcService.Call<JFtsRelation.FtsRelation> call) {
                        FriendLists state = server.store(FriendLists.class);
                        JFtsRelation.SetFriendVerifyStatusReq req = call.request.setFriendVerifyStatusReq;
                        long from = req == null ? 0 : Nano.read(req, "messageId");
                        Message m = state.message(call.uid, from);
                        JFtsRelation.FtsRelation res = call.reply(CMD_VERIFY_RES);
                        res.setFriendVerifyStatusResp = new JFtsRelation.SetFriendVerifyStatusResp();
                        res.setFriendVerifyStatusResp = Nano.withVarint(res.setFriendVerifyStatusResp, 3, from);
                        if (m == null || req.message == null) {
                            res.setFriendVerifyStatusResp.header = code(CODE_PARAMETER);
                            res.setFriendVerifyStatusResp.message = req == null || req.message == null
                                    ? new JFtsRelation.FriendMessage() : req.message;
                            call.send(res);
                            return;
                        }
                        synchronized (state) {
                            m.status = req.message.getStatus();
                            m.read = true;
                        }
                        if (m.status == STATUS_VERIFY_OK) {
                            state.befriend(call.uid, from);
                        }
                        res.setFriendVerifyStatusResp.header = ok();
                        res.setFriendVerifyStatusResp.message = m.toProto();
                        call.send(res);
                        JFtsRelation.FtsRelation notice = call.reply(NOTICE_VERIFY);
                        notice.friendVerifyNotice = new JFtsRelation.FriendVerifyNotice();
                        notice.friendVerifyNotice = Nano.withVarint(notice.friendVerifyNotice, 1, call.uid);
                        notice.friendVerifyNotice.message = m.toProto();
                        call.push(from, notice);
                    }
                })
                .on(CMD_REMOVE, new SvcService.Route<JFtsRelation.FtsRelation>() {
                    @Override
                    public void answer(SvcService.Call<JFtsRelation.FtsRelation> call) {
                        FriendLists state = server.store(FriendLists.class);
                        long other = call.request.removeFriendReq == null ? 0 : Nano.read(call.request.removeFriendReq, "userId");
                        JFtsRelation.FtsRelation res = call.reply(CMD_REMOVE_RES);
                        res.removeFriendResp = new JFtsRelation.RemoveFriendResp();
                        res.removeFriendResp = Nano.withVarint(res.removeFriendResp, 2, other);
                        if (!state.areFriends(call.uid, other)) {
                            res.removeFriendResp.header = code(CODE_PARAMETER);
                        } else {
                            state.unfriend(call.uid, other);
                            res.removeFriendResp.header = ok();
                            JFtsRelation.FtsRelation notice = call.reply(NOTICE_REMOVE);
                            notice.removeFriendNotice = new JFtsRelation.RemoveFriendNotice();
                            notice.removeFriendNotice = Nano.withVarint(notice.removeFriendNotice, 1, call.uid);
                            call.push(other, notice);
                        }
                        call.send(res);
                    }
                });
    }
}
