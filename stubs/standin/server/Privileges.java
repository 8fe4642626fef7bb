// Stand-in for the user server's level and privilege service (svc app FtsUserAppId, FtsUser.FtsUserProto, what
// xunhuan.proto.FtsUserPrivilegeLannoVo sends for xunhuan.common.impl.XhPrivilegeImpl): 8204 a user's level info
// (answer 8205), 8206 the level detail with the privileges gained and still to gain (8207), 8210 the grown info of
// a list of users (8211: level and the ids of the privileges held, what the room's seats, chat lines and the
// profile's level tag read), 8213 the privilege config (8214). Each user has a grown value (0 for a new account);
// the level and the privileges follow from it by the rules below. A uid of no account gets the protocol's error
// answer (8204/8206); a grown-info answer has one entry for each uid asked (callers read the first unchecked).
// The client reads these answers by position (xunhuan.data.DataConvertExt: toXhUserLevelInfo, toXhUserGrownInfo,
// toXhUserLevelDetail), and the data classes it fills start with the uid: the message field named `level` carries
// the uid, `experience` (level info, grown info) or `exp` (detail) the level, and so on (see detail()). Each field
// is filled with what the client reads from it.
// Not settled by the code, so chosen here: level = grown value / LEVEL_STEP, at most MAX_LEVEL; the privilege table
// PRIVILEGES (type id and the level that grants it; sub type 0 and legacy id = type id, as in the lab's sample
// level-up notice (DevToolLabFragment), and useEmotion asks gainedPrivilege(3) for the big emotion, type 3); no
// privilege that needs a served resource (avatar frames 10010, seat decorations 10004, mic 10008, cars 10007, chat
// effects 10009); no icons or level badges are served (empty URLs); the details' "still to gain" list holds every
// privilege above the level; today's grown value is 0 of DAILY_LIMIT, growth speed x1. No request raises the grown
// value (nothing in the client ties a gift, sign-in or task to it), so no level-up notice (8212) is ever sent;
// grown(uid, value) sets it (as the user's earlier activity would have).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsCommon;
import com.duowan.makefriends.common.protocol.nano.FtsUser;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Privileges implements SignalServer.Module {
    static final int URI_LEVEL_INFO = 8204;
    static final int URI_LEVEL_DETAIL = 8206;
    static final int URI_GROWN_INFO = 8210;
    static final int URI_PRIVILEGE_CONFIG = 8213;
    static final int CODE_NO_SUCH_USER = 404;

    static final long LEVEL_STEP = 100;
    static final long MAX_LEVEL = 50;
    static final long DAILY_LIMIT = 500;
    static final long SPEED_X1 = 10;

    /** type id (XhPrivilegeIdType's code), level that grants it, name. */
    static final Object[][] PRIVILEGES = {
            {1L, 1L, "等级勋章"},        // EPriTypeLevelMark: the level tag beside the name
            {3L, 5L, "大表情"},          // EPriTypeBigEmotion
            {2L, 6L, "进出房名称标识"},  // EPriTypeRoomInoutMark (name and level as the lab's sample level-up notice)
            {4L, 8L, "排麦高亮"},        // EPriTypeRoomQueueHighlight
            {6L, 10L, "头像装饰"},       // EPriTypeAvatarDecorate
            {8L, 15L, "座位装饰"},       // EPriTypeSeatDecorate
            {9L, 20L, "进场特效"},       // EPriTypeRoomInSpecialEffect
    };

    private final Map<Long, Long> grownValue = new HashMap<>();

    /** Sets the user's grown value (the level and privileges follow from it). */
    public synchronized void grown(long uid, long value) {
        grownValue.put(uid, value);
    }

    synchronized long grownValueOf(long uid) {
        Long v = grownValue.get(uid);
        return v == null ? 0 : v;
    }

    static long levelOf(long grownValue) {
        return Math.min(MAX_LEVEL, grownValue / LEVEL_STEP);
    }

    static FtsUser.PrivilegeInfo info(Object[] p) {
        FtsUser.PrivilegeInfo i = new FtsUser.PrivilegeInfo();
        i.id = (Long) p[0];
        i.name = (String) p[2];
        i.level = (Long) p[1];
        i.newid = new FtsCommon.PrivilegeId();
        i.newid.id = (Long) p[0];
        i.newid.subId = 0;
        return i;
    }

    static List<Object[]> held(long level, boolean gained) {
        List<Object[]> l = new ArrayList<>();
        for (Object[] p : PRIVILEGES) {
            if ((level >= (Long) p[1]) == gained) {
                l.add(p);
            }
        }
        return l;
    }

    static FtsUser.PrivilegeInfo[] infos(List<Object[]> ps) {
        FtsUser.PrivilegeInfo[] a = new FtsUser.PrivilegeInfo[ps.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = info(ps.get(i));
        }
        return a;
    }

    FtsCommon.UserGrownInfo grownInfo(long uid) {
        long level = levelOf(grownValueOf(uid));
        List<Object[]> gained = held(level, true);
        FtsCommon.UserGrownInfo g = new FtsCommon.UserGrownInfo();
        g.level = uid;              // read as XhUserGrownInfo.uid
        g.experience = level;       // read as XhUserGrownInfo.level
        g.privilegeIdList = new long[gained.size()];
        g.newPrivilegeIdList = new FtsCommon.PrivilegeId[gained.size()];
        for (int i = 0; i < gained.size(); i++) {
            g.privilegeIdList[i] = (Long) gained.get(i)[0];
            g.newPrivilegeIdList[i] = info(gained.get(i)).newid;
        }
        return g;
    }

    FtsUser.PGetUserLevelDetailRes detail(long uid) {
        long value = grownValueOf(uid);
        long level = levelOf(value);
        List<Object[]> gained = held(level, true);
        FtsUser.PGetUserLevelDetailRes d = new FtsUser.PGetUserLevelDetailRes();
        d.level = uid;                                              // XhUserLevelDetail.uid
        d.exp = level;                                              // .level
        d.currentLevelExp = Math.min(MAX_LEVEL, level + 1);         // .nextLevel
        d.nextLevelExp = value;                                     // .exp
        d.todayExp = Math.min(MAX_LEVEL, level + 1) * LEVEL_STEP;   // .expNextLevel
        d.todayExpLimit = 0;                                        // .todayExp
        d.grownValue = DAILY_LIMIT;                                 // .todayExpMax
        d.nextLevel = gained.size();                                // .privilegeNum
        d.rank = PRIVILEGES.length;                                 // .privilegeTotal
        d.privilegeListGeted = infos(gained);
        d.privilegeListWillGet = infos(held(level, false));
        d.userGrownSpeedRate = SPEED_X1;
        return d;
    }

    @Override
    public void install(final SignalServer server) {
        final Privileges store = server.store(Privileges.class);
        server.svc().app(SvcApp.FtsUserAppId, FtsUser.FtsUserProto.class)
                .on(URI_LEVEL_INFO, new SvcService.Route<FtsUser.FtsUserProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsUser.FtsUserProto> call) {
                        long uid = call.request.getUserLevelInfoReq == null ? 0 : Nano.read(call.request.getUserLevelInfoReq, "uid");
                        if (server.accounts().find(uid) == null) {
                            call.fail(URI_LEVEL_INFO + 1, CODE_NO_SUCH_USER, "no such user");
                            return;
                        }
                        FtsUser.FtsUserProto res = call.reply(URI_LEVEL_INFO + 1);
                        res.getUserLevelInfoRes = new FtsUser.PGetUserLevelInfoRes();
                        res.getUserLevelInfoRes.level = uid;                                        // XhUserLevelInfo.uid
                        res.getUserLevelInfoRes.experience = levelOf(store.grownValueOf(uid));      // .level
                        call.send(res);
                    }
                })
                .on(URI_LEVEL_DETAIL, new SvcService.Route<FtsUser.FtsUserProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsUser.FtsUserProto> call) {
                        long uid = call.request.getUserLevelDetailReq == null ? 0 : Nano.read(call.request.getUserLevelDetailReq, "uid");
                        if (server.accounts().find(uid) == null) {
                            call.fail(URI_LEVEL_DETAIL + 1, CODE_NO_SUCH_USER, "no such user");
                            return;
                        }
                        FtsUser.FtsUserProto res = call.reply(URI_LEVEL_DETAIL + 1);
                        res.getUserLevelDetailRes = store.detail(uid);
                        call.send(res);
                    }
                })
                .on(URI_GROWN_INFO, new SvcService.Route<FtsUser.FtsUserProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsUser.FtsUserProto> call) {
                        List<FtsCommon.UserGrownInfo> infos = new ArrayList<>();
                        if (call.request.getUserGrownInfoReq != null) {
                            for (long uid : call.request.getUserGrownInfoReq.uids) {
                                infos.add(store.grownInfo(uid));
                            }
                        }
                        FtsUser.FtsUserProto res = call.reply(URI_GROWN_INFO + 1);
                        res.getUserGrownInfoRes = new FtsUser.PGetUserGrownInfoRes();
                        res.getUserGrownInfoRes.userGrownInfos = infos.toArray(new FtsCommon.UserGrownInfo[0]);
                        call.send(res);
                    }
                })
                .on(URI_PRIVILEGE_CONFIG, new SvcService.Route<FtsUser.FtsUserProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsUser.FtsUserProto> call) {
                        FtsUser.FtsUserProto res = call.reply(URI_PRIVILEGE_CONFIG + 1);
                        res.getPrivilegeConfigRes = new FtsUser.PGetPrivilegeConfigRes();
                        res.getPrivilegeConfigRes.newPrivileges = infos(java.util.Arrays.asList(PRIVILEGES));
                        call.send(res);
                    }
                });
    }
}
