/*
 * Bridges the login, service-transport, session and media SDKs to the app through one handler
 * bound to the main looper. Methods tagged with SDKCallback are collected by reflection into a
 * message-id table, and handleMessage dispatches incoming messages through that table. Every login
 * flow wraps an auth request into a LoginWithAuthReq and stamps mLoginRequestContext; the
 * auth-event handler drops replies whose context no longer matches. queryInitInfo runs from
 * whichever of two events comes second: the user login succeeding or the service channel reaching
 * state 2. Channel join and quit drive the session and media objects, and a second handler turns
 * media mic and volume events into notifications. A 500 ms timer that re-posts itself pumps the
 * native side.
 */
package com.duowan.makefriends.sdkwrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKLivingModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.prelogin.IAccountMigrate;
import com.duowan.makefriends.prelogin.PreLoginCallback;
import com.duowan.makefriends.prelogin.account.AccountInfo;
import com.duowan.makefriends.prelogin.account.AccountManager;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.GiftProtoUnpacker;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.mobile.Constant;
import com.norletix.video.MediaProtocol;
import com.norletix.video.PlayFinishedCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.YYHandler;
import com.yy.mobile.bizmodel.login.LoginType;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.YYHandlerMgr;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.util.log.LogFacade;
import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.AuthRequest;
import com.yy.udbauth.AuthSDK;
import com.yy.udbauth.ui.AuthUI;
import com.yy.udbauth.ui.tools.OpreateType;
import com.yy.udbauth.ui.tools.OnUdbAuthListener;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthProfile;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.user.UserInfo;
import com.bratevik.login.LoginData;
import com.bratevik.outlet.IMediaVideo;
import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.LoginApi;
import com.bratevik.outlet.LoginEvent;
import com.bratevik.outlet.LoginRequest;
import com.bratevik.outlet.OutletClient;
import com.bratevik.outlet.OutletProtocol2;
import com.bratevik.outlet.OutletProtocol3;
import com.bratevik.outlet.SessEvent;
import com.bratevik.outlet.SessionApi;
import com.bratevik.outlet.SvcApi;
import com.bratevik.outlet.SvcEvent;
import com.bratevik.outlet.SvcRequest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nativemap.java.NativeMapModel;
import nativemap.java.ServiceModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Extends YYHandler so that mHandlerMgr can route SDK messages here. The canHandleMessage override
 * answers only for ids present in mCallbacks.
 */
public class SdkWrapper extends YYHandler {
    private static class SingletonHandler {
        /**
         * Holder idiom: the JVM initialises SingletonHandler, and so builds the instance, on the
         * first call to instance(). Binding to the main looper means messages handled by this
         * object run on the UI thread.
         */
        private static final SdkWrapper INSTANCE = new SdkWrapper(Looper.getMainLooper());
    }

    /**
     * Public and mutable: switchTestServer rewrites it, so any reader sees the value for the
     * environment currently selected.
     */
    public static int kGiftAppId = 30079;
    // 和后台约定的游戏appId
    private static int kWerewolfAppId = 10525;
    private static int kXhGameAppId = 10398; // 循环判罚游戏appid
    private static int kWerewolfUserAppId = 10540; // 游戏userId
    private static int kFriendsCoinAppId = 10556;

    private static int kSpyAppId = 10549;
    private static int kSpyDataId = 10550;
    private static int kGuardDataId = 10553;
    private static int kXhProxyAppId = 10546;
    private static int kHighRiskAppId = 10547;
    private static int kCompetitionAppId = 10552;
    private static int kRoomStarAppId = 10560;
    private static int kActivityAppId = 10565;
    private static int kGroupImAppId = 10568;
    private static int kTakeTurnsAppId = 10577;
    private static int KPKGameAppId = 10579;
    private static int kWerewolfPluginAppId = 10573;
    private static int kPKAppId = 10581;
    private static int kPKInfoAppId = 10582;
    private static int kIntimateAppId = 10592;
    private static int kPKMetaStoreAppId = 10624;
    public static int kPKLivingAppId = 10621;
    public static int kTopRushAppId = 10626;

    /**
     * Instance-level app ids. onSvcChannelState subscribes to them together with the static ids
     * when the service channel reaches state 2.
     */
    private int kMakeFriendsInfoAppId = 10545;
    private int kSmallRoomTemplateAppId = 10381;
    private int kSmallRoomAppId = 10346;
    private int kSmallRoomPluginAppId = 10348;
    private int kRelationAppId = 10354;
    private int kSmallRoomGiftAppId = 10370;
    private int kLocationAppId = 10374;
    private int kBillboardAppId = 10373;
    private int kFansAppId = 10375;
    private int kFtsUserAppId = 10369;
    private int kChatImAppId = 10309;
    private int kSmallRoomPlayAppId = 10395;
    private int kChatFriendAppId = 10306;
    private int kSystemMessageAppId = 10504;
    private int kMakeFriendsAppId = 10089;
    private int kGiftBoxAppId = 10034;
    private int kAppCenterAppId = 10343;

    /**
     * Cache for getCyborg. While it is empty, the next call computes it again.
     */
    private static String _cyborg = "";
    private static final String TAG = "SdkWrapper";
    /**
     * Bounds for clamping speaker volume. doQuitChannel also uses MAX_VOLUME to restore the
     * virtual mic volume.
     */
    private static final int MIN_VOLUME = 0;
    private static final int MAX_VOLUME = 100;
    /**
     * Written only by media event 203 in mChannelHandler, where it is true when the reported level
     * is 1.
     */
    private boolean mIsMicOpened;
    /**
     * Filled from the auth event's uid in onLoginSuccess. getMyUid reads it, and openMicWhiteList
     * binds it.
     */
    private long mMyUid = 0L;
    private LoginApi mLogin;
    private SvcApi mService;
    private SessionApi mSession;
    private IMediaVideo mMedia;
    /**
     * Overwritten by every auth request. The public onLoginResult drops any event whose context
     * differs, so only the reply to the latest request is acted on.
     */
    private String mLoginRequestContext;
    private YYHandlerMgr mHandlerMgr;
    /**
     * Both login flags are set true together in onLoginSuccess. They are cleared by reset and by
     * the result-code-4 path in onLoginResult(Message).
     */
    private boolean mIsLogined;
    private boolean mIsUserLogined;
    /**
     * Volatile because isTestServer may be read from a thread other than the one that called
     * switchTestServer.
     */
    private volatile boolean useTestServer = false;
    /**
     * Root and sub channel ids of the last successful join. A successful folder change updates
     * mSsid. sendSvcData and openMicWhiteList use these values.
     */
    private long mSid;
    private long mSsid;
    private Handler mTimerHandler;
    /**
     * Guards queryInitInfo so the full init query runs once per login. reset clears it.
     */
    private boolean mInitInfoQueried = false;

    /**
     * True while the service channel reports state 2. It is combined with mIsUserLogined to decide
     * when the init query may run.
     */
    private boolean mIsTransmiteReady = false;
    private boolean mLoginStatusLink = true;
    /**
     * Combined with mIsMicOpened in isGameMicOpened. openPKGameMic updates it from the result of
     * setVirtualMicVolume.
     */
    private boolean mIsGameMicOpened = true; //游戏自动开麦

    /**
     * Delay in milliseconds between quitting an active session and joining the next one, when the
     * join starts on the UI thread.
     */
    private static final int JOIN_CHANNEL_DELAY = 100;
    private AccountInfo accountInfo;

    /**
     * Looper-taking constructor used by the holder. init() registers this object with every SDK,
     * so building a second instance would register a second set of watchers.
     */
    public SdkWrapper(Looper looper) {
        super(looper);
        init();
    }

    /**
     * msg.obj must be an Object[], or the cast throws. Returns the first element, or null when the
     * message, the array or its length is empty.
     */
    public Object getMessageParameter(Message msg) {
        Object arg = null;
        if (msg != null) {
            Object[] args = (Object[]) msg.obj;
            if (args != null && args.length > 0) {
                arg = args[0];
            }
        }
        return arg;
    }

    public static final SdkWrapper instance() {
        return SingletonHandler.INSTANCE;
    }

    /**
     * Maps true to 100 and false to 0. It does nothing before the media object exists.
     */
    public void switchSpeaker(boolean isSpeaker) {
        if (mMedia != null) {
            mMedia.setVirtualSpeakerVolume(isSpeaker ? MAX_VOLUME : MIN_VOLUME);
        }
    }

    /**
     * Clamps into 0..100 before applying the volume: 150 becomes 100 and -5 becomes 0.
     */
    public void setVirtualSpeakerVolume(int volume) {
        if (mMedia != null) {
            if (volume > MAX_VOLUME) {
                volume = MAX_VOLUME;
            }

            if (volume < MIN_VOLUME) {
                volume = MIN_VOLUME;
            }
            mMedia.setVirtualSpeakerVolume(volume);
        }
    }

    /**
     * Maps a message id to the annotated method that handles it. It is filled once by
     * initSdkCallback and read by canHandleMessage and handleMessage.
     */
    private HashMap<Integer, Method> mCallbacks = new HashMap<Integer, Method>();
    /**
     * getDeclaredMethods includes private methods, which is why the private handlers are found. If
     * two methods carried the same id, the one visited later would replace the earlier entry, and
     * the visiting order is not specified.
     */
    private void initSdkCallback() {
        Method[] methods = SdkWrapper.class.getDeclaredMethods();
        for(Method method : methods) {
            if (method.isAnnotationPresent(SDKCallback.class)) {
                SDKCallback callback = method.getAnnotation(SDKCallback.class);
                int msgId = callback.id();
                mCallbacks.put(msgId, method);
            }
        }
    }
    
    public long getMyUid() {
        return mMyUid;
    }

    public long getSid() {
        return mSid;
    }
    
    public long getSsid() {
        return mSsid;
    }

    public SvcApi getSvc() {
        return mService;
    }

    public SessionApi getSession() {
        return mSession;
    }

    public IMediaVideo getMedia() {
        return mMedia;
    }

    public LoginApi getLogin() {
        return mLogin;
    }

    public boolean isMicOpened() {
        return (mIsMicOpened);
    }

    /**
     * Reports true only when both the media mic and the game-mic flag are open.
     */
    public boolean isGameMicOpened() {
        return mIsGameMicOpened && mIsMicOpened;
    }


    public String getWebToken() {
        return AuthSDK.getWebTokenString();
    }

    /**
     * Tells the native model first, then rewrites every app id for the chosen environment. The
     * subscription list is built only when the channel reaches state 2, so a switch made after
     * that point is not subscribed until the next state-2 event. The test branch leaves
     * kChatFriendAppId, kSystemMessageAppId, kMakeFriendsAppId, kGiftBoxAppId and kAppCenterAppId
     * at their current values.
     */
    public void switchTestServer(boolean useTest) {
        NativeMapModel.switchTestServer(useTest);
        useTestServer = useTest;
        if (useTest) {
            kMakeFriendsInfoAppId = 60168;
            kSmallRoomTemplateAppId = 60087;
            kSmallRoomAppId = 60050;
            kSmallRoomPluginAppId = 60052;
            kRelationAppId = 60054;
            kSmallRoomGiftAppId = 60077;
            kLocationAppId = 60080;
            kBillboardAppId = 60079;
            kFansAppId = 60081;

            kFtsUserAppId = 10372;
            kChatImAppId = 60009;
            kGiftAppId = 10386;
            kSmallRoomPlayAppId = 60120;
            kWerewolfAppId = 60145;
            kWerewolfUserAppId = 60158;
            kFriendsCoinAppId = 60203;
            kXhGameAppId = 10399;
            kSpyAppId = 60173;
            kSpyDataId = 60160;
            kGuardDataId = 60185;
            kXhProxyAppId = 60175;
            kHighRiskAppId = 60176;
            kCompetitionAppId = 10407;
            kRoomStarAppId = 60211;
            kActivityAppId = 60215;
            kGroupImAppId = 60219;
            kTakeTurnsAppId = 60225;
            KPKGameAppId = 60232;
            kWerewolfPluginAppId = 60208;
            kPKAppId = 60234;
            kPKInfoAppId = 60233;
            kIntimateAppId=60248;
            kPKMetaStoreAppId=60278;
            kPKLivingAppId = 60280;
            kTopRushAppId = 60285;
        } else {
            kMakeFriendsInfoAppId = 10545;
            kSmallRoomTemplateAppId = 10381;
            kSmallRoomAppId = 10346;
            kSmallRoomPluginAppId = 10348;
            kRelationAppId = 10354;
            kSmallRoomGiftAppId = 10370;
            kLocationAppId = 10374;
            kBillboardAppId = 10373;
            kFansAppId = 10375;

            kFtsUserAppId = 10369;
            kGiftAppId = 30079;
            kChatImAppId = 10309;
            kSmallRoomPlayAppId = 10395;
            kChatFriendAppId = 10306;
            kSystemMessageAppId = 10504;
            kMakeFriendsAppId = 10089;
            kGiftBoxAppId = 10034;
            kAppCenterAppId = 10343;
            kWerewolfAppId = 10525;
            kWerewolfUserAppId = 10540;
            kFriendsCoinAppId = 10556;
            kXhGameAppId = 10398;
            kSpyAppId = 10549;
            kSpyDataId = 10550;
            kGuardDataId = 10553;
            kXhProxyAppId = 10546;
            kHighRiskAppId = 10547;
            kCompetitionAppId = 10552;
            kRoomStarAppId = 10560;
            kActivityAppId = 10565;
            kGroupImAppId = 10568;
            kTakeTurnsAppId = 10577;
            KPKGameAppId = 10579;
            kWerewolfPluginAppId = 10573;
            kPKAppId = 10581;
            kPKInfoAppId = 10582;
            kIntimateAppId = 10592;
            kPKMetaStoreAppId = 10624;
            kPKLivingAppId = 10621;
            kTopRushAppId = 10626;
        }
    }

    public boolean isTestServer() {
        return useTestServer;
    }

    @SDKCallback(id = 10021)
    private void onDisconnectLogin(Message msg) {
        LogFacade.info(TAG, "onDisconnectLogin");
        // Records the link loss only. Nothing else in this handler is reset.
        mLoginStatusLink = false;
    }

    @SDKCallback(id = 10030)
    private void onAnonymLoginRes(Message msg) {
        LogFacade.info(TAG, "onAnonymLoginRes");
    }

    @SDKCallback(id = 110004)
    private void onLoginResult(Message msg) {
        LogFacade.info(TAG, "onLoginResult");
        // Link-level login result. Code 200 means the link is up, and the init query runs if the
        // transport and the user login are both ready. Code 4 clears both login flags, parses
        // strAuthData into an auth event and dispatches on its concrete type. Any other code is
        // only logged. pushMsg must be non-null.
        LoginEvent.LoginResNGEvent pushMsg = (LoginEvent.LoginResNGEvent) getMessageParameter(msg);
        if (pushMsg.uSrvResCode == 200 || pushMsg.uSrvResCode == 4) {
            if (pushMsg.uSrvResCode == 200) {
                LogFacade.info(TAG, "登录AP成功");
                if (mIsTransmiteReady && mIsUserLogined) {
                    queryInitInfo();
                }
            } else {
                mIsLogined = false;
                mIsUserLogined = false;
                LogFacade.info(TAG, "Login Result:" + pushMsg.uSrvResCode + ", mIsUserLogined set to false");
                // Event types not matched below, and CreditRenewEvent, are only logged or ignored.
                AuthEvent.AuthBaseEvent et = AuthSDK.parseEvent(pushMsg.strAuthData);
                if (et instanceof AuthEvent.LoginEvent) {
                    LogFacade.info(TAG, "AuthEvent.LoginEvent");
                    AuthEvent.LoginEvent event = (AuthEvent.LoginEvent)et;
                    onLoginResult(event);
                } else if (et instanceof AuthEvent.TimeoutEvent) {
                    LogFacade.info(TAG, "AuthEvent.TimeoutEvent");
                    AuthEvent.TimeoutEvent event = (AuthEvent.TimeoutEvent)et;
                    // A timeout is reported to observers as a generic ELoginResultFailed, carrying
                    // the event's description and uiAction.
                    Types.LoginResultData data = new Types.LoginResultData();
                    data.strResult = event.description;
                    data.loginResult = Types.TLoginResult.ELoginResultFailed;
                    data.uiAction = event.uiAction;
                    NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LoginNotificationCallback.class)
                            .onLoginFailedNotification(data);
                } else if (et instanceof AuthEvent.CreditRenewEvent) {
                    LogFacade.info(TAG, "AuthEvent.CreditRenewEvent");
                } else if (et instanceof AuthEvent.AnonymousEvent) {
                    LogFacade.info(TAG, "AuthEvent.AnonymousEvent");
                    AuthEvent.AnonymousEvent event = (AuthEvent.AnonymousEvent)et;
                    LogFacade.debug(this, "AuthEvent.AnonymousEvent " + JsonHelper.toJson(event));
                } else if (et instanceof AuthEvent.SendSmsEvent) {
                    AuthEvent.SendSmsEvent event = (AuthEvent.SendSmsEvent)et;
                    onSmsCodeEvent(event);
                } else if (et instanceof AuthEvent.VerifySmsCodeEvent) {
                    AuthEvent.VerifySmsCodeEvent event = (AuthEvent.VerifySmsCodeEvent)et;
                    onVerifySmsCodeEvent(event);
                } else if(et instanceof AuthEvent.CheckRegisterEvent) {
                    AuthEvent.CheckRegisterEvent event = (AuthEvent.CheckRegisterEvent)et;
                    onCheckRegisterEvent(event);
                } else if (et instanceof AuthEvent.RegisterEvent) {
                    AuthEvent.RegisterEvent event = (AuthEvent.RegisterEvent)et;
                    onRegisterEvent(event);
                }
            }
        } else {
            LogFacade.info(TAG, "登录AP失败");
        }
    }

    public void setLoginRequestContext(String loginRequestContext) {
        mLoginRequestContext = loginRequestContext;
    }

    /**
     * Handles auth login events by uiAction: 0 succeeds, 2 starts the extra verification UI, 1 and
     * 4 report failure, and 3 invalidates the credit and logs out. Any other value falls through
     * with no effect.
     */
    public void onLoginResult(AuthEvent.LoginEvent et) {
        LogFacade.info(TAG, "onLoginResult action:%d err:%d desc:%s", et.uiAction, et.errCode, et.description);

        // Stale replies are dropped. For example, if request A is stamped "1000" and request B is
        // stamped "2000", a late reply carrying "1000" returns here without changing any state.
        if(mLoginRequestContext == null || !mLoginRequestContext.equals(et.context)) {// 不处理
            Log.i(TAG, "mLoginRequestContext == null" + (mLoginRequestContext == null));
            Log.i(TAG, "!mLoginRequestContext.equals(et.context)"
                    + (mLoginRequestContext == null || !mLoginRequestContext.equals(et.context)));
            Log.i(TAG, mLoginRequestContext + ":" + et.context);
            return;
        }

        if (et.uiAction == 0) { // SUCCESS:
            onLoginSuccess(et);
        } else if (et.uiAction == 2) { // NEXT_VERIFY
            // The extra verification needs both the current stored account and a foreground
            // activity. If either is null, the event is silently ignored.
            LoginAccount loginAccount = HostStateStore.INSTANCE.getState().getCurrentAccount();
            if (loginAccount != null) {
                Log.i(TAG, "nextVerify");
                VLActivity currentActivity = MakeFriendsApplication.instance().getCurrentActivity();
                if (currentActivity != null) {
                    // Observers receive a null verify code before the verification UI opens.
                    NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.VerifyCodeReceivedCallback.class)
                            .onVerifyCodeReceived(null);
                    AuthUI.getInstance().startVerifyByPassword(
                            currentActivity,
                            loginAccount.name,
                            loginAccount.encryptedPassword,
                            et.nextVerifies,
                            new OnUdbAuthListener() {

                                @Override
                                public void onError(int errcode, OpreateType type) {
                                    Log.i(TAG, "nextVerify:error");
                                }

                                @Override
                                public void onCancel(OpreateType type) {
                                    Log.i(TAG, "nextVerify:cancel");
                                }

                                @Override
                                public void onSuccess(AuthEvent.AuthBaseEvent event, OpreateType type) {
                                    Log.i(TAG, "nextVerify:success");
                                    // Only a NEXT_VERIFY success completes the login and reopens
                                    // HomeActivity. NEW_TASK is required because the activity is
                                    // started from the application context, and CLEAR_TOP removes
                                    // activities above an existing HomeActivity.
                                    if (type == OpreateType.NEXT_VERIFY) {
                                        if (event instanceof AuthEvent.LoginEvent) {
                                            AuthEvent.LoginEvent le = (AuthEvent.LoginEvent) event;
                                            onLoginSuccess(le);
                                        }
                                        Intent intent = new Intent(MakeFriendsApplication.getApplication(), HomeActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MakeFriendsApplication.getApplication().startActivity(intent);
                                    }
                                }
                            }
                    );
                }
            }
        } else if (et.uiAction == 1 || et.uiAction == 4) {
            LogFacade.info(TAG, "loginFailed");

            WereWolfStatistics.reportLoginTypeForTechEvent("login_fail");

            NativeMapModel.setIsLoggedIn(false);

            Types.LoginResultData data = new Types.LoginResultData();
            data.strResult = et.description;
            // The numeric errCode is mapped to the native result enum through
            // TLoginResult.valueOf.
            data.loginResult = Types.TLoginResult.valueOf(et.errCode);
            LogFacade.info(TAG,"loginFailed, strResult:" + data.strResult + ", loginResult:" + data.loginResult);

            data.uiAction = et.uiAction;
            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LoginNotificationCallback.class)
                    .onLoginFailedNotification(data);
        } else if (et.uiAction == 3) { // CREDIT_INVALID:
            LogFacade.info(TAG,"loginFailed CREDIT_INVALID");

            // The native side is marked logged out before observers hear of the invalid credit.
            // logout() then also writes the logout key, so startupLogin will not attempt an
            // automatic login afterwards.
            NativeMapModel.setIsLoggedIn(false);
            NotificationCenter.INSTANCE.getObserver(PreLoginCallback.CreditInvalidCallback.class).onCreditInvalid(et);
            logout();
        }
    }

    /**
     * Runs every local step of a successful login: statistics, link credentials, saving the
     * account, native state, third-party profile sync, and observer notification. The init query
     * runs last, and only when the transport is already ready.
     */
    private void onLoginSuccess(AuthEvent.LoginEvent et) {
        Log.i(TAG, "onLoginSuccess");
        // The success statistic is posted to the UI thread with a 5000 ms delay rather than sent
        // immediately.
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                WereWolfStatistics.reportLoginTypeForTechEvent("login_success");
            }
        }, 5000);

        // Long.valueOf throws NumberFormatException if the event's uid is not numeric, which would
        // stop the rest of this method.
        mMyUid = Long.valueOf(et.uid);

        HiidoSDK.instance().reportLogin(mMyUid);

        // The link token and device data come from the auth SDK and are stored in LoginData for
        // the link layer. getBytes() uses the platform charset.
        String token = AuthSDK.getTokenString("linkd");
        String _cookies = AuthSDK.getDeviceDataString();

        LoginData linkdinfo = LoginData.getInstance();
        linkdinfo.set((int) mMyUid, token.getBytes(), _cookies);

        // 保存最后成功登录的账号信息
        if (accountInfo == null) {
            accountInfo = new AccountInfo();
        }
        // accountInfo is updated here but not reset, so third-party fields set by login3rdParty
        // are still present when the registration check below reads source.
        accountInfo.account = et.getUser();
        accountInfo.uid = Long.valueOf(et.uid);
        AccountManager.getInstance().save(accountInfo);

        // Clearing the logout key undoes reset's "yes", which lets startupLogin attempt an
        // automatic login again.
        NativeMapModel.setSetting("keyLogout", "");
        NativeMapModel.updateMyUid(mMyUid);
        NativeMapModel.setIsLoggedIn(true);

        WereWolfStatistics.reportLogin();

        // 判断是否为第三方绑定账号
        AuthEvent.ThirdPartyInfo thirdParty = et.thirdPartyInfo;
        boolean isNewUser = et.isNewUser;

        // The login flags are set before observers are notified, so observers reading isUserLogin
        // already see true.
        mIsLogined = true;
        mIsUserLogined = true;
        LogFacade.info(TAG, "login success ,set mIsUserLogined to true");

        if (thirdParty != null) {
            LogFacade.info(TAG, "syn thirdpartyinfo account nickname=" + thirdParty.nickname +
                    " sex=" + thirdParty.gender + " head=" + thirdParty.imageUrl);
            MakeFriendsApplication.instance().getModel(PersonModel.class).setThirdPartyInfo(isNewUser, thirdParty);

            // Registration is reported only for third-party logins that went through
            // login3rdParty, because only that path sets source.
            if((accountInfo != null) && (accountInfo.source != null)) {
                HiidoSDK.instance().reportReg(et.uid, thirdParty.nickname, accountInfo.source, null);
            }

            StatisticsLogic.getInstance().reportEvent("v2.2_RegisterSucces_Register");
        } else {
            MakeFriendsApplication.instance().getModel(PersonModel.class).setThirdPartyInfo(isNewUser, null);
        }
        NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.LoginNotificationCallback.class).onLoginSucceccedNotification();

        boolean isThirdPartyLogin = false;
        // The third-party flag comes from the host account store. When there is no current
        // account, the flag falls back to false.
        LoginAccount loginAccount = HostStateStore.INSTANCE.getState().getCurrentAccount();
        if(null != loginAccount){
            isThirdPartyLogin = loginAccount.loginType == LoginType.ThirParty;
            LogFacade.info(TAG, "login type: %s", loginAccount.loginType);
        } else {
            LogFacade.info(TAG, "login type: account is null");
        }
        SmallRoomUserModel.setIsThirdPartyLogin(isThirdPartyLogin);
        // If the transport is not ready yet, onSvcChannelState runs the init query once it reaches
        // state 2. Whichever of the two events comes second triggers it.
        if (mIsTransmiteReady) {
            queryInitInfo();
        }
    }

    @SDKCallback(id = 10019)
    private void onLoginKickedOff(Message msg) {
        // Clears the native uid and login state, but leaves mIsLogined and mIsUserLogined
        // unchanged. The reason bytes are decoded with the platform default charset.
        NativeMapModel.updateMyUid(0L);
        NativeMapModel.setIsLoggedIn(false);
        LoginEvent.ETLoginKickoff packet = (LoginEvent.ETLoginKickoff) getMessageParameter(msg);
        String kickReason = new String(packet.strReason);
        LogFacade.info(TAG, "kick reason:" + kickReason);
        NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KickedByOtherClientNotificationCallback.class)
                .onKickedByOtherClientNotification(packet.uReason, kickReason);
    }

    @SDKCallback(id = 10011)
    private void onMyInfo(Message msg) {
        // A null packet is only logged. Otherwise the uinfo timestamp, or 0 when uinfo is null, is
        // passed to updateMyUid before observers hear that the info is ready.
        LoginEvent.ETMyInfo packet = (LoginEvent.ETMyInfo) getMessageParameter(msg);
        if (packet != null) {
            LogFacade.info(TAG, "onMyInfo called");
            NativeMapModel.updateMyUid(packet.uinfo != null ? packet.uinfo.getTimestamp() : 0L);
            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.MyInfoReadyNotificationCallback.class)
                    .onMyInfoReadyNotification();
        } else {
            LogFacade.info(TAG, "onMyInfo called with empty info");
        }
    }

    // 获取公告字符串
    @SDKCallback(id = 6)
    private void onSvcBulliteServiceRes(Message msg) {
        Log.d(TAG, "onSvcBulliteServiceRes");
    }

    // 广播公告
    @SDKCallback(id = 7)
    private void onSvcBulliteUpdateBroadcast(Message msg) {
        Log.d(TAG, "onSvcBulliteUpdateBroadcast");
    }

    // 交易服务状态改变回呼
    @SDKCallback(id = 3)
    private void onSvcChannelState(Message msg) {
        // Only state 2 counts as ready. On each entry into that state, every app id is subscribed,
        // the transport is marked ready, and the init query runs if a user is logged in. Any other
        // state clears readiness. A repeated state-2 event resubscribes, and because the init
        // guard is still set, it only triggers the offline-message query.
        SvcEvent.ETSvcChannelState data = (SvcEvent.ETSvcChannelState) getMessageParameter(msg);
        LogFacade.info(TAG, "service state changed to " + data.state);
        if (data.state == 2) {
            // setup services
            int[] appIds = new int[] { kChatImAppId, kChatFriendAppId, kSystemMessageAppId, kMakeFriendsAppId,
                    kMakeFriendsInfoAppId, kGiftAppId, kGiftBoxAppId, kSmallRoomGiftAppId, kAppCenterAppId,
                    kFtsUserAppId, kSmallRoomAppId, kSmallRoomPluginAppId, kRelationAppId, kLocationAppId,
                    kBillboardAppId, kFansAppId, kSmallRoomTemplateAppId, kSmallRoomPlayAppId,
                    kChannelTextAppId, kWerewolfAppId, kWerewolfUserAppId, kSpyAppId, kSpyDataId, kGuardDataId, kXhProxyAppId, kXhGameAppId, kHighRiskAppId,
                    kCompetitionAppId, kRoomStarAppId, kActivityAppId, kGroupImAppId, KPKGameAppId,
                    kWerewolfPluginAppId, kPKAppId, kPKInfoAppId, kIntimateAppId,  kPKMetaStoreAppId,kPKLivingAppId, kTopRushAppId};

            // The subscription carries the values the app-id fields hold at this moment, including
            // kChannelTextAppId.
            SvcRequest.SvcSubscribeReq choice = new SvcRequest.SvcSubscribeReq(appIds);
            mService.sendRequest(choice);
            mIsTransmiteReady = true;
            if(mIsUserLogined){
                queryInitInfo();
            }
        } else {
            mIsTransmiteReady = false;
        }
    }

    @SDKCallback(id = 5)
    private void onSvcOperateRes(Message msg) {
    }

    // 交易服务通道状态订阅回复回呼
    @SDKCallback(id = 2)
    private void onSvcSubscribeRes(Message msg) {
        Log.d(TAG, "onSvcSubscribeRes");
    }

    // 交易服务透传消息回呼
    @SDKCallback(id = 1)
    private void onSvcSvcData(Message msg) {
        // When the gift unpacker returns that one fixed value, the payload is not forwarded
        // through notifyTransmit. It still reaches the gift model in the routing below. Payloads
        // of every other type are always forwarded to the native side first.
        SvcEvent.ETSvcData svcData = (SvcEvent.ETSvcData) getMessageParameter(msg);
        boolean doNotify = true;
        if (svcData.mSvcType == kGiftAppId) {
            long value = mUnpacker.unpackGiftData(svcData.mData);
            if (value == 4042390115L) {
                doNotify = false;
            }
        }
        if (doNotify) {
            notifyTransmit(svcData.mSvcType, svcData.mData);
        }
        // After the native notify, gift and PK-living payloads are also handed to their Java
        // models. The group-IM type is only logged.
        if (svcData.mSvcType == kGiftAppId) {
            WerewolfModel.instance.giftModel().onRecvProtocol(svcData.mData);
        } else if (svcData.mSvcType == kGroupImAppId) {
            LogFacade.info(TAG, "have received here");
        } else if (svcData.mSvcType == kPKLivingAppId) {
            PKLivingModel.getInstance().onRecvProtocol(svcData.mData);
        }
    }

    /**
     * Instance field initialisers run before the constructor body calls init(), wherever they
     * appear in the class. This is why this field, mCallbacks, mChannelHandler and mSpeakingUsers
     * already exist when init registers this object.
     */
    private GiftProtoUnpacker mUnpacker  = new GiftProtoUnpacker();

    @Override
    public boolean canHandleMessage(int msgId) {
        // Only ids present in the reflection table are accepted.
        return mCallbacks.containsKey(msgId);
    }

    @Override
    public void handleMessage(Message msg) {
        // Unknown ids are ignored. An exception thrown inside a callback arrives wrapped in
        // InvocationTargetException and is only printed, so later messages keep being dispatched.
        Method method = mCallbacks.get(msg.what);
        if (method != null) {
            try {
                method.invoke(this, msg);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler mChannelHandler = new SafeDispatchHandler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // payloads of these messages are not used
            case 102: {
                MediaProtocol.RingBuffer payload = (MediaProtocol.RingBuffer) msg.obj;
                break;
            }
            case 103: {
                MediaProtocol.Priority payload = (MediaProtocol.Priority) msg.obj;
                break;
            }
            case 104: {
                MediaProtocol.ScoredEvent payload = (MediaProtocol.ScoredEvent) msg.obj;
                break;
            }
            case 105: {
                MediaProtocol.PacketInfo payload = (MediaProtocol.PacketInfo) msg.obj;
                break;
            }
            case 106: {
                MediaProtocol.IndexedMap payload = (MediaProtocol.IndexedMap) msg.obj;
                break;
            }
            case 108: {
                MediaProtocol.ByteSpan payload = (MediaProtocol.ByteSpan) msg.obj;
                break;
            }
            case 115: {
                MediaProtocol.StreamStats payload = (MediaProtocol.StreamStats) msg.obj;
                break;
            }
            case 117: {
                MediaProtocol.ChannelMap payload = (MediaProtocol.ChannelMap) msg.obj;
                break;
            }
            case 118: {
                MediaProtocol.RateWindow payload = (MediaProtocol.RateWindow) msg.obj;
                break;
            }
            case 119: {
                MediaProtocol.VolumeLevel payload = (MediaProtocol.VolumeLevel) msg.obj;
                break;
            }
            case 128: {
                MediaProtocol.SessionTable payload = (MediaProtocol.SessionTable) msg.obj;
                break;
            }
            case 129: {
                MediaProtocol.FrameIndex payload = (MediaProtocol.FrameIndex) msg.obj;
                break;
            }
            case 201: {
                MediaProtocol.Layout2 layout2 = (MediaProtocol.Layout2)msg.obj;
                if(layout2.rows == 1) {
                }
                break;
            }
            case 203: {
                MediaProtocol.Priority level = (MediaProtocol.Priority)msg.obj;
                // Level 1 means the mic is open. Opening it also turns on capture-volume
                // reporting, and any earlier capture error is cleared.
                mIsMicOpened = (level.level == 1);
                if (mIsMicOpened) {
                    mMedia.enableCaptureVolumeDisplay(true);
                }
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.MicStateInfoEventNotification.class).onMicStateInfoEventNotification();
                captureError = false;
                break;
            }
            case 204: {
                MediaProtocol.OffsetCount uv = (MediaProtocol.OffsetCount)msg.obj;
                // offsetUs is used as the uid key and count as the volume.
                long uid = uv.offsetUs;
                // The same map instance is cleared and refilled for every event, so each
                // notification carries exactly one entry. An observer that keeps the map will see
                // it change on the next event.
                mSpeakingUsers.clear();
                mSpeakingUsers.put(uid, (long)uv.count);
                if(uid == NativeMapModel.myUid()) {
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.MyMicVolumeNotification.class)
                            .onMyMicVolumeNotification(uv.count);
                }
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KAuidoMicUserVolumeNotification.class)
                        .onKAuidoMicUserVolumeNotification(mSpeakingUsers);
                break;
            }
            case 206:
                MediaProtocol.Sentinel sentinel =  (MediaProtocol.Sentinel)msg.obj;
                NotificationCenter.INSTANCE.getObserver(PlayFinishedCallback.class).onPlayFinished();
                break;
            case 208:
                NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onOpenMicFailed();
                NotificationCenter.INSTANCE.getObserver(IPKCallback.IPkOpenMicCallback.class).onPkOpenMicFail();
                // openPKGameMic reads this flag and recovers by closing the mic and reopening it
                // one second later.
                captureError = true;
                break;
            case 212:
                MediaProtocol.Wrapper value = (MediaProtocol.Wrapper)msg.obj;
                long ctimeMs = System.currentTimeMillis();
                // Throttles own-volume notices to at most one per 400 ms. For example, after a
                // notice at 1000 ms, an event at 1300 is skipped (300 is not more than 400), and
                // an event at 1401 passes and becomes the new baseline.
                if (ctimeMs - mLastNotifyMyVolumeTime > 400) {
                    mLastNotifyMyVolumeTime = ctimeMs;
                    long myUid = NativeMapModel.myUid();
                    mSpeakingUsers.clear();
                    mSpeakingUsers.put(myUid, (long)value.code);
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.MyMicVolumeNotification.class)
                            .onMyMicVolumeNotification(value.code);
                    NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KAuidoMicUserVolumeNotification.class)
                            .onKAuidoMicUserVolumeNotification(mSpeakingUsers);
                }
                break;
            case 222:
                MediaProtocol.Timestamped timeStamp =  (MediaProtocol.Timestamped)msg.obj;
                mSpeakingUsers.clear();
                // time is used as the uid key and index as the volume. The shared map is refilled
                // just as in case 204.
                mSpeakingUsers.put(timeStamp.time, (long)timeStamp.index);
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KAuidoMicUserVolumeNotification.class)
                        .onKAuidoMicUserVolumeNotification(mSpeakingUsers);
            default:
                break;
            }
        }
    };

    /**
     * Timestamp in milliseconds of the last own-volume notice. Its starting value of 0 lets the
     * first event through.
     */
    private long mLastNotifyMyVolumeTime = 0;
    private long mLastNotifyVolumeTime = 0;
    private HashMap<Long, Long> mSpeakingUsers = new HashMap<Long, Long>();



    /**
     * Wires every SDK in order: the login and service APIs report to mHandlerMgr, media events go
     * to mChannelHandler, and this object joins the manager before the callback table is built.
     * The session API is watched only later, in doJoinChannelExecute. The native timer then
     * starts. The auth core implementation is registered only if no other is, and adding this
     * object as a core client lets the CoreEvent method onLoginFail receive events.
     */
    private void init() {
        mHandlerMgr = new YYHandlerMgr();
        mLogin = IProtoMgr.instance().getLogin();
        mLogin.watch(mHandlerMgr);
        mService = IProtoMgr.instance().getSvc();
        mService.watch(mHandlerMgr);
        mMedia = OutletClient.getInstance().getMediaVideo();
        mMedia.addMsgHandler(mChannelHandler);
        mSession = IProtoMgr.instance().getSess();
        mHandlerMgr.add(this);
        initSdkCallback();
        NotificationCenter.INSTANCE.addObserver(SdkWrapper.this);
        mTimerHandler = new SafeDispatchHandler();
        runTimer();
        if (!CoreManager2.isCoreRegistered(IAuthProfile.class)) {
            CoreManager2.registerCore(IAuthProfile.class, AuthProxyCoreImpl.class);
        }
        CoreManager3.addClient(this);
    }

    /**
     * Posts a single tick 500 ms ahead. doTimeTick posts the next one, so the interval is counted
     * from the end of each tick.
     */
    private void runTimer() {
        // 每500毫秒从native获取一次消息
        mTimerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doTimeTick();
            }
        }, 500);
    }

    private void doTimeTick() {
        try {
            // Any Throwable from the native call is logged and swallowed, so runTimer is still
            // reached and the loop never stops.
            onNativeTimer();
        } catch (Throwable throwable) {
            LogFacade.error(TAG, "doTimeTick throwable " + throwable.getMessage());
        }
        runTimer();
    }

    public boolean isLoggedIn() {
        // 返回登录状态
    	return mIsLogined;
    }
    
    public boolean isUserLogin() {
    	return mIsUserLogined;
    }
    
    public boolean isAnonymousLogin() {
    	return !mIsUserLogined;
    }
    
    /**
     * Ready for server traffic only when the transport is subscribed and a real user, not an
     * anonymous one, is logged in.
     */
    public boolean isServerReady() {
        return mIsTransmiteReady && isUserLogin();
    }

    /**
     * Only decides whether an automatic login should be attempted; it sends no request. With a
     * migrated last user, it returns false when auto-login is off, when the account is
     * third-party, or when the uid is 0 or less. Without one, it returns false after an explicit
     * logout (key "yes") or when the stored last account has no positive uid. For example, after
     * logout() the key is "yes", so this returns false immediately.
     */
    public boolean startupLogin(IAccountMigrate accountMigrate) {
        LogFacade.info(TAG, "startupLogin");
        boolean login = true;
        if (accountMigrate != null && accountMigrate.getLastLoginUserInfo() != null) {
            if (!accountMigrate.isAutoLogin()) {

                LogFacade.info(TAG, "not auto login");

                login = false;
            } else {
                Long uid = accountMigrate.getLastLoginUserInfo().uid;
                String acccount = accountMigrate.getLastLoginUserInfo().acccount;
                String passSha = accountMigrate.getLastLoginShaPwd();
                LogFacade.info(TAG, "[startupLogin] user: %s", JsonHelper.toJson(accountMigrate.getLastLoginUserInfo()));

                if (accountMigrate.isThirdpartyLogin()) {
                    login = false;
                    LogFacade.info(TAG, "isThirdparylogin");
                } else {
                    if (uid <= 0) {
                        login = false;
                        LogFacade.info(TAG, "isThirdparylogin");
                    }
                }
            }
        } else {
            try {
                // A failure to read the setting is logged, and the stored-account check still
                // runs.
                String vlogout = NativeMapModel.getSetting(LOGOUT_KEY);
                if ("yes".equals(vlogout)) {
                    return false;
                }
            } catch (Exception e) {
                LogFacade.exception(TAG, "NativeMapModel.getSetting error", e);
            }

            Log.i(TAG, "startupLogin:login with exist account");

            // A fresh context is stamped here even though no request is sent from this method.
            mLoginRequestContext = System.currentTimeMillis() + "";
            
            AccountInfo accountInfo = AccountManager.getInstance().getLastLoginAccountInfo();
            if(null != accountInfo && accountInfo.uid > 0){
            	Log.i(TAG, "accountInfo uid:" + accountInfo.uid);

            }else{
            	login = false;
            }
        }
        return login;
    }

    private static final String LOGOUT_KEY = "keyLogout";

    /**
     * Prepares accountInfo the same way login does, with the password hashed by the auth SDK, but
     * sends nothing. reset() clears any fields left from a previous account.
     */
    public void initLoginAccountInfo(String account, String pwd) {
        String passSha1 = AuthSDK.hashPassword(pwd);
        if (null == accountInfo) {
            accountInfo = new AccountInfo();
        } else {
            accountInfo.reset();
        }
        accountInfo.account = account;
        accountInfo.passSha1 = passSha1;
    }

    public void login(String account, String pwd) {
        Log.i(TAG, "login");
        // The context is the current time in milliseconds as a string. onLoginResult accepts only
        // events carrying this value.
        mLoginRequestContext = System.currentTimeMillis() + "";
        String passSha1 = AuthSDK.hashPassword(pwd);
        if (null == accountInfo) {
            accountInfo = new AccountInfo();
        } else {
            accountInfo.reset();
        }
        accountInfo.account = account;
        accountInfo.passSha1 = passSha1;
        sendLoginRequest(new AuthRequest.LoginReq(account, passSha1, 0, null, mLoginRequestContext));
    }

    /**
     * Reuses the hashed password saved for this account. If the account is unknown, only an error
     * is logged, but the context has already been replaced, so replies to any earlier request will
     * be dropped.
     */
    public void loginWithExistUser(String account) {
        Log.i(TAG, "loginWithExistUser");
        mLoginRequestContext = System.currentTimeMillis() + "";

        AccountInfo existAccountInfo = AccountManager.getInstance().getAccountInfoByAccount(account);
        if (null != existAccountInfo) {
            if (null == accountInfo) {
                accountInfo = new AccountInfo();
            } else {
                accountInfo.reset();
            }
            accountInfo.account = account;
            accountInfo.passSha1 = existAccountInfo.passSha1;
            sendLoginRequest(new AuthRequest.LoginReq(accountInfo.account, accountInfo.passSha1, 0, null, mLoginRequestContext));
        } else {
            LogFacade.error(TAG, "loginWithExistUser cannot find exsit user account");
        }
        return;
    }

    /**
     * Keeps every third-party parameter in accountInfo, so onLoginSuccess can report the
     * registration with source. partnerUid and appKey are set on the request after construction
     * because the constructor does not take them.
     */
    public void login3rdParty(String source, String subSource, String appKey, String tokenid, String partnerUid, String requestType) {
        Log.i(TAG, "login3rdParty");
        mLoginRequestContext = System.currentTimeMillis() + "";
        if (null == accountInfo) {
            accountInfo = new AccountInfo();
        } else {
            accountInfo.reset();
        }
        accountInfo.source = source;
        accountInfo.subSource = subSource;
        accountInfo.appKey = appKey;
        accountInfo.tokenid = tokenid;
        accountInfo.partnerUid = partnerUid;
        accountInfo.requestType = requestType;
        AuthRequest.ThirdPartyLoginReq req = new AuthRequest.ThirdPartyLoginReq(source, subSource,requestType, tokenid, mLoginRequestContext);
        req.partnerUid = partnerUid;
        req.appKey = appKey;
        LogFacade.info(TAG, "login3rdParty, source:" + source + ", subSource:" + subSource);
        sendLoginRequest(req);
    }

    /**
     * Clears local login state and writes "yes" to the logout key so startupLogin will not log in
     * automatically. It leaves mIsTransmiteReady and mMyUid untouched. The PK invite timer is
     * reset through its observer.
     */
    public void reset() {
        mInitInfoQueried = false;
        mIsLogined = false;
        mIsUserLogined = false;
        LogFacade.info(TAG, "reset(), mIsUserLogined set to false");
        NativeMapModel.setSetting(LOGOUT_KEY, "yes");
        MainModel.mIsServiceReady = false;
        NotificationCenter.INSTANCE.getObserver(IPKCallback.ResetInviteTimerCallback.class).resetInviteTimer();
    }

    /**
     * Local state is reset first, then the native model and the auth core are logged out.
     */
    public void logout() {
        reset();
        NativeMapModel.logout();
        AuthCoreImpl.get().logout();
    }

    /**
     * Static helper that goes through the singleton's login API. The name bytes use the platform
     * charset, and a null name throws.
     */
    public static void setNickName(String name) {
        OutletProtocol2.PropertyMapRequest nick = new OutletProtocol2.PropertyMapRequest();
        nick.putValue(2, name.getBytes());
        instance().getLogin().sendRequest(nick);

    }

    public static void setGender(boolean male) {
        OutletProtocol2.PropertyMapRequest gender = new OutletProtocol2.PropertyMapRequest();
        // Male is sent as "0" and anything else as "1".
        gender.putValue(5, (male ? "0" : "1").getBytes());
        instance().getLogin().sendRequest(gender);

    }

    /**
     * Wraps any serialised auth request into the login API's auth envelope. The send result is
     * ignored here, unlike the SMS and registration methods, which check for 0.
     */
    private void sendLoginRequest(AuthRequest.AuthBaseReq req) {
        LoginRequest.LoginWithAuthReq proreq = new LoginRequest.LoginWithAuthReq();
        proreq.mAuthData = req.toBytes();
        mLogin.sendRequest(proreq);
    }

    /**
     * onConnectSuccess is sent on every call. The first call after a login runs the native init
     * query and notifies observers; later calls only fetch offline messages. For example: login,
     * state 2 (full query), state 2 again (offline only), reset, login (full query again).
     */
    private void queryInitInfo() {
    	LogFacade.info(TAG, "send onConnectSuccess");
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IServerConnect.class).onConnectSuccess();
        if(!mInitInfoQueried) {
    		LogFacade.info(TAG, "queryInitInfo called for not fetch before");
    		mInitInfoQueried = true;
    		NativeMapModel.queryInitInfo();
            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.QueryInitInfoNotificationCallback.class)
                    .onQueryInitInfoNotification();
    	} else {
    		LogFacade.info(TAG, "queryInitInfo called, ignore it");
    		NativeMapModel.queryOfflineMessage();
    	}
    }

   

    public boolean isInitInfoQueried() {
        return mInitInfoQueried;
    }

    /**
     * Uses the sid and ssid carried in transmitData, not the current channel. The string payload
     * is encoded with the platform charset.
     */
    public void onSendTransmitNotification(Types.STransmitData transmitData) {
        SvcRequest.SvcDataReq req = new SvcRequest.SvcDataReq(transmitData.appType, transmitData.sid, transmitData.ssid, transmitData.data.getBytes());
        mService.sendRequest(req);
    }

    /**
     * Sends on the current channel ids from the last join or folder change, which are 0 before any
     * join.
     */
    public void sendSvcData(int appType, byte[] data) {
        SvcRequest.SvcDataReq req = new SvcRequest.SvcDataReq(appType, mSid, mSsid, data);
        mService.sendRequest(req);
    }

    /**
     * On success, stores the root and sub ids and reports the join to ServiceModel as a
     * sub-channel change with code 200. It then syncs the ids to the native side, enables both
     * volume displays so that volume events start to arrive, and sets the speaker to full volume.
     * On failure, only observers are told, with the error id.
     */
    @SDKCallback(id = 20001)
    private void onChannelJoin(Message msg) {
        SessEvent.ETSessJoinRes sess = (SessEvent.ETSessJoinRes) getMessageParameter(msg);
        LogFacade.info(TAG, "join channel result:" + sess.mSuccess + ", errId:" + sess.mErrId);

        if (sess.mSuccess) {
            mSid = sess.mRootSid;
            mSsid = sess.mSubSid;
            ServiceModel.onJoinChannelSucceeded(sess.mAsid, sess.mRootSid);
            ServiceModel.onSubChannelChanged(true, sess.mSubSid, 200);
            NativeMapModel.syncSidSsid(mSid, mSsid);
            mMedia.enableCaptureVolumeDisplay(true);
            mMedia.enableRenderVolumeDisplay(true);
            switchSpeaker(true);
        } else {
            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.JoinChannelFailedNotificationCallback.class)
                    .onJoinChannelFailedNotification(sess.mErrId);
        }
    }

    @SDKCallback(id = 20039)
    private void onChannelChangeFolder(Message msg) {
        SessEvent.ETChangeFolderRes ack = (SessEvent.ETChangeFolderRes) getMessageParameter(msg);
        boolean result = false;
        // Only result code 200 counts as success. mSsid moves only on success, but ServiceModel
        // always receives the raw code.
        if(ack.mRes == 200) {
            result = true;
        }
        if(result){
            mSsid = ack.mSid;
        }
        ServiceModel.onSubChannelChanged(result, ack.mSid, ack.mRes);
    }

    @SDKCallback(id = 20003)
    private void onChannelText(Message msg) {
        SessEvent.ETSessOnText connectAck = (SessEvent.ETSessOnText) getMessageParameter(msg);
        ServiceModel.onTextArrived(connectAck.uid, connectAck.text, connectAck.nickname);
    }


    @SDKCallback(id = 20017)
    private void onChannelMultiKick(Message msg) {
        // Rejoins the last requested sid and ssid, scheduled through VLScheduler, without a token,
        // even when the original join used one. The pending ids come from the most recent
        // doJoinChannelExecute.
        SessEvent.ETSessMultiKick ack = (SessEvent.ETSessMultiKick) getMessageParameter(msg);
        VLScheduler.instance.run(2, new VLBlock() {

            @Override
            protected void process(boolean canceled) {
                doJoinChannel(mPendingSid, mPendingSsid, null);
            }
        });
    }

    private long mPendingSid;
    private long mPendingSsid;

    @SDKCallback(id = 20018)
    private void onChannelMultiKickNtf(Message msg) {
        SessEvent.ETSessMultiKickNtf ack = (SessEvent.ETSessMultiKickNtf) getMessageParameter(msg);
        // Unlike the multi-kick reply above, this does not rejoin. It leaves the native channel
        // and tells observers.
        NativeMapModel.quitChannel();
        NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChannelKickedByOtherClientNotificationCallback.class)
                .onChannelKickedByOtherClientNotification();
    }

    @SDKCallback(id = 20016)
    private void onChannelKickOff(Message msg) {
        // Each of the kick handlers here only quits the native channel. None of them touches the
        // session or media objects.
        LogFacade.info(toString(), "YYMessage.ChannelMessage.onKickoff");
        NativeMapModel.quitChannel();
    }

    @SDKCallback(id = 20051)
    private void onChannelKickOffChannel(Message msg) {
        LogFacade.info(toString(), "YYMessage.ChannelMessage.onKickOffChannel");
        NativeMapModel.quitChannel();
    }

    @SDKCallback(id = 20050)
    private void onChannelKickToSubChannel(Message msg) {
        LogFacade.info(TAG, "YYMessage.ChannelMessage.onKickToSubChannel");
        NativeMapModel.quitChannel();
    }

    @SDKCallback(id = 20030)
    public void onSendChannelText(Message msg) {
        LogFacade.info(TAG, "[onSendChannelText]");
        try {
            // Acts only on results for the current user. Reason 10 is forwarded with the
            // sub-channel id, and other reasons are ignored. Any exception, including a failed
            // cast, is logged, and the method returns.
            SessEvent.ETTextChatSvcResultRes ack = (SessEvent.ETTextChatSvcResultRes) getMessageParameter(msg);
            LogFacade.info(TAG, "[onSendChannelText] uid: %s, sid: %d, topSid: %d, reason: %d", ack.uid, ack.sid, ack.subSid, ack.reason);
            if (ack.uid == NativeMapModel.myUid()) {
                switch (ack.reason) {
                    case 10://绑定手机受限
                        NotificationCenter.INSTANCE.getObserver(SdkWrapperCallback.SendChannelTextBindPhoneLimitCallback.class).onSendChannelTextBindPhoneLimit(ack.subSid);
                        break;
                }
            }
        } catch (Exception e){
            LogFacade.error(TAG, "[onSendChannelText]");
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFail(CoreError coreError, ThirdType thirdType) {
        LogFacade.info(this, "onLoginFail " + coreError.message);
        if (coreError.message.contains("请输入帐号密码重新登录")) {
            WereWolfStatistics.reportLoginTypeForTechEvent("login_niming");
            NativeMapModel.setIsLoggedIn(false);
            NotificationCenter.INSTANCE.getObserver(PreLoginCallback.CreditInvalidCallback.class).onCreditInvalid(new AuthEvent.LoginEvent());
            logout();
        }
    }


    /**
     * Static variant that takes explicit channel ids instead of the stored mSid and mSsid.
     */
    public static void sendTransmit(int appType, long sid, long ssid, byte[] data) {
        SvcRequest.SvcDataReq req = new SvcRequest.SvcDataReq(appType, sid, ssid, data);
        instance().getSvc().sendRequest(req);
    }

    /**
     * A null mode makes doJoinChannelExecute fall back to the low-delay VOIP scene.
     */
    private void doJoinChannel(long sid, long ssid, byte[] token) {
        doJoinChannel(sid, ssid, token, null);
    }

    /**
     * An active session is left before joining. Unless the game template is 4, any PK game is quit
     * on the UI thread. On the UI thread, the join is posted 100 ms later to this main-looper
     * handler rather than blocking. On a worker thread, it sleeps 100 ms and joins inline. With no
     * active session, the join happens at once.
     */
    private void doJoinChannel(long sid, final long ssid, final byte[] token, final Constant.AudioSceneMode mode) {
        if (hasActiveSess()) {
            if (WerewolfModel.instance.getGameTemplate() != 4) {
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PKModel.instance.quitGame(true);
                    }});
            }
            LogFacade.info(TAG, "doJoinChannel has active sess");
            quitChannel();

            if(CommonUtils.isUIThread()){
                LogFacade.info(TAG, "doJoinChannel in UI Thread");
                postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doJoinChannelExecute(sid, ssid, token, mode);
                    }
                }, JOIN_CHANNEL_DELAY);
            }else{
                LogFacade.info(TAG, "doJoinChannel in work Thread");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                doJoinChannelExecute(sid, ssid, token, mode);
            }


        } else {
            LogFacade.info(TAG, "doJoinChannel no active sess");
            doJoinChannelExecute(sid, ssid, token, mode);
        }
    }

    /**
     * Starts watching the session API, records the target ids for a multi-kick rejoin, and sets
     * media configs. doQuitChannel resets key 307 to 0. After that it picks the audio scene and
     * builds the join data. The token entries are added only for token joins.
     */
    private void doJoinChannelExecute(long sid, long ssid, byte[] token, Constant.AudioSceneMode mode) {
        LogFacade.info(TAG, "doJoinChannelExecute: %d, %d", sid, ssid);
        mSession.watch(mHandlerMgr);
        mPendingSid = sid;
        mPendingSsid = ssid;
        // media configuration: key -> value
        Map<Integer, Integer> extras = new HashMap<Integer, Integer>();
        extras.put(101, 100);
        
        extras.put(307, 1);
        
        extras.put(305, 8010);
        
        
        
        mMedia.setConfigs(0, extras);

        if(null == mode) {
            mMedia.setAudioSceneMode(Constant.AudioSceneMode.kAudioSceneLowDelayNormalFlowMediumQualityVOIP);
        }else{
            mMedia.setAudioSceneMode(mode);
        }

        SparseArray<byte[]> data = new SparseArray<byte[]>();
        data.put(2, "0".getBytes());
        if (token != null) {
            data.put(3, "YOUR_APP_ID".getBytes());
            data.put(4, token);
        } else {
            data.remove(3);
            data.remove(4);
        }
        mSession.join(sid, ssid, data, null);
    }

    /**
     * Sends one group entry per participant, each pairing the sponsor uid (mGroupType) with the
     * participant uid (mGroupId). For example, sponsor 7 with participants [11, 12] produces
     * {7,11} and {7,12}. An empty list sends a request with an empty array.
     */
    public void joinServiceGroup(long sponsorUid, List<Long> participantUids) {
        LogFacade.info(TAG, "joinServiceGroup: %d, %s", sponsorUid, JsonHelper.toJson(participantUids));
        SvcRequest.UserGroupIdAndType[] segs = new SvcRequest.UserGroupIdAndType[participantUids.size()];
        for (int i = 0; i < participantUids.size(); i++) {
            long uid = participantUids.get(i);
            SvcRequest.UserGroupIdAndType seg = new SvcRequest.UserGroupIdAndType();
            seg.mGroupType = sponsorUid;
            seg.mGroupId = uid;
            segs[i] = seg;
        }
        SvcRequest.SvcJoinGroupReq req = new SvcRequest.SvcJoinGroupReq(segs);
        mService.sendRequest(req);
    }

    /**
     * Single-entry version of joinServiceGroup's pairing, sent as a leave request.
     */
    public void leaveServiceGroup(long sponsorUid, long participantUid) {
        SvcRequest.UserGroupIdAndType[] segs = new SvcRequest.UserGroupIdAndType[1];
        SvcRequest.UserGroupIdAndType seg = new SvcRequest.UserGroupIdAndType();
        seg.mGroupType = sponsorUid;
        seg.mGroupId = participantUid;
        segs[0] = seg;
        SvcRequest.SvcLeaveGroupReq req = new SvcRequest.SvcLeaveGroupReq(segs);
        mService.sendRequest(req);
    }

    public static void joinChannel(long sid, long ssid) {
        instance().doJoinChannel(sid, ssid, null);
    }

    /**
     * The same channel id is used as both root and sub id. Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    public static void joinChannelByToken(long channelId, String token) {
        byte[] tokenArray = Base64.decode(token, Base64.DEFAULT);
        instance().doJoinChannel(channelId, channelId, tokenArray);
    }

    /**
     * Same as the overload above, but with an explicit audio scene.
     */
    public static void joinChannelByToken(long sid, String token, Constant.AudioSceneMode newscene) {
        byte[] lTokenbyte = Base64.decode(token, Base64.DEFAULT);
        instance().doJoinChannel(sid, sid, lTokenbyte, newscene);
    }

    // 退出channel底层模块需要的操作
    private void doQuitChannel() {
        LogFacade.info(TAG, "doQuitChannel");
        // Order: close the mic, restore the virtual mic volume to its maximum, undo config 307,
        // leave media and then the session, and clear the volume map. mSid and mSsid keep their
        // last values.
        if (hasActiveSess()) {
            LogFacade.info(TAG, "doQuitChannel active session sid = %d, subsid = %d", mSession.getSid(), mSession.getSid());
            openMic(false);
            mMedia.setVirtualMicVolume(MAX_VOLUME);
            Map<Integer, Integer> tempMap = new HashMap<Integer, Integer>();
            tempMap.put(307, 0);
            mMedia.setConfigs(0, tempMap);
            mMedia.leave();
            mSession.leave();
            mSpeakingUsers.clear();
        } else {
            LogFacade.info(TAG, "quitChannel no active session , return");
        }
    }

    public boolean hasActiveSess() {
        return mSession.hasActiveSess();
    }

    /**
     * Quits only when sid matches mSid, which holds the root id of the last successful join.
     */
    public static void quitChannel(long sid) {
        LogFacade.info(TAG, "[quitChannel] curSid: %d, quitSid: %d", instance().getSid(), sid);
        if (instance().getSid() == sid) {
            instance().doQuitChannel();
        }
    }

    public static void quitChannel() {
        LogFacade.info(TAG, "quitChannel");
        instance().doQuitChannel();
    }

    /**
     * Empty: pausing has no effect in this class.
     */
    public static void pauseChannel(boolean pausing) {
    }

   /**
    * The text length is sent as the Java char count of the string.
    */
   public static void sendChannelText(long sid, long ssid, String data) {
	     instance().getSvc().sendRequest(new SvcRequest.SvcTextChatReq(kChannelTextAppId, sid, ssid, data.length(), data));
   }

   /**
    * Channel-text service id. It is also included in the service subscription list.
    */
   private static int kChannelTextAppId = 31;

    public void muteUserAudio(long uid, boolean bMute) {
      // The media API takes 0 to silence a user and 1 to restore them.
      mMedia.switchVoiceByUid(uid, (bMute ? 0 : 1));
   }

    /**
     * Set by media event 208 and cleared by event 203.
     */
    private boolean captureError = false;

   /**
    * Static toggle on the singleton's media object. Unlike openPKGameMic, it does not check
    * captureError.
    */
   public static void openMic(boolean open) {
		LogFacade.info(TAG, "open mic open = %b", open);
       IMediaVideo media = instance().getMedia();
       if (open) {
           media.openMic();
       } else {
           media.closeMic();
       }
	}


    /**
     * After a capture error, the mic is closed and reopened on the UI thread 1000 ms later;
     * otherwise it opens at once. In both cases the game flag is set from the volume call right
     * away. When closing, the flag is the inverse of the result: if setVirtualMicVolume(0) returns
     * true, the flag becomes false.
     */
    public void openPKGameMic(boolean open) {
        IMediaVideo media = instance().getMedia();
        if(open) {
            if(captureError) {
                media.closeMic();
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        media.openMic();
                    }
                }, 1000);
            } else {
                media.openMic();
            }
            mIsGameMicOpened = media.setVirtualMicVolume(100);
        } else {
            mIsGameMicOpened = !media.setVirtualMicVolume(0);
        }
    }

   /**
    * Binds only the current user, on the current sub channel, with the Base64-decoded token, and
    * sends through the session API.
    */
   public void openMicWhiteList(boolean open,long timeStamp,String token) {
	   long[]uids = new long[]{mMyUid};
	   byte[] tokenArray = Base64.decode(token, Base64.DEFAULT);
	   OutletProtocol3.ChannelBindPacket bind = new OutletProtocol3.ChannelBindPacket(uids, mSsid, open, timeStamp, tokenArray);
	   mSession.sendRequest(bind);
	}

   public void handsfree(boolean handsfree) {
       mMedia.setLoudspeakerStatus(handsfree);
    }
    
    public boolean isHandsfree() {
    	return mMedia.getLoudspeakerStatus();
    }

    /**
     * Computed once and cached. It tries the device id first, then the SIM serial number, then a
     * UUID built from the hash codes of ANDROID_ID and the Wi-Fi MAC address. Any exception, such
     * as a missing permission or a null value, resets the cache to "", so the next call tries
     * again.
     */
    public static String getCyborg() {
        if (StringUtils.isNullOrEmpty(_cyborg)) {

            try {
                Context ctx = MakeFriendsApplication.getApplication();

                TelephonyManager tes = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

                _cyborg = tes.getDeviceId();

                if (StringUtils.isNullOrEmpty(_cyborg)) {
                    _cyborg = tes.getSimSerialNumber();

                    if (StringUtils.isNullOrEmpty(_cyborg)) {
                        String android_id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

                        WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);

                        String m_wlanMAC = wm.getConnectionInfo().getMacAddress();
                        // Each 32-bit hashCode is widened to fill one 64-bit half of the UUID.
                        _cyborg = new UUID(android_id.hashCode(), m_wlanMAC.hashCode()).toString();
                    }
                }
            } catch (Exception e) {
                _cyborg = "";
                e.printStackTrace();
            }
        }
        return _cyborg;
    }

    
    /**
     * Sets the same field as setLoginRequestContext, so callers can use either to match an
     * incoming event.
     */
    public void setAuthContext(String context) {
    	mLoginRequestContext = context;
    }

    /**
     * Stamps a new sequence-id context and sends a SendSmsReq. Returns true only when sendRequest
     * returns 0, and any exception yields false. The reply arrives through a code-4 link result
     * carrying a SendSmsEvent, which goes to onSmsCodeEvent.
     */
    public boolean reqServerSendSmsDown(String phone) {
        boolean bRet = false;
        
        try{
            mLoginRequestContext = AuthSDK.generateSeqId();

            AuthRequest.SendSmsReq req = new AuthRequest.SendSmsReq(phone, 1, 0, null, mLoginRequestContext);

            LoginRequest.LoginWithAuthReq proreq = new LoginRequest.LoginWithAuthReq();
            proreq.mAuthData = req.toBytes();
            int errCode = mLogin.sendRequest(proreq);
            if (errCode == 0) {
                bRet = true;
                LogFacade.info(TAG, "reqServerSendSmsDown request success.");
            } else {
                bRet = false;
                LogFacade.warn(TAG, "reqServerSendSmsDown request failed,errCode=%d", errCode);
            }
        }catch(Exception e){
            LogFacade.exception(TAG, "reqServerSendSmsDown error", e);
        }
        
        return bRet;
    }

    private void onSmsCodeEvent(AuthEvent.SendSmsEvent event) {
        // The "new user" flag sent to observers is the inverse of isUserExist. uiAction 2 is only
        // logged, with no notification.
        if (event.uiAction == 0) {
            LogFacade.info(TAG, "onSmsCodeEvent OK,isnew:%b", !event.isUserExist);
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ISmsCodeDownCallback.class).onSmsCodeDown(true, 0, null, !event.isUserExist);
        } else if (event.uiAction == 1) {
            LogFacade.error(TAG, "onSmsCodeEvent error,errCode:%d,desc:%s,isnew:%b", event.errCode, event.description, !event.isUserExist);
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ISmsCodeDownCallback.class).onSmsCodeDown(false, event.errCode, event.description, !event.isUserExist);
        } else if (event.uiAction == 2) {
            LogFacade.info(TAG, "onSmsCodeEvent NEXT_VERIFY");
        }
    }
        
    /**
     * Same request pattern as the SMS send, but without a try/catch, so an exception from
     * serialising or sending propagates to the caller.
     */
    public boolean verifySmsCode(String mobile, String code){
    	boolean bRet = false;
    	mLoginRequestContext = AuthSDK.generateSeqId();
        AuthRequest.VerifySmsCodeReq req = new AuthRequest.VerifySmsCodeReq(mobile, code, mLoginRequestContext);
        
        LoginRequest.LoginWithAuthReq proreq = new LoginRequest.LoginWithAuthReq();
        proreq.mAuthData = req.toBytes();
        int errCode = mLogin.sendRequest(proreq);
        if (errCode == 0) {
            bRet = true;
            LogFacade.info(TAG, "verifySmsCode req OK");
        } else {
            LogFacade.warn(TAG, "verifySmsCode req failed");
            bRet = false;
        }

        return bRet;
    }

    private void onVerifySmsCodeEvent(AuthEvent.VerifySmsCodeEvent event) {
        // Only logged: no observer is told the verification result.
        LogFacade.info(TAG, "VerifySmsCodeEvent return, success=%b", event.uiAction == 0);
    }

    /**
     * Sends a CheckRegisterReq under a new context. The return value reflects only whether the
     * request was sent; the answer comes later through onCheckRegisterEvent.
     */
    public boolean checkMobileRegister(String mobile){
        boolean bRet = false;
        mLoginRequestContext = AuthSDK.generateSeqId();
        AuthRequest.CheckRegisterReq req = new AuthRequest.CheckRegisterReq(mobile, mLoginRequestContext);

        LoginRequest.LoginWithAuthReq proreq = new LoginRequest.LoginWithAuthReq();
        proreq.mAuthData = req.toBytes();
        int errCode = mLogin.sendRequest(proreq);
        if (errCode == 0) {
            bRet = true;
            LogFacade.info(TAG, "checkMobileRegister req OK");
        } else {
            LogFacade.warn(TAG, "checkMobileRegister req failed");
            bRet = false;
        }

        return bRet;}
    
    private void onCheckRegisterEvent(AuthEvent.CheckRegisterEvent event) {
        // Treats uiAction 0 as "registered" and passes the error code and description to observers
        // unchanged.
        boolean bRegisted= (event.uiAction == 0);
        LogFacade.info(TAG, "CheckRegisterEvent action:%d err:%d desc:%s", event.uiAction, event.errCode, event.description);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.ICheckRegisterCallback.class).onCheckRegisterEvent(bRegisted, event.errCode, event.description);
    }
    
        
    private void loginLinkRecon(){
    	LogFacade.info(TAG, "loginLinkRecon");
        LoginRequest.LoginLinkRecon proreq = new LoginRequest.LoginLinkRecon();
        mLogin.sendRequest(proreq);
    }




    /**
     * Hashes the password and sends an SMS register-and-login request under a new context. Returns
     * true only when sendRequest returns 0, and exceptions yield false.
     */
    public boolean registerAndLogin(String mobile,String sms, String pwd) {
        boolean bRet = false;
        try{
            LoginAccount.LoginAccountBuilder bd = new LoginAccount.LoginAccountBuilder();
            String ecdpsw = AuthSDK.hashPassword(pwd);
            bd.setLoginType(LoginType.Phone).setName(mobile).setEncryptedPassword(ecdpsw);

            mLoginRequestContext = AuthSDK.generateSeqId();
            AuthRequest.SmsRegloginReq req = new AuthRequest.SmsRegloginReq(mobile, sms, ecdpsw, mLoginRequestContext);

            LoginRequest.LoginWithAuthReq proreq = new LoginRequest.LoginWithAuthReq();
            proreq.mAuthData = req.toBytes();
            int errCode = mLogin.sendRequest(proreq);
            if (errCode == 0) {
                bRet = true;
                LogFacade.info(TAG, "registerAndLogin success.");
            } else {
                LogFacade.warn(TAG, "registerAndLogin failed,errCode=%d", errCode);
                bRet = false;
            }
        }catch(Exception e){
            LogFacade.exception(TAG, "registerAndLogin error", e);
        }

        return bRet;
    }

    /**
     * Sends a RegisterReq with the hashed password. The outcome reaches observers through
     * onRegisterEvent when a code-4 result carries a RegisterEvent.
     */
    public boolean registerByPhone(String mobile,String sms, String pwd) {
        boolean bRet = false;
        try{
            LoginAccount.LoginAccountBuilder bd = new LoginAccount.LoginAccountBuilder();

            String ecdpsw = AuthSDK.hashPassword(pwd);
            bd.setLoginType(LoginType.Phone).setName(mobile).setEncryptedPassword(ecdpsw);

            mLoginRequestContext = AuthSDK.generateSeqId();
            AuthRequest.RegisterReq req = new AuthRequest.RegisterReq(mobile, sms, ecdpsw, mLoginRequestContext);

            LoginRequest.LoginWithAuthReq proreq = new LoginRequest.LoginWithAuthReq();
            proreq.mAuthData = req.toBytes();
            int errCode = mLogin.sendRequest(proreq);
            if (errCode == 0) {
                bRet = true;
                LogFacade.info(TAG, "registerByPhone success.");
            } else {
                LogFacade.warn(TAG, "registerByPhone failed,errCode=%d", errCode);
                bRet = false;
            }
        }catch(Exception e){
            LogFacade.exception(TAG, "registerByPhone error", e);
        }

        return bRet;
    }

    private void onRegisterEvent(AuthEvent.RegisterEvent event) {
        // Success is uiAction 0. The error code and description are passed on unchanged.
        boolean bSucc = (event.uiAction == 0);
        LogFacade.info(TAG, "onRegisterEvent action:%d err:%d desc:%s", event.uiAction, event.errCode, event.description);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IRegisterCallback.class).onRegisterEvent(bSucc, event.errCode, event.description);
    }


    /**
     * Passwordless SMS login: an SmsRegloginReq with only the mobile number and code. A resulting
     * LoginEvent must match this context to be acted on in onLoginResult.
     */
    public boolean loginByMobileAndSms(String mobile, String smscode){
        boolean bRet = false;
        
        try{
            LoginAccount.LoginAccountBuilder bd = new LoginAccount.LoginAccountBuilder();
            bd.setLoginType(LoginType.Phone).setName(mobile).setOnlineState(UserInfo.OnlineState.Online)
            	.setThirdPartyType(ThirdType.None);

            mLoginRequestContext = AuthSDK.generateSeqId();
            AuthRequest.SmsRegloginReq req = new AuthRequest.SmsRegloginReq(mobile, smscode, mLoginRequestContext);
            
            LoginRequest.LoginWithAuthReq proreq = new LoginRequest.LoginWithAuthReq();
            proreq.mAuthData = req.toBytes();

            int errCode = mLogin.sendRequest(proreq);
            if (errCode == 0) {
                bRet = true;
                LogFacade.info(TAG, "loginByMobileAndSms success.");
            } else {
                LogFacade.warn(TAG, "loginByMobileAndSms failed,errCode=%d", errCode);
                bRet = false;
            }
        }catch(Exception e){
            LogFacade.exception(TAG, "loginByMobileAndSms error", e);
        }
        
        return bRet;
    }

    /**
     * Native pump called on every 500 ms tick. Anything it throws is caught in doTimeTick.
     */
    public native void onNativeTimer();

    /**
     * Native sink for service payloads, called from onSvcSvcData with the service type and the raw
     * bytes.
     */
    public native void notifyTransmit(int appType, byte[] svcData);
}
