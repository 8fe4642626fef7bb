/*
 * Gives a screen the current user's uid and web token by forwarding to the login service, which
 * onCreate looks up once and keeps. Both getters need onCreate to have run first, or loginService
 * is still null.
 */
package com.duowan.makefriends.feedback.viewmodel;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;

public class MachineServiceViewModel extends BaseViewModel {

    public static final SLogger LOG = SLoggerFactory.getLogger("MachineServiceViewModel");

    private ILogin loginService;

    @Override
    protected void onCreate() {
        loginService = Transfer.getImpl(ILogin.class);
    }


    public long getUid() {
        return loginService.getMyUid();
    }

    public String getWebToken(){
        return  loginService.getWebToken();
    }

}
