/*
 * Turns login-related SDK notifications into typed events posted on an EventBus, with each public
 * handler tagged with a message id. onAuthRes branches on the result code. For code 4 it parses
 * the payload with AuthSDK and routes by event class to private helpers, which map uiAction values
 * to event types. onStatus turns link status codes into LoginStateEvent, onMyInfo unpacks account
 * details, and onKickoff forwards the kick message. Open-login, check-app and timeout results are
 * only forwarded when their context matches the request sequence stored in
 * ProtocolProcessor.INSTANCE.
 */
package com.yy.mobile.sdkwrapper.login;

import android.os.Looper;
import android.support.annotation.NonNull;

import com.yy.mobile.YYHandler;
import com.yy.mobile.bizmodel.login.LoginResType;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginOptions;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.login.event.BooleanFlagEvent;
import com.yy.mobile.sdkwrapper.login.event.CodeMessageEvent;
import com.yy.mobile.sdkwrapper.login.event.CodeFlagEvent;
import com.yy.mobile.sdkwrapper.login.event.TitledLinkEvent;
import com.yy.mobile.sdkwrapper.login.event.IdMessageEvent;
import com.yy.mobile.sdkwrapper.login.event.NoopEvent;
import com.yy.mobile.sdkwrapper.login.event.IdNameEvent;
import com.yy.mobile.sdkwrapper.login.event.LoginResultEvent;
import com.yy.mobile.sdkwrapper.login.event.LoginStateEvent;
import com.yy.mobile.sdkwrapper.login.event.TimedSessionEvent;
import com.yy.mobile.sdkwrapper.login.event.UserListEvent;
import com.yy.mobile.sdkwrapper.login.event.UserListResultEvent;
import com.yy.mobile.sdkwrapper.login.event.NoopSessionEvent;
import com.yy.mobile.sdkwrapper.login.event.ServerInfoEvent;
import com.yy.mobile.sdkwrapper.login.event.LoginDetailEvent;
import com.yy.mobile.sdkwrapper.login.event.UserListStateEvent;
import com.yy.mobile.sdkwrapper.login.event.FlagCodeMessageEvent;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.AuthSDK;
import com.bratevik.outlet.OutletProtocol;

import java.util.ArrayList;
import java.util.List;

public class LoginHandler extends YYHandler {
    private static final String TAG = "ImHandler";

    /**
     * Every event built in this class is posted to this bus. It is supplied by the creator and
     * never replaced.
     */
    private final EventBus mBus;

    /**
     * 构造
     *
     * @param workerLooper 消息的looper
     */
    LoginHandler(@NonNull final Looper workerLooper, @NonNull final EventBus eventBus) { //package-private
        super(workerLooper);
        mBus = eventBus;
    }

    @MessageHandler(message = 110004)
    public void onAuthRes(final OutletProtocol.PushNotifyPacket notify){
        LogFacade.info(TAG, "onAuthRes: LoginEvent.LoginResNGEvent.uSrvResCode=" + notify.resultCode2);
        // Code 200 posts a NoopEvent. Any code other than 4 goes through toLoginResType, so here 2
        // gives Timeout, 1 gives Apkickoff, and 0 or something like 500 gives NetBroken. Code 4
        // means data2 carries an AuthSDK payload.
        if (notify.resultCode2 == 200) {
            NoopEvent e = new NoopEvent();
            mBus.post(e);
        } else if (notify.resultCode2 != 4) {
            // 登录失败,解析失败原因
            LoginResType loginResType = toLoginResType(notify.resultCode2);
            LoginResultEvent e = new LoginResultEvent(loginResType, notify.resultCode2);
            mBus.post(e);
        } else {
            // The parsed event is dereferenced for logging, so parseEvent must return non-null.
            // Event classes not matched below only produce this log line.
            AuthEvent.AuthBaseEvent event = AuthSDK.parseEvent(notify.data2);
            LogFacade.info(TAG, "toAuthEvent = %s", event.getClass().getSimpleName());
            if (event instanceof AuthEvent.LoginEvent) {
                onLoginResult((AuthEvent.LoginEvent) event);
            } else if (event instanceof AuthEvent.SendSmsEvent) {
                onSmsCodeEvent((AuthEvent.SendSmsEvent) event);
            } else if (event instanceof AuthEvent.CreditRenewEvent) {
                AuthEvent.CreditRenewEvent e = (AuthEvent.CreditRenewEvent) event;
                LogFacade.info(TAG, "receive CreditRenewEvent,uid = %s, yyid = %s,passport = %s", e.uid, e.yyid, e.passport);
            } else if (event instanceof AuthEvent.AnonymousEvent) {
                LogFacade.info(TAG, "AnonymousEvent");

                BooleanFlagEvent e = new BooleanFlagEvent(true);
                mBus.post(e);
            } else if (event instanceof AuthEvent.RefreshPicEvent) {
                AuthEvent.RefreshPicEvent e = (AuthEvent.RefreshPicEvent) event;
                // Only uiAction 0 counts as success. The picture, error code and description are
                // forwarded in either case.
                boolean aSuccess = e.uiAction == 0;
                ServerInfoEvent clientEvent = new ServerInfoEvent(aSuccess, e.pic, e.errCode,e.description);
                mBus.post(clientEvent);
            } else if (event instanceof AuthEvent.SmsModPwdEvent) {
                LogFacade.info(TAG, "SmsModPwdEvent");
            } else if (event instanceof AuthEvent.CheckRegisterEvent) {
                onCheckRegisterEvent(event);
            } else if (event instanceof AuthEvent.VerifySmsCodeEvent) {
                onVerifySmsCodeEvent(event);
            } else if (event instanceof AuthEvent.OpenCheckAppEvent) {
                AuthEvent.OpenCheckAppEvent e = (AuthEvent.OpenCheckAppEvent) event;
                // Only a response to the currently recorded check-app request is forwarded. A
                // reply carrying any other context is dropped silently.
                if (e.context.equals(ProtocolProcessor.INSTANCE.checkAppReqSeq)) {
                    mBus.post(new CodeFlagEvent(e.uiAction, e.hasAuth));
                }

            } else if (event instanceof AuthEvent.OpenLoginEvent) {
                AuthEvent.OpenLoginEvent e = (AuthEvent.OpenLoginEvent) event;
                // The same sequence check applies to open-login replies, so late replies to an
                // earlier request are ignored.
                if (e.context.equals(ProtocolProcessor.INSTANCE.loginReqSeq)) {
                    //第三方
                    if (e.appType == 1) {
                        // appType 1 carries a uid and a third-party credential. Every other
                        // appType carries appType, openid and access code instead.
                        mBus.post(new TitledLinkEvent(e.uiAction, e.uid, e.thirdPartyCredit));
                    } else {
                        mBus.post(new TitledLinkEvent(e.uiAction, e.appType, e.openid, e.accessCode));
                    }
                }
            } else if (event instanceof AuthEvent.TimeoutEvent) {
                //超时
                AuthEvent.TimeoutEvent e = (AuthEvent.TimeoutEvent) event;
                // A timeout is turned into a failure reply with the same shape as a real one. A
                // freshly created event gets uiAction 1, and its fields feed the posted
                // TitledLinkEvent or CodeFlagEvent. Timeouts whose context matches neither stored
                // sequence post nothing.
                if (e.context.equals(ProtocolProcessor.INSTANCE.loginReqSeq)) {
                    AuthEvent.OpenLoginEvent openLoginEvent = new AuthEvent.OpenLoginEvent();
                    openLoginEvent.uiAction = 1;
                    openLoginEvent.errCode = -9889;
                    openLoginEvent.description = "请求超时";
                    mBus.post(new TitledLinkEvent(openLoginEvent.uiAction, openLoginEvent.appType, openLoginEvent.openid, openLoginEvent.accessCode));
                } else if (e.context.equals(ProtocolProcessor.INSTANCE.checkAppReqSeq)) {
                    AuthEvent.OpenCheckAppEvent openLoginEvent = new AuthEvent.OpenCheckAppEvent();
                    openLoginEvent.uiAction = 1;
                    openLoginEvent.errCode = -9889;
                    openLoginEvent.description = "请求超时";
                    mBus.post(new CodeFlagEvent(openLoginEvent.uiAction, openLoginEvent.hasAuth));
                }
            }
        }
    }

    @MessageHandler(message = 30003)
    public void onStatus(int status) {
        LogFacade.info(TAG, "SDK Link Status Event:%s", SDKLinkStatusToString(status));
        LoginStateType loginStateType;
        // Statuses 0 and 6 map to Disconnect, and 1, 2 and 4 map to Connecting.
        switch (status) {
            case 0:
            case 6:
                loginStateType = LoginStateType.Disconnect;
                break;
            case 1:
            case 4:
                loginStateType = LoginStateType.Connecting;
                break;
            case 2:
                loginStateType = LoginStateType.Connecting;
                break;
            case 5:
            case 3:
            case 7:
                // Statuses 3, 5, 7 and any unlisted value return here, so listeners only ever see
                // Disconnect or Connecting from this handler.
                return;
            default:
                return;
        }
        mBus.post(new LoginStateEvent(loginStateType));
    }

    @MessageHandler(message = 10011)
    public void onMyInfo(OutletProtocol.ChannelConfigAckPacket packetFromNotify){
        LogFacade.info(TAG, "receive onMyInfo Event");
        LoginDetailEvent myInfo;
        // A null packet or a missing configAck still posts an empty LoginDetailEvent, so listeners
        // always get a reply.
        if (packetFromNotify != null && packetFromNotify.configAck != null) {
            long schid = new Uint32(packetFromNotify.configAck.getInt(1)).longValue();
            // The String(byte[]) constructor decodes with the platform default charset. The same
            // applies to the other text fields read below.
            String mobileNum = new String(packetFromNotify.configAck.getBytes4(100));
            String nickName = new String(packetFromNotify.configAck.getBytes4(101));
            String photoUrl = Base64Utils.encodeToString(packetFromNotify.configAck.getBytes4(103), 2);
            String descr = new String(packetFromNotify.configAck.getBytes4(105));
            // The IP is packed lowest byte first. ipIntToIpStr turns it into dotted form.
            final long loginIpInt = packetFromNotify.configAck.getInt(6);
            String loginIp = ipIntToIpStr(loginIpInt);
            String loginPort = String.valueOf(packetFromNotify.configAck.getInt(7));
            String pwd = new String(packetFromNotify.configAck.getBytes4(104));
            String passport = new String(packetFromNotify.configAck.getBytes4(108));
            myInfo = new LoginDetailEvent(schid,mobileNum,nickName,photoUrl,descr,loginIp,loginPort,pwd,passport);
        } else {
            myInfo = new LoginDetailEvent();
        }
        mBus.post(myInfo);
    }

    @MessageHandler(message = 10019)
    public void onKickoff(OutletProtocol.ChannelBlobPacket packetFromNotify){
        String msg = "";
        // The packet itself must be non-null. Only a null blob is tolerated, and it yields an
        // empty message.
        if (packetFromNotify.blob != null) {
            msg = new String(packetFromNotify.blob);
        }
        mBus.post(new IdMessageEvent( packetFromNotify.blobLen, msg));
    }

    @MessageHandler(message = 10020)
    public void onTransmitData(OutletProtocol.SessionTokenPacket e){
       // This handler only logs the packet and posts nothing.
       LogFacade.info(TAG, "onTransmitData e=" + e);
    }

    //region verify userList result
    private void onLoginResult(AuthEvent.LoginEvent e) {
        // uiAction 0 gives a success event, and uid must be numeric or Long.parseLong throws
        // NumberFormatException. Values 2 and 4 carry the converted next-verify options, 1 and 3
        // carry the error code and description, and 5 posts a NoopSessionEvent. Any other value is
        // only logged as an error.
        if (e.uiAction == 0) {
            TimedSessionEvent l = new TimedSessionEvent(Long.parseLong(e.uid), e.yyid, e.isNewUser);
            mBus.post(l);
        } else if (e.uiAction == 2) {
            List<LoginOptions> verifies = convert(e.nextVerifies);
            UserListEvent l = new UserListEvent(verifies);
            mBus.post(l);
        } else if (e.uiAction == 4) {
            List<LoginOptions> verifies = convert(e.nextVerifies);
            UserListResultEvent l = new UserListResultEvent(e.errCode, e.description, verifies);
            mBus.post(l);
        } else if (e.uiAction == 1) {
            IdNameEvent l = new IdNameEvent(e.errCode, e.description);
            mBus.post(l);
        } else if (e.uiAction == 5) {
            NoopSessionEvent l = new NoopSessionEvent();
            mBus.post(l);
        } else if (e.uiAction == 3) {
            CodeMessageEvent l = new CodeMessageEvent(e.errCode, e.description);
            mBus.post(l);
        } else {
            LogFacade.error(this, "onLoginResult: unknow LoginEvent,uiAction=%d,errCode=%d,desc=%s", e.uiAction, e.errCode, e.description);
        }
    }

    private void onSmsCodeEvent(AuthEvent.SendSmsEvent e) {
        // uiAction 0 posts no error and no options, 1 posts the error code and description, and 2
        // posts the next-verify options. Any other value posts nothing.
        if (e.uiAction == 0) {
            UserListStateEvent l = new UserListStateEvent(e.isUserExist, 0, null, null);
            mBus.post(l);
        } else if (e.uiAction == 1) {
            UserListStateEvent l = new UserListStateEvent(e.isUserExist, e.errCode, e.description, null);
            mBus.post(l);
        } else if (e.uiAction == 2) {
            List<LoginOptions> nextVerifies = convert(e.nextVerifies);
            UserListStateEvent l = new UserListStateEvent(e.isUserExist, 0, null, nextVerifies);
            mBus.post(l);
        }
    }

    private void onVerifySmsCodeEvent(AuthEvent.AuthBaseEvent event) {
        AuthEvent.VerifySmsCodeEvent e = (AuthEvent.VerifySmsCodeEvent) event;
        // Success means uiAction 0. The error code and description are passed on either way.
        boolean success = (e.uiAction == 0);
        LogFacade.info(TAG, "VerifySmsCodeEvent return, success=%b", success);
        FlagCodeMessageEvent l = new FlagCodeMessageEvent(success, e.errCode, e.description);
        mBus.post(l);
    }

    private void onCheckRegisterEvent(AuthEvent.AuthBaseEvent event) {
    }

    /**
     * A null input gives null, and an empty list gives an empty list. Otherwise each NextVerify
     * becomes one LoginOptions in the same order: strategy→kind, selectTitle→label,
     * promptTitle→detail, promptContent→link, data→note, dataType→level.
     */
    private List<LoginOptions> convert(List<AuthEvent.NextVerify> lastVerifies) {

        List<LoginOptions> nextVerifies = null;
        if (lastVerifies == null) {
            nextVerifies = null;
        } else {
            nextVerifies = new ArrayList<>();
            for (AuthEvent.NextVerify nv : lastVerifies) {
                LoginOptions loginOption = new LoginOptions();
                loginOption.kind = nv.strategy;
                loginOption.label = nv.selectTitle;
                loginOption.detail = nv.promptTitle;
                loginOption.link = nv.promptContent;
                loginOption.note = nv.data;
                loginOption.level = nv.dataType;
                nextVerifies.add(loginOption);
            }
        }
        return nextVerifies;
    }
    //endregion

    private String ipIntToIpStr(long ipInt) {
        return (ipInt & 0xFF) + "." + ((ipInt >> 8) & 0xFF) + "." + ((ipInt >> 16) & 0xFF)
                + "." + (ipInt >> 24 & 0xFF);
    }

    /**
     * This is used only to build log text. Unlisted codes print as "UNKNOW".
     */
    private String SDKLinkStatusToString(int status) {
        String statusString;
        switch (status) {
            case 0:
                statusString = "DISCONNECTED";
                break;
            case 1:
                statusString = "CONNECTING";
                break;
            case 2:
                statusString = "CONNECTED";
                break;
            case 3:
                statusString = "LOGIND";
                break;
            case 4:
                statusString = "RECONNECTING";
                break;
            case 5:
                statusString = "RELOGIND";
                break;
            case 6:
                statusString = "ERR";
                break;
            default:
                statusString = "UNKNOW";
        }
        return statusString;
    }

    /**
     * onAuthRes passes raw result codes here. Case 0 and any unlisted value both fall back to
     * NetBroken.
     */
    public static LoginResType toLoginResType(int uiAction) {
        LoginResType loginType;
        switch (uiAction) {
            case 200:
                loginType = LoginResType.LoginSuccess;
                break;
            case 4:
                loginType = LoginResType.ResAuth;
                break;
            case 2:
                loginType = LoginResType.Timeout;
                break;
            case 1:
                loginType = LoginResType.Apkickoff;
                break;
            case 0:
            default:
                loginType = LoginResType.NetBroken;
        }
        return loginType;
    }

}
