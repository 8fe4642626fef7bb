/*
 * Keeps user profiles in a synchronized in-memory map capped at 300 entries, backed by a local
 * database helper and refreshed from the IM protocol service. Requests try the memory cache first,
 * then the database, whose answers come back through the IUserDbClient callbacks, then the server,
 * whose ImUserInfoResult events are parsed off the main thread, cached, saved and posted to
 * IUserClient listeners. A context string whose first character marks a basic or detail request
 * travels with each query, so the shared result handler knows which callback to post. Follow state
 * and portrait uploads go over HTTP, and profile edits are answered by ResultWithProps events that
 * patch the cached profile of the logged-in user.
 */
package com.garvato.core.user;

import android.annotation.SuppressLint;
import android.support.v4.util.ArrayMap;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.live.UserProfileMap;
import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.bizmodel.login.LoginType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParams2;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.sdkwrapper.login.LoginProtocolApi;
import com.yy.mobile.sdkwrapper.yylive.ImUserInfo;
import com.yy.mobile.sdkwrapper.yylive.OutsideProtocolService;
import com.yy.mobile.sdkwrapper.yylive.event.outside.ImUserInfoResult;
import com.yy.mobile.sdkwrapper.yylive.event.outside.ResultWithProps;
import com.yy.mobile.util.Md5Utils;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.valid.EmptyCheckUtil;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.UrlConfig;
import com.garvato.core.auth.FixThirdNickNameUtils;
import com.garvato.core.db.CoreInstanceFactory;
import com.garvato.core.im.event.ImUserInfoUpdateEvent;
import com.garvato.core.utils.ChannelCoreProxy;
import com.ixnofen.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用户信息管理
 *
 */
public class UserCoreImpl extends AbstractBaseCore implements UserInfoManager {
    private static final String TAG = "UserCoreImpl";
    /**
     * Context prefixes: queryUserNames starts its context with "1", requestDetailUserInfo with
     * "2", and the IM result handler checks only for the "1" prefix, so any other or null context
     * is handled as a detail answer.
     */
    private static final String REQUEST_PREFIX_BASIC = "1";
    private static final String REQUEST_PREFIX_DETAIL = "2";

    //上传头像是否成功
    private boolean portraitUploaded = false;

    /**
     * Keyed by uid and written both from the main thread and from TaskExecutor tasks, hence the
     * synchronized wrapper; cacheUserInfo caps it at 300 entries.
     */
    private Map<Long, UserInfo> userInfoCache = Collections.synchronizedMap(new HashMap<Long, UserInfo>());

    /**
     * Set after the first third-party account check, so checkThirdPartyAccount acts at most once
     * per instance.
     */
    private boolean accountChecked = false;

    public UserCoreImpl() {
        // Registration and protocol-service setup come before registerEventHandlers subscribes to
        // the service's result events.
        CoreManager3.addClient(this);
        OutsideProtocolService.Factory.getInstance().initialize();
        OutsideProtocolService.Factory.getInstance().initEventHandler();
        registerEventHandlers();
    }

    private void registerEventHandlers() {
        // Edit results: when the edit succeeded and a user is logged in, the changed props are
        // copied onto the cached own profile, which is then cached, saved and re-posted; any other
        // case falls back to a server refresh.
        EventBus.getDefault().register(ResultWithProps.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        handleUInfoModify((ResultWithProps) o);
                    }

                    public void handleUInfoModify(@NonNull ResultWithProps event) throws Exception {
                        // onRequestEditUser is still sent below when this condition fails,
                        // carrying the non-zero result code.
                        if (event.getResCode() == 0 && LoginUtil.isLogined()) {
                            UserInfo myInfo = getCacheUserInfoByUid(LoginUtil.getCurrentUserId());
                            try {
                                if (myInfo != null) {
                                    // Props are keyed by numeric ids; only ids 2, 3, 5, 8, 9, 10,
                                    // 54 and 56 are copied, and any other id is ignored. Values
                                    // are decoded with the platform default charset.
                                    for (int i = 0; i < event.getProps().size(); i++) {
                                        final int key = event.getProps().keyAt(i);
                                        String val = new String(event.getProps().get(key));
                                        LogFacade.info(TAG, "onUInfoModRes key=" + key + " val=" + val);
                                        if (key == 2) {
                                            myInfo.nickName = val;
                                        } else if (key == 54) {
                                            myInfo.signature = val;
                                        } else if (key == 56) {
                                            myInfo.description = val;
                                        } else if (key == 8) {
                                            // A non-numeric value throws NumberFormatException
                                            // here, which the Throwable catch turns into a full
                                            // server refresh of the own profile.
                                            myInfo.area = Integer.valueOf(val);
                                        } else if (key == 3) {
                                            myInfo.birthday = normalizeBirthday(Integer.valueOf(val));
                                        } else if (key == 10) {
                                            myInfo.city = Integer.valueOf(val);
                                        } else if (key == 5) {
                                            setGenderFromValue(myInfo, Integer.valueOf(val));
                                        } else if (key == 9) {
                                            myInfo.province = Integer.valueOf(val);
                                        }
                                    }
                                    cacheUserInfo(LoginUtil.getCurrentUserId(), myInfo);
                                    userDbHelper.saveDetailUserInfo(myInfo);
                                    // With refreshOnly false and the profile now cached, this
                                    // posts the patched cached copy to clients rather than
                                    // querying the server.
                                    requestDetailUserInfo(LoginUtil.getCurrentUserId(), false);
                                } else {
                                    // No cached own profile to patch, so the whole profile is
                                    // fetched from the server.
                                    requestDetailUserInfo(LoginUtil.getCurrentUserId(), true);
                                }
                            } catch (Throwable e) {
                                LogFacade.error(TAG, "onUInfoModRes" + e);
                                requestDetailUserInfo(LoginUtil.getCurrentUserId(), true);
                            }
                        }
                        notifyClients(IUserClient.class, "onRequestEditUser", event.getResCode());
                    }
                }, Functions.ERROR_CONSUMER);

        // Query results: the event arrives on the main thread, but parsing, caching and database
        // writes are handed to TaskExecutor.
        EventBus.getDefault().register(ImUserInfoResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        handleImUserInfoResult((ImUserInfoResult) o);
                    }

                    public void handleImUserInfoResult(@NonNull final ImUserInfoResult imUserInfoResult) throws Exception {
                        if (imUserInfoResult.getResCode() == 0) {
                            LogFacade.info(TAG, "onIMUInfo ctx:" + imUserInfoResult.getContext() + ", uinfos.size=" + imUserInfoResult.getImUserInfo().size());
                            TaskExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    boolean isBasicInfo;
                                    // Only contexts from queryUserNames begin with "1"; a null or
                                    // "2"-prefixed context takes the detail path.
                                    if (imUserInfoResult.getContext() != null && imUserInfoResult.getContext().startsWith(REQUEST_PREFIX_BASIC)) {
                                        isBasicInfo = true;
                                    } else {
                                        isBasicInfo = false;
                                    }

                                    List<Long> userIdList = new ArrayList<>();
                                    List<UserInfo> userInfoList = new ArrayList<>();
                                    // Each UserProfileMap holds string keys and byte values; empty
                                    // values are skipped, so fields not sent keep their UserInfo
                                    // defaults.
                                    for (UserProfileMap imrspman : imUserInfoResult.getImUserInfo()) {
                                        UserInfo userInfo = new UserInfo();
                                        for (Map.Entry<String, byte[]> info : imrspman.getVal().entrySet()) {
                                            String key = info.getKey();
                                            byte[] val = info.getValue();
                                            String valStr = new String(val);
                                            if (!EmptyCheckUtil.isEmpty(valStr)) {
                                                if (key.equals("id")) {
                                                    userInfo.userId = Long.valueOf(valStr);
                                                    // Ids are deduplicated for the posted id list, but
                                                    // userInfoList below still receives one entry per
                                                    // profile map.
                                                    if (!userIdList.contains(userInfo.userId)) {
                                                        userIdList.add(userInfo.userId);
                                                    }
                                                } else if (key.equals("nick")) {
                                                    userInfo.nickName = valStr;
                                                } else if (key.equals("sex")) {
                                                    setGenderFromValue(userInfo, StringUtils3.safeParseInt(valStr));
                                                } else if (key.equals("birthday")) {
                                                    userInfo.birthday = normalizeBirthday(StringUtils3.safeParseInt(valStr));
                                                } else if (key.equals("area")) {
                                                    userInfo.area = StringUtils3.safeParseInt(valStr);
                                                } else if (key.equals("province")) {
                                                    userInfo.province = StringUtils3.safeParseInt(valStr);
                                                } else if (key.equals("city")) {
                                                    userInfo.city = StringUtils3.safeParseInt(valStr);
                                                } else if (key.equals("sign")) {
                                                    userInfo.signature = valStr;
                                                } else if (key.equals("intro")) {
                                                    userInfo.description = valStr;
                                                } else if (key.equals("jifen")) {
                                                    // Integer division happens before floor, so a raw
                                                    // value of 125 gives 125 / 60 = 2 credits.
                                                    userInfo.credits = (int) Math.floor(StringUtils3.safeParseInt(valStr) / 60);
                                                } else if (key.equals("yyno")) {
                                                    userInfo.yyId = Long.valueOf(valStr);
                                                } else if (key.equals("logo_index")) {
                                                    try {
                                                        userInfo.iconIndex = StringUtils3.safeParseInt(valStr);
                                                    } catch (Throwable throwable) {
                                                        LogFacade.error(TAG, " userId : " + userInfo.userId + "valStr : " + valStr + "throwable : " + throwable);
                                                    }
                                                } else if (key.equals("custom_logo")) {
                                                    userInfo.iconUrl = valStr;
                                                } else if (key.equals("hd_logo_100")) {
                                                    userInfo.iconUrl_100_100 = valStr;
                                                } else if (key.equals("hd_logo_144")) {
                                                    userInfo.iconUrl_144_144 = valStr;
                                                } else if (key.equals("hd_logo_640")) {
                                                    userInfo.iconUrl_640_640 = valStr;
                                                } else if (key.equals("stage_name")) {
                                                    userInfo.reserve1 = valStr;
                                                }
                                            }
                                        }
                                        // Runs after all keys are read, so the icon fallback sees
                                        // the final iconUrl and iconIndex.
                                        fixPortraitUrls(userInfo);
                                        cacheUserInfo(userInfo.userId, userInfo);
                                        // The same object was just cached, so the cached entry
                                        // also gets this timestamp, which the six-hour staleness
                                        // checks compare against.
                                        userInfo.updateTime = new Date().getTime();
                                        userInfoList.add(userInfo);
                                        // Saved before applyDefaultNickName, so the database keeps
                                        // the server nick while clients get the default name for
                                        // the anonymous user.
                                        userDbHelper.saveDetailUserInfo(userInfo);

                                        applyDefaultNickName(userInfo);

                                        // a detail request answers with a single user
                                        if (!isBasicInfo) {
                                            LogFacade.info(TAG, "onRequestDetailUserInfo uid:" + userInfo.userId
                                                    + " nickName:" + userInfo.nickName
                                                    + ", ctx:" + imUserInfoResult.getContext());
                                            CoreManager3.getCore(ChannelCoreProxy.class).postToClients(IUserClient.class,
                                                    "onRequestDetailUserInfo", userInfo.userId,
                                                    userInfo, false, null);
                                            checkThirdPartyAccount(userInfo);
                                            // Returning here means only the first profile in a
                                            // detail answer is posted, and the basic callback
                                            // below is never sent for it.
                                            return;
                                        }
                                    }
                                    LogFacade.info(TAG, "onRequestBasicUserInfo idList.size() = " + userIdList.size() + " userList.size():" + userInfoList.size() + ", ctx:" + imUserInfoResult.getContext());
                                    // The basic path posts the deduplicated id list, all parsed
                                    // profiles and the original context so callers of
                                    // queryUserNames can match their request; false marks data
                                    // that came from the server.
                                    CoreManager3.getCore(ChannelCoreProxy.class).postToClients(IUserClient.class,
                                            "onRequestBasicUserInfo", userIdList,
                                            userInfoList, false, null, imUserInfoResult.getContext());
                                }
                            }, 0);
                        }
                    }
                }, Functions.ERROR_CONSUMER);
    }

    /**
     * Runs once per instance: accountChecked is set even when the condition fails. The fetch
     * starts only for a logged-in, non-anonymous third-party account whose passport equals the
     * nick in the first detail result.
     */
    private void checkThirdPartyAccount(final UserInfo userInfo) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!accountChecked) {
                    LoginAccount account = HostStateStore.INSTANCE.getState().getCurrentAccount();
                    LogFacade.info(TAG, "account = " + account + "/n userinfo " + String.valueOf(userInfo));
                    if (account != null && !CoreManager2.getCore(IAuthCore.class).isAnoymousLogined()
                            && account.loginType.equals(LoginType.ThirParty)
                            && account.passport.equals(userInfo.nickName))
                        FixThirdNickNameUtils.INSTANCE.fetchThirdPartyUserInfo();
                }
                accountChecked = true;
            }
        }, 300);
    }

    /**
     * Positive values pass through. Zero or negative values become January 1st of the year 18
     * years before the current one, as a yyyyMMdd int built from that year followed by "0101"; if
     * the string is not eight characters or fails to parse, a fixed fallback is returned.
     */
    public int normalizeBirthday(int birthday) {
        if (birthday > 0) {
            return birthday;
        }
        try {
            String minProtect = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 18) + "0101";
            if (minProtect == null || minProtect.isEmpty() || minProtect.length() != 8) {
                return 20050411;
            }
            return Integer.parseInt(minProtect);
        } catch (NumberFormatException e) {
            return 20050411;
        }
    }

    /**
     * Female maps to 0 and Male to 1, the inverse of setGenderFromValue; any other gender maps to
     * 2.
     */
    private int getGenderValue(UserInfo userInfo) {
        return userInfo.gender.equals(Gender.Female) ? 0 : userInfo.gender.equals(Gender.Male) ? 1 : 2;
    }

    /**
     * Only 1 and 0 are recognized; every other value, including the 0 that safeParseInt may return
     * for bad input, follows the switch below.
     */
    private void setGenderFromValue(UserInfo userInfo, int value) {
        switch (value) {
            case 1:
                userInfo.gender = Gender.Male;
                break;
            case 0:
                userInfo.gender = Gender.Female;
                break;
            default:
                userInfo.gender = Gender.Unknown;
                break;
        }
    }

    @Override
    public synchronized void requestDetailUserInfo(long uid, boolean refreshOnly) {
        if (uid <= 0) {
            return;
        }
        String ctx = REQUEST_PREFIX_DETAIL + System.currentTimeMillis();
        LogFacade.info(TAG, "requestDetailUserInfo " + uid + " refreshOnly " + refreshOnly + " ctx " + ctx);
        if (!refreshOnly) {
            if (userInfoCache.containsKey(uid)) {
                UserInfo userInfo = userInfoCache.get(uid);
                applyDefaultNickName(userInfo);
                CoreManager3.getCore(ChannelCoreProxy.class).postToClients(IUserClient.class,
                        "onRequestDetailUserInfo", uid, userInfo, true, null);
            } else {
                userDbHelper.queryDetailUserInfo(uid, ctx);
            }
        } else {
            List<Long> userIdList = new ArrayList<>();
            userIdList.add(uid);
            requestImUserInfo(ctx, userIdList);
        }
    }

    /**
     * Only while nobody is logged in: the profile of the anonymous uid gets the localized default
     * nick, overwriting whatever name it had.
     */
    private void applyDefaultNickName(UserInfo userInfo) {
        if (!LoginUtil.isLogined()) {
            long myUid = CoreManager2.getCore(IAuthCore.class).getAnoymousUid();
            if (userInfo.userId == myUid) {
                userInfo.nickName = getContext().getString(R.string.str_default_nick);
            }
        }
    }

    /**
     * Empty or null lists are dropped; otherwise the answer arrives later as an ImUserInfoResult
     * event carrying the same ctx.
     */
    private synchronized void requestImUserInfo(String ctx, List<Long> userIdList) {
        if (userIdList == null || userIdList.size() == 0) {
            return;
        }
        OutsideProtocolService.Factory.getInstance().queryImUser(ctx, userIdList);
    }

    /**
     * Before every insert into a full map (300 or more entries), the first iterated key that is
     * neither 0 nor the current user is removed. This happens even when uid is already cached, so
     * updating a full map with an existing uid leaves 299 entries.
     */
    private void cacheUserInfo(long uid, UserInfo userInfo) {
        if (userInfoCache.size() >= 300) { // cache size max
            Iterator<Long> keys = userInfoCache.keySet().iterator();
            while (keys.hasNext()) {
                Long next = keys.next();
                if (next != 0) {
                    if (next != LoginUtil.getCurrentUserId()) {
                        userInfoCache.remove(next);
                        break;
                    }
                }
            }
        }
        // Non-positive uids and null profiles are never stored, although eviction above may
        // already have run.
        if (uid > 0 && userInfo != null) {
            userInfoCache.put(uid, userInfo);
        }
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long userId) {
        if (userInfoCache.containsKey(userId)) {
            return userInfoCache.get(userId);
        }
        LogFacade.info(TAG, "getCacheUserInfoByUid return null, uid = %d", userId);
        return null;
    }

    @Override
    @SuppressLint("UseSparseArrays")
    public synchronized String queryUserNames(List<Long> userIdList, boolean refreshOnly) {
        if (userIdList == null || userIdList.size() == 0) {
            return null;
        }

        String ctx = REQUEST_PREFIX_BASIC + System.currentTimeMillis();
        LogFacade.info(TAG, "requestBasicUserInfo ctx:" + ctx + ",refreshOnly:" + refreshOnly + ", size " + userIdList.size());
        if (!refreshOnly) {
            List<UserInfo> cacheUserInfos = new ArrayList<>();
            for (int i = 0; i < userIdList.size(); i++) {
                long userId = userIdList.get(i);
                if (userInfoCache.containsKey(userId)) {
                    cacheUserInfos.add(userInfoCache.get(userId));
                }
            }

            // 所有请求的用户在缓存里面
            if (cacheUserInfos.size() == userIdList.size()) {
                CoreManager3.getCore(ChannelCoreProxy.class).postToClients(IUserClient.class, "onRequestBasicUserInfo", userIdList, cacheUserInfos, true, null, ctx);
            } else {
                userDbHelper.queryBasicUserInfo(userIdList, ctx);
            }
        } else {
            requestImUserInfo(ctx, userIdList);
        }
        return ctx;
    }

    @Override
    public void requestIsFollowingUser(long targetUid) {
        if (targetUid <= 0) {
            return;
        }
        long myUid = LoginUtil.getCurrentUserId();
        if (myUid <= 0) {
            notifyClients(IUserClient.class, "onRequestIsFollowingUser", targetUid, false, false, null);
        } else {
            requestFollowStatus(myUid, targetUid);
        }
    }

    @Override
    public void requestFollowers(long uid, boolean refreshOnly) {
        if (uid <= 0) {
            return;
        }

        if (!refreshOnly) {
            userDbHelper.queryFollowers(uid);
        }
    }

    @Override
    public void requestFollowings(long uid, boolean refreshOnly) {
        if (uid <= 0) {
            return;
        }

        if (!refreshOnly) {
            userDbHelper.queryFollowings(uid);
        }
    }

    /**
     * The cancel argument is 0 to follow and 1 to unfollow; both calls need a logged-in user and a
     * positive target id.
     */
    @Override
    public void followUser(long liveId) {
        if (liveId <= 0) {
            return;
        }
        long uid = LoginUtil.getCurrentUserId();
        if (uid <= 0) {
            return;
        }
        followOrUnfollow(uid, liveId, 0);
    }

    @Override
    public void unfollowUser(long liveId) {
        if (liveId <= 0) {
            return;
        }
        long uid = LoginUtil.getCurrentUserId();
        if (uid <= 0) {
            return;
        }
        followOrUnfollow(uid, liveId, 1);
    }

    @CoreEvent(coreClientClass = IUserDbClient.class)
    public void onQueryBasicUserInfo(String ctx, List<Long> userIdList, List<UserInfo> userInfoList, CoreError error) {
        if (error == null && userIdList != null && userInfoList != null && userInfoList.size() > 0 && userIdList.size() == userInfoList.size()) {
            LogFacade.info(TAG, "IUserDbClient onQueryBasicUserInfo userIdList = " + userIdList.size() + " ctx " + ctx);
            CoreManager3.getCore(ChannelCoreProxy.class)
                    .postToClients(IUserClient.class, "onRequestBasicUserInfo", userIdList, userInfoList, true, null, ctx);

            // refresh from the server when the stored data is older than six hours
            if (new Date().getTime() - userInfoList.get(0).updateTime > 21600000L) {
                LogFacade.info(TAG, "IUserDbClient update onQueryBasicUserInfo reqGetIMUInfoReq userIdList = " + userIdList.size() + " ctx " + ctx);
                requestImUserInfo(ctx, userIdList);
            }
        } else if(userIdList != null ){
            LogFacade.info(TAG, "IUserDbClient onQueryBasicUserInfo reqGetIMUInfoReq userIdList = " + userIdList.size() + " ctx " + ctx);
            requestImUserInfo(ctx, userIdList);
        }
    }

    @CoreEvent(coreClientClass = IUserDbClient.class)
    public void onQueryDetailUserInfo(String ctx, long userId, UserInfo userInfo, CoreError error) {
        // A database miss or error falls through to the server with the original detail context,
        // so the answer still takes the detail path.
        if (error != null || userInfo == null) {
            LogFacade.info(TAG, "IUserDbClient onQueryDetailUserInfo reqGetIMUInfoReq userId = " + userId + " ctx " + ctx);
            List<Long> userIdList = new ArrayList<>();
            userIdList.add(userId);
            requestImUserInfo(ctx, userIdList);
        } else {
            LogFacade.info(TAG, "IUserDbClient onRequestDetailUserInfo userId = " + userId + " ctx " + ctx);
            applyDefaultNickName(userInfo);
            CoreManager3.getCore(ChannelCoreProxy.class)
                    .postToClients(IUserClient.class, "onRequestDetailUserInfo", userId, userInfo, true, null);

            // Clients already have the stored copy; this refetch, using the same six-hour cutoff
            // as the basic path, posts newer data later through the IM result handler.
            if (new Date().getTime() - userInfo.updateTime > 21600000L) {
                LogFacade.info(TAG, "IUserDbClient update onQueryDetailUserInfo reqGetIMUInfoReq userId = " + userId + " ctx " + ctx);
                List<Long> userIdList = new ArrayList<>();
                userIdList.add(userId);
                requestImUserInfo(ctx, userIdList);
            }
        }
    }

    @CoreEvent(coreClientClass = IUserDbClient.class)
    public void onQueryFollowInfo(long myUid, long targetUid, FollowInfo followInfo, CoreError error) {
        if (error == null) {
            // A stored follow record means following; on error nothing is posted.
            boolean following = followInfo != null;
            CoreManager3.getCore(ChannelCoreProxy.class)
                    .postToClients(IUserClient.class, "onRequestIsFollowingUser", targetUid, following, true, null);
        }
    }

    @CoreEvent(coreClientClass = IUserDbClient.class)
    public void onQueryFollowers(long targetUid, List<UserInfo> userInfos, CoreError error) {
        // Empty or failed results post nothing, so listeners get no callback in those cases.
        if (error == null && userInfos != null && userInfos.size() > 0) {
            CoreManager3.getCore(ChannelCoreProxy.class)
                    .postToClients(IUserClient.class, "onRequestFollowers", targetUid, userInfos, true, null);
        }
    }

    @CoreEvent(coreClientClass = IUserDbClient.class)
    public void onQueryFollowings(long myUid, List<UserInfo> userInfos, CoreError error) {
        if (error == null && userInfos != null && userInfos.size() > 0) {
            CoreManager3.getCore(ChannelCoreProxy.class)
                    .postToClients(IUserClient.class, "onRequestFollowings", myUid, userInfos, true, null);
        }
    }

    //关注取消关注接口
    private void followOrUnfollow(final long uid, final long liveId, final int cancel) {
        // Query carries the web token from LoginProtocolApi as the ticket; retUserInfo is fixed at
        // 0.
        String url = String.format("%s/live/follow?from=%s&version=%s&lang=%s&uid=%d&liveId=%d&cancel=%d&ticket=%s&retUserInfo=%d",
                "https://" + EnvUriSetting.Product.getDataDomain(),
                "android", "5", "zh-cn",
                uid, liveId, cancel, LoginProtocolApi.Holder.getInstance().getWebToken(), 0);
        HttpRequestManager.getInstance().getString(url, null, new SuccessListener() {
            @Override
            public void onResponse(Object response) {
                handleFollowResponse((String) response);
            }

            public void handleFollowResponse(String response) {
                LogFacade.debug(TAG, " followOrUnFollow onResponse " + response);
                // Success is found by searching the raw response text, not by parsing JSON;
                // network errors report false with the same cancel and liveId.
                boolean success = response.contains("\"code\":1");
                notifyClients(IUserClient.class, "onRequestFollowUser", success, cancel, liveId);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                LogFacade.debug(TAG, "followOrUnFollow RequestError " + error);
                notifyClients(IUserClient.class, "onRequestFollowUser", false, cancel, liveId);
            }
        });
    }

    private void requestFollowStatus(final long myUid, final long targetUid) {
        String url = String.format("%s/live/followStatus?from=%s&version=%s&lang=%s&uid=%d&liveId=%d",
                "https://" + EnvUriSetting.Product.getDataDomain(),
                "android", "5", "zh-cn",
                myUid, targetUid);
        // Unlike the database path, both outcomes here are posted with false as the cached flag;
        // request errors report not following.
        HttpRequestManager.getInstance().getString(url, null, new SuccessListener() {
            @Override
            public void onResponse(Object response) {
                handleFollowStatusResponse((String) response);
            }

            public void handleFollowStatusResponse(String response) {
                LogFacade.debug(TAG, "requestIsFollowing response + " + response);
                boolean followed = response.contains("\"followed\":1");
                notifyClients(IUserClient.class, "onRequestIsFollowingUser", targetUid, followed, false, null);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onRequestIsFollowingUser", targetUid, false, false, null);
            }
        });
    }

    @Override
    public void requestEditUser(UserInfo userInfo) {
        if (!LoginUtil.isLogined() || userInfo == null) {
            return;
        }
        OutsideProtocolService.Factory.getInstance().reqModifyImUser(toModifyRequest(userInfo));
    }

    private ImUserInfo toModifyRequest(UserInfo userInfo) {
        ImUserInfo request = new ImUserInfo();
        request.uid = userInfo.userId;
        request.nickName = userInfo.nickName;
        request.avatarUrl = userInfo.signature;
        request.gender = userInfo.gender;
        request.birthday = userInfo.birthday;
        request.imUserStatus = userInfo.area;
        request.role = userInfo.province;
        request.city = userInfo.city;
        request.description = userInfo.description;
        return request;
    }

    /**
     * Big-endian packing, most significant byte first: 258 gives {0, 0, 1, 2}.
     */
    public static final byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    @Override
    public void uploadPortraitByData(byte[] clipData, UserInfo userInfo) {
        LogFacade.info(TAG, "reqUploadPortrait : clipData=" + clipData + ", userInfo=" + userInfo);
        final String url = UrlConfig.hdLogoUploadUrl;
        RequestParams2 requestParams = buildPortraitParams(clipData);
        HttpRequestManager.getInstance().postRequest(url, requestParams, new SuccessListener() {
            @Override
            public void onResponse(Object response) {
                handleUploadResponse((String) response);
            }

            public void handleUploadResponse(String response) {
                LogFacade.info(TAG, "on uploadPortrait response =" + response);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                LogFacade.info(TAG, "on uploadPortrait error =" + error);
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
            }
        });
    }

    @Override
    public void uploadPortraitByPath(final String path, final UserInfo userInfo) {
        LogFacade.info(TAG, "reqUploadPortrait : clipPath=" + path + ", userInfo=" + userInfo);
        final String url = UrlConfig.hdLogoUploadUrl;
        RequestParams2 requestParams = buildPortraitParamsFromPath(path);
        HttpRequestManager.getInstance().postRequest(url, requestParams, new SuccessListener() {
            @Override
            public void onResponse(Object response) {
                handleUploadPortraitResponse((String) response);
            }

            // The body is read as lines of "size:url", split at the first colon, so "100*100:url"
            // maps key "100*100" to its URL; sizes missing from the response leave null fields.
            public void handleUploadPortraitResponse(String response) {
                LogFacade.info(TAG, "on uploadPortrait response =" + response);
                Map<String, String> logoUrlBySize = new ArrayMap<>();
                for (String s : response.split("\n")) {
                    int index = s.indexOf(":");
                    logoUrlBySize.put(s.substring(0, index), s.substring(index + 1));
                }
                // Prefers the cached object so other cached fields stay intact; the passed profile
                // is used only on a cache miss.
                UserInfo userInfoToSave = getCacheUserInfoByUid(userInfo.userId);
                if (userInfoToSave == null) {
                    userInfoToSave = userInfo;
                }
                userInfoToSave.iconUrl = logoUrlBySize.get("60*60");
                userInfoToSave.iconUrl_100_100 = logoUrlBySize.get("100*100");
                userInfoToSave.iconUrl_144_144 = logoUrlBySize.get("144*144");
                userInfoToSave.iconUrl_640_640 = logoUrlBySize.get("640*640");
                userInfoToSave.updateTime = System.currentTimeMillis();
                cacheUserInfo(userInfo.userId, userInfoToSave);
                userDbHelper.saveDetailUserInfo(userInfoToSave);
                // Set only on a successful path upload and never reset in this class.
                portraitUploaded = true;
                notifyClients(IUserClient.class, "onUploadPortrait", path, logoUrlBySize, null);
                EventBus.getDefault().post(new ImUserInfoUpdateEvent(userInfo.userId,logoUrlBySize));
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                LogFacade.info(TAG, "on uploadPortrait error =" + error);
                notifyClients(IUserClient.class, "onUploadPortrait", path, null, error);
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
            }
        });
    }

    private RequestParams2 buildPortraitParams(byte[] clipData) {
        RequestParams2 requestParams = new RequestParams();
        requestParams.put("uid", String.valueOf(LoginUtil.getCurrentUserId()));
        requestParams.put("cookie", CoreManager2.getCore(IAuthCore.class).getCookie());
        requestParams.put("screenshot", new RequestParams2.FileDataParam(clipData, "hdLogo.jpg", "image/jpeg", null));
        return requestParams;
    }

    private RequestParams2 buildPortraitParamsFromPath(String clipPath) {
        RequestParams2 requestParams = new RequestParams();
        requestParams.put("uid", String.valueOf(LoginUtil.getCurrentUserId()));
        requestParams.put("cookie", CoreManager2.getCore(IAuthCore.class).getCookie());
        String fileName = "hdLogo.jpg";
        try {
            // The file name is derived from clipPath through Md5Utils; if that throws, the default
            // hdLogo.jpg stays in use.
            fileName = Md5Utils.getMd5(clipPath) + ".jpg";
        } catch (Throwable throwable) {
            LogFacade.logThrowable(TAG, throwable);
        }
        requestParams.put("screenshot", new RequestParams2.FileParam(new File(clipPath), fileName, "image/jpeg", null));
        return requestParams;
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        return getCacheUserInfoByUid(LoginUtil.getCurrentUserId());
    }

    private void fixPortraitUrls(UserInfo userInfo) {
        // Fills the 100-pixel URL from the plain icon URL when the server sent none; a non-zero
        // iconIndex then clears it, so an indexed logo wins over any URL.
        if (EmptyCheckUtil.isEmpty(userInfo.iconUrl_100_100))
            userInfo.iconUrl_100_100 = userInfo.iconUrl;

        if (userInfo.iconIndex != 0) {
            userInfo.iconUrl_100_100 = "";
        }
    }

    @Override
    public boolean isPortraitUploaded() {
        return portraitUploaded;
    }

    @Override
    public void saveUserInfoCache(long userId, UserInfo userInfo) {
        if (userInfoCache != null && userInfoCache.containsKey(userId)) {
            LogFacade.info(TAG, "saveUserInfoCache uInfo = " + userInfo);
            cacheUserInfo(userId, userInfo);
        }
    }

    /**
     * Field initializers run before the constructor body in Java, so this helper exists before
     * registerEventHandlers subscribes, even though it is declared last.
     */
    private UserCore userDbHelper = CoreInstanceFactory.create(UserCore.class);

    private int cacheLimit = 50;
}
