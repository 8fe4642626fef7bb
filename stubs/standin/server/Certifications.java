// Stand-in for the user server's account-certification status (svc app FtsUserAppId, FtsUser.FtsUserProto; what
// settings.report.XhAccountCertifyLannoVo sends): 8322 answers (8323) whether the user has a bound phone and a
// real-name certification. A phone is bound when the account was signed up with a mobile number (the sign-in
// server's account name, 11 digits, as the SMS sign-in makes it). The name is certified once certified(uid) was
// called; no route calls it, because the certification stand-ins (face SDK, ZhiMa) never pass. What the code does
// not settle: which features (channels) require the certifications - the answer names none (certEnableStatus
// empty), so the client treats every channel as requiring both.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsUser;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class Certifications implements SignalServer.Module {
    static final int URI_STATUS = 8322;
    static final int URI_STATUS_RES = 8323;
    static final int CODE_NO_SUCH_USER = 404;

    private final Set<Long> nameCertified = new HashSet<>();

    /** Records a passed real-name certification of the user (what a passing certification service reports). */
    public synchronized void certified(long uid) {
        nameCertified.add(uid);
    }

    synchronized boolean isNameCertified(long uid) {
        return nameCertified.contains(uid);
    }

    static boolean signedUpByMobile(Accounts.Account a) {
        return a.name != null && a.name.matches("1\\d{10}");
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.FtsUserAppId, FtsUser.FtsUserProto.class)
                .on(URI_STATUS, new SvcService.Route<FtsUser.FtsUserProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsUser.FtsUserProto> call) {
                        Accounts.Account a = server.accounts().find(call.uid);
                        if (a == null) {
                            call.fail(URI_STATUS_RES, CODE_NO_SUCH_USER, "no such user");
                            return;
                        }
                        FtsUser.FtsUserProto res = call.reply(URI_STATUS_RES);
                        res.getUserSignContractStatusRes = new FtsUser.PGetUserSignContractStatusRes()
                                .setHasUdbBindPhone(signedUpByMobile(a))
                                .setHasUdbNameCertify(server.store(Certifications.class).isNameCertified(a.uid));
                        res.getUserSignContractStatusRes.certEnableStatus = new HashMap<>();
                        call.send(res);
                    }
                });
    }
}
