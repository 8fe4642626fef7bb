/*
 * Implements the login API as a single enum constant that wraps AuthSDK and an outlet login
 * channel. initialize runs once: it starts a handler thread, initializes AuthSDK, fetches the
 * login channel and builds a handler on that thread's looper; initEventHandler then connects the
 * channel's events to that handler. Most request methods store a fresh sequence id in
 * currentReqSeq, build an AuthRequest, and pass it to sendAuthRequest, which wraps the serialized
 * bytes in a PropsRequest sent over the channel. Token and credit getters instead call AuthSDK
 * directly and fall back to an empty string when its init failed.
 */
package com.yy.mobile.sdkwrapper.login;

import android.content.Context;
import android.os.HandlerThread;
import android.support.annotation.NonNull;

import com.yy.mobile.EventBus;
import com.yy.mobile.EventDispatcher;
import com.yy.mobile.sdkwrapper.SdkWrapper;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.udbauth.AuthRequest;
import com.yy.udbauth.AuthSDK;
import com.bratevik.db.ProtoTable;
import com.bratevik.db.DbAccessor;
import com.bratevik.db.Database;
import com.bratevik.db.Row;
import com.bratevik.db.Table;
import com.bratevik.outlet.ILogin;
import com.bratevik.outlet.OutletClient;
import com.bratevik.outlet.OutletProtocol2;
import com.bratevik.outlet.OutletRequests;

import java.util.concurrent.atomic.AtomicBoolean;

enum ProtocolProcessor implements LoginProtocolApi {
    INSTANCE;

    private static final String TAG = "LoginProtocolProcessor";

    /**
     * Guards initialize so the setup runs only once, even when calls race.
     */
    private final AtomicBoolean mInitialized = new AtomicBoolean(false);
    /**
     * Holds the result of AuthSDK.init. A failed init is never retried, because mInitialized is
     * already true by then.
     */
    private boolean isInit = false;

    /**
     * Lives on mThread's looper and is subscribed to the dispatcher in initEventHandler.
     */
    private LoginHandler mHandler;
    private HandlerThread mThread;

    /**
     * Null until initialize runs; appStatusChange is the only method that checks it, so the other
     * senders need initialize to have run first.
     */
    private ILogin sdkLogin;

    /**
     * Overwritten by each tracked request, so it always names the latest one; cancel and
     * getCurrentReqSeq read it.
     */
    public String currentReqSeq;
    /**
     * authLogin and getAuthorizingAppInfoFromNetwork use their own ids, so they never replace
     * currentReqSeq and cancel never targets them.
     */
    public String loginReqSeq;
    public String checkAppReqSeq;

    @Override
    public void initialize(Context context, EventBus eventBus, String loginHost, String platName) {
        if (mInitialized.compareAndSet(false, true)) {
            // The thread has to be started before getLooper is called, or no looper exists yet for
            // the handler.
            mThread = new HandlerThread(TAG);
            mThread.start();

            isInit = AuthSDK.init(context, loginHost, platName, "0", true);
            if (!isInit) LogFacade.error(TAG, "AuthSDK init failed!");

            // Fetched after AuthSDK.init; this runs whether or not that init succeeded.
            sdkLogin = (ILogin) OutletClient.getInstance().getLogin();
            mHandler = new LoginHandler(mThread.getLooper(), eventBus);
        }
    }

    @Override
    public void initEventHandler() {
        EventDispatcher sdkHandlerManager = SdkWrapper.getInstance()
                .getSdkHandlerManager2();
        // Registers the channel and the outlet event source with the dispatcher first, and only
        // then subscribes mHandler to it.
        sdkLogin.watch(sdkHandlerManager);
        OutletClient.getInstance().getEventHandler().addWatcher(sdkHandlerManager);
        sdkHandlerManager.subscribe(mHandler);
    }



    @Override
    public void insertVerifyAppid(String appid) {
        if (!isInit) {
            LogFacade.error(TAG, "insertVerifyAppid but AuthSDK not init!");
            return;
        }
        AuthSDK.insertVerifyAppid(appid);
    }

    @Override
    public String getPasswdSha1(String originalPwd) {
        // Wraps the value the login channel returns for the plain password in a new String.
        return new String(sdkLogin.getPasswdSha1(originalPwd));
    }

    @Override
    public long getAnoymousUid() {
        // Stays -1 when the database, table or row is missing or any step throws.
        long ret = -1;
        try {
            Database db = DbAccessor.getOrCreateDatabase(0);
            if (db != null) {
                Table tbl = db.getTable(ProtoTable.TABLE_ID.E_TBL_LOGINUINFO.ordinal());
                if (tbl != null) {
                    Row row = tbl.getRow(1);
                    if (row != null) {
                        ret = new Uint32(row.getInt(ProtoTable.LOGINUINFO.dwUid.ordinal()))
                                .longValue();
                    }
                }
            }
        } catch (Throwable e) {
            // Catches Throwable so that any failure is logged and the method returns -1 instead of
            // propagating.
            LogFacade.error(TAG, e);
        }

        LogFacade.info(TAG, "getAnoymousUid uid=%d", ret);
        return ret;
    }



    @Override
    public void appStatusChange(boolean isForeground) {
        final OutletProtocol2.TimestampRequest request = new OutletProtocol2.TimestampRequest(isForeground);
        // Skips the send when initialize has not run, so a status change that early is dropped
        // without an error.
        if (sdkLogin != null) {
            sdkLogin.sendRequest(request);
        }
    }

    @Override
    public boolean verifySmsCode(String smsVerifyCode, String phoneNum) {
        currentReqSeq = AuthSDK.generateSeqId();
        int ret = sendAuthRequest(new AuthRequest.VerifySmsCodeReq(smsVerifyCode, phoneNum, currentReqSeq));
        // True only when the send returns 0; this reflects the send, not whether the code was
        // accepted.
        return ret == 0;
    }



    @Override
    public boolean checkMobileRegister(String phone) {
        currentReqSeq = AuthSDK.generateSeqId();
        int ret = sendAuthRequest(new AuthRequest.CheckRegisterReq(phone, currentReqSeq));
        return ret == 0;
    }

    @Override
    public int getSmsDown(@NonNull String phone) {
        currentReqSeq = AuthSDK.generateSeqId();
        int ret = sendAuthRequest(new AuthRequest.SendSmsReq(phone, null, 0, null, currentReqSeq));
        return ret;
    }

    @Override
    public int checkUpSms(String smsBody, String prefix) {
        currentReqSeq = AuthSDK.generateSeqId();
        AuthRequest.CheckSmsUpReq req = new AuthRequest.CheckSmsUpReq(smsBody, prefix, currentReqSeq);
        // The only request here that sets a retry time.
        req.retryTime = 5;
        int ret = sendAuthRequest(req);
        return ret;
    }

    @Override
    public int getServerSendSmsDown(String phone) {
        currentReqSeq = AuthSDK.generateSeqId();
        int ret = sendAuthRequest(new AuthRequest.SendSmsReq(phone, 1, 0, null, currentReqSeq));
        return ret;
    }

    @Override
    public int anonymousLogin() {
        // Goes straight to the channel, not through sendAuthRequest, and leaves currentReqSeq
        // unchanged, so a later cancel still targets the previous tracked request.
        final OutletProtocol2.ModeRequest request = new OutletProtocol2.ModeRequest();
        return sdkLogin.sendRequest(request);
    }

    @Override
    public int login(String account, String passwordSha1, int password_protocol, String appId) {
        currentReqSeq = AuthSDK.generateSeqId();
        int ret = sendAuthRequest(new AuthRequest.LoginReq(account, passwordSha1, password_protocol, appId, currentReqSeq));
        return ret;
    }

    @Override
    public int loginByCredit(long uid) {
        currentReqSeq = AuthSDK.generateSeqId();
        // The uid is sent as a decimal string, e.g. 12345 becomes "12345".
        int ret = sendAuthRequest(new AuthRequest.CreditLoginReq(String.valueOf(uid), 0, null, currentReqSeq));
        return ret;
    }

    @Override
    public int loginByThirdParty(String partnerid, String accesstoken, String openid, String login_channel, String appID) {
        // Passes a null oauth_type, which the six-argument form leaves unapplied.
        return loginByThirdParty(partnerid, accesstoken, openid, login_channel, appID, null);
    }

    @Override
    public int loginByThirdParty(String partnerid, String accesstoken, String openid, String login_channel, String appID, String oauth_type) {
        currentReqSeq = AuthSDK.generateSeqId();
        AuthRequest.ThirdPartyLoginReq req = new AuthRequest.ThirdPartyLoginReq(openid, login_channel, "Oauth", accesstoken, currentReqSeq);
        req.partnerUid = partnerid;
        req.appKey = appID;
        // Only a non-empty oauth_type overrides the request's own value; null or "" leaves it as
        // built.
        if (!StringUtils3.isEmpty(oauth_type)) {
            req.oauthType = oauth_type;
        }
        int ret = sendAuthRequest(req);
        return ret;
    }

    @Override
    public int loginByMobileAndSms(String mobileNum, String smsCode) {
        currentReqSeq = AuthSDK.generateSeqId();
        int ret = sendAuthRequest(new AuthRequest.SmsRegloginReq(mobileNum, smsCode, currentReqSeq));
        return ret;
    }

    @Override
    public int registerAndLogin(String mobileNum, String smsCode, String pwd) {
        // The password is processed before the sequence id is generated, and only the processed
        // string goes into the request.
        String encryptedPd = AuthSDK.processString(pwd);
        currentReqSeq = AuthSDK.generateSeqId();
        int ret = sendAuthRequest(new AuthRequest.SmsRegloginReq(mobileNum, smsCode, encryptedPd, currentReqSeq));
        return ret;
    }

    @Override
    public int logout() {
        final OutletProtocol2.EmptyRequest2 request = new OutletProtocol2.EmptyRequest2();
        // Returns the channel's send result directly, and currentReqSeq is not touched.
        return sdkLogin.sendRequest(request);
    }

    @Override
    public void authLogin(long yyid, String originToken, String appId, String redirectUrl) {
        loginReqSeq = AuthSDK.generateSeqId();
        AuthRequest.OpenCreditLoginReq req = new AuthRequest.OpenCreditLoginReq();
        req.uid = String.valueOf(yyid);
        // The credit comes from AuthSDK for the same decimal uid string, so it is whatever AuthSDK
        // currently stores for that uid.
        req.credit = AuthSDK.getCreditString(String.valueOf(yyid));
        req.strategy = 0;
        req.straToken = null;
        req.appid = appId;
        req.context = loginReqSeq;
        // The send result is discarded, so callers learn nothing from the return value.
        sendAuthRequest(req);
    }

    @Override
    public void getAuthorizingAppInfoFromNetwork(String origintoken, String appid, String callingPackName, String callingSign) {
        checkAppReqSeq = AuthSDK.generateSeqId();
        AuthRequest.OpenCheckAppReq req = new AuthRequest.OpenCheckAppReq();
        req.appid = appid;
        req.appsign = callingSign;
        // The request carries the checkAppReqSeq id as its context.
        req.context = checkAppReqSeq;
        sendAuthRequest(req);
    }

    /**
     * 获取应用token.
     *
     * @return 返回应用token的string.
     */
    @Override
    public String getToken(String appid) {
        // Each getter below follows the same guard: if AuthSDK init failed, it logs and returns an
        // empty string instead of calling AuthSDK.
        if (!isInit) {
            LogFacade.error(TAG, "getToken but AuthSDK not init!");
            return "";
        }
        return AuthSDK.getTokenString(appid);
    }

    @Override
    public String getToken2(String appid, String appkey) {
        if (!isInit) {
            LogFacade.error(TAG, "getToken2 but AuthSDK not init!");
            return "";
        }
        return AuthSDK.getToken2String(appid, appkey);
    }

    @Override
    public String getWebToken() {
        if (!isInit) {
            LogFacade.error(TAG, "getWebToken but AuthSDK not init!");
            return "";
        }
        return AuthSDK.getWebTokenString();
    }

    @Override
    public String getOTP(String appid) {
        if (!isInit) {
            LogFacade.error(TAG, "getOTP but AuthSDK not init!");
            return "";
        }
        return AuthSDK.getOtpString(appid);
    }

    @Override
    public String getDeviceData() {
        if (!isInit) {
            LogFacade.error(TAG, "getDeviceData but AuthSDK not init!");
            return "";
        }
        return AuthSDK.getDeviceDataString();
    }

    @Override
    public String getCredit(long uid) {
        if (!isInit) {
            LogFacade.error(TAG, "getDeviceData but AuthSDK not init!");
            return "";
        }
        return AuthSDK.getCreditString(String.valueOf(uid));
    }

    @Override
    public void clearCredit(long uid) {
        if (!isInit) {
            LogFacade.error(TAG, "getDeviceData but AuthSDK not init!");
            return;
        }
        // Clears the stored credit for the uid's decimal string, the same key getCredit reads.
        AuthSDK.clearCredit(String.valueOf(uid));
    }

    @Override
    public void transmitDataViaSignalTunel(String data, int uri, byte[] rs) {
        // Goes straight to the channel without a sequence id, and its send result is ignored.
        OutletProtocol2.ConfigRequest request = new OutletProtocol2.ConfigRequest(data, true, uri, rs);
        sdkLogin.sendRequest(request);

    }

    @Override
    public int refreshPicCode(String bolt) {
        currentReqSeq = AuthSDK.generateSeqId();
        int ret = sendAuthRequest(new AuthRequest.RefreshPicReq(bolt, currentReqSeq));
        return ret;
    }

    //cancel要取消的请求序号
    @Override
    public int cancel() {
        // Does not create a new id, so repeated cancels target the same request; before any
        // tracked request, currentReqSeq is null.
        AuthRequest.CancelReq req = new AuthRequest.CancelReq(currentReqSeq);
        int ret = sendAuthRequest(req);
        return ret;
    }

    @Override
    public void sendSvcData(int serviceId, byte[] data, long yyidMain, long yyidSub) {
        // Uses the outlet service channel instead of sdkLogin, and the send result is ignored.
        OutletRequests.LoginRequest request = new OutletRequests.LoginRequest(serviceId, yyidMain, yyidSub, data);
        OutletClient.getInstance().getSvc().sendRequest(request);
    }



    /**
     * Every AuthRequest goes through here: toBytes serializes it, the bytes become the data of a
     * PropsRequest, and the channel's int send result is returned unchanged.
     */
    private int sendAuthRequest(AuthRequest.AuthBaseReq req) {
        OutletProtocol2.PropsRequest uRequst = new OutletProtocol2.PropsRequest();
        uRequst.data = req.toBytes();
        int ret = sdkLogin.sendRequest(uRequst);
        return ret;
    }


    @Override
    public String getCurrentReqSeq() {
        // Returns null until a request method has set a sequence id.
        return currentReqSeq;
    }

}
