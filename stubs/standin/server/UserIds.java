// Stand-in for the user server's id service (svc app FtsUserAppId, FtsUser.FtsUserProto, the
// requests relation.dispatcher.UserDispatcher sends): every account has a short public id (imid),
// handed out in order the first time anyone asks for it; 8330 finds the uid of an imid (answer
// 8331), 8332 the imid of a uid (answer 8333). An id that belongs to no account gets the
// protocol's error answer. The same server answers the user level queries (8204 -> 8205 level info,
// 8206 -> 8207 level detail) from the experience it holds for the user, and the privilege config
// (8213 -> 8214): the rules by which experience is earned and privileges are set up are not known
// here, so no user earns any (level 0, no experience) and no privileges are configured.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsUser;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.HashMap;
import java.util.Map;

public final class UserIds implements SignalServer.Module {
    static final int URI_UID_BY_IMID = 8330;
    static final int URI_UID_BY_IMID_RES = 8331;
    static final int URI_IMID_BY_UID = 8332;
    static final int URI_IMID_BY_UID_RES = 8333;
    static final long FIRST_IMID = 20000001L;
    static final int URI_LEVEL_INFO = 8204;
    static final int URI_LEVEL_DETAIL = 8206;
    static final int URI_PRIVILEGE_CONFIG = 8213;
    /** Result code of a query about an id that belongs to no account. */
    static final int CODE_NO_SUCH_USER = 404;

    private final Map<Long, Long> imidOfUid = new HashMap<>();
    private final Map<Long, Long> uidOfImid = new HashMap<>();

    /** The imid of an account's uid, handed out on first use. */
    synchronized long imidOf(long uid) {
        Long imid = imidOfUid.get(uid);
        if (imid == null) {
            imid = FIRST_IMID + imidOfUid.size();
            imidOfUid.put(uid, imid);
            uidOfImid.put(imid, uid);
        }
        return imid;
    }

    synchronized Long uidOf(long imid) {
        return uidOfImid.get(imid);
    }

    /** uid -> experience earned (nothing here grants any). */
    private final Map<Long, Long> experience = new HashMap<>();

    synchronized long experienceOf(long uid) {
        Long e = experience.get(uid);
        return e == null ? 0 : e;
    }

    @Override
    public void install(final SignalServer server) {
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
                        res.getUserLevelInfoRes.experience = server.store(UserIds.class).experienceOf(uid);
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
                        res.getUserLevelDetailRes = new FtsUser.PGetUserLevelDetailRes();
                        res.getUserLevelDetailRes.exp = server.store(UserIds.class).experienceOf(uid);
                        call.send(res);
                    }
                })
                .on(URI_PRIVILEGE_CONFIG, new SvcService.Route<FtsUser.FtsUserProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsUser.FtsUserProto> call) {
                        FtsUser.FtsUserProto res = call.reply(URI_PRIVILEGE_CONFIG + 1);
                        res.getPrivilegeConfigRes = new FtsUser.PGetPrivilegeConfigRes();
                        call.send(res);
                    }
                })
                .on(URI_IMID_BY_UID, new SvcService.Route<FtsUser.FtsUserProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsUser.FtsUserProto> call) {
                        long uid = call.request.getImidByUidReq == null ? 0 : call.request.getImidByUidReq.getUid();
                        if (uid == 0 || server.accounts().find(uid) == null) {
                            call.fail(URI_IMID_BY_UID_RES, CODE_NO_SUCH_USER, "no such user");
                            return;
                        }
                        FtsUser.FtsUserProto res = call.reply(URI_IMID_BY_UID_RES);
                        res.getImidByUidRes = new FtsUser.PUserGetImidByUidRes();
                        res.getImidByUidRes.setUid(uid);
                        res.getImidByUidRes.setImid(server.store(UserIds.class).imidOf(uid));
                        call.send(res);
                    }
                })
                .on(URI_UID_BY_IMID, new SvcService.Route<FtsUser.FtsUserProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsUser.FtsUserProto> call) {
                        long imid = call.request.getUidByImidReq == null ? 0 : call.request.getUidByImidReq.getImid();
                        Long uid = server.store(UserIds.class).uidOf(imid);
                        if (uid == null) {
                            call.fail(URI_UID_BY_IMID_RES, CODE_NO_SUCH_USER, "no such user");
                            return;
                        }
                        FtsUser.FtsUserProto res = call.reply(URI_UID_BY_IMID_RES);
                        res.getUidByImidRes = new FtsUser.PUserGetUidByImidRes();
                        res.getUidByImidRes.setUid(uid);
                        res.getUidByImidRes.setImid(imid);
                        call.send(res);
                    }
                });
    }
}
