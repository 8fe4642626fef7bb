// Stand-in for the profile server (svc app MakeFriendsInfoAppId, YyfriendsWwuserinfo.FriendsTemplateService
// in ProtoPacker's frame, clientVersion as the command; what personaldata's FriendsTemplateServiceLannoVo
// sends): 3001 keeps the profile (DatingInfo) the user sends as theirs (answer 3002), 3003 answers (3004)
// one user's profile, 3029 answers (3030) the profiles of the asked users that have an account. A user
// who never sent a profile has an empty one. DatingInfo carries no uid of its own: the client
// (personaldata UserInfoUtils.toUserInfo) reads the user's uid from field 10, so each profile answered
// carries the account's uid there. Answers carry the request's sessionId (the client pairs them by it).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.DatingInfo;
import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.FriendsTemplateService;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Profiles implements SignalServer.Module {
    static final int CMD_UPDATE = 3001;
    static final int CMD_UPDATE_RES = 3002;
    static final int CMD_GET = 3003;
    static final int CMD_GET_RES = 3004;
    static final int CMD_BATCH_GET = 3029;
    static final int CMD_BATCH_GET_RES = 3030;
    /** The DatingInfo field the client reads the uid from. */
    static final int FIELD_UID = 10;
    /** Result code of a request about a user without an account. */
    static final int CODE_NO_SUCH_USER = 404;

    /** uid -> the profile that user sent last (wire form). */
    private final Map<Long, byte[]> profiles = new HashMap<>();

    synchronized void keep(long uid, DatingInfo info) {
        profiles.put(uid, MessageNano.toByteArray(info));
    }

    /** The profile of an account as answered: what the user sent (or an empty one) with their uid. */
    synchronized DatingInfo profile(long uid) {
        DatingInfo info = new DatingInfo();
        byte[] kept = profiles.get(uid);
        try {
            if (kept != null) {
                MessageNano.mergeFrom(info, kept);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Nano.withVarint(info, FIELD_UID, uid & 0xffffffffL);
    }

    private static YyfriendsWwuserinfo.ResponseHeader header(int code) {
        YyfriendsWwuserinfo.ResponseHeader h = new YyfriendsWwuserinfo.ResponseHeader();
        h.resultCode = code;
        return h;
    }

    private static FriendsTemplateService reply(SvcService.Call<FriendsTemplateService> call, int uri) {
        FriendsTemplateService res = call.reply(uri);
        res.setSessionId(call.request.getSessionId());
        return res;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().packedApp(SvcApp.MakeFriendsInfoAppId, FriendsTemplateService.class, "clientVersion")
                .on(CMD_UPDATE, new SvcService.Route<FriendsTemplateService>() {
                    @Override
                    public void answer(SvcService.Call<FriendsTemplateService> call) {
                        Profiles state = server.store(Profiles.class);
                        FriendsTemplateService res = reply(call, CMD_UPDATE_RES);
                        res.updatePersonalInfoResp = new YyfriendsWwuserinfo.UpdatePersonalInfoResp();
                        YyfriendsWwuserinfo.UpdatePersonalInfoReq req = call.request.updatePersonalInfoReq;
                        if (req == null || req.datingInfo == null) {
                            res.updatePersonalInfoResp.header = header(SvcService.RESULT_UNKNOWN_URI);
                        } else {
                            state.keep(call.uid, req.datingInfo);
                            res.updatePersonalInfoResp = Nano.withVarint(res.updatePersonalInfoResp, 12, 1);
                            res.updatePersonalInfoResp.header = header(0);
                            res.updatePersonalInfoResp.datingInfo = state.profile(call.uid);
                        }
                        call.send(res);
                    }
                })
                .on(CMD_GET, new SvcService.Route<FriendsTemplateService>() {
                    @Override
                    public void answer(SvcService.Call<FriendsTemplateService> call) {
                        long uid = call.request.getPersonalInfoReq == null ? 0
                                : Nano.read(call.request.getPersonalInfoReq, "targetUid") & 0xffffffffL;
                        FriendsTemplateService res = reply(call, CMD_GET_RES);
                        res.getPersonalInfoResp = new YyfriendsWwuserinfo.GetPersonalInfoResp();
                        if (server.accounts().find(uid) == null) {
                            res.getPersonalInfoResp.header = header(CODE_NO_SUCH_USER);
                        } else {
                            res.getPersonalInfoResp.header = header(0);
                            res.getPersonalInfoResp.datingInfo = server.store(Profiles.class).profile(uid);
                        }
                        call.send(res);
                    }
                })
                .on(CMD_BATCH_GET, new SvcService.Route<FriendsTemplateService>() {
                    @Override
                    public void answer(SvcService.Call<FriendsTemplateService> call) {
                        List<DatingInfo> found = new ArrayList<>();
                        int[] uids = call.request.batchGetPersonalInfoReq == null ? new int[0]
                                : call.request.batchGetPersonalInfoReq.uids;
                        for (int u : uids) {
                            long uid = u & 0xffffffffL;
                            if (server.accounts().find(uid) != null) {
                                found.add(server.store(Profiles.class).profile(uid));
                            }
                        }
                        FriendsTemplateService res = reply(call, CMD_BATCH_GET_RES);
                        res.batchGetPersonalInfoResp = new YyfriendsWwuserinfo.BatchGetPersonalInfoResp();
                        res.batchGetPersonalInfoResp.header = header(0);
                        res.batchGetPersonalInfoResp.datingInfos = found.toArray(new DatingInfo[0]);
                        call.send(res);
                    }
                });
    }
}
