// Stand-in for the PK invite-code part of the PK info server: svc PKInfoAppId (XhPkInfo.PKInfoProto):
// 72013 -> 72014 the user's own invite code, 72015 -> 72016 a new user registers with an inviter's code.
// Rules, and what the code does not settle:
// - A user's code is made when first asked for (by the user's 72013 or by codeOf): "pk" and the uid in
//   base 36, upper case - letters and digits, as WritePkCodeFragment's pattern wants; it never changes.
// - Registering: an unknown code answers CODE_UNKNOWN with a tip, the user's own code CODE_OWN, a
//   second registration CODE_ALREADY (6003, which the app treats as "already registered"); else the
//   inviter is recorded and the answer's pkName (which the code page shows as the reward text) names
//   the inviter - the reward itself is not known from the code, so none is given here.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.HashMap;
import java.util.Map;

public final class PkCodes implements SignalServer.Module {

    static final int CODE_UNKNOWN = 6001;
    static final int CODE_OWN = 6002;
    static final int CODE_ALREADY = 6003;

    private final Map<Long, String> codes = new HashMap<>();
    /** invited uid -> inviter uid */
    private final Map<Long, Long> invitedBy = new HashMap<>();

    /** The user's invite code (made on first use). */
    public synchronized String codeOf(long uid) {
        String c = codes.get(uid);
        if (c == null) {
            c = "PK" + Long.toString(uid, 36).toUpperCase();
            codes.put(uid, c);
        }
        return c;
    }

    synchronized Long ownerOf(String code) {
        for (Map.Entry<Long, String> e : codes.entrySet()) {
            if (e.getValue().equalsIgnoreCase(code)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** Who invited this user, null if nobody. */
    public synchronized Long inviterOf(long uid) {
        return invitedBy.get(uid);
    }

    /** The refusal, with the tip in the result's message (which PKInfoDispatcher shows) and info. */
    static void refuse(SvcService.Call<XhPkInfo.PKInfoProto> call, int code, String tip) {
        XhPkInfo.PKInfoProto res = call.reply(72016);
        res.header.result.code = code;
        res.header.result.info = tip;
        res.header.result.setMessage(tip);
        call.send(res);
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<XhPkInfo.PKInfoProto> app = server.svc().app(SvcApp.PKInfoAppId, XhPkInfo.PKInfoProto.class);
        // PKInfoDispatcher reads each answer's body without checking the result: the uris served
        // nowhere here stay unanswered, as before this app had routes.
        app.unroutedAsUnserved = true;
        app.on(72013, new SvcService.Route<XhPkInfo.PKInfoProto>() {
                    @Override
                    public void answer(SvcService.Call<XhPkInfo.PKInfoProto> call) {
                        XhPkInfo.PKInfoProto res = call.reply(72014);
                        res.pkGetPKCodeRes = new XhPkInfo.PKGetPKCodeRes();
                        Nano.set(res.pkGetPKCodeRes, "pkCode", server.store(PkCodes.class).codeOf(call.uid));
                        call.send(res);
                    }
                }).on(72015, new SvcService.Route<XhPkInfo.PKInfoProto>() {
                    @Override
                    public void answer(SvcService.Call<XhPkInfo.PKInfoProto> call) {
                        PkCodes state = server.store(PkCodes.class);
                        String code = call.request.pkRegisterWithPKCodeReq == null ? "" : call.request.pkRegisterWithPKCodeReq.getPkCode();
                        Long owner = state.ownerOf(code);
                        if (owner == null) {
                            refuse(call, CODE_UNKNOWN, "no such invite code");
                            return;
                        }
                        if (owner == call.uid) {
                            refuse(call, CODE_OWN, "this is your own invite code");
                            return;
                        }
                        synchronized (state) {
                            if (state.invitedBy.containsKey(call.uid)) {
                                refuse(call, CODE_ALREADY, "an invite code is registered already");
                                return;
                            }
                            state.invitedBy.put(call.uid, owner);
                        }
                        Accounts.Account inviter = server.accounts().find(owner);
                        XhPkInfo.PKInfoProto res = call.reply(72016);
                        res.pkRegisterWithPKCodeRes = new XhPkInfo.PKRegisterWithPKCodeRes();
                        res.pkRegisterWithPKCodeRes.setPkName("invited by " + (inviter == null ? owner : inviter.name));
                        call.send(res);
                    }
                });
    }
}
