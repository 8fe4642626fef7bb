/*
 * PreLoginModel tracks the client's login state and passes login, registration and logout requests
 * on to SdkWrapper, AuthCoreImpl and NativeMapModel. Native callbacks for login, logout, kick,
 * freeze and init info feed changeState. changeState keeps a static three-value state and
 * broadcasts every step of a transition. It splits direct LOGOUT↔ONLINE jumps into two steps
 * through OFFLINE. The model also records whether the user is in a small room or a channel, and
 * saves that room to shared preferences on leaving so joinLastChannel can rejoin it. Favorite
 * keywords, a cached advertisement config with its image, and the ban dialog are handled
 * alongside. Several fields are static, so they are shared by every instance.
 */
package com.duowan.makefriends.prelogin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.http.HttpResponse;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.prelogin.account.AccountManager;
import com.duowan.makefriends.prelogin.dialog.BanTipsDialog;
import com.duowan.makefriends.push.PushModel;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLDebug;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.mainpage.broadcast.MainPageBroadCastLogic;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.bizmodel.login.LoginType;
import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback;
import nativemap.java.callback.SmallRoomUserModelCallback;

/**
 * It is added to NotificationCenter in onCreate. The implemented callback interfaces are how the
 * native layer reports login, kick, freeze and init-info events to this model.
 */
public class PreLoginModel extends VLModel implements NativeMapModelCallback.AccountFreezeNotification,
        NativeMapModelCallback.KickedByOtherClientNotificationCallback,
        NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.LoginStateChangedNotificationCallback,
        NativeMapModelCallback.LogoutNotificationCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback {
    private static final String KEY_FAVORITE_KEYWORD = "FavouriteKeyword";
    private static final String HEAD_URL_DEFAULT = "_headUrl";
    private static final String PASSPORT_NEED_TRANSFORM = "_need_transform";
    private static final String TAG = "PreloginModel";
    /**
     * Starts at 0. The setter only accepts values from 1 up to CELL_PHONE_REG_TOTAL_STEP, so the
     * field can return to 0 only through its initial value.
     */
    private static int mCellphoneRegCurrentStep = 0;
    private static int CELL_PHONE_REG_TOTAL_STEP = 2;
    private static final String kLastJoinSmallRoomIdVid = "lastJoinSmallRoomIdVid";
    private static final String kLastJoinChannelSid = "lastJoinChannelSid";
    private static final String kLastJoinChannelSSid = "lastJoinChannelSSid";
    private static final String kLastJoinChannelType = "lastJoinChannelType";
    private static final String kLastJoinChannelLogo = "lastJoinChannelLogo";
    private static final String kLastJoinChannelTitle = "lastJoinChannelTitle";
    public static final String YYID_CACHE = "allYyidCache";
    private static final String kNeedPerfectInfoAccount = "needPerfectInfoAccount";
    private static final String kLastJoinChannel = "lastJoinChannel";
    public static final int JOIN_STATUS_NORMAL = 0;
    public static final int JOIN_STATUS_SMALL_ROOM = 1;
    public static final int JOIN_STATUS_CHANNEL = 2;
    public static final int LOGIN_TYPE_NORMAL = 0;
    public static final int LOGIN_TYPE_ANONYMOUS = 1;
    private static boolean mHasJumpToLogin = false;
    public static final int MAIN_ACTIVITY_DEFAULT_INDEX = 0;
    public static boolean needToMatch = false;
    private Types.RegisterFinishedEventData mLatestRegisterAccount;
    public static final int STATE_LOGOUT = 0;//未登录
    public static final int STATE_OFFLINE = 1; //离线
    public static final int STATE_ONLINE = 2; //在线
    /**
     * The freeze info and its receive time are set together in onAccountFreezeNotification.
     * checkBanDialog clears both together once it shows the dialog.
     */
    private Types.SAccountFreezeInfo mAcountFreezeInfo;
    private Date mFreezeReceiveTime;
    private int mLoginType;
    private boolean isBinding;
    /**
     * This static field is shared by every instance and written only in changeState. logout and
     * getLoginType both read it, so its value decides their results.
     */
    private static int mState = 0;//未登录
    private int mCurrentMainActivityIndex;
    /**
     * Set through setmIsUDBBanned and consumed by checkBanDialog, which resets it to false after
     * showing the dialog.
     */
    private boolean mIsUDBBanned;
    /**
     * Holds one of the JOIN_STATUS_* values. isInChannelWithZeroSid may quietly reset it to
     * JOIN_STATUS_NORMAL.
     */
    private static int mJoinStatus = JOIN_STATUS_NORMAL;
    private static Class mCurrentActivity = null;
    private long myYyId;
    private List<Types.SUserWordTabsInfo> mFavoriteKeyword;
    private static final String ADVERTISEMENT_CONFIG = "advertisement_config";

    public PreLoginModel() {
        mLatestRegisterAccount = new Types.RegisterFinishedEventData();
        mLoginType = LOGIN_TYPE_NORMAL;
        isBinding = false;
        mAcountFreezeInfo = null;
        mFreezeReceiveTime = null;
        mCurrentMainActivityIndex = MAIN_ACTIVITY_DEFAULT_INDEX;
        mIsUDBBanned = false;
        myYyId = 0;
    }

    public void login(String name, String password) {
        SdkWrapper.instance().login(name, password);
    }
    
	/**
	 * When a login is already active this only cancels it and starts nothing new. Otherwise it
	 * picks the online state first. If the name and encrypted password match the host store's
	 * current account, it asks for a relogin instead of a fresh passport login. name and
	 * encryptedPassword must not be null, because equals is called on them.
	 */
	public void loginYY(String name, String encryptedPassword) {
		LogFacade.info(TAG, "loginYY name = %s", name);
		AuthCoreImpl authCore = AuthCoreImpl.get();
		if (LoginUtil.isLogined()) {
			authCore.cancelLogin();
		} else {
			UserInfo.OnlineState state = setOnlineState();
			if (getCurrentAccount() != null && name.equals(getCurrentAccount().name)
					&& encryptedPassword.equals(getCurrentAccount().encryptedPassword)) {
				authCore.relogin();
			} else {
				authCore.login(name, encryptedPassword, IAuthCore.LoginType.Passport, state);
			}
		}
	}

	/**
	 * Follows the same rule as loginYY: an active login is cancelled, and only when none is active
	 * does the phone-and-SMS login start.
	 */
	public void loginBySms(String phone, String smsCode) {
		LogFacade.info(TAG, "loginYY name = %s", phone);
		AuthCoreImpl authCore = AuthCoreImpl.get();
		if (LoginUtil.isLogined()) {
			authCore.cancelLogin();
		} else {
			authCore.loginByMobileAndSms(phone, smsCode);
		}
	}

	/**
	 * Chooses Invisible when the boolean preference PRE_INVISIBLE_LOGIN_SETTING is true, and
	 * Online otherwise, including when the preference was never set.
	 */
	private UserInfo.OnlineState setOnlineState() {
		UserInfo.OnlineState onlineState = PreferenceManager2.instance().getBoolean("PRE_INVISIBLE_LOGIN_SETTING", false) ? UserInfo.OnlineState.Invisible : UserInfo.OnlineState.Online;
		new LoginAccount.LoginAccountBuilder(getCurrentAccount()).setOnlineState(onlineState);
		return onlineState;
	}

	/**
	 * The result may be null when the host store has no current account, which is why loginYY
	 * checks it before comparing.
	 */
	private LoginAccount getCurrentAccount() {
		return HostStateStore.INSTANCE.getState().getCurrentAccount();
	}

	public void loginWithExistUser(String openId) {
        SdkWrapper.instance().loginWithExistUser(openId);
    }

    public void login3rdParty(String userName, String sessionKey, String webId) {

    }
    
    /**
     * Prefers AccountMigrateModel's record and falls back to AccountManager's. The result is true
     * only when a record exists and its uid is above 0, so a record with uid 0 counts as no login.
     */
    public boolean hasUserLogin() {
        Types.LastLoginUserInfo info = AccountMigrateModel.getInstance().getLastLoginUserInfo();
        if (info == null) {
            info = AccountManager.getInstance().getLastLoginUserInfo();
        }
        return info != null && info.uid > 0;
    }

    /**
     * Uses the same lookup order as hasUserLogin but does no uid check, so it can return a record
     * whose uid is 0.
     */
    public Types.LastLoginUserInfo getLastLoginUserInfo() {
        Types.LastLoginUserInfo info = AccountMigrateModel.getInstance().getLastLoginUserInfo();
        if (info == null) {
            return AccountManager.getInstance().getLastLoginUserInfo();
        } else {
            return info;
        }
    }
    
    public void autoLogin() {
        SdkWrapper.instance().startupLogin(AccountMigrateModel.getInstance());
    }

    public void getRegSmsCode(String cellPhone) {
        SdkWrapper.instance().reqServerSendSmsDown(cellPhone);
    }


    public boolean checkMobileRegister(String phone) {
        return SdkWrapper.instance().checkMobileRegister(phone);
    }

    public boolean registerByPhone(String phone, String smsCode, String password) {
        return SdkWrapper.instance().registerByPhone(phone, smsCode, password);
    }

    /**
     * Clears the mark by storing an empty string, which isNeedPerfectInfoAccount treats as no
     * account.
     */
    public void setNeedPrefectInfoAccountEmpty() {
        setSetting(kNeedPerfectInfoAccount, "");
    }

    /**
     * True only when a last-login record exists, the stored account is non-empty, and it equals
     * that record's acccount. For example, with "a1" stored and last login "a1" it returns true;
     * after setNeedPrefectInfoAccountEmpty it returns false.
     */
    public boolean isNeedPerfectInfoAccount() {
        Types.LastLoginUserInfo loginInfo = getLastLoginUserInfo();
        String lastNeedPerfectInfoAccount = getSetting(kNeedPerfectInfoAccount);
        return loginInfo != null
                && !StringUtils.isNullOrEmpty(lastNeedPerfectInfoAccount)
                && StringUtils.equal(lastNeedPerfectInfoAccount, loginInfo.acccount);
    }

    /**
     * Whether the account that logged in fast (the device account) still has its info to complete:
     * the same stored account as isNeedPerfectInfoAccount.
     */
    public boolean isFastLoginPerfectInfoAccount() {
        return isNeedPerfectInfoAccount();
    }

    /** The yy ids (the users' public numbers) learned so far, by uid. */
    private final java.util.Map<Long, Long> mYYIds = new java.util.concurrent.ConcurrentHashMap<>();

    /** The yy id of uid learned before, 0 when none is known. */
    public long getYYIdFromCache(long uid) {
        Long yyId = mYYIds.get(uid);
        return yyId == null ? 0 : yyId;
    }

    public void setYyId(long uid, long yyId) {
        // A later call for the same uid overwrites the earlier yy id.
        mYYIds.put(uid, yyId);
    }

    /** Answers the login's image code check theId (its context) with the code the user typed. */
    public void answerImageCodeVerify(String theId, String verifyCode, String context) {
        NativeMapModel.answerImageCodeVerify(theId, verifyCode, context);
    }

    /**
     * These key-value settings are kept by the native layer. This file uses them for the
     * need-perfect-info account mark.
     */
    public String getSetting(String key) {
        return NativeMapModel.getSetting(key);
    }
    public void setSetting(String key, String value){
       NativeMapModel.setSetting(key, value);
    }
    
    /**
     * Returns the passport of the latest registration record, or "" when the record is null.
     */
    public String latestRegisterAccount() {
        return mLatestRegisterAccount != null ? mLatestRegisterAccount.passport : "";
    }

    public Types.RegisterFinishedEventData getLatestRegisterInfo(){
        return mLatestRegisterAccount != null ? mLatestRegisterAccount : null;
    }

    /**
     * Writes through the PreLoginModel looked up with getModel rather than through this instance.
     */
    public void setNeedPrefectInfoAccount(String account) {
        getModel(PreLoginModel.class).setSetting(kNeedPerfectInfoAccount, account);
    }

    /**
     * True when the latest registration's passport equals the last login's account.
     * loginInfo.acccount must be non-null, since isEmpty is called on it.
     */
    public boolean isLatestRegisterAccount(){
        Types.LastLoginUserInfo loginInfo = getModel(PreLoginModel.class).getLastLoginUserInfo();
        return mLatestRegisterAccount !=null && loginInfo != null && !loginInfo.acccount.isEmpty() && StringUtils.equal(mLatestRegisterAccount.passport, loginInfo.acccount);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registration comes before startupLogin, so any notifications raised during startup can
        // already reach this model.
        NotificationCenter.INSTANCE.addObserver(this);
        // A true result from startupLogin moves the state to OFFLINE, and false moves it to
        // LOGOUT. Because mState starts at 0, the LOGOUT branch is a no-op on a fresh start.
        if (SdkWrapper.instance().startupLogin(AccountMigrateModel.getInstance())) {
            LogFacade.info(TAG, "change_to_state_offline");
            changeState(STATE_OFFLINE);
        } else {
            LogFacade.info(TAG, "change_to_logout");
            changeState(STATE_LOGOUT);
        }
        AuthCoreImpl.get().AutoLoginIfNecessary();
    }
    
    public static int getState() {
        return mState;
    }
    
    @Override
    public void onLoginStateChangedNotification(boolean isLogined) {
        // The argument is ignored and the state is derived again from SdkWrapper. No user gives
        // LOGOUT, a user who is not logged in gives OFFLINE, and a logged-in user gives ONLINE.
        changeState(SdkWrapper.instance().isUserLogin() ? (SdkWrapper.instance().isLoggedIn() ? STATE_ONLINE :
                STATE_OFFLINE) : STATE_LOGOUT);
    }

    @Override
    public void onLoginSucceccedNotification() {
        // After the state is refreshed, the migrated account is cleaned. Main-page broadcast data
        // is cleared before it is reloaded, so the reload starts from empty data.
        onLoginStateChangedNotification(SdkWrapper.instance().isLoggedIn());
        AccountMigrateModel.getInstance().cleanAccount();
        MainPageBroadCastLogic.getInstance().clearData();
        MainPageBroadCastLogic.getInstance().loadAndrequestBroadCastinfo();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {
        onLoginStateChangedNotification(SdkWrapper.instance().isLoggedIn());
    }

    @Override
    public void onLogoutNotification() {
        LogFacade.info(TAG, "onLogoutNotification");
        onLoginStateChangedNotification(SdkWrapper.instance().isLoggedIn());
        // A logout also unbinds push, so no push reaches a logged-out client.
        getModel(PushModel.class).unBindPush();
    }

    @Override
    public void onKickedByOtherClientNotification(int reason, String desc) {
        // The small room is left, the SDK is reset and push is unbound in every case. While a
        // binding is in progress only a log line is written: the state is not changed and no
        // screen is opened.
        LogFacade.info(TAG, "kicked by other client reason=" + reason + " desc = " + desc);
        SmallRoomModel.quitSmallRoom();
        SdkWrapper.instance().reset();
        getModel(PushModel.class).unBindPush();
        if (isBinding) {
            Log.i(TAG, "is binding=" + isBinding);
        } else {
            VLApplication.instance().finishAllActivities();
            String hintStr;
            // The reason code picks a fixed hint only when the server's desc is empty. desc must
            // be non-null, because length() is called on it.
            if (desc.length() == 0) {
                switch (reason) {
                    case 5:
                        hintStr = "账号被冻结";
                        break;
                    case 3:
                    case 13:
                        hintStr = "账号被封";
                        break;
                    case 4:
                    case 10:
                    case 11:
                    case 12:
                        hintStr = "账号在其他设备上登录";
                        break;
                    case 2:
                        hintStr = "服务器错误";
                        break;
                    default:
                        hintStr = "未知原因";
                        break;
                }
            } else {
                hintStr = desc;
            }
            // For reason 10 the hint is cut right after the end marker, and a full stop is
            // appended, dropping any trailing text. For example "X<marker> Y" becomes
            // "X<marker>。". Without the marker the hint is kept as it is.
            if (reason == 10) {
                String endFlag = "修改密码</a>";
                int index = hintStr.indexOf(endFlag);
                if (index != -1) {
                    hintStr = hintStr.substring(0, index + endFlag.length()) + "。";
                }
                LogFacade.debug(TAG, " hint = %s", hintStr);
            }
            Intent i = new Intent(VLApplication.getApplication(), LoginActivity.class);
            i.putExtra("key_view_hint", hintStr);
            // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK
            // empties the existing task so LoginActivity is left as its only screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            VLApplication.getApplication().startActivity(i);
            // The state becomes LOGOUT only after the login screen has been started.
            changeState(STATE_LOGOUT);
        }
    }

    @Override
    public void onAccountFreezeNotification(Types.SAccountFreezeInfo accountFreezeInfo) {
        // accountFreezeInfo must be non-null, because its fields are read immediately.
        LogFacade.info(TAG, "kicked by freezed, freezed reason=" + accountFreezeInfo.freezeReason + "freezed time=" + accountFreezeInfo.freezeEndTime);
        // logout runs first, so the session is ended before the warning and the navigation.
        logout();
        // The code treats this sentinel end time as a freeze with no end. checkBanDialog compares
        // against the same value.
        boolean freezeForever = accountFreezeInfo.freezeEndTime == 4294967295L;
        // Keeping the info lets checkBanDialog show the ban dialog later on a resumed activity.
        mAcountFreezeInfo = accountFreezeInfo;
        mFreezeReceiveTime = new Date();
        CommonModel commonModel = getModel(CommonModel.class);
        // freezeEndTime is in seconds. Multiplying by 1000L gives milliseconds in long arithmetic.
        String timeStr = CommonModel.getDateStr(accountFreezeInfo.freezeEndTime * 1000L);
        String tips = String.format("%s%s", getConcretApplication().getResources().getString(R.string.prelogin_we_get_report),
                freezeForever ? getConcretApplication().getResources().getString(R.string.prelogin_block_forever) :
                        getConcretApplication().getResources().getString(R.string.prelogin_block_till) + timeStr);
        MFToast.showWarning(tips);
        // Tearing down activities and opening LoginActivity happen in a scheduled block, not in
        // this callback. Unlike the kick path, only NEW_TASK is set here.
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isCanceled) {
                final Application context = getConcretApplication();
                VLApplication.instance().finishAllActivities();
                Intent i = new Intent(context, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    /**
     * Setting the current state again does nothing. Direct LOGOUT→ONLINE and ONLINE→LOGOUT jumps
     * are split into two adjacent steps. mState is updated before each broadcast, so listeners
     * calling getState see the new value. Message 1 carries the {old, new} pair, and each step is
     * then followed by its own message from 2 to 5. For example, ONLINE→LOGOUT sends 1 {2,1}, then
     * 4, then 1 {1,0}, then 5.
     */
    private void changeState(int newState) {
        if (mState == newState)
            return;
        int oldState = mState;
        if (oldState == STATE_LOGOUT && newState == STATE_ONLINE) {
            // 变成在线了，分步通知
            mState = STATE_OFFLINE;
            Log.i("prodialog", "prodialog : MSGID_STATE_CHANGED " + STATE_LOGOUT + " -> " + STATE_OFFLINE);
            broadcastMessage(1, new int[] { STATE_LOGOUT, STATE_OFFLINE }, null);
            broadcastMessage(2, null, null);

            mState = STATE_ONLINE;
            Log.i("prodialog", "prodialog : MSGID_STATE_CHANGED " + STATE_OFFLINE + " -> " + STATE_ONLINE);
            broadcastMessage(1, new int[] { STATE_OFFLINE, STATE_ONLINE }, null);
            broadcastMessage(3, null, null);
        } else if (oldState == STATE_ONLINE && newState == STATE_LOGOUT) {
            mState = STATE_OFFLINE;
            Log.i("prodialog", "prodialog : MSGID_STATE_CHANGED " + STATE_ONLINE + " -> " + STATE_OFFLINE);
            broadcastMessage(1, new int[] { STATE_ONLINE, STATE_OFFLINE }, null);
            broadcastMessage(4, null, null);

            mState = STATE_LOGOUT;
            Log.i("prodialog", "prodialog : MSGID_STATE_CHANGED " + STATE_OFFLINE + " -> " + STATE_LOGOUT);
            broadcastMessage(1, new int[] { STATE_OFFLINE, STATE_LOGOUT }, null);
            broadcastMessage(5, null, null);
        } else {
            mState = newState;
            Log.i("prodialog", "prodialog : MSGID_STATE_CHANGED " + oldState + " -> " + newState);
            broadcastMessage(1, new int[] { oldState, newState }, null);
            if (oldState == STATE_LOGOUT && newState == STATE_OFFLINE) {
                broadcastMessage(2, null, null);
            } else if (oldState == STATE_OFFLINE && newState == STATE_ONLINE) {
                broadcastMessage(3, null, null);
            } else if (oldState == STATE_ONLINE && newState == STATE_OFFLINE) {
                broadcastMessage(4, null, null);
            } else if (oldState == STATE_OFFLINE && newState == STATE_LOGOUT) {
                broadcastMessage(5, null, null);
            } else {
                // Every pair of distinct values among 0, 1 and 2 is handled above, so this is
                // reached only for a state outside that range.
                VLDebug.Assert(false);
            }
        }
    }

    /**
     * The state is refreshed before the check, so the test uses current SDK status. Push and
     * message data are cleared in every case. When the state is LOGOUT (0) the result is false and
     * the SDK logout is skipped; otherwise the SDK logs out and the result is true.
     */
    public boolean logout() {
        onLoginStateChangedNotification(SdkWrapper.instance().isLoggedIn());
        PushReceiver.clear();
        getModel(PushModel.class).unBindPush();
        getModel(MsgModel.class).logout();
        if (0 == mState) {
            return false;
        } else {
            SdkWrapper.instance().logout();
            return true;
        }
    }

    public static int getCellphoneRegTotalStep() {
        return CELL_PHONE_REG_TOTAL_STEP;
    }

    /**
     * Out-of-range steps are ignored. With a total of 2, only 1 and 2 are accepted.
     */
    public static void setCellphoneRegCurrentStep(int step) {
        if(step<=CELL_PHONE_REG_TOTAL_STEP && step>0)
        mCellphoneRegCurrentStep = step;
    }
    public static int getCellphoneRegCurrentStep() {
        return mCellphoneRegCurrentStep;
    }
    /**
     * Derived from mState on every call. LOGOUT gives anonymous, and OFFLINE or ONLINE gives
     * normal.
     */
    public int getLoginType(){
        if(0==mState){
            mLoginType = LOGIN_TYPE_ANONYMOUS;
        }else {
            mLoginType = LOGIN_TYPE_NORMAL;
        }
        return mLoginType;
    }

    public boolean isAnonymous(){
        return LOGIN_TYPE_ANONYMOUS==getLoginType() ? true : false;
    }

    /**
     * When the target is non-null and the user is in a room or channel, the room info is saved
     * before quitting. The save reads the current room data from the native models, so quitting
     * first would lose it. mJoinStatus is not changed here.
     */
    public static void saveCurrentActivity(Class tar) {
        mCurrentActivity = tar;
        if(tar!=null && isInRoomOrChannel()){
            if (mJoinStatus == JOIN_STATUS_CHANNEL) {
                saveLastJoinChannelInfo(Types.EJoinRoomType.EJoinRoomDefault);
                NativeMapModel.quitChannel();
            } else if (mJoinStatus == JOIN_STATUS_SMALL_ROOM) {
                saveLastJoinChannelInfo(Types.EJoinRoomType.EJoinRoomSmallRoom);
                SmallRoomModel.quitSmallRoom();
            }
        }
    }
    public static Class getTargetActivity() {
        return mCurrentActivity;
    }

    /** While a third-party account is being bound, a kick-off of the old session is expected. */
    public void setIsBinding(boolean binding) {
        isBinding = binding;
    }

    public void setJoinStatus(int joinStatus) {
        mJoinStatus = joinStatus;
    }

    public int getJoinStatus() {
        return mJoinStatus;
    }

    public static boolean isInRoomOrChannel(){
        return mJoinStatus==JOIN_STATUS_CHANNEL || mJoinStatus==JOIN_STATUS_SMALL_ROOM;
    }
    /**
     * Has a side effect: it resets the join status to NORMAL whenever it returns true. For a small
     * room that happens when any of vid, sid or ssid is 0. For a channel it happens when asid or
     * subSid is 0.
     */
    public static boolean isInChannelWithZeroSid(){
        Types.SRoomInfo info = SmallRoomModel.getCurrentRoomInfo();
        if(mJoinStatus == JOIN_STATUS_SMALL_ROOM && (0==info.roomId.vid
        		|| 0==info.roomId.sid || 0==info.roomId.ssid)){
            mJoinStatus = JOIN_STATUS_NORMAL;
            return true;
        }else if(mJoinStatus == JOIN_STATUS_CHANNEL && (0==NativeMapModel.getAsid() || 0==NativeMapModel.getSubSid())){
            mJoinStatus = JOIN_STATUS_NORMAL;
            return true;
        }
        return false;
    }

    /**
     * This is a separate, static overload of getSetting(String). It opens the private preferences
     * file named by kLastJoinChannel.
     */
    private static SharedPreferences getSetting(Context context){
        return context.getSharedPreferences(kLastJoinChannel, Context.MODE_PRIVATE);
    }

    /**
     * For a small room it stores vid, sid and ssid from the current room info, skipping them when
     * the info or its roomId is null. For a channel it stores asid and subSid. Type, logo and
     * title are always written. Both kinds share the sid and subSid keys, so the latest save
     * overwrites the earlier one. apply writes in the background.
     */
    public static void saveLastJoinChannelInfo(Types.EJoinRoomType controlChannel) {
    	SharedPreferences.Editor sp = getSetting(getApplication().getApplicationContext()).edit();
    	if(Types.EJoinRoomType.EJoinRoomSmallRoom==controlChannel) {
    		Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
            if(roomInfo!=null && roomInfo.roomId!=null) {
                Log.i(TAG, "save last join room info, sid="+roomInfo.roomId.sid+"subSid="+roomInfo.roomId.ssid);
                sp.putLong(kLastJoinSmallRoomIdVid, roomInfo.roomId.vid);
                sp.putLong(kLastJoinChannelSid, roomInfo.roomId.sid);
                sp.putLong(kLastJoinChannelSSid, roomInfo.roomId.ssid);
            }
        }else {
        	Log.i(TAG, "save last join channel info, sid="+NativeMapModel.getAsid()+"subSid="+NativeMapModel.getSubSid());
        	sp.putLong(kLastJoinChannelSid, NativeMapModel.getAsid());
        	sp.putLong(kLastJoinChannelSSid, NativeMapModel.getSubSid());
        }
        sp.putInt(kLastJoinChannelType, controlChannel.getValue());
        sp.putString(kLastJoinChannelLogo, NativeMapModel.getDisplayChannelLogo());
        sp.putString(kLastJoinChannelTitle, NativeMapModel.getDisplayChannelTitle());
        sp.apply();
    }

    /**
     * Missing values default to 0 or "". Only a saved small-room entry leads to a join. A saved
     * channel entry is read back but not rejoined here.
     */
    public void joinLastChannel(){
        SharedPreferences sp = getSetting(getApplication().getApplicationContext());
        long sid = sp.getLong(kLastJoinChannelSid, 0);
        long subSid = sp.getLong(kLastJoinChannelSSid, 0);
        int controlChanelType = sp.getInt(kLastJoinChannelType, 0);
        String logo = sp.getString(kLastJoinChannelLogo, "");
        String title = sp.getString(kLastJoinChannelTitle, "");
        if (Types.EJoinRoomType.EJoinRoomSmallRoom == Types.EJoinRoomType.valueOf(controlChanelType)) {
            Types.SRoomId info = new Types.SRoomId();
            info.vid = sp.getLong(kLastJoinSmallRoomIdVid, 0);
            info.sid = sid;
            info.ssid = subSid;
            SmallRoomModel.joinSmallRoom(info, "", true,  Types.TPlayType.EPlayTypeNormal);
        }
    }

    public static void setHasJumpToLogin(boolean hasJumpToLogin) {
        mHasJumpToLogin = hasJumpToLogin;
    }

    public void setCurrentMainActivityIndex(int index) {
        mCurrentMainActivityIndex = index;
    }

    /**
     * This is the shape parsed from the advertisement JSON. ver decides whether the cached copy is
     * replaced, and imgUrl is the image prefetched and later evicted.
     */
    static class AdvertisementConfig {
        public static final int ACTION_TO_WEB = 1;
        public static final int ACTION_TO_CHAT_ROOM = 2;
        public String imgUrl;
        public int action;
        public String actionParams;
        public String url;
        public String ver;
        public int timeout;
    }

    static class FavoriteKeyword {
        public List<String> content = new ArrayList<String>();
        public FavoriteKeyword(){};
    }

    @Override
    public void onQueryInitInfoNotification() {
        getModel(PushModel.class).bindPushServer();
        getModel(PushModel.class).tryTimes=0;
    }
    public void sendSetUserKeywordsReq(List<Types.SUserWordTabsInfo> wordList) {
        // The callback removes itself on its first reply, so it runs once. Observers are notified
        // only for an Ok result; any other result is only logged.
        SmallRoomUserModel.sendSetUserKeywordsReq(wordList, new SmallRoomUserModelCallback.SendSetUserKeywordsReqCallback() {
            @Override
            public void sendSetUserKeywordsReq(final Types.TRoomResultType result) {
                SmallRoomUserModel.removeCallback(this);
                LogFacade.debug(TAG, "sendSetUserKeywordsReq, result = %d", result.getValue());
                if(result==Types.TRoomResultType.kRoomResultTypeOk){
                    NotificationCenter.INSTANCE.getObserver(PreLoginCallback.SetUserKeywordsReqCallback.class).onSetUserKeywordsReq();
                }
            }
        });
    }


    public void getFavoriteKeywordConfig() {
        // The config value is parsed as a JSON list of keyword tabs. If parsing throws, the error
        // is printed, mFavoriteKeyword keeps its old value and no observer is notified. A non-Ok
        // result does nothing.
        SmallRoomPluginModel.sendGetConfigReq(KEY_FAVORITE_KEYWORD, new SmallRoomPluginModelCallback.SendGetConfigReqCallback() {
            @Override
            public void sendGetConfigReq(Types.TRoomResultType result, String strCfgName, String strCfgValue) {
                SmallRoomPluginModel.removeCallback(this);
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    try {
                        mFavoriteKeyword = (List<Types.SUserWordTabsInfo>) JsonPreference.toObject(strCfgValue, new TypeToken<List<Types.SUserWordTabsInfo>>() {
                        }.getType());
                        NotificationCenter.INSTANCE.getObserver(PreLoginCallback.GetUserKeywordsReqCallback.class).onGetUserKeywordsReq();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns null until the first successful parse in getFavoriteKeywordConfig.
     */
    public List<Types.SUserWordTabsInfo> getFavoriteKeyword() {
        return mFavoriteKeyword;
    }

    /**
     * A failed download reports an error to the handler and drops the cached config. On success
     * the JSON is parsed and saved when new. The image is prefetched, and an old image at a
     * different URL is evicted from the disk cache. Any exception clears the cache and reports an
     * error.
     */
    public void getAdvertisementConfig(final VLResHandler handler) {
        HttpManager.getManager().download(HttpConfigUrlProvider.getAdvertisementUrl(), new HttpResponse() {
            @Override
            public void onDownload(String url, boolean ok, ByteBuffer buffer, String mimeType) {
                try {
                    if (!ok) {
                        if (null != handler) handler.handlerError();
                        PreLoginModel.this.removeAdvertisementConfig();
                    } else {
                        // Decodes the buffer's whole backing array with the platform default
                        // charset.
                        String jsonStr = new String(buffer.array(), Charset.defaultCharset());
                        AdvertisementConfig currentADConfig = (AdvertisementConfig) JsonPreference.toObject(jsonStr, AdvertisementConfig.class);
                        AdvertisementConfig cachedADConfig = PreLoginModel.this.getADConfigFromCache();
                        // The config is saved when there is no cached copy or when the versions
                        // differ. For example, cached ver "3" and new "4" leads to a save, while
                        // equal versions keep the old JSON even if other fields changed. A null
                        // ver on the new config throws, and the catch turns that into the error
                        // path.
                        if (currentADConfig != null && cachedADConfig == null
                                || (currentADConfig != null && !currentADConfig.ver.equals(cachedADConfig.ver))) {
                            PreLoginModel.this.saveAdvertisementConfig(jsonStr);
                        }
                        if (currentADConfig == null) {
                            PreLoginModel.this.removeAdvertisementConfig();
                        }
                        if (currentADConfig != null) {
                            Image.loadImageToDiskCache(currentADConfig.imgUrl, null);
                        }
                        // The old image is evicted only when both configs exist, their image URLs
                        // differ, and the old URL is non-empty.
                        if (cachedADConfig != null
                                && currentADConfig != null
                                && !currentADConfig.imgUrl.equals(cachedADConfig.imgUrl)
                                && !StringUtils.isNullOrEmpty(cachedADConfig.imgUrl)) {
                            DiskCacheUtils.removeFromCache(cachedADConfig.imgUrl, ImageLoader.getInstance().getDiskCache());
                        }
                        // The handler receives currentADConfig even when it is null, that is, when
                        // the JSON parsed to nothing.
                        if (null != handler) {
                            handler.setParam(currentADConfig);
                            handler.handlerSuccess();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    PreLoginModel.this.removeAdvertisementConfig();
                    if (null != handler) handler.handlerError();
                }
            }
        });
    }

    /**
     * One private preferences file holds the raw JSON under a single key. save, remove and
     * getADConfigFromCache all use that file and key.
     */
    public void saveAdvertisementConfig(String json) {
        SharedPreferences preferences = MakeFriendsApplication.getApplication().getSharedPreferences(ADVERTISEMENT_CONFIG, Context.MODE_PRIVATE);
        preferences.edit().putString(ADVERTISEMENT_CONFIG, json).apply();
    }

    public void removeAdvertisementConfig() {
        SharedPreferences preferences = MakeFriendsApplication.getApplication().getSharedPreferences(ADVERTISEMENT_CONFIG, Context.MODE_PRIVATE);
        preferences.edit().remove(ADVERTISEMENT_CONFIG).apply();
    }

    /**
     * Returns null when the JSON is absent, empty or fails to parse.
     */
    public AdvertisementConfig getADConfigFromCache() {
        SharedPreferences preferences = MakeFriendsApplication.getApplication().getSharedPreferences(ADVERTISEMENT_CONFIG, Context.MODE_PRIVATE);
        String json = preferences.getString(ADVERTISEMENT_CONFIG, "");
        if (StringUtils.isNullOrEmpty(json)) return null;
        AdvertisementConfig config = null;
        try {
            config = (AdvertisementConfig) JsonPreference.toObject(json, AdvertisementConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return config;
    }

    public void setmIsUDBBanned(boolean ban) {
        this.mIsUDBBanned = ban;
    }

    /**
     * Only acts on a VLActivity that is resumed. A permanent freeze, marked by the sentinel, is
     * shown first. A freeze still running is shown next, with its remaining milliseconds: end 1000
     * s against server time 900000 ms gives 100000 ms. Either case clears the freeze info, so the
     * dialog appears once. An expired freeze keeps its info and falls through to the UDB ban
     * check.
     */
    public void checkBanDialog(Context c) {
        if (!(c instanceof VLActivity) || !((VLActivity) c).isMFActivityResumed()) {
            return;
        }
        if (mAcountFreezeInfo != null && mFreezeReceiveTime != null) {
            if (mAcountFreezeInfo.freezeEndTime == 4294967295L) {
                final BanTipsDialog banTipsDialog = new BanTipsDialog(c);
                banTipsDialog.setTimeInMills(4294967295L);
                banTipsDialog.show();
                mAcountFreezeInfo = null;
                mFreezeReceiveTime = null;
                return;
            } else if (mAcountFreezeInfo.freezeEndTime * 1000L - ServerTime.instance.getDate() > 0) {
                final BanTipsDialog banTipsDialog = new BanTipsDialog(c);
                banTipsDialog.setTimeInMills(mAcountFreezeInfo.freezeEndTime * 1000L - ServerTime.instance.getDate());
                banTipsDialog.show();
                mAcountFreezeInfo = null;
                mFreezeReceiveTime = null;
                return;
            }
        }
        // The UDB ban dialog is shown with -1 as its time, and the flag is cleared so it appears
        // only once.
        if (mIsUDBBanned) {
            final BanTipsDialog banTipsDialog = new BanTipsDialog(c);
            banTipsDialog.setTimeInMills(-1L);
            banTipsDialog.show();
            mIsUDBBanned = false;
            return;
        }
    }
}
