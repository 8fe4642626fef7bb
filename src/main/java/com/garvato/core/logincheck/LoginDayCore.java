/*
 * Sends the login-day request and turns its response into client notifications. The constructor
 * registers this core for events and registers the protocol classes, so incoming packets reach
 * onReceive already decoded.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;

/**
 * 获取登陆天数
 */

public class LoginDayCore extends AbstractBaseCore implements ILoginDayCore{
    public LoginDayCore(){
        CoreManager3.register(this);
        LoginDayProtocol.registerProtocols();
    }

    @Override
    public void requestLoginDay() {
        // The request carries an empty parameter map; the answer arrives later in onReceive, not
        // as a return value.
        LoginDayProtocol.LoginDayReq req = new LoginDayProtocol.LoginDayReq();
        sendEntRequest(req);
        LogFacade.debug(this,"requestLoginDay");
    }

    @CoreEvent(clientClass = IEntClient.class)
    public void onReceive(EntMessage packet) {
        // Filters on URI 0x0c29 and then type 2. The cast relies on packets with that pair being
        // decoded as LoginDayResp, and other packets are ignored.
        if (packet.getMax().equals(LoginDayProtocol.LoginDayServiceUris.LOGIN_DAY_URI)) {
            Uint32 type = packet.getMin();
            LogFacade.debug(this,"LoginDay LOGIN_DAY_MAX");
            if (type.equals(LoginDayProtocol.LoginDayTypes.RESP_TYPE)) {
                LogFacade.debug(this,"LoginDay LOGIN_DAY_MIN");
                // The response carries no result code or uid: it answers the logged-in user's
                // query, so clients get result 0, the continuous days and that user's uid.
                notifyClients(ILoginDayClient.class,"onQueryLoginDay", 0, ((LoginDayProtocol.LoginDayResp) packet).continuousDays.intValue(), LoginUtil.getUid());
            }
        }
    }

}
