// Stand-in for the tribe (clan) service of the old native core (nativemap.java.TribeGroupTransmit
// opcodes 515 create, 518 join, 523 a user's tribes, 526 members, 527 a tribe's page, 536 may the user
// join one more): it keeps the tribes, their owner and members, and answers each request through its
// callback (Core dispatch ids 274, 277, 282, 285, 286, 295) with the TRoomResultType first, as the core does.
// Not settled by the code, so chosen here: tribe ids count up from 7001 per server; a tribe takes
// 40 members (the create screen's default text); a user owns at most one tribe and is in at most
// 5 (kResultTypeCreateGroupExceedLimit / kResultTypeJoinGroupExceedLimit past that); a join is
// taken at once (no owner approval queue; the applicant's reason is not kept), its int answer is the
// member count after joining;
// roles are 1 owner and 1000 member, a page's joinStatus is 4 for a member and 1 for anyone else
// (TribeDetailFragment's reading); the rank is the tribe's place by member count (score = members).
// A name or description that is empty gets kResultTypeGroupNameNotExist / DescribeNotExist.
package standin.server;

import com.yy.wrapper.PacketWriter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;

/**
 * Keeps tribes in a map from tribe id to a member set whose insertion order puts the owner first,
 * and answers the old core's tribe requests from it. Each handler registered in install reads a
 * callback id first, then its arguments, and calls a synchronized method on the server's stored
 * Tribes instance. It then writes the result code followed by a payload and hands both to that
 * callback id. A create writes back the caller's own meta object, which create fills with the new
 * id, owner, time and limit on success. Queries get field-by-field copies whose member count is
 * read at that moment. The page query checks that the tribe exists before calling page, which
 * reads the tribe's members unchecked.
 */
public final class Tribes implements SignalServer.Module {
    static final int OP_CREATE = 515, OP_JOIN = 518, OP_QUERY_GROUPS = 523, OP_QUERY_USERS = 526, OP_QUERY_META = 527, OP_JOIN_CONDITION = 536;
    static final int CB_CREATE = 274, CB_JOIN = 277, CB_QUERY_GROUPS = 282, CB_QUERY_USERS = 285, CB_QUERY_META = 286, CB_JOIN_CONDITION = 295;
    static final int USER_LIMIT = 40, OWN_LIMIT = 1, JOIN_LIMIT = 5;
    static final int ROLE_OWNER = 1, ROLE_MEMBER = 1000;

    static final class Tribe {
        final Types.STribeGroupMeta meta;
        final LinkedHashSet<Long> members = new LinkedHashSet<>();

        Tribe(Types.STribeGroupMeta meta) {
            this.meta = meta;
            members.add(meta.ownerUid);
        }
    }

    private final Map<Long, Tribe> tribes = new LinkedHashMap<>();
    private long nextId = 7001;

    /** The tribe of this id, or null. */
    public synchronized Types.STribeGroupMeta tribe(long gid) {
        Tribe t = tribes.get(gid);
        return t == null ? null : copy(t);
    }

    /** uids in the tribe, the owner first (empty for none). */
    public synchronized List<Long> members(long gid) {
        Tribe t = tribes.get(gid);
        return t == null ? new ArrayList<Long>() : new ArrayList<>(t.members);
    }

    synchronized Types.TRoomResultType create(long uid, Types.STribeGroupMeta m) {
        if (uid == 0) {
            return Types.TRoomResultType.kResultTypeNotAuth;
        }
        if (m.name == null || m.name.isEmpty()) {
            return Types.TRoomResultType.kResultTypeGroupNameNotExist;
        }
        if (m.describe == null || m.describe.isEmpty()) {
            return Types.TRoomResultType.kResultTypeGroupDescribeNotExist;
        }
        int owned = 0;
        for (Tribe t : tribes.values()) {
            owned += t.meta.ownerUid == uid ? 1 : 0;
        }
        if (owned >= OWN_LIMIT) {
            return Types.TRoomResultType.kResultTypeCreateGroupExceedLimit;
        }
        if (groupsOf(uid).size() >= JOIN_LIMIT) {
            return Types.TRoomResultType.kResultTypeJoinGroupExceedLimit;
        }
        m.gid = nextId++;
        m.ownerUid = uid;
        m.createTime = System.currentTimeMillis() / 1000;
        m.userLimit = USER_LIMIT;
        tribes.put(m.gid, new Tribe(m));
        return Types.TRoomResultType.kRoomResultTypeOk;
    }

    synchronized Types.TRoomResultType join(long uid, long gid) {
        Tribe t = tribes.get(gid);
        if (uid == 0) {
            return Types.TRoomResultType.kResultTypeNotAuth;
        }
        if (t == null) {
            return Types.TRoomResultType.kResultTypeGroupNotExist;
        }
        if (t.members.contains(uid)) {
            return Types.TRoomResultType.kResultTypeHasInGroup;
        }
        if (t.members.size() >= USER_LIMIT) {
            return Types.TRoomResultType.kResultTypeGroupFull;
        }
        if (groupsOf(uid).size() >= JOIN_LIMIT) {
            return Types.TRoomResultType.kResultTypeJoinGroupExceedLimit;
        }
        t.members.add(uid);
        return Types.TRoomResultType.kRoomResultTypeOk;
    }

    synchronized List<Types.STribeGroupMeta> groupsOf(long uid) {
        List<Types.STribeGroupMeta> out = new ArrayList<>();
        for (Tribe t : tribes.values()) {
            if (t.members.contains(uid)) {
                out.add(copy(t));
            }
        }
        return out;
    }

    synchronized Types.SQueryTribeUserResult users(long gid) {
        Types.SQueryTribeUserResult r = new Types.SQueryTribeUserResult();
        Tribe t = tribes.get(gid);
        r.members = new ArrayList<>();
        r.owner = user(t == null ? 0 : t.meta.ownerUid, ROLE_OWNER);
        if (t != null) {
            for (long m : t.members) {
                if (m != t.meta.ownerUid) {
                    r.members.add(user(m, ROLE_MEMBER));
                }
            }
        }
        return r;
    }

    synchronized Types.SQueryTribeMetaResult page(long uid, long gid) {
        Tribe t = tribes.get(gid);
        Types.SQueryTribeMetaResult r = new Types.SQueryTribeMetaResult();
        r.tribeMeta = copy(t);
        r.groupUser = new ArrayList<>();
        for (long m : t.members) {
            r.groupUser.add(user(m, m == t.meta.ownerUid ? ROLE_OWNER : ROLE_MEMBER));
        }
        r.groupRank = new Types.STribeGroupRank();
        r.groupRank.score = t.members.size();
        r.groupRank.rank = 1;
        for (Tribe o : tribes.values()) {
            r.groupRank.rank += o.members.size() > t.members.size() ? 1 : 0;
        }
        boolean member = t.members.contains(uid);
        r.joinStatus = member ? 4 : 1;
        r.role = !member ? 0 : uid == t.meta.ownerUid ? ROLE_OWNER : ROLE_MEMBER;
        r.owner_uid = t.meta.ownerUid;
        return r;
    }

    private static Types.STribeUser user(long uid, int role) {
        Types.STribeUser u = new Types.STribeUser();
        u.uid = uid;
        u.role = role;
        u.nick = "";
        u.header = "";
        return u;
    }

    // (field by field: the app's PacketWriter shares one static buffer, so a copy through it would
    // wipe an answer being written)
    private static Types.STribeGroupMeta copy(Tribe t) {
        Types.STribeGroupMeta m = t.meta, c = new Types.STribeGroupMeta();
        c.gid = m.gid;
        c.logo = m.logo;
        c.name = m.name;
        c.ownerUid = m.ownerUid;
        c.describe = m.describe;
        c.longitude = m.longitude;
        c.latitude = m.latitude;
        c.poiId = m.poiId;
        c.location = m.location;
        c.province = m.province;
        c.city = m.city;
        c.district = m.district;
        c.createTime = m.createTime;
        c.userLimit = m.userLimit;
        c.userCount = t.members.size();
        c.logoInvalid = m.logoInvalid;
        return c;
    }

    private static Types.STribeGroupMeta empty(long gid) {
        Types.STribeGroupMeta m = new Types.STribeGroupMeta();
        m.gid = gid;
        m.logo = m.name = m.describe = m.poiId = m.location = m.province = m.city = m.district = "";
        return m;
    }

    private static PacketWriter answer(Types.TRoomResultType result) {
        PacketWriter w = new PacketWriter();
        w.writeInt(result.getValue());
        return w;
    }

    @Override
    public void install(final SignalServer server) {
        server.nativeMap().on(OP_CREATE, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                int cid = c.in.readInt();
                Types.STribeGroupMeta m = c.in.readMarshallable(Types.STribeGroupMeta.class);
                Types.TRoomResultType result = server.store(Tribes.class).create(c.uid, m);
                PacketWriter w = answer(result);
                w.writeMarshallable(m);
                c.callback(cid, CB_CREATE, w);
                return null;
            }
        }).on(OP_JOIN, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                int cid = c.in.readInt();
                long gid = c.in.readLong();
                Tribes s = server.store(Tribes.class);
                Types.TRoomResultType result = s.join(c.uid, gid);
                int count = s.members(gid).size();
                PacketWriter w = answer(result);
                w.writeInt(count);
                c.callback(cid, CB_JOIN, w);
                return null;
            }
        }).on(OP_QUERY_GROUPS, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                int cid = c.in.readInt();
                Types.STribeGroupRes r = new Types.STribeGroupRes();
                r.uid = c.in.readLong();
                r.groups = server.store(Tribes.class).groupsOf(r.uid);
                PacketWriter w = answer(Types.TRoomResultType.kRoomResultTypeOk);
                w.writeMarshallable(r);
                c.callback(cid, CB_QUERY_GROUPS, w);
                return null;
            }
        }).on(OP_QUERY_USERS, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                int cid = c.in.readInt();
                long gid = c.in.readLong();
                Tribes s = server.store(Tribes.class);
                boolean known = s.tribe(gid) != null;
                Types.SQueryTribeUserResult users = s.users(gid);
                PacketWriter w = answer(known ? Types.TRoomResultType.kRoomResultTypeOk : Types.TRoomResultType.kResultTypeGroupNotExist);
                w.writeMarshallable(users);
                c.callback(cid, CB_QUERY_USERS, w);
                return null;
            }
        }).on(OP_JOIN_CONDITION, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                int cid = c.in.readInt();
                Types.SJoinGroupCondition r = new Types.SJoinGroupCondition();
                r.joinCount = server.store(Tribes.class).groupsOf(c.uid).size();
                r.joinLimit = JOIN_LIMIT;
                r.condition = c.uid != 0 && r.joinCount < JOIN_LIMIT;
                PacketWriter w = answer(Types.TRoomResultType.kRoomResultTypeOk);
                w.writeMarshallable(r);
                c.callback(cid, CB_JOIN_CONDITION, w);
                return null;
            }
        }).on(OP_QUERY_META, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                int cid = c.in.readInt();
                long gid = c.in.readLong();
                Tribes s = server.store(Tribes.class);
                if (s.tribe(gid) == null) {
                    // an unknown tribe: the error and an empty page (the app's decoder reads both)
                    Types.SQueryTribeMetaResult none = new Types.SQueryTribeMetaResult();
                    none.tribeMeta = empty(gid);
                    none.groupUser = new ArrayList<>();
                    none.groupRank = new Types.STribeGroupRank();
                    PacketWriter w = answer(Types.TRoomResultType.kResultTypeGroupNotExist);
                    w.writeMarshallable(none);
                    c.callback(cid, CB_QUERY_META, w);
                    return null;
                }
                Types.SQueryTribeMetaResult page = s.page(c.uid, gid);
                PacketWriter w = answer(Types.TRoomResultType.kRoomResultTypeOk);
                w.writeMarshallable(page);
                c.callback(cid, CB_QUERY_META, w);
                return null;
            }
        });
    }
}
