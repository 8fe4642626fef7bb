// Stand-in for the user server's id service (svc app FtsUserAppId, FtsUser.FtsUserProto, the
// requests relation.dispatcher.UserDispatcher sends): every account has a short public id (imid),
// handed out in order the first time anyone asks for it; 8330 finds the uid of an imid (answer
// 8331), 8332 the imid of a uid (answer 8333). An imid that belongs to no account is answered
// with result 0 and uid 0, as the protocol gives for an unknown id; a uid of no account gets the
// protocol's error answer. The same server's level and privilege queries: Privileges.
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

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.FtsUserAppId, FtsUser.FtsUserProto.class)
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
                        FtsUser.FtsUserProto res = call.reply(URI_UID_BY_IMID_RES);
                        res.getUidByImidRes = new FtsUser.PUserGetUidByImidRes();
                        res.getUidByImidRes.setUid(uid == null ? 0 : uid);
                        res.getUidByImidRes.setImid(imid);
                        call.send(res);
                    }
                });
    }
}
