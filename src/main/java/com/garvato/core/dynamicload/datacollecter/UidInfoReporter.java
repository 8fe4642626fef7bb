/*
 * Tracks the current user id and sends it, with a dev/test flag, to the download service as a
 * base-info message. It starts from the login state at construction and registers with
 * CoreManager3 for auth events. A login with a different id, or a logout or kick-off while the id
 * isn't already 0, updates the id and resends it. ServiceTaskRunner also calls sendBaseInfo when
 * it first registers its listeners.
 */
package com.garvato.core.dynamicload.datacollecter;

import android.os.Bundle;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.MessageDef;
import com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper.DownloadServiceWrapper;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreEvent;
import com.garvato.core.Env;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager3;

/**
 * 进程间一些信息传递的通道
 */
public class UidInfoReporter {
    private long uid;

    public UidInfoReporter() {
        CoreManager3.addClient(this);
        uid = LoginUtil.getCurrentUserId();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        if (this.uid != uid) {
            this.uid = uid;
            sendBaseInfo();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        if (this.uid != 0) {
            this.uid = 0;
            sendBaseInfo();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] b, int a) {
        if (this.uid != 0) {
            this.uid = 0;
            sendBaseInfo();
        }
    }

    public void sendBaseInfo() {
        // Dev and Test environments both count as a dev version, the same test as
        // DataCollecterClient.isDevVer.
        boolean isDev = Env.instance().getUriSetting() == EnvUriSetting.Dev || Env.instance().getUriSetting() == EnvUriSetting.Test;
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putBoolean("devver", isDev);
        DownloadServiceWrapper.instance().sendMessage(0, MessageDef.ClientSendMessage.TRANSMIT_BASE_INFO, bundle);
    }
}
