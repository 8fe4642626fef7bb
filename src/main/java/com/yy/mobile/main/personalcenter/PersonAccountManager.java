/*
 * Keeps the state behind the account page: whether the phone is bound, which row led to a binding,
 * which red dots were clicked, and the latest red-dot counts. Persistent values live in the user
 * preferences, while dot counts live in memory, with -1 meaning no reply yet. Results are not
 * returned; they are pushed to observers through NotificationCenter. This instance registers
 * itself when created, so red-dot replies land in onRedDot, which caches them and may light the
 * home ME tab.
 */
package com.yy.mobile.main.personalcenter;

import android.app.Activity;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestParams2;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.ui.home.HomeTabId;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.LogFacade;
import com.yy.udbauth.AuthSDK;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.UrlConfig;

import org.json.JSONObject;

public class PersonAccountManager extends VLModel implements IWWUserCallback.IWWRedDotCallback {

    public static final String TAG = "PersonAccountManager";
    private static PersonAccountManager mInstance;

    /**
     * Last counts received for system ids 3 and 4. A value of -1 means nothing is cached yet,
     * which makes the dot getters ask the network.
     */
    private int mPhoneBindRedPoint = -1;
    private int mAccountValueRedPoint = -1;
    /**
     * Mirrors the last value read from or written to the preference, but holds unbound until the
     * first read.
     */
    private int mBindPhoneState = BIND_PHONE_STATE_UNBIND;//记录绑定状态

    public static final int BIND_PHPONE_WAY_NONE = -1;
    public static final int BIND_PHONE_WAY_FROM_DAILY_TASK = 1;//从每日任务绑定
    public static final int BIND_PHONE_WAY_FROM_BIND_PHONE = 2;//从绑定手机绑定

    public static final int BIND_PHONE_WAY_FROM_ACOUNT_EVALUATE = 3;//从账号评估绑定

    public static final String ACCOUNT_EVALUATE_CLICK = "account_evaluate_click";
    public static final String ACCOUNT_BIND_CLICK = "account_bind_click";
    public static final String ACCOUNT_SAFE_CLICK = "account_safe_click";
    public static final String ME_FRAGMENT_CLICK = "me_fragment_click";
    public static final String BIND_PHONE_STATE = "bind_phone_state";
    public static final String BIND_PHONE_WAY = "bind_phone_way";

    public static final int BIND_PHONE_STATE_BINDED = 0; // 已经绑定手机0，
    public static final int BIND_PHONE_STATE_UNBIND = 1; // 未绑定手机1
    public static final int DEAFULT_BIND_PHONE_STATE = 1000;//缓存默认值

    public static final String YY_PHONE_BIND_STATE_URL = "https://order.example/order/mobile/getAuthApplyCapable.action";
    public static final String ACCOUNT_EVELUATE_URL = "http://game.example/a/assess/index.html";

    /**
     * Looks the model up in the application once, stores it in mInstance, and returns that stored
     * instance on later calls.
     */
    public static PersonAccountManager getInstance() {
        if (mInstance == null) {
            mInstance = MakeFriendsApplication.instance().getModel(PersonAccountManager.class);
        }
        return mInstance;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This registration lets onRedDot receive the replies to the sendGetRedDotReq calls made
        // by the dot getters.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Asks the server for the phone status and answers later through IAccountBind observers;
     * nothing is returned.
     */
    public void reqPhoneBindState() {
        RequestParams params = new RequestParams();
        params.put("token", AuthSDK.getWebTokenString());
        params.put("platform", "2");
        params.put("uid", String.valueOf(LoginUtil.getCurrentUserId()));
        params.put("version", AppVersionUtil.getVersion(AppConfig.getInstance().getContext()).toVersionString());
        HttpRequestManager.getInstance().getString(YY_PHONE_BIND_STATE_URL, params, new SuccessListener<String>() {
            @Override
            public void onResponse(String s) {
                LogFacade.info(this, "reqPhoneBindState response:" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = jsonObject.optInt("result");
                    // A non-zero result is dropped without notifying observers, and a parse
                    // failure is only logged.
                    if (result == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int bindState = data.optInt("mobile_status");//0 已绑定，1未绑定
                        int preBindState = getBindPhoneStateCache();
                        // A first binding is reported only when the cache held a real earlier
                        // state other than bound. Example: cached 1 and server 0 fires
                        // onPhoneBinded with the stored way. Cached 1000 (the default when nothing
                        // was ever stored) and server 0 only updates the cache, so an already
                        // bound phone on first run is not counted.
                        if (bindState == BIND_PHONE_STATE_BINDED &&
                                preBindState != DEAFULT_BIND_PHONE_STATE &&
                                preBindState != BIND_PHONE_STATE_BINDED) {
                            //第一次绑定成功
                            NotificationCenter.INSTANCE.getObserver(IPersonAccount.IAccountBind.class).onPhoneBinded(getBindPhoneWay());
                        }
                        // The cache is written after the comparison above. Writing it first would
                        // make the previous state always equal the new one.
                        cacheBindPhoneState(bindState);
                        NotificationCenter.INSTANCE.getObserver(IPersonAccount.IAccountBind.class).onAcountBindState(bindState);
                    }
                } catch (Throwable e) {
                    LogFacade.errorWithThrowable(this, e);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError e) {
                LogFacade.info(this, "reqPhoneBindState error=" + e);
                // -1 tells observers that the status is unknown.
                NotificationCenter.INSTANCE.getObserver(IPersonAccount.IAccountBind.class).onAcountBindState(-1);
            }
        });
    }

    public int getBindPhoneState() {
        return mBindPhoneState;
    }

    /**
     * Reads the preference and also overwrites mBindPhoneState with it; the value is 1000 when
     * nothing was ever stored.
     */
    public int getBindPhoneStateCache() {
        mBindPhoneState = CommonModel.getUserPreference().getInt(BIND_PHONE_STATE, DEAFULT_BIND_PHONE_STATE);
        return mBindPhoneState;
    }

    public void cacheBindPhoneState(int bindState) {
        mBindPhoneState = bindState;
        CommonModel.getUserPreference().edit().putInt(BIND_PHONE_STATE, mBindPhoneState).apply();
    }

    /**
     * Overwrites any earlier way, so the last row tapped is the one a later first binding is
     * reported with.
     */
    public void updateBindPhoneWay(int way) {
        CommonModel.getUserPreference().edit().putInt(BIND_PHONE_WAY, way).apply();
    }

    public int getBindPhoneWay() {
        return CommonModel.getUserPreference().getInt(BIND_PHONE_WAY, BIND_PHPONE_WAY_NONE);
    }

    public void setAccountEvaluateClick() {
        CommonModel.getUserPreference().edit().putBoolean(ACCOUNT_EVALUATE_CLICK, true).apply();
    }

    public boolean isAccountEvaluateClick() {
        return CommonModel.getUserPreference().getBoolean(ACCOUNT_EVALUATE_CLICK, false);
    }

    public void setAccountBindClick() {
        CommonModel.getUserPreference().edit().putBoolean(ACCOUNT_BIND_CLICK, true).apply();
    }

    public boolean isAccountBindClick() {
        return CommonModel.getUserPreference().getBoolean(ACCOUNT_BIND_CLICK, false);
    }

    public void setAccountSafeClick() {
        CommonModel.getUserPreference().edit().putBoolean(ACCOUNT_SAFE_CLICK, true).apply();
    }

    public boolean isAccountSafeClick() {
        return CommonModel.getUserPreference().getBoolean(ACCOUNT_SAFE_CLICK, false);
    }

    public void setMeFragmentClick() {
        CommonModel.getUserPreference().edit().putBoolean(ME_FRAGMENT_CLICK, true).apply();
    }

    public boolean isMeFragmentClick() {
        return CommonModel.getUserPreference().getBoolean(ME_FRAGMENT_CLICK, false);
    }

    /**
     * Builds the binding page address by adding app id, action, a fresh one-time ticket from
     * AuthSDK, the user id and device data as query parameters to the configured index URL, then
     * opens it in WebActivity.
     */
    public static void navBindPhoneNumberWeb(Activity activity) {
        StringBuilder urlBuilder = new StringBuilder(UrlConfig.indexV2Url);
        urlBuilder.append("?");
        urlBuilder.append("appid=").append("your_app_id");
        urlBuilder.append("&action=").append("1");
        urlBuilder.append("&ticket=" + AuthSDK.getOtpString("your_app_id"));
        urlBuilder.append("&ticketType=").append("2");
        urlBuilder.append("&yyuid=" + AuthCoreImpl.get().getUserId());
        urlBuilder.append("&deviceData=" + AuthSDK.getDeviceDataString());
        String url = urlBuilder.toString();
        WebActivity.navigateFrom(activity, url);
    }

    public static void navAccountEvaluate(Activity activity) {
        WebActivity.navigateFrom(activity, ACCOUNT_EVELUATE_URL);
    }

    public void getBindPhoneRedDot() {
        // Phone dot: if the cached state is bound or the row was already clicked, observers get
        // count 0 for id 3 with no request. Otherwise a cached count is replayed. A request is
        // sent only when no count is cached, and its reply comes back through onRedDot.
        if (getBindPhoneStateCache() != BIND_PHONE_STATE_BINDED
                && !isAccountBindClick()) {
            if (mPhoneBindRedPoint != -1) {
                LogFacade.debug(TAG, "getBindPhoneRedDot from memory");
                NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IWWRedDotCallback.class).onRedDot(mPhoneBindRedPoint, 3);
            } else {
                // If the model does not exist yet, nothing is sent and no callback fires.
                if (WerewolfModel.instance != null) {
                    LogFacade.debug(TAG, "getBindPhoneRedDot from net");
                    WerewolfModel.instance.userModel().sendGetRedDotReq(3);
                }
            }
        } else {
            LogFacade.debug(TAG, "getBindPhoneRedDot from cache");
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IWWRedDotCallback.class).onRedDot(0, 3);
        }
    }

    public void getAccountValueRedDot() {
        // Uses the same memory-then-network order as the phone dot, but only the clicked flag
        // forces a zero; the bind state plays no part.
        if (isAccountEvaluateClick()) {
            LogFacade.debug(TAG, "getAccountValueRedDot from cache");
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IWWRedDotCallback.class).onRedDot(0, 4);
        } else {
            if (mAccountValueRedPoint != -1) {
                LogFacade.debug(TAG, "getAccountValueRedDot from memory");
                NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IWWRedDotCallback.class).onRedDot(mAccountValueRedPoint, 4);
            } else {
                if (WerewolfModel.instance != null) {
                    LogFacade.debug(TAG, "getAccountValueRedDot from net");
                    WerewolfModel.instance.userModel().sendGetRedDotReq(4);
                }
            }
        }
    }

    @Override
    public void onRedDot(int count, int systemId) {
        LogFacade.debug(TAG, "onRedDot count:%d, systemid:%d", count, systemId);
        switch (systemId) {
            case 3: {
                mPhoneBindRedPoint = count;
            }
            break;
            case 4: {
                mAccountValueRedPoint = count;
            }
            break;
        }
        //小红点通知
        if ((mPhoneBindRedPoint > 0 || mAccountValueRedPoint > 0) && !isMeFragmentClick()) {
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IWWTabRedDotCallback.class).onTabRedDot(HomeTabId.ME, true);
        }
    }
}
