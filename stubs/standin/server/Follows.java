// Stand-in for the relation server of the old native core (NativeMapModel's follow opcodes):
// who follows whom, with the time each follow was made. A follow adds the uid to the list that the
// next list request returns; a cancel takes it out.
package standin.server;

import com.yy.wrapper.PacketWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;

public final class Follows implements SignalServer.Module {
    /** NativeMapModel opcodes. */
    static final int OP_FOLLOW_LIST_REQUEST = 0x1;
    static final int OP_ADD_FOLLOW = 0x2;
    static final int OP_CANCEL_FOLLOW = 0x3;
    static final int OP_IS_IN_FOLLOW_LIST = 0xb;
    static final int OP_IS_IN_FANS_LIST = 0xc;
    static final int OP_FOLLOW_LIST = 0xd;
    static final int OP_FANS_LIST = 0xe;
    /** Core.onNativeEvent ids (NativeMapModelCallback notifications). */
    static final int EVT_ADD_FOLLOW = 41;
    static final int EVT_CANCEL_FOLLOW = 42;
    static final int EVT_FOLLOW_LIST = 45;

    /** follower uid -> (followed uid -> time of the follow, in seconds). */
    private final Map<Long, LinkedHashMap<Long, Long>> following = new HashMap<>();

    public synchronized boolean follows(long who, long whom) {
        LinkedHashMap<Long, Long> l = following.get(who);
        return l != null && l.containsKey(whom);
    }

    synchronized boolean follow(long who, long whom) {
        if (who == 0 || whom == 0 || who == whom) {
            return false;
        }
        LinkedHashMap<Long, Long> l = following.get(who);
        if (l == null) {
            l = new LinkedHashMap<>();
            following.put(who, l);
        }
        if (!l.containsKey(whom)) {
            l.put(whom, System.currentTimeMillis() / 1000);
        }
        return true;
    }

    synchronized void unfollow(long who, long whom) {
        LinkedHashMap<Long, Long> l = following.get(who);
        if (l != null) {
            l.remove(whom);
        }
    }

    synchronized List<Types.FollowUserInfo> followList(long who) {
        List<Types.FollowUserInfo> out = new ArrayList<>();
        LinkedHashMap<Long, Long> l = following.get(who);
        if (l != null) {
            for (Map.Entry<Long, Long> e : l.entrySet()) {
                out.add(info(e.getKey(), e.getValue()));
            }
        }
        return out;
    }

    synchronized List<Types.FollowUserInfo> fansList(long whom) {
        List<Types.FollowUserInfo> out = new ArrayList<>();
        for (Map.Entry<Long, LinkedHashMap<Long, Long>> e : following.entrySet()) {
            Long t = e.getValue().get(whom);
            if (t != null) {
                out.add(info(e.getKey(), t));
            }
        }
        return out;
    }

    private static Types.FollowUserInfo info(long uid, long time) {
        Types.FollowUserInfo i = new Types.FollowUserInfo();
        i.uid = uid;
        i.update_time = time;
        return i;
    }

    private static byte[] list(List<Types.FollowUserInfo> l) {
        PacketWriter w = new PacketWriter();
        w.writeCollection(l);
        return w.toByteArray();
    }

    @Override
    public void install(final SignalServer server) {
        NativeMapService nm = server.nativeMap();
        nm.on(OP_FOLLOW_LIST_REQUEST, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                c.event(EVT_FOLLOW_LIST, withBool(c.uid != 0));
                return null;
            }
        }).on(OP_ADD_FOLLOW, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                boolean ok = server.store(Follows.class).follow(c.uid, c.in.readUnsignedInt());
                c.event(EVT_ADD_FOLLOW, withBool(ok));
                return null;
            }
        }).on(OP_CANCEL_FOLLOW, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                server.store(Follows.class).unfollow(c.uid, c.in.readUnsignedInt());
                c.event(EVT_CANCEL_FOLLOW, null);
                return null;
            }
        }).on(OP_IS_IN_FOLLOW_LIST, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                return NativeMapService.bool(server.store(Follows.class).follows(c.uid, c.in.readUnsignedInt()));
            }
        }).on(OP_IS_IN_FANS_LIST, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                return NativeMapService.bool(server.store(Follows.class).follows(c.in.readUnsignedInt(), c.uid));
            }
        }).on(OP_FOLLOW_LIST, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                return list(server.store(Follows.class).followList(c.uid));
            }
        }).on(OP_FANS_LIST, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                return list(server.store(Follows.class).fansList(c.uid));
            }
        });
    }

    private static PacketWriter withBool(boolean b) {
        PacketWriter w = new PacketWriter();
        w.writeBoolean(b);
        return w;
    }
}
