// Stand-in for the channel (session) server behind the signal SDK's session module (module 1; what
// com.bratevik.sess.SessionImpl sends as com.bratevik.outlet.SessRequest / OutletProtocol3 packets, and
// the events SessEventHandler decodes with ProtoHelper's acks). Requests: 1 join (asid, sub channel,
// join type, the properties, sid, text = the app's join context), 4 leave (sid), 17 sub-channel info
// (sub channel ids, all-flag, wanted keys, sid). A join carrying a join token (property 4) is let in
// when a room or game server handed that token to this user (grant(); the voice-room server does it on
// its join, other servers call grant() with theirs); a join without a token (or with an empty one: the
// voice room's RoomInfo.token stays empty) is let in (a public channel with an empty password). The answer is event 10001 (JoinSessionAck: the join context echoed, success,
// error id, root, top and sub channel); a refused join has success false and error id 1 (bad token) or
// 2 (not signed in). Each join and leave sends the channel's online count (10006: total and per sub
// channel) to this client while it is in the channel. Sub-channel info answers 10015 with key 257 (the
// sub channel id) and 256 (its name: the voice room's name when the channel is a voice room).
// Not settled by the code, so chosen here: the error ids, that a token is good for any channel id the
// app names with it, and which info keys are filled.
package standin.server;

import com.bratevik.base.Marshallable;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class SessionChannels {
    static final int MODULE = 1;
    static final int REQ_JOIN = 1;
    static final int REQ_LEAVE = 4;
    static final int REQ_SUB_INFO = 17;
    static final int EVT_JOIN = 10001;
    static final int EVT_ONLINE_COUNT = 10006;
    static final int EVT_SUB_INFO = 10015;
    static final int PROP_TOKEN = 4;
    public static final int ERR_BAD_TOKEN = 1;
    public static final int ERR_NOT_SIGNED_IN = 2;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** uid -> the join tokens handed to that user. */
    private final Map<Long, Set<String>> grants = new HashMap<>();
    /** channel sid -> (uid -> sub channel) of the users in it. */
    private final Map<Long, Map<Long, Long>> members = new HashMap<>();
    /** Channel names the room servers set (sid -> name). */
    private final Map<Long, String> names = new HashMap<>();

    /** A room or game server hands this user a join token. */
    public synchronized void grant(long uid, String token) {
        Set<String> s = grants.get(uid);
        if (s == null) {
            s = new LinkedHashSet<>();
            grants.put(uid, s);
        }
        s.add(token);
    }

    /** The channel's name (what sub-channel info reports as key 256). */
    public synchronized void name(long sid, String name) {
        names.put(sid, name);
    }

    /** The users in the channel. */
    public synchronized Set<Long> membersOf(long sid) {
        Map<Long, Long> m = members.get(sid);
        return m == null ? new LinkedHashSet<Long>() : new LinkedHashSet<>(m.keySet());
    }

    synchronized boolean granted(long uid, String token) {
        Set<String> s = grants.get(uid);
        return s != null && s.contains(token);
    }

    synchronized void enter(long sid, long uid, long subSid) {
        for (Map<Long, Long> m : members.values()) {
            m.remove(uid);
        }
        Map<Long, Long> m = members.get(sid);
        if (m == null) {
            m = new HashMap<>();
            members.put(sid, m);
        }
        m.put(uid, subSid);
    }

    synchronized boolean leave(long sid, long uid) {
        Map<Long, Long> m = members.get(sid);
        return m != null && m.remove(uid) != null;
    }

    synchronized byte[] onlineCount(long sid) {
        Map<Long, Long> m = members.get(sid);
        Map<Long, Integer> perSub = new HashMap<>();
        if (m != null) {
            for (Long sub : m.values()) {
                perSub.put(sub, perSub.containsKey(sub) ? perSub.get(sub) + 1 : 1);
            }
        }
        Marshallable out = ack("");
        out.pushInt(m == null ? 0 : m.size());
        out.pushInt(perSub.size());
        for (Map.Entry<Long, Integer> e : perSub.entrySet()) {
            out.pushInt(e.getKey());
            out.pushInt(e.getValue());
        }
        return out.marshall();
    }

    synchronized String nameOf(long sid) {
        return names.containsKey(sid) ? names.get(sid) : "";
    }

    /** The common head of every ack: text, two times. */
    static Marshallable ack(String text) {
        Marshallable out = new Marshallable();
        out.pushString16(text);
        long now = System.currentTimeMillis() / 1000;
        out.pushInt(now);
        out.pushInt(now);
        return out;
    }

    /** SignalServer.onRequest for module 1. */
    static int onRequest(SignalServer server, int requestType, byte[] data) {
        SessionChannels state = server.store(SessionChannels.class);
        long uid = server.sessionUid();
        Marshallable in = new Marshallable();
        in.unmarshall(data);
        switch (requestType) {
            case REQ_JOIN: {
                long asid = in.popInt2Long();
                long subSid = in.popInt2Long();
                in.popInt(); // join type
                String token = null;
                int n = in.popInt();
                for (int i = 0; i < n; i++) {
                    int key = in.popInt();
                    byte[] value = in.popBytes();
                    if (key == PROP_TOKEN && value.length > 0) {   // an empty token is no token (voice rooms send RoomInfo.token, empty)
                        token = new String(value, UTF8);
                    }
                }
                long sid = in.popInt2Long();
                String context = in.popString16();
                int err = uid == 0 ? ERR_NOT_SIGNED_IN : token != null && !state.granted(uid, token) ? ERR_BAD_TOKEN : 0;
                Marshallable out = ack(context);
                out.pushBool(err == 0);
                out.pushInt(err);
                out.pushInt(sid);
                out.pushInt(asid);
                out.pushInt(subSid);
                server.emit(MODULE, EVT_JOIN, out.marshall());
                if (err == 0) {
                    state.enter(sid, uid, subSid);
                    server.emit(MODULE, EVT_ONLINE_COUNT, state.onlineCount(sid));
                }
                return SignalServer.SEND_OK;
            }
            case REQ_LEAVE: {
                long sid = in.popInt2Long();
                state.leave(sid, uid);
                return SignalServer.SEND_OK;
            }
            case REQ_SUB_INFO: {
                long[] subs = in.popIntArray2Long();
                boolean all = in.popBool();
                in.popShortArray();
                long sid = in.popInt2Long();
                Marshallable out = ack("");
                long[] which = all || subs == null || subs.length == 0 ? new long[]{sid} : subs;
                out.pushInt(which.length);
                for (long sub : which) {
                    out.pushInt(2);
                    out.pushInt(257);
                    out.pushBytes(String.valueOf(sub).getBytes(UTF8));
                    out.pushInt(256);
                    out.pushBytes(state.nameOf(sid).getBytes(UTF8));
                }
                server.emit(MODULE, EVT_SUB_INFO, out.marshall());
                return SignalServer.SEND_OK;
            }
            default:
                return SignalServer.SEND_UNKNOWN;
        }
    }
}
