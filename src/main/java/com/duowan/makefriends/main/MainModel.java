/*
 * Connects the app's native core to its screens: it turns core notifications (init ready, channel
 * join and quit, online counts, popups, level ups) into NotificationCenter observer calls, and it
 * runs the room, tab, follow, ranking, nearby, banner, broadcast and night-message queries. Most
 * queries follow one path: checkNetworkValid, then a check of mIsServiceReady, which only becomes
 * true in onQueryInitInfoNotification, then a native request whose one-shot callback removes
 * itself and reports through a weakly held NetworkVLResHandler. Room tabs take two steps:
 * queryRoomListByTab caches each tab's owner uids, then sendGetRoomInfoForUidRequest pages through
 * those uids to fill each tab's SmallRoom list. addRoomTabVisit reorders tabs by visits and saves
 * the order through JsonPreference. Fields such as mCurrentChannel, the tab lists and the
 * broadcast queues are shared state that these callbacks change.
 */
package com.duowan.makefriends.main;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.duowan.makefriends.AsyncBox;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.clientservices.FeedBackActivity;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.JumpActivity;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.dialog.DialogHelper;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.http.HttpResponse;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.main.data.AnchorListData;
import com.duowan.makefriends.main.data.BannerData;
import com.duowan.makefriends.main.data.BroadCastData;
import com.duowan.makefriends.main.data.CurrentChannelInfo;
import com.duowan.makefriends.main.data.Data;
import com.duowan.makefriends.main.data.NearbyInfo;
import com.duowan.makefriends.main.data.NightBroadcast;
import com.duowan.makefriends.main.data.RankUser;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.data.RoomFollowInfo;
import com.duowan.makefriends.main.data.RoomRankUserData;
import com.duowan.makefriends.main.data.RoomTabVisitData;
import com.duowan.makefriends.main.data.SmallRoom;
import com.duowan.makefriends.main.fragment.NewRoomsFragment;
import com.duowan.makefriends.main.util.NetworkVLResHandler;
import com.duowan.makefriends.misc.MiscModel;
import com.duowan.makefriends.operateActivity.OperateRedPacketModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.LevelCallback;
import com.duowan.makefriends.pkgame.samescreen.ISameScreen;
import com.duowan.makefriends.prelogin.DynamicPasswordActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.push.NotificationUtil;
import com.duowan.makefriends.repository.PreferencesHelper;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.singlegame.redpacket.InviteVerifyModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLDebug;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.commonconfig.WerewolfCommonConfig;
import com.duowan.makefriends.werewolf.user.WerewolfUserPrivilegeModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import nativemap.java.Core;
import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomFansModel;
import nativemap.java.SmallRoomLocationModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomPlayModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomFansModelCallback;
import nativemap.java.callback.SmallRoomLocationModelCallback;
import nativemap.java.callback.SmallRoomModelCallback;
import nativemap.java.callback.SmallRoomPlayModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback;

public class MainModel extends VLModel implements LocationCallback.OnLocationUpdate,
                                NativeMapModelCallback.LoginNotificationCallback,
                                NativeMapModelCallback.QueryInitInfoNotificationCallback,
                                NativeMapModelCallback.JoinSmalllChannelSuccessNotificationCallback,
                                NativeMapModelCallback.AudioCaptureErrorNotification,
                                NativeMapModelCallback.JoinChannelSuccessNotificationCallback,
                                NativeMapModelCallback.QuitChannelNotificationCallback,
                                NativeMapModelCallback.ChannelOnlineCountNotificationCallback,
                                NativeMapModelCallback.SmallRoomUserListChangedNotification,
                                NativeMapModelCallback.SmallRoomQuitNotification,
                                NativeMapModelCallback.UserPopupTextNotification,
                                NativeMapModelCallback.UserPopupWebNotification,
                                NativeMapModelCallback.NewUserLoginedNotification,
                                NativeMapModelCallback.IsNewWerewolfUserLoginedNotification,
                                NativeMapModelCallback.SmallRoomRecommendChannelFetchedNotification,
                                NativeMapModelCallback.DekeyFailedNotification,
                                NativeMapModelCallback.DekeyReceivedNotification,
        NativeMapModelCallback.LevelUpNotification{
    private final static String TAG = "MainModel";

    // Page size passed to SmallRoomLocationModel.sendQueryNearbyReq by queryNearby.
    private static final int COUNT_NEARBY = 20;
    // Page size used by queryDatingRoomList in portrait mode and by queryFollowDatas for each
    // subscribed-room page.
    private static final int COUNT_PER_QUERY_ROOM = 20;
    private static final int COUNT_PER_QUERY_USER = 24;
    private static final String IS_SELECT_WEREWOLF_TAB = "is_select_werewolf_tab";
    // Created by the first registerVolumeReceiver call and cleared by unRegisterVolumeReceiver
    // when a channel quit is notified; while non-null, later register calls do nothing.
    private VolumeReceiver volumeReceiver;
    // Runs posted work on the main looper; checkNetworkValid uses it so that network errors reach
    // handlers asynchronously.
    private final Handler mMainHandler = new SafeDispatchHandler(Looper.getMainLooper());

    // SharedPreferences file used by getGlobalPreference for the NEW_USER flag and the saved
    // drawer choice.
    private static final String PREFERENCE_NAME = "MainModel_Next_Version";
    private static final String NEW_USER = "NEW_USER";
    // Tab id of the single tab built by initRoomTabs when showNewTab is true; when exactly one tab
    // exists, its first page is saved under SMALL_ROOMS_NEW.
    public static final int newTab = 8;
    // Tab id whose first page of rooms sendGetRoomInfoForUidRequest saves under
    // PreferenceKey.SMALL_ROOMS.
    public static final int hotTab = 5;
    public static final int followTab = 7;
    // Static and false until onQueryInitInfoNotification; while false, searchSmallRoom,
    // queryDatingRoomList and queryRoomTabList report an error straight away without sending
    // anything.
    public static boolean mIsServiceReady = false;
    // When true, addNightAnimList queues a new night broadcast without notifying
    // NightBroadCallBack observers.
    public static boolean isNightAnimStarting = false;
    // Set to true by sendQueryNightMsgReq when the server returns no night messages.
    public static boolean nightBroadcastStop = false;
    // Key in the per-user preference that holds the millisecond time of the last automatic log
    // upload, used for the two-hour throttle in tryAutoUploadLog.
    private static final String LAST_AUTO_UPLOAD_LOG_TIME = "LAST_AUTO_UPLOAD_LOG_TIME";
    // File and key of the device preference read by showNewTab and written by queryRoomTabList
    // with whether the server sent exactly one tab.
    private static final String SAVE_NEW_USER_LIST = "save_new_user_room_list";
    private static final String SAVE_NEW_USER_LIST_KEY = "save_new_user_room_list_key";
    // ENoDefine disables the filter; only EFemale or EMale makes getRecommendUsers drop users of
    // the other gender.
    private Types.TSex mFilterSex = Types.TSex.ENoDefine;
    private Types.TRoomOrderType orderType = Types.TRoomOrderType.ERoomOrderTypeNormal;
    private int queryRoomsTimes = 0;

    // Both stay -1 until onLocationUpdateSuccess copies them from CommonModel; queryRoomListByTab
    // sends them with every tab query.
    private int province = -1;
    private int city = -1;
    // Filled from the JsonPreference cache in onCreate or by cacheRoomLables; the flag below lets
    // cacheRoomLables store labels only once per model instance.
    private List<Types.SRoomLabel> roomLabels;
    private boolean cacheRoomLabels = false;

    // Null until getBroadcastConfig gets a successful reply; after processing, it is sorted by
    // start time, its start times do not overlap earlier end times, and entries hidden for the
    // current uid are removed.
    private List<BroadCastData> mBroadCastDatas;

    // Maps a channel sid to a thumbnail URL; getThumbBySid returns an empty string for unknown
    // sids.
    private HashMap<Long,String> channelSidThumbMap = new HashMap<>();

    // FIFO queue of night broadcasts whose user info is complete: addNightAnimList appends,
    // getNightBroadcastFromList takes from the head.
    private List<NightBroadcast> mNightBroadcastList = new ArrayList<>();

    // Last night-mode state reported to getFindNightOption; it is only updated when that query
    // succeeds.
    public boolean isNightOpen = false;

    public boolean shouldJumpToTopicPage = false;

    // Tabs in display order, rebuilt from tabVisitDataSort. queryRoomTabList replaces the list
    // object, while addRoomTabVisit clears and refills it in place.
    ArrayList<Types.SRoomTabInfo> tabInfos = new ArrayList<>();
    // Tabs in display order together with their visit counters; saved as SMALL_ROOMS_TAB_SORT and
    // reloaded by getCacheRoomTabSort.
    LinkedList<RoomTabVisitData> tabVisitDataSort = new LinkedList<>();

    // Number of distinct room owners that must be visited in a tab before addRoomTabVisit moves it
    // to the front; it is also the length of each tab's ownerIds array.
    public int TAB_SORT_RULE = 10;

    // Caches keyed by tab id and created lazily by the getters below: recommend info and owner
    // uids come from queryRoomListByTab, and SmallRoom pages from sendGetRoomInfoForUidRequest.
    SparseArray<List<Types.SRoomRecommendInfo>> roomRecommendInfoLists = new SparseArray<>();
    SparseArray<List<Types.SRoomNewestInfo>> roomTagUidLists = new SparseArray<>();
    SparseArray<List<SmallRoom>> roomTagRoomInfoLists = new SparseArray<>();

    // Backgrounds parsed from the RecommendRoomListBg config by queryRoomListBg; a failed or null
    // parse keeps the previous contents.
    private List<NewRoomsFragment.RecommendRoomListBg> roomBgs= new ArrayList<>();
    private static final String RECOMMEND_ROOM_LIST_BG = "RecommendRoomListBg";

    // Followed rooms gathered across queryFollowDatas pages; new entries are skipped when their
    // uid is already in the list, and a refresh clears it first.
    List<RoomFollowInfo> mListFollowDatas = new ArrayList<>();

    // Shared by getCurrentRoom and getCurrentChannel, which refill the same object; quit
    // notifications set it to null.
    private CurrentChannelInfo mCurrentChannel;
    private boolean mIsNewUserLogin = true;
    private boolean mIsNewUserModelInit = false;
    private boolean mIsNewWerewolfUser = true;
    private int mPagePlan = 0;

    // Room id handed over from the splash ad, kept until clearRoomIdFromSplashAD sets it back to
    // null.
    private Types.SRoomId mRoomIdFormSplashAD = null;

    // Enum names are used directly as JsonPreference keys by savePreference and
    // getCacheRoomTabSort, so renaming a constant orphans data already saved under it.
    public enum PreferenceKey {
        RECOMMEND_USERS,
        SMALL_ROOMS,
        SMALL_ROOMS_TAB_SORT,
        SMALL_ROOMS_NEW
    }

    // Stages of a game for which pushGameNotification can post a background notification; each one
    // maps to its own message string.
    public enum GameStatePushStage {
        GameStatePushReadyToSpeak,
        GameStatePushMySpeakTime,
        GameStatePushVote
    }

    // Looks up a small room by vid. When offline, handleNetworkError is posted 100 ms later. When
    // the service is not ready, handlerError runs synchronously. On success the SRoomInfo is the
    // handler's param.
    public void searchSmallRoom(long asid, NetworkVLResHandler resHandler) {
        LogFacade.info(TAG, "searchSmallRoom, vid: %d", asid);
        if (!checkNetworkValid(resHandler)) {
            return;
        }
        if (!mIsServiceReady) {
            resHandler.handlerError();
            return;
        }
        // The weak reference keeps a pending native request from holding the handler, and whatever
        // UI it references, alive; if it has been collected, the reply is dropped.
        final WeakReference<NetworkVLResHandler> resHandlerWeakReference = new WeakReference<>(resHandler);

        SmallRoomModel.sendQueryRoomByVid(asid, new SmallRoomModelCallback.SendQueryRoomByVidCallback() {
            @Override
            public void sendQueryRoomByVid(Types.TRoomResultType result, Types.SRoomInfo roomInfo) {
                // Unregisters this one-shot callback before handling the reply, so the anonymous
                // instance is not left registered.
                NativeMapModel.removeCallback(this);
                VLResHandler resHandler = resHandlerWeakReference.get();
                if (resHandler != null) {
                    if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                        resHandler.setParam(roomInfo);
                        resHandler.handlerSuccess();
                    } else {
                        resHandler.handlerError();
                    }
                }
            }
        });
    }

    // Asks the native side to leave the current small room, but only when one with a positive sid
    // exists; otherwise nothing happens.
    public void quitRoom() {
        Types.SRoomInfo currentRoomInfo = SmallRoomModel.getCurrentRoomInfo();
        if (currentRoomInfo != null && currentRoomInfo.roomId != null && currentRoomInfo.roomId.sid > 0) {
            SmallRoomModel.quitSmallRoom();
        }
    }
    // Rebuilds mCurrentChannel from the native current room and reuses the same object between
    // calls. The logo is the owner's portrait when PersonModel has the owner's base info,
    // otherwise the display channel logo. Online is at least 1, so a room reporting userCount 0
    // shows 1. With no valid room the field becomes null.
    public CurrentChannelInfo getCurrentRoom() {
        Types.SRoomInfo currentRoomInfo = SmallRoomModel.getCurrentRoomInfo();
        if (currentRoomInfo != null && currentRoomInfo.roomId != null && currentRoomInfo.roomId.sid > 0) {
            if (mCurrentChannel == null) {
                mCurrentChannel = new CurrentChannelInfo();
            }

            mCurrentChannel.type = Types.EJoinRoomType.EJoinRoomSmallRoom;
            mCurrentChannel.asid = currentRoomInfo.roomId.vid;
            mCurrentChannel.name = currentRoomInfo.name;
            mCurrentChannel.sid = currentRoomInfo.roomId.sid;
            Types.SPersonBaseInfo baseInfo = null;
            if (null != currentRoomInfo.ownerInfo) {
                baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(currentRoomInfo.ownerInfo.ownerUid);
            }
            if (null != baseInfo) {
                mCurrentChannel.logoUrl = baseInfo.portrait;
            } else {
                mCurrentChannel.logoUrl = NativeMapModel.getDisplayChannelLogo();
            }
            mCurrentChannel.online = Math.max(currentRoomInfo.userCount, 1);
        } else {
            mCurrentChannel = null;
        }

        return mCurrentChannel;
    }

    @Override
    public void onSmallRoomUserListChangedNotification(int userCount) {
        if (mCurrentChannel != null) {
            mCurrentChannel.online = userCount;
            NotificationCenter.INSTANCE.getObserver(Callbacks.CurrentChannelCallback.class).onOnlineCountUpdate(userCount);
        }
    }

    @Override
    public void onSmallRoomQuitNotification() {
        LogFacade.info(TAG, "onSmallRoomQuit");
        mCurrentChannel = null;
        NotificationCenter.INSTANCE.getObserver(Callbacks.CurrentChannelCallback.class).onQuitChannel();
    }

    @Override
    public void onAudioCaptureErrorNotification() {
        LogFacade.info(TAG, "onAudioCaptureError");
        Context context = VLApplication.instance().getCurrentActivity();
        if (context == null) {
            return;
        }
        final MessageBox messageBox = new MessageBox(context);
        messageBox.setText(context.getString(R.string.ww_no_mic_permission));
        messageBox.setButtonText(R.string.ww_common_confirm,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
            }
        });
        messageBox.showMsgBox();

    }

    @Override
    public void onDekeyReceivedNotification(long ownerUid) {
        VLActivity currentActivity=VLApplication.instance().getCurrentActivity();
        if (null!=currentActivity) {
            DynamicPasswordActivity.navigateFrom(currentActivity,(int)ownerUid);
        }
    }

    @Override
    public void onDekeyFailedNotification() {

    }


    // Private preference file shared by the new-user flag and the drawer-tab choice.
    private SharedPreferences getGlobalPreference() {
        return getApplication().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    // Reads true until setUserHadLogin has stored false.
    public boolean isNewUser() {
        return getGlobalPreference().getBoolean(NEW_USER, true);
    }
    public void setUserHadLogin() {
        getGlobalPreference().edit().putBoolean(NEW_USER, false).apply();
    }

    private static final String SELECT_DRAWER_TAB = "select_drawer_tab";

    /** The main page the user last picked in the drawer: 0 the werewolf page, 1 the rooms (xh) page. */
    public void setSelectDrawerTab(int tab) {
        getGlobalPreference().edit().putInt(SELECT_DRAWER_TAB, tab).apply();
    }

    /** True once a drawer choice has been saved. */
    public boolean containSelectWerewolfTab() {
        return getGlobalPreference().contains(SELECT_DRAWER_TAB);
    }

    /** True when the saved drawer choice is the werewolf page. */
    public boolean isDrawerSelectWerewolf() {
        // The default of 1 means that with no saved choice the drawer reads as not on the werewolf
        // page.
        return getGlobalPreference().getInt(SELECT_DRAWER_TAB, 1) == 0;
    }

    /** From the native core's new-werewolf-user notice; true until it says otherwise. */
    public boolean isNewWerewolfUser() {
        return mIsNewWerewolfUser;
    }

    @Override
    public void onLoginSucceccedNotification() {
    }

    @Override
    public void onLoginFailedNotification(final Types.LoginResultData result) {
    }

    @Override
    public void onLevelUpNotification(Types.SUserLevelUpInfo info) {
        LogFacade.debug("MainModel","[onLevelUpNotification] level: %d",info == null ? 0 : info.level);
        NotificationCenter.INSTANCE.getObserver(LevelCallback.LevelUpNotification.class).onLevelUp(NativeMapModel.myUid(),info.level);
    }

    @Override
    public void onUserPopupTextNotification(final String text) {
        LogFacade.debug("MainModel","onUserPopupTextNotification text = %s", text);
        VLActivity currentActivity= MakeFriendsApplication.instance().getCurrentActivity();

        if (currentActivity != null && !StringUtils.isNullOrEmpty(text) &&
                    currentActivity.getActivityState() == VLActivity.ActivityState.ActivityResumed) {
                DialogHelper.showConfirmDialog(currentActivity, text, R.string.ww_common_confirm);
        }
    }

    @Override
    public void onUserPopupWebNotification(final String url) {
        LogFacade.debug("MainActivity","onUserPopupWebNotification url = %s",url);
        if (!StringUtils.isNullOrEmpty(url) && NativeMapModel.isLoggedIn()) {
            WebActivity.navigateWebDialog(url, "", true, true, false, false);
        }
    }

    @Override
    public void onNewUserLoginedNotification() {
        mIsNewUserLogin = true;
    }

    @Override
    public void onLocationUpdateSuccess() {
        province = MakeFriendsApplication.instance().getModel(CommonModel.class).getProvinceNum();
        city = MakeFriendsApplication.instance().getModel(CommonModel.class).getCityNum();
    }

    @Override
    public void onLocationUpdateFail() {
    }

    @Override
    public void onIsNewWerewolfUserLoginedNotification(boolean isNewUser) {
        mIsNewWerewolfUser=isNewUser;
        NotificationCenter.INSTANCE.getObserver(Callbacks.NewWerewolfUserLoginCallback.class).onNewWerewolfUserLogin();
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        try {
            // roomLabels is assigned whenever the JsonPreference listener fires with the cached
            // list.
            JsonPreference.get(JsonPreference.Key.ROOM_LABELS.name(), new TypeToken<List<Types.SRoomLabel>>() {}.getType(), new JsonPreference.JsonFetchListener<List<Types.SRoomLabel>>(){
                @Override
                public void onJsonFetch(List<Types.SRoomLabel> result) {
                    roomLabels = result;
                }
            });
        } catch (Exception e) {
             VLDebug.logE("load cache room filter config error, %s", e.getMessage());
        }
        initRoomTabs();

        NotificationCenter.INSTANCE.addObserver(this);
    }

    // Appends default tabs to tabInfos without clearing it: four fixed tabs, or only newTab when
    // showNewTab is true. Both callers reach it with tabInfos empty. It then reloads the saved
    // visit order into tabVisitDataSort; tabInfos itself is not reordered.
    private void initRoomTabs() {
        if (!showNewTab()){
            Types.SRoomTabInfo tabHot = new Types.SRoomTabInfo();
            tabHot.roomTabId = hotTab;
            tabHot.roomTabName = "热门";
            tabInfos.add(tabHot);

            Types.SRoomTabInfo tabSame = new Types.SRoomTabInfo();
            tabSame.roomTabId = 6;
            tabSame.roomTabName = "同城";
            tabInfos.add(tabSame);

            Types.SRoomTabInfo tabFollow = new Types.SRoomTabInfo();
            tabFollow.roomTabId = followTab;
            tabFollow.roomTabName = "关注";
            tabInfos.add(tabFollow);

            Types.SRoomTabInfo tabOther = new Types.SRoomTabInfo();
            tabOther.roomTabId = 20;
            tabOther.roomTabName = "其他";
            tabInfos.add(tabOther);
        }else {
            Types.SRoomTabInfo tabInfo = new Types.SRoomTabInfo();
            tabInfo.roomTabId = newTab;
            tabInfos.add(tabInfo);
        }

        getCacheRoomTabSort();
    }

    // False until queryRoomTabList has received exactly one tab from the server; the value
    // persists across launches.
    public boolean showNewTab(){
        return PreferencesHelper.getDevicePreference(SAVE_NEW_USER_LIST, SAVE_NEW_USER_LIST_KEY, false);
    }

    public Types.TRoomOrderType getCachedOrderType() {
        return orderType;
    }

    public int getCachedProvince() {
        return province;
    }

    public int getCachedCity() {
        return city;
    }

    public List<Types.SRoomLabel> getCacheRoomLabels() {
        return this.roomLabels;
    }

    // Keeps only labels of type ERoomLabelTypeUser, stores them in memory and in JsonPreference,
    // and does this only once. For example, [user, system, user] saves two labels. A null or empty
    // list changes nothing and leaves the once-only flag unset.
    public void cacheRoomLables(List<Types.SRoomLabel> labels) {
        if (labels != null && labels.size() > 0 && !cacheRoomLabels) {
            List<Types.SRoomLabel> filterLabels = new ArrayList<>();
            for(Types.SRoomLabel label : labels) {
                if (label.type == Types.TRoomLabelType.ERoomLabelTypeUser) {
                    filterLabels.add(label);
                }
            }
            cacheRoomLabels = true;
            roomLabels = filterLabels;
            JsonPreference.save(JsonPreference.Key.ROOM_LABELS.name(), filterLabels);
        }
    }

    // Replaces the contents of tabVisitDataSort with the saved order only when a saved list
    // exists; tabInfos is not touched.
    public void getCacheRoomTabSort() {
        JsonPreference.get(MainModel.PreferenceKey.SMALL_ROOMS_TAB_SORT.name(), new TypeToken<LinkedList<RoomTabVisitData>>() {}.getType(), new JsonPreference.JsonFetchListener<LinkedList<RoomTabVisitData>>(){
            @Override
            public void onJsonFetch(LinkedList<RoomTabVisitData> result) {
                if (result != null) {
                    tabVisitDataSort.clear();
                    tabVisitDataSort.addAll(result);
                }
            }
        });
    }

    public void saveRoomTabSort() {
        savePreference(PreferenceKey.SMALL_ROOMS_TAB_SORT, tabVisitDataSort);
    }

    // The hot tab's rooms and the single-tab layout's rooms are stored under different keys, so
    // each can be restored on its own.
    public void saveRoomList(List<SmallRoom> roomList,boolean isHot){
        if (isHot){
            savePreference(PreferenceKey.SMALL_ROOMS, roomList);
        }else {
            savePreference(PreferenceKey.SMALL_ROOMS_NEW, roomList);
        }
    }

    // Requests one page of dating rooms, 20 rows in portrait and 2 otherwise, starting at
    // pageIndex times the page size; page 3 in portrait asks for rows 60 to 79. The param is
    // Object[]{pageIndex, rooms}, and owner info is attached when PersonModel has it cached.
    public void queryDatingRoomList(int pageIndex, boolean isPortrait, NetworkVLResHandler resHandler) {
        int queryCount = isPortrait ? COUNT_PER_QUERY_ROOM : 2;

        LogFacade.info(TAG,"queryDatingRoomList, page: %d, count: %d", pageIndex , 3);
        if (!checkNetworkValid(resHandler)) {
            return;
        }

        // When not ready the error code is -1; server failures pass the code of the native result
        // instead.
        if (!mIsServiceReady) {
            resHandler.handlerError(-1, "");
            return;
        }

        final WeakReference<NetworkVLResHandler> resHandlerWeakReference = new WeakReference<>(resHandler);

        SmallRoomModel.sendGetDatingRoomListReq(pageIndex * queryCount, queryCount, new SmallRoomModelCallback.SendGetDatingRoomListReqCallback() {
            @Override
            public void sendGetDatingRoomListReq(Types.TRoomResultType result, List<Types.SRoomInfo> roomInfoList, int startIndex, int totalCount, boolean update) {
                SmallRoomModel.removeCallback(this);
                VLResHandler resHandler = resHandlerWeakReference.get();
                if (resHandler != null) {
                    if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                        List<SmallRoom> roomList = new ArrayList<SmallRoom>();
                        if (FP.size(roomInfoList) > 0) {
                            for (Types.SRoomInfo roomInfo : roomInfoList) {
                                SmallRoom room = new SmallRoom();
                                room.room = roomInfo;
                                if (roomInfo.ownerInfo != null) {
                                    Types.SPersonBaseInfo baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(roomInfo.ownerInfo.ownerUid);
                                    room.owner = baseInfo;
                                }
                                roomList.add(room);
                            }
                        }
                        resHandler.setParam(new Object[]{ pageIndex, roomList });
                        resHandler.handlerSuccess();
                    } else {
                        resHandler.handlerError(result.getValue(), "");
                    }
                }
            }
        });
    }

    // Fetches the server's tab list and rebuilds the tab order from it, which throws away all
    // visit counters. The resulting tabInfos list is the handler's param.
    public void queryRoomTabList(NetworkVLResHandler resHandler) {
        if (!checkNetworkValid(resHandler)) {
            return;
        }

        if (!mIsServiceReady) {
            resHandler.handlerError(-1, "");
            return;
        }

        final WeakReference<NetworkVLResHandler> resHandlerWeakReference = new WeakReference<>(resHandler);

        SmallRoomModel.sendQueryRoomTabList(new SmallRoomModelCallback.SendQueryRoomTabListCallback() {
            @Override
            public void sendQueryRoomTabList(Types.TRoomResultType result, List<Types.SRoomTabInfo> tabList) {
                NativeMapModel.removeCallback(this);
                NetworkVLResHandler resHandler = resHandlerWeakReference.get();
                if (resHandler != null) {
                    if (result == Types.TRoomResultType.kRoomResultTypeOk) {

                        List<Types.SRoomTabInfo> newTabs = processRoomTabInfo(tabList);

                        // Runs after processRoomTabInfo. If the server sent no tabs, the fallback
                        // in fillTabInfos was built from the previous flag value, and the flag is
                        // then rewritten from the size of that fallback.
                        PreferencesHelper.putDevicePreference(SAVE_NEW_USER_LIST, SAVE_NEW_USER_LIST_KEY, FP.size(newTabs) == 1);
                        resHandler.setParam(newTabs);

                        resHandler.handlerSuccess();
                    } else {
                        resHandler.handlerError();
                    }
                }
            }
        });
    }

    // Returns the live list; once queryRoomTabList replaces the field, references obtained earlier
    // no longer follow changes.
    public List<Types.SRoomTabInfo> getRoomTabInfos(){
        return tabInfos;
    }

    // Returns null for an index outside the list instead of throwing.
    public Types.SRoomTabInfo getTabInfo(int index){
        if (index >= 0 && index < tabInfos.size()){
            return tabInfos.get(index);
        }else{
            return null;
        }
    }

    // Each server tab gets a fresh RoomTabVisitData with no visits, kept in server order;
    // fillTabInfos then mirrors that order into a new tabInfos.
    private List<Types.SRoomTabInfo> processRoomTabInfo(List<Types.SRoomTabInfo> tabs){
        tabVisitDataSort = new LinkedList<RoomTabVisitData>();
        for (int i = 0; i < tabs.size(); i++){
            RoomTabVisitData rtvd = new RoomTabVisitData();
            rtvd.tabInfo = tabs.get(i);
            tabVisitDataSort.add(rtvd);
        }

        fillTabInfos();
        return tabInfos;
    }

    private void fillTabInfos(){
        tabInfos = new ArrayList<Types.SRoomTabInfo>();
        for (RoomTabVisitData data : tabVisitDataSort){
            tabInfos.add(data.tabInfo);
        }

        //tab列表size为0，重新生成
        if (tabInfos.size() == 0){
            initRoomTabs();
        }
    }

    // Counts a visit to a room owned by ownerUid in tab tabId and may move the tab to the front.
    // Each distinct owner counts once. The tenth distinct owner moves the tab. Example: visitSum 9
    // with new owner 123 makes visitSum 10, stores 123 at index 9, moves the tab and returns true.
    // After that, the next new owner takes visitSum to 11 and moves it again, and every later
    // visit goes through the other branch, which drops ownerIds and moves it.
    public boolean addRoomTabVisit(int tabId, long ownerUid){
        boolean hasChanged = false;
        boolean isVisited = false;
        RoomTabVisitData moveData = null;
        for (int i = 0; i < tabVisitDataSort.size(); i++){
            RoomTabVisitData data = tabVisitDataSort.get(i);
            if (data.tabInfo.roomTabId != tabId){
                continue;
            }
            // While visitSum is within the rule, owners are tracked in ownerIds so that repeat
            // visits to the same owner are ignored.
            if (data.visitSum <= TAB_SORT_RULE){
                if (data.ownerIds == null){
                    data.ownerIds = new long[TAB_SORT_RULE];
                }

                for (int j = 0; j < data.ownerIds.length; j++){
                    if (data.ownerIds[j] == ownerUid){
                        isVisited = true;
                        break;
                    }
                }

                if (!isVisited){
                    data.visitSum++;
                    //大于rule值只剔除，rule值内才保存有sum和ownerUid
                    if (data.visitSum <= TAB_SORT_RULE){
                        data.ownerIds[data.visitSum - 1] = ownerUid;
                    }
                    if (data.visitSum >= TAB_SORT_RULE){
                        tabVisitDataSort.remove(i);
                        moveData = data;
                    }
                }
            }else{
                // Beyond the rule, owner tracking is dropped and each visit simply moves the tab
                // to the front.
                data.ownerIds = null;
                tabVisitDataSort.remove(i);
                moveData = data;
            }
            break;
        }

        // A moved tab is put first and tabInfos is refilled in place, so holders of the list see
        // the new order. The order is saved and true is returned.
        if (moveData != null){
            tabVisitDataSort.addFirst(moveData);
            tabInfos.clear();
            for (RoomTabVisitData dataVisit : tabVisitDataSort){
                tabInfos.add(dataVisit.tabInfo);
            }
            saveRoomTabSort();
            hasChanged = true;
        }else{
            // When nothing moved, the order is still saved after a counted visit or when no tab
            // matched; repeat owners save nothing. The return is false in all of these cases.
            if (!isVisited){
                saveRoomTabSort();
            }
        }

        return hasChanged;
    }

    // Loads room details for one page of a tab's cached owner uids, for example uids 40 to 44 when
    // startIndex is 40, count is 20 and the list has 45 entries. It returns false without sending
    // anything when offline, when no uids are cached, or when startIndex is at or past their
    // count; otherwise it returns true and replies later.
    public boolean sendGetRoomInfoForUidRequest(final int tabId, final int startIndex, final int count , NetworkVLResHandler resHandler) {
        if (!checkNetworkValid(resHandler)) {
            return false;
        }

        final List<Types.SRoomNewestInfo> roomOwnerUids = roomTagUidLists.get(tabId);
        final WeakReference<NetworkVLResHandler> resHandlerWeakReference = new WeakReference<NetworkVLResHandler>(resHandler);

        // The page end is clamped to the list size, so a short last page is requested instead of
        // throwing.
        if (roomOwnerUids != null && roomOwnerUids.size() > startIndex){
            int lastIndex = startIndex + count;
            int rangeIndex = lastIndex > roomOwnerUids.size() ? roomOwnerUids.size() : lastIndex;
            final List<Types.SRoomNewestInfo> sendUids = roomOwnerUids.subList(startIndex, rangeIndex);
            List<Long> ownerUids = new ArrayList<Long>(sendUids.size());
            for (Types.SRoomNewestInfo info : sendUids){
                ownerUids.add(info.uid);
            }
            SmallRoomModel.sendGetRoomInfoForUidRequest(ownerUids, new SmallRoomModelCallback.SendGetRoomInfoForUidRequestCallback() {
                @Override
                public void sendGetRoomInfoForUidRequest(Types.TRoomResultType result, List<Types.SRoomInfo> roomInfoList) {
                    SmallRoomPluginModel.removeCallback(this);

                    NetworkVLResHandler resHandler = resHandlerWeakReference.get();

                    // Results are cached for the tab even when the handler has already been
                    // collected; only the handler notification depends on it.
                    if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                        List<SmallRoom> roomList = new ArrayList<SmallRoom>();
                        if (FP.size(roomInfoList) > 0) {
                            for (Types.SRoomInfo roomInfo : roomInfoList) {
                                SmallRoom room = new SmallRoom();
                                room.room = roomInfo;
                                if (roomInfo.ownerInfo != null) {
                                    // Copies createTime from the matching cached uid entry into
                                    // the room, matching by owner uid.
                                    for (Types.SRoomNewestInfo roomNewestInfo : sendUids){
                                        if (roomNewestInfo.uid == roomInfo.ownerInfo.ownerUid){
                                            room.room.createTime = roomNewestInfo.createTime;
                                            break;
                                        }
                                    }
                                    Types.SPersonBaseInfo baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(roomInfo.ownerInfo.ownerUid);
                                    room.owner = baseInfo;
                                }
                                roomList.add(room);
                            }
                        }
                        List<SmallRoom> tabRoomLists = roomTagRoomInfoLists.get(tabId);
                        if (tabRoomLists == null){
                            tabRoomLists = new ArrayList<SmallRoom>();
                            roomTagRoomInfoLists.put(tabId, tabRoomLists);
                        }

                        // The first page replaces the tab's cached rooms and is saved: under
                        // SMALL_ROOMS for the hot tab, under SMALL_ROOMS_NEW when there is exactly
                        // one tab. Later pages are appended.
                        if (startIndex == 0){
                            if (tabId == hotTab){
                                saveRoomList(roomList, true);
                            }else if (FP.size(tabInfos) == 1){
                                saveRoomList(roomList, false);
                            }
                            tabRoomLists.clear();
                        }

                        tabRoomLists.addAll(roomList);

                        if (resHandler != null) {
                            resHandler.setParam(roomList);
                            resHandler.handlerSuccess();
                        }

                    } else {
                        if (resHandler != null) {
                            resHandler.handlerError();
                        }
                    }
                }
            });
            return true;
        }
        return false;
    }

    // Creates and stores an empty list the first time a tab is asked for, so callers never get
    // null.
    private List<Types.SRoomNewestInfo> getRoomOwnerUidListByTab(int tabId){
        List<Types.SRoomNewestInfo> roomOwnerUids = roomTagUidLists.get(tabId);
        if (roomOwnerUids == null){
            roomOwnerUids = new ArrayList<Types.SRoomNewestInfo>();
            roomTagUidLists.put(tabId, roomOwnerUids);
        }
        return roomOwnerUids;
    }

    // Fetches up to 400 owner uid entries for a tab from index 0, using the cached province and
    // city, and replaces the tab's uid and recommend caches in place. It does not check
    // mIsServiceReady. A null list from the server leaves the matching cache as it was.
    public void queryRoomListByTab(final int tabId, final NetworkVLResHandler resHandler) {
        if (!checkNetworkValid(resHandler)) {
            return;
        }

        final WeakReference<NetworkVLResHandler> resHandlerWeakReference = new WeakReference<>(resHandler);

        int count = 400;

        SmallRoomModel.sendQueryRoomListByTab(tabId, 0, count, province, city, new SmallRoomModelCallback.SendQueryRoomListByTabCallback() {
            @Override
            public void sendQueryRoomListByTab(Types.TRoomResultType result, List<Types.SRoomNewestInfo> roomList, List<Types.SRoomRecommendInfo> tagRecommendInfoList) {
                SmallRoomPluginModel.removeCallback(this);

                NetworkVLResHandler resHandler = resHandlerWeakReference.get();

                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    if (roomList != null){
                        List<Types.SRoomNewestInfo> tabUids = getRoomOwnerUidListByTab(tabId);
                        tabUids.clear();
                        tabUids.addAll(roomList);
                        roomTagUidLists.put(tabId, tabUids);
                    }

                    if (tagRecommendInfoList != null){
                        List<Types.SRoomRecommendInfo> recommendList = getRoomRecommendInfoByTagId(tabId);
                        recommendList.clear();
                        recommendList.addAll(tagRecommendInfoList);
                    }

                    if (resHandler != null) {
                        resHandler.handlerSuccess();
                    }

                } else {
                    if (resHandler != null) {
                        resHandler.handlerError();
                    }
                }
            }
        });

    }

    // Fetches the RecommendRoomListBg config and parses its value as JSON into roomBgs. Malformed
    // JSON reports an error. JSON that parses to null keeps the old backgrounds but still reports
    // success.
    public void queryRoomListBg(final NetworkVLResHandler resHandler) {
        if (!checkNetworkValid(resHandler)) {
            return;
        }

        final WeakReference<NetworkVLResHandler> resHandlerWeakReference = new WeakReference<>(resHandler);


        SmallRoomPluginModel.sendGetConfigReq(RECOMMEND_ROOM_LIST_BG, new SmallRoomPluginModelCallback.SendGetConfigReqCallback() {
            @Override
            public void sendGetConfigReq(Types.TRoomResultType result, String key, String value) {
                Log.d("MainModel" ,"sendGetConfigReq" + result.toString() + " " + value);
                SmallRoomPluginModel.removeCallback(this);
                NetworkVLResHandler resHandler = resHandlerWeakReference.get();

                if (result == Types.TRoomResultType.kRoomResultTypeOk) {

                    try {
                        Gson g = new Gson();
                        List<NewRoomsFragment.RecommendRoomListBg> cache = g.fromJson(value, new TypeToken<List<NewRoomsFragment.RecommendRoomListBg>>() {
                        }.getType());
                        if (cache != null) {
                            roomBgs.clear();
                            roomBgs.addAll(cache);
                        }
                        if (resHandler != null) {
                            resHandler.handlerSuccess();
                        }

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        if (resHandler != null) {
                            resHandler.handlerError();
                        }
                    }

                } else {
                    if (resHandler != null) {
                        resHandler.handlerError();
                    }
                }
            }
        });

    }
    public List<NewRoomsFragment.RecommendRoomListBg> getRoomListBgs(){
        return roomBgs;
    }

    // Loads one page of followed rooms using two cursors, one for room entry time and one for
    // werewolf time. It has no network or readiness check. The param is Object[]{newEntries,
    // newRoomerSubUid, wereWolfSubUid}, where each cursor is the loginTime of the last entry of
    // its role (roler 0 or not) in this page, or 0 when the page had none.
    public void queryFollowDatas(long subUidOfRoomEnterTime, long subUidOfWerewolfTime, final boolean isRefresh, NetworkVLResHandler resHandler) {
        final WeakReference<NetworkVLResHandler> resHandlerWeakReference = new WeakReference<>(resHandler);


        SmallRoomFansModel.sendQuerySubscribedRoomReq(subUidOfRoomEnterTime, subUidOfWerewolfTime, COUNT_PER_QUERY_ROOM, new SmallRoomFansModelCallback.SendQuerySubscribedRoomReqCallback() {
            @Override
            public void sendQuerySubscribedRoomReq(Types.TRoomResultType result, List<Types.SUserRoomInfo> followDatas) {
                NativeMapModel.removeCallback(this);
                NetworkVLResHandler resHandler = resHandlerWeakReference.get();
                long newRoomerSubUid = 0;
                long wereWolfSubUid = 0;

                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    // A refresh empties the accumulated list before dedupe, so every returned
                    // entry counts as new.
                    if (isRefresh) {
                        mListFollowDatas.clear();
                    }

                    List<RoomFollowInfo> tempList = new ArrayList<>();
                    for (int i = 0; i < followDatas.size(); i++) {
                        Types.SUserRoomInfo sUserRoomInfo = followDatas.get(i);

                        boolean isExist = false;

                        // Entries whose uid is already in the accumulated list are skipped, so
                        // overlapping pages do not create duplicates.
                        for (int j = 0; j < mListFollowDatas.size(); j++) {
                            if (mListFollowDatas.get(j).uid == sUserRoomInfo.userInfo.uid) {
                                isExist = true;
                                break;
                            }
                        }
                        if (isExist) {
                            continue;
                        }
                        RoomFollowInfo roomFollowInfo = new RoomFollowInfo();
                        roomFollowInfo.uid = sUserRoomInfo.userInfo.uid;
                        roomFollowInfo.roomid = sUserRoomInfo.roomInfo.roomId;
                        roomFollowInfo.templateType = sUserRoomInfo.roomInfo.templateType;

                        roomFollowInfo.roomName = sUserRoomInfo.roomInfo.name;
                        roomFollowInfo.labels = sUserRoomInfo.roomInfo.labels;
                        roomFollowInfo.lastEnterRoomTime = sUserRoomInfo.userInfo.loginTime;
                        roomFollowInfo.onlines = sUserRoomInfo.roomInfo.userCount;
                        roomFollowInfo.isOwner = sUserRoomInfo.userInfo.owner != 0;
                        tempList.add(roomFollowInfo);

                        //补充用户基本信息

                        Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(sUserRoomInfo.userInfo.uid);
                        if (personBaseInfo != null) {
                            roomFollowInfo.baseInfo = personBaseInfo;
                        }
                        if (sUserRoomInfo.userInfo.roler == 0){
                            newRoomerSubUid = sUserRoomInfo.userInfo.loginTime;
                        }else {
                            wereWolfSubUid = sUserRoomInfo.userInfo.loginTime;
                        }
                    }

                    mListFollowDatas.addAll(tempList);

                    if (resHandler != null) {
                        resHandler.setParam(new Object[]{tempList, newRoomerSubUid, wereWolfSubUid});
                        resHandler.handlerSuccess();
                    }

                } else {
                    if (resHandler != null) {
                        resHandler.handlerError();
                    }
                }
            }
        });

    }
    public List<RoomFollowInfo> getFollowDatas() {
        return mListFollowDatas;
    }
    // Creates and stores an empty list for an unknown tab, so callers never get null.
    public List<SmallRoom> getRoomListByTabId(int tabId){
        List<SmallRoom> smallRooms = roomTagRoomInfoLists.get(tabId);
        if (smallRooms == null){
            smallRooms = new ArrayList<SmallRoom>();
            roomTagRoomInfoLists.put(tabId, smallRooms);
        }
        return smallRooms;
    }

    // True when the number of loaded rooms equals the number of cached uids. With 45 uids and 40
    // rooms loaded it is false, so another page is needed. Two empty lists count as complete.
    public boolean isRoomTabListLoadComplete(int tabId){
        List<SmallRoom> roomList = getRoomListByTabId(tabId);
        List<Types.SRoomNewestInfo> roomsUid = getRoomOwnerUidListByTab(tabId);
        return roomList.size() == roomsUid.size();
    }

    public List<Types.SRoomRecommendInfo> getRoomRecommendInfoByTagId(int tabId){
        List<Types.SRoomRecommendInfo> recommendList = roomRecommendInfoLists.get(tabId);
        if (recommendList == null){
            recommendList = new ArrayList<Types.SRoomRecommendInfo>();
            roomRecommendInfoLists.put(tabId, recommendList);
        }
        return recommendList;
    }

    // When there is no network it posts handleNetworkError 100 ms later on the main thread and
    // returns false, so the error arrives after the query method has returned. A null handler is
    // tolerated.
    private boolean checkNetworkValid(final NetworkVLResHandler resHandler) {
        if (!NativeMapModel.hasNetwork()) {
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (resHandler != null) {
                        resHandler.handleNetworkError();
                    }
                }
            }, 100);
            return false;
        }

        return true;
    }

    private void saveRecommendUsersCache() {
        savePreference(PreferenceKey.RECOMMEND_USERS, getRecommendUsers());
    }

    // Stores obj as JSON under the enum's name; a null key is logged and nothing is saved.
    public static void savePreference(PreferenceKey key, Object obj) {
        if (key != null) {
            JsonPreference.save(key.name(), obj);
        } else {
            LogFacade.error(MainModel.class.getSimpleName(),"[savePreference] null key");
        }
    }

    /**
     * Queries the two room rankings shown in the room list: the charm ranking (first list, placed
     * at CHARM_POSITION) and the newcomer ranking (second list, at NEW_POSITION).
     */
    public void queryRoomRankList(final Callbacks.RoomRanks callback) {
        // Always yields two entries, charm first and newcomer second. When callback is null the
        // reply is dropped after the native callback is removed.
        SmallRoomPluginModel.sendQueryRoomRecommendUsers(new SmallRoomPluginModelCallback.SendQueryRoomRecommendUsersCallback() {
            @Override
            public void sendQueryRoomRecommendUsers(Types.TRoomResultType result, List<Types.SRecommandRoomUserInfo> charmList, List<Types.SRecommandRoomUserInfo> newList) {
                SmallRoomPluginModel.removeCallback(this);
                if (callback == null) {
                    return;
                }
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    List<RoomRankUserData> ranks = new ArrayList<>();
                    ranks.add(genRoomRankData(RoomRankUserData.CHARM_RANK, RoomRankUserData.CHARM_POSITION, charmList));
                    ranks.add(genRoomRankData(RoomRankUserData.NEW_RANK, RoomRankUserData.NEW_POSITION, newList));
                    callback.onRoomRankdSucc(ranks);
                } else {
                    callback.onRoomRandkFail();
                }
            }
        });
    }

    // A null or empty server list gives an empty roomUsers list. Owner base info is looked up only
    // for users with uid greater than 0.
    private RoomRankUserData genRoomRankData(int type, int position, List<Types.SRecommandRoomUserInfo> list) {
        RoomRankUserData roomRankUserData = new RoomRankUserData();

        roomRankUserData.position = position;
        roomRankUserData.type = type;

        roomRankUserData.roomUsers = new ArrayList<>();
        if (!FP.empty(list)) {
            for (Types.SRecommandRoomUserInfo recommandRoomUser : list) {
                RankUser rank = new RankUser();
                rank.roomUserInfo = recommandRoomUser;

                if (recommandRoomUser.uid > 0) {
                    rank.owner = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(recommandRoomUser.uid);
                }
                roomRankUserData.roomUsers.add(rank);
            }
        }
        return roomRankUserData;
    }

    // Listens for system volume changes so that channel voice follows the voice-call stream
    // volume. A registration exception is logged and not rethrown.
    public void registerVolumeReceiver() {
        if (volumeReceiver == null) {
            volumeReceiver = new VolumeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            try {
                MakeFriendsApplication.getApplication().registerReceiver(volumeReceiver, filter);
            } catch (Exception e) {
              LogFacade.error(MainModel.class.getSimpleName(),"registerVolumeReceiver with exception:" + e.toString());
            }
        }
    }

    private void unRegisterVolumeReceiver() {
        if (volumeReceiver != null) {
            MakeFriendsApplication.getApplication().unregisterReceiver(volumeReceiver);
            volumeReceiver = null;
        }
    }

    // A voice-call volume of zero turns channel voice off, and any other volume turns it on; a
    // volume change to 3 calls switchChannelVoice(true).
    static class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int volume =  am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                NativeMapModel.switchChannelVoice(volume != 0);
            }
        }
    }

    // A tracked small room is left through SmallRoomModel. Anything else, including the case with
    // no tracked channel, goes through NativeMapModel.quitChannel.
    public void quitChannel() {
        if (mCurrentChannel != null && mCurrentChannel.type == Types.EJoinRoomType.EJoinRoomSmallRoom) {
            LogFacade.info(TAG, "quitSmallRoom");
            SmallRoomModel.quitSmallRoom();
        } else {
            LogFacade.info(TAG, "quitChannel");
            NativeMapModel.quitChannel();
        }
    }

    @Override
    public void onJoinChannelSuccessNotification() {
        LogFacade.info(TAG, "onJoinChannelSuccess");
        NotificationCenter.INSTANCE.getObserver(Callbacks.CurrentChannelCallback.class).onJoinChannelSuccess();
    }

    @Override
    public void onQuitChannelNotification() {
        LogFacade.info(TAG, "onQuitChannel");
        mCurrentChannel = null;

        unRegisterVolumeReceiver();

        NotificationCenter.INSTANCE.getObserver(Callbacks.CurrentChannelCallback.class).onQuitChannel();
    }

    @Override
    public void onJoinSmalllChannelSuccessNotification() {
        LogFacade.info(TAG, "onJoinSmallChannel");
        NotificationCenter.INSTANCE.getObserver(Callbacks.CurrentChannelCallback.class).onJoinChannelSuccess();
    }

    @Override
    public void onChannelOnlineCountNotification(int onlinecount) {
        if (mCurrentChannel != null && mCurrentChannel.type == Types.EJoinRoomType.EJoinRoomDefault) {
            if (mCurrentChannel.online > 0) {
                long t = Math.abs(onlinecount - mCurrentChannel.online) * 50 / mCurrentChannel.online;
                if (t > 0) {
                    LogFacade.debug(TAG, "online count changed: %d", onlinecount);
                    mCurrentChannel.online = onlinecount;
                    NotificationCenter.INSTANCE.getObserver(Callbacks.CurrentChannelCallback.class).onOnlineCountUpdate(onlinecount);
                }
            } else if (mCurrentChannel.online != onlinecount){
                mCurrentChannel.online = onlinecount;
                NotificationCenter.INSTANCE.getObserver(Callbacks.CurrentChannelCallback.class).onOnlineCountUpdate(onlinecount);
            }
        }
    }

    @Override
    public void onQueryInitInfoNotification() {
        LogFacade.info(TAG,"onQueryInfoNotification");
        mIsServiceReady = true;

        tryAutoUploadLog();
        NotificationCenter.INSTANCE.getObserver(Callbacks.OnInitReadyCallback.class).onInitReady();
        WerewolfUserPrivilegeModel.getInstance().queryUserStarUserPrivilegeConfig();
        CoreContext.getService(ISameScreen.class).sendGetSameScreenPunishConfig();
        InviteVerifyModel.getInstance().init();
        OperateRedPacketModel.getInstance().queryConfig();
    }

    // Starts from the native list, or an empty list when it is null, and removes users of the
    // other gender from it in place when mFilterSex is EFemale or EMale.
    public List<Types.RecommentUser> getRecommendUsers() {
        List<Types.RecommentUser> recommentUserList = NativeMapModel.getRecommandUserList();
        if (recommentUserList == null) {
            recommentUserList = new ArrayList<>();
        }
        if (mFilterSex == Types.TSex.EFemale || mFilterSex == Types.TSex.EMale) {
            Iterator<Types.RecommentUser> iterator = recommentUserList.iterator();
            while (iterator.hasNext()) {
                Types.RecommentUser annotationUser = iterator.next();
                if (annotationUser.gender != mFilterSex) {
                    iterator.remove();
                }
            }
        }
        return recommentUserList;
    }

    // Converts the nearby users and attaches any cached base info. On a non-refresh call the
    // NearbyUserInfoCallback observers are notified as well as the callback; on a refresh only the
    // callback hears. A null or empty list is treated as failure.
    public void queryNearby(boolean isRefresh,final Callbacks.NearbyUserInfoCallback callback) {
        SmallRoomLocationModel.sendQueryNearbyReq(isRefresh, COUNT_NEARBY, new SmallRoomLocationModelCallback.SendQueryNearbyReqCallback() {
            @Override
            public void sendQueryNearbyReq(List<Types.SNearbyInfo> list) {
                NativeMapModel.removeCallback(this);
                if (!FP.empty(list)) {
                    List<NearbyInfo> infoList = new ArrayList<>();
                    for (Types.SNearbyInfo sNearbyInfo : list) {
                        NearbyInfo nearbyInfo = new NearbyInfo();
                        nearbyInfo.sNearbyInfo = sNearbyInfo;

                        if (sNearbyInfo != null && sNearbyInfo.uid > 0) {
                            Types.SPersonBaseInfo baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(sNearbyInfo.uid);
                            nearbyInfo.baseInfo = baseInfo;
                        }
                        infoList.add(nearbyInfo);
                    }
                    if(!isRefresh) {
                        NotificationCenter.INSTANCE.getObserver(Callbacks.NearbyUserInfoCallback.class).onNearbyCallbackSuccess(infoList);
                    }
                    if(callback != null) {
                        callback.onNearbyCallbackSuccess(infoList);
                    }
                } else {
                    if(!isRefresh) {
                        NotificationCenter.INSTANCE.getObserver(Callbacks.NearbyUserInfoCallback.class).onNearbyCallbackFail();
                    }
                    if (callback != null) {
                        callback.onNearbyCallbackFail();
                    }
                }
            }
        });
    }

    // Downloads banners through the cached path. handlerSuccess is called for every outcome, so
    // the handler must inspect the Result param, which is a failure result when the download
    // failed.
    public  void queryBanners(final NetworkVLResHandler resHandler) {
        if (!checkNetworkValid(resHandler)) {
            return;
        }
        requestAndSaveCache(new DataResultCallback<BannerData>() {
            @Override
            public void onResult(Result<BannerData> result) {
                if (resHandler != null) {
                    resHandler.setParam(result);
                    resHandler.handlerSuccess();
                }
            }
        }, new TypeToken<Result<BannerData>>() {}.getType(), getBannerUrl());
    }

    // Same flow as queryBanners with the werewolf banner URL; this response is also cached under
    // that URL for getCacheWerewolfBanners.
    public void queryWerewolfBanners(final NetworkVLResHandler resHandler) {
        if (!checkNetworkValid(resHandler)) {
            return;
        }
        requestAndSaveCache(new DataResultCallback<BannerData>() {
            @Override
            public void onResult(Result<BannerData> result) {
                if (resHandler != null) {
                    resHandler.setParam(result);
                    resHandler.handlerSuccess();
                }
            }
        }, new TypeToken<Result<BannerData>>() {}.getType(), getWerewolfBannerUrl());
    }
    // Parses the cached banner response on a TaskScheduler worker and delivers the Result on the
    // UI thread through cachedCallback.
    public  void getCacheBanners(final TaskCallback.Success<Result<BannerData>> cachedCallback) {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                ByteBuffer cache = HttpManager.getManager().getCache(getBannerUrl());
                Result<BannerData> result = parseHttpResult(cache, new TypeToken<Result<BannerData>>() {}.getType());

                TaskScheduler.notifySuccessToUI(result, cachedCallback);
            }
        });
    }
    // Does nothing when no callback is given; otherwise it reads the cache inside AsyncBox.call
    // and passes the Result to cachedCallback in onResult.
    public  void getCacheBannersAsyn(final ICallBackTemplate.IP1 cachedCallback) {
            if (null!= cachedCallback){
                AsyncBox.post(-88, new AsyncBox.Observable<Result<BannerData>>() {
                    @Override
                    public Result<BannerData> call() {
                        return VLApplication.instance().getModel(MainModel.class).getCacheBanners();
                    }

                    @Override
                    public void onResult(Result<BannerData> result) {
                        cachedCallback.onCallBack(result);
                    }
                });

            }
    }
    // Synchronous read of the banner cache, keyed by the same URL queryBanners downloads, so it
    // should not run on the UI thread.
    public  Result<BannerData> getCacheBanners() {
        ByteBuffer cache = HttpManager.getManager().getCache(getBannerUrl());

        return parseHttpResult(cache, new TypeToken<Result<BannerData>>() {}.getType());

    }

    public  Result<BannerData> getCacheWerewolfBanners() {
        ByteBuffer cache = HttpManager.getManager().getCache(getWerewolfBannerUrl());
        return parseHttpResult(cache, new TypeToken<Result<BannerData>>() {}.getType());
    }

    // The URL is built from the command name plus the market channel id; the same arguments give
    // the same URL, so the cache lookup matches the earlier download.
    private String getWerewolfBannerUrl() {
        MakeFriendsApplication application = (MakeFriendsApplication) getApplication();

        return getBasicUrl("getWerwolfHomeBanner",

                "market", MakeFriendsApplication.getMarketChannelId());
    }

    private String getBannerUrl() {
        MakeFriendsApplication application = (MakeFriendsApplication) getApplication();

        return getBasicUrl("getHomeBanner",

                "market", MakeFriendsApplication.getMarketChannelId());
    }

    // Fetches the recommended anchor list, start 0 and size 50, without caching. Like the banners,
    // it always reports through handlerSuccess with a Result param.
    public void queryAnchorList( final NetworkVLResHandler resHandler) {
        if (!checkNetworkValid(resHandler)) {
            return;
        }
        requestWithoutCache(new DataResultCallback<AnchorListData>() {
            @Override
            public void onResult(Result<AnchorListData> result) {
                if (resHandler != null) {
                    resHandler.setParam(result);
                    resHandler.handlerSuccess();
                }
            }
        }, new TypeToken<Result<AnchorListData>>() {}.getType(), getBasicUrl("getRecAnchorList", "start", 0, "size", 50));
    }

    private <T extends Data> void  requestAndSaveCache(DataResultCallback<T> callback, Type typeReference, String url) {
        request(url, true, callback, typeReference);
    }
    private <T extends Data> void requestWithoutCache(DataResultCallback<T> callback, Type typeReference, String url) {
        request(url, false, callback, typeReference);
    }
    // Wraps the callback in an HttpResponse. Cacheable requests go through downloadToFile with the
    // URL the getCache readers use; the others go through download. A failed download becomes
    // Result.failureResult().
    private <T extends Data> void request(String url, boolean cacheAble, final DataResultCallback<T> callback, final Type typeReference) {
        HttpResponse httpResponse = new HttpResponse() {
            @Override
            public void onDownload(String url, boolean result, ByteBuffer data, String encoding) {
                LogFacade.debug(TAG,"http result result: %b, url: %s", result, url);
                if (result) {
                    Result<T> dataResult = parseHttpResult(data, typeReference);
                    callback.onResult(dataResult);
                } else {
                    Result<T> dataResult = Result.failureResult();
                    callback.onResult(dataResult);
                }
            }
        };
        if (cacheAble) {
            HttpManager.getManager().downloadToFile(url, true, httpResponse);
        } else {
            HttpManager.getManager().download(url, httpResponse);
        }
    }

    // Decodes the buffer's whole backing array with the platform default charset and maps JSON
    // that fails to convert to Result.failureResult(), so callers never receive null.
    private <T extends Data> Result<T> parseHttpResult(ByteBuffer data, Type typeReference) {
        String str = new String(data.array());
        Result<T> dataResult = (Result<T>) JsonPreference.toObject(str, typeReference);

        if (dataResult == null) {
             dataResult = Result.failureResult();
         }
        return dataResult;
    }

    // Extra arguments are passed in name, value order, as in getBasicUrl("getRecAnchorList",
    // "start", 0, "size", 50).
    private String getBasicUrl(String cmd, Object ... parmas) {
        String postData = HttpUrl.httpData(parmas);

        return HttpUrl.httpUrl(cmd, "", postData);
    }

    // Rebuilds mCurrentChannel for the native main channel when its top sid is positive. Name and
    // logo fall back to SChannelInfo when the display values are empty. Online is only filled when
    // it is 0, so counts set by onChannelOnlineCountNotification are not overwritten.
    public CurrentChannelInfo getCurrentChannel() {
        if (NativeMapModel.getTopSid() > 0) {
            if (mCurrentChannel == null) {
                mCurrentChannel = new CurrentChannelInfo();
            }
            mCurrentChannel.type = NativeMapModel.getChannelType();
            mCurrentChannel.asid = NativeMapModel.getAsid();
            mCurrentChannel.sid = NativeMapModel.getTopSid();
            Types.SChannelInfo channelInfo = NativeMapModel.getChannelInfo();
            mCurrentChannel.name = NativeMapModel.getDisplayChannelTitle();
            if (FP.empty(mCurrentChannel.name) && null != channelInfo) {
                mCurrentChannel.name = channelInfo.name;
            }

            mCurrentChannel.logoUrl = NativeMapModel.getDisplayChannelLogo();
            if (FP.empty(mCurrentChannel.logoUrl) && null != channelInfo) {
                mCurrentChannel.logoUrl = channelInfo.logoUrl;
            }
            if (mCurrentChannel.online == 0) {
                mCurrentChannel.online = NativeMapModel.getDisplayChannelUserCount();
            }
        } else {
            mCurrentChannel = null;
        }
        return mCurrentChannel;
    }

    @Override
    public void onSmallRoomRecommendChannelFetchedNotification(Types.SRoomInfo roomInfo) {
        if (roomInfo != null) {
            SmallRoom room = new SmallRoom();
            room.room = roomInfo;
            if (roomInfo.ownerInfo != null) {
                Types.SPersonBaseInfo baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(roomInfo.ownerInfo.ownerUid);
                room.owner = baseInfo;
            }
            NotificationCenter.INSTANCE.getObserver(Callbacks.RecommendRoomNotification.class).onRecommendRoomNotification(room);
        }
    }

    public void addSidThumb(long sid,String url){
        channelSidThumbMap.put(sid,url);
    }
    public String getThumbBySid(long sid){
        if(channelSidThumbMap.containsKey(sid)){
            return channelSidThumbMap.get(sid);
        } else{
            return "";
        }
    }
    // Asks for a config keyed by the local uid; a non-empty value triggers MiscModel.sendFeedback
    // with that key. Uploads are throttled to one per 2 hours (1000 * 60 * 60 * 2 = 7,200,000 ms),
    // so a request 90 minutes after the last upload is skipped. Without CommonModel there is no
    // throttle and no time is saved.
    private void tryAutoUploadLog() {
        final String keyStr = "autouploadlog_" + NativeMapModel.myUid();
        SmallRoomPluginModel.sendGetConfigReq(keyStr, new SmallRoomPluginModelCallback.SendGetConfigReqCallback() {
            @Override
            public void sendGetConfigReq(Types.TRoomResultType result, String key, String value) {
                Core.removeCallback(this);
                if(!TextUtils.isEmpty(value)) {
                    MiscModel model = getModel(MiscModel.class);
                    if (model != null) {
                        CommonModel commonModel = getModel(CommonModel.class);
                        SharedPreferences userPreference = null;
                        long currTime = System.currentTimeMillis();
                        if (commonModel != null) {
                            userPreference = CommonModel.getUserPreference();
                            long lastTime = userPreference.getLong(LAST_AUTO_UPLOAD_LOG_TIME, 0);
                            if (currTime - lastTime < 1000 * 60 * 60 * 2) {
                                return;
                            }
                        }

                        model.sendFeedback(keyStr);
                        if (userPreference != null) {
                            userPreference.edit().putLong(LAST_AUTO_UPLOAD_LOG_TIME, currTime).apply();
                        }
                    }
                }
            }
        });
    }

    // Loads the global broadcast schedule. Nulls are removed, entries are sorted by start time,
    // each start is pushed to the previous entry's end, and entries hidden for the local uid are
    // removed before observers are notified. A failed reply sets the list to null. An empty result
    // returns without notifying.
    public void getBroadcastConfig(){
        SmallRoomPluginModel.sendGetConfigReq("globalBroadcast", new SmallRoomPluginModelCallback.SendGetConfigReqCallback() {
            @Override
            public void sendGetConfigReq(Types.TRoomResultType result, String key, String value) {
                Log.i(TAG, "sendGetConfigReq" + result.toString() + " " + value);
                SmallRoomPluginModel.removeCallback(this);
                Log.i("broadcastData",result.toString()+" "+value);
                if(result == Types.TRoomResultType.kRoomResultTypeOk) {
                    Log.i("broadcastData",value);

                    try {
                        mBroadCastDatas = (List<BroadCastData>) JsonPreference.toObject(value, new TypeToken<List<BroadCastData>>(){}.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (mBroadCastDatas == null || mBroadCastDatas.size() == 0){
                        return;
                    }

                    // Each remove(null) removes one null, so the loop repeats until none are left.
                    while (mBroadCastDatas.remove(null)){}
                    Collections.sort(mBroadCastDatas, new Comparator<BroadCastData>() {

                        @Override
                        public int compare(BroadCastData lhs, BroadCastData rhs) {
                            // Compares by the sign of the difference, so large long timestamps
                            // never overflow as an int result would.
                            long diff = lhs.startTime - rhs.startTime;
                            if (diff > 0)
                                return 1;
                            else if (diff == 0) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    int size = mBroadCastDatas.size();
                    //后一条的开始时间不早于前一条的结束时间，避免时间重叠
                    for (int i = 1; i < size; i ++) {
                        // Example: A runs 10 to 20 and B 15 to 30, so B now starts at 20. If an
                        // entry lies inside its predecessor, for example B 12 to 18, its start
                        // moves past its own end and it never becomes current.
                        if (mBroadCastDatas.get(i).startTime < mBroadCastDatas.get(i - 1).endTime) {
                            mBroadCastDatas.get(i).startTime = mBroadCastDatas.get(i - 1).endTime;
                        }
                    }
                    long uid = NativeMapModel.myUid();
                    List<BroadCastData> tempList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        if (mBroadCastDatas.get(i).shouldHideForUser(uid)) {
                            tempList.add(mBroadCastDatas.get(i));
                        }
                    }
                    mBroadCastDatas.removeAll(tempList);
                    NotificationCenter.INSTANCE.getObserver(Callbacks.BroadcastConfigCallBack.class).onBroadcastUpdate();
                }else{
                    mBroadCastDatas = null;
                }

            }
        });
    }

    public List<BroadCastData> getmBroadCastDatas() {
        return mBroadCastDatas;
    }

    // Returns the first entry, in start order, with start <= now < end, or null when none is
    // running or no schedule is loaded.
    public BroadCastData getCurrentBroadcast(){
        if (mBroadCastDatas == null || mBroadCastDatas.size() == 0){
            return null;
        }
        long now =new Date().getTime();
        for (BroadCastData data:mBroadCastDatas){
            if (data.startTime>now||now>=data.endTime){
                continue;
            }
            return data;
        }
        return null;
    }

    // Returns the entry with the earliest start that is not before now and has not ended; ties
    // keep the earlier entry. With now 100 and starts 120 and 150, the 120 entry is returned.
    public BroadCastData getNextBroadcast() {
        if (mBroadCastDatas == null || mBroadCastDatas.size() == 0){
            return null;
        }
        long now =new Date().getTime();
        BroadCastData result = null;
        for (BroadCastData data:mBroadCastDatas){
            if (data.startTime<now||data.endTime<=now||(result!=null&&data.startTime>=result.startTime)){
                continue;
            }
            result = data;
        }
        return result;
    }

    public Types.SRoomId getmRoomIdFormSplashAD() {
        return mRoomIdFormSplashAD;
    }

    public void setmRoomIdFormSplashAD(Types.SRoomId mRoomIdFormSplashAD) {
        this.mRoomIdFormSplashAD = mRoomIdFormSplashAD;
    }

    public void clearRoomIdFromSplashAD() {
        setmRoomIdFormSplashAD(null);
    }

    // Fetches night messages and passes them to RoomModel.filterNightTeaseMsg. A non-empty list
    // becomes one NightBroadcast whose id is the first message's msgId, and its users' info is
    // then loaded. An empty list sets nightBroadcastStop and notifies observers only when the
    // queue is empty. Non-OK replies are ignored.
    public void sendQueryNightMsgReq() {
        SmallRoomPlayModel.sendQueryNightTeaseMsgInFindPageReq(new SmallRoomPlayModelCallback.SendQueryNightTeaseMsgInFindPageReqCallback() {
            @Override
            public void sendQueryNightTeaseMsgInFindPageReq(Types.TRoomResultType res, List<Types.SNightTeaseMsg> msgList) {
                SmallRoomPlayModel.removeCallback(this);
                final RoomModel roomModel = getModel(RoomModel.class);
                if (res == Types.TRoomResultType.kRoomResultTypeOk) {
                    roomModel.filterNightTeaseMsg(msgList,false);
                    if(msgList != null && msgList.size() > 0) {
                        NightBroadcast nightBroadcast = new NightBroadcast();
                        for(int i = 0; i < msgList.size(); i++) {
                            NightBroadcast.NightMsg nightMsg = new NightBroadcast.NightMsg();
                            nightMsg.setUid(msgList.get(i).masterUid);
                            nightMsg.setRoomId(msgList.get(i).roomId);
                            nightMsg.setType(msgList.get(i).msgType);
                            nightMsg.setContent(msgList.get(i).msgText);
                            nightBroadcast.mNightBroadcastList.add(nightMsg);
                        }
                        nightBroadcast.nightBroadcastId = msgList.get(0).msgId;
                        loadUserInfo(nightBroadcast);
                    } else {
                        nightBroadcastStop = true;
                        if(mNightBroadcastList != null && mNightBroadcastList.size() == 0) {
                            NotificationCenter.INSTANCE.getObserver(Callbacks.NightBroadCallBack.class).onNightBroadCallBack();
                        }
                    }
                }
            }
        });
    }

    // Sends one person-info request per message, with the index captured for each callback. The
    // broadcast is queued only when the success count reaches the message count, so it is queued
    // only after every lookup succeeded.
    public void loadUserInfo(final NightBroadcast nightBroadcast) {
        if(nightBroadcast != null) {
            for(int i = 0; i < nightBroadcast.mNightBroadcastList.size(); i ++) {
                final int index = i;
                NativeMapModel.sendGetPersonInfoReq(nightBroadcast.mNightBroadcastList.get(i).getUid(), new NativeMapModelCallback.SendGetPersonInfoReqCallback() {
                    @Override
                    public void sendGetPersonInfoReq(Types.TResponseCode res, Types.SPersonInfo personInfo) {
                        NativeMapModel.removeCallback(this);
                        if (res == Types.TResponseCode.kRespOK && personInfo != null) {
                            nightBroadcast.mNightBroadcastList.get(index).setName(personInfo.baseInfo.nickname);
                            nightBroadcast.mNightBroadcastList.get(index).setWomen(personInfo.baseInfo.sex == Types.TSex.EFemale);
                            nightBroadcast.count ++;
                            if(nightBroadcast.count == nightBroadcast.mNightBroadcastList.size()) {
                                addNightAnimList(nightBroadcast);
                            }
                        }
                    }
                });
            }
        }
    }

    // Skips a broadcast whose id equals the last queued one; only the tail is compared. Otherwise
    // it appends, and it notifies observers only when no night animation is marked as running.
    public void addNightAnimList(NightBroadcast nightBroadcast) {
        if(mNightBroadcastList != null) {
            if (mNightBroadcastList.size() >0){
                NightBroadcast lastNightBroadcast = mNightBroadcastList.get(mNightBroadcastList.size()-1);
                if (lastNightBroadcast != null && lastNightBroadcast.nightBroadcastId == nightBroadcast.nightBroadcastId){
                    return;
                }
            }
            mNightBroadcastList.add(nightBroadcast);
            if(!isNightAnimStarting) {
                NotificationCenter.INSTANCE.getObserver(Callbacks.NightBroadCallBack.class).onNightBroadCallBack();
            }
        }
    }

    // Removes and returns the oldest queued broadcast, or null when the queue is empty.
    public NightBroadcast getNightBroadcastFromList() {
        if(mNightBroadcastList != null && mNightBroadcastList.size() > 0) {
            return mNightBroadcastList.remove(0);
        }
        return null;
    }

    public void initFindNight() {
        getFindNightOption();
    }

    // On success it stores the night-mode flag and passes it, with the three tip strings, to
    // FindNightTextCallBack observers; failures change nothing.
    public void getFindNightOption() {
        SmallRoomPlayModel.sendQueryNightTeaseModeReq(Types.TQueryType.EQueryTypeFinderPageEntry,new SmallRoomPlayModelCallback.SendQueryNightTeaseModeReqCallback(){

            @Override
            public void sendQueryNightTeaseModeReq(Types.TRoomResultType res, boolean isNightOpen, String tipOne, String tipTwo, String tipThree) {
                SmallRoomPlayModel.removeCallback(this);
                if (res == Types.TRoomResultType.kRoomResultTypeOk){
                    MainModel.this.isNightOpen = isNightOpen;
                    NotificationCenter.INSTANCE.getObserver(Callbacks.FindNightTextCallBack.class).onFindNightTextCallBack(isNightOpen,tipOne,tipTwo,tipThree);
                }
            }
        });
    }

    public void cleanNightList() {
        if(mNightBroadcastList != null && mNightBroadcastList.size() > 0) {
            mNightBroadcastList.clear();
        }
    }

    public boolean isNewUserLogin() {
        return mIsNewUserLogin;
    }

    public boolean isNewUserModelInit() {
        return mIsNewUserModelInit;
    }

    public void setmIsNewUserModelInit(boolean mIsNewUserModelInit) {
        this.mIsNewUserModelInit = mIsNewUserModelInit;
    }

    public int getMainPagePlan() {
        return 1;
    }

    // Receives a Result for every request outcome, including failures, which arrive as
    // Result.failureResult().
    public interface DataResultCallback<T extends Data> {
        void onResult(Result<T> result);
    }

    // Posts a game-stage notification only when the app is in the background, the werewolf config
    // has gamepush enabled and MiscModel reports push as open. An empty message string posts
    // nothing.
    public static void pushGameNotification(int notifyId, GameStatePushStage stage) {
        if (MakeFriendsApplication.isAppBackground()) {
            WerewolfCommonConfig.WerewolfCommonConfigData commonConfigData = WerewolfCommonConfig.getInstance().getConfig();
            if (commonConfigData != null && commonConfigData.gamepush
                    && MakeFriendsApplication.instance().getModel(MiscModel.class).isPushOpen()) {
                String msg = "";
                switch(stage) {
                    case GameStatePushReadyToSpeak:
                        msg = MainModel.getApplication().getString(R.string.ww_werewolf_push_msg_ready_to_speak);
                        break;
                    case GameStatePushMySpeakTime:
                        msg = MainModel.getApplication().getString(R.string.ww_werewolf_push_msg_my_speak_time);
                        break;
                    case GameStatePushVote:
                        msg = MainModel.getApplication().getString(R.string.ww_werewolf_push_msg_vote);
                        break;
                }
                if (!TextUtils.isEmpty(msg)) {
                    showNotification(notifyId, msg);
                }
            }
        }
    }

    // The notification opens JumpActivity. FLAG_CANCEL_CURRENT cancels any earlier pending intent
    // with the same request code before a new one is made.
    private static void showNotification(int notifyId, String msg) {
        Intent intent = new Intent(MainModel.getApplication(), JumpActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(MainModel.getApplication(),
                144, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationUtil.NotificationInfo notifyInfo = new NotificationUtil.NotificationInfo();
        notifyInfo.init(144, MainModel.getApplication(), pendingIntent,
                R.drawable.ww_werewolf_icon, null, MainModel.getApplication().getString(R.string.ww_app_name),
                msg,
                msg, false,false);
        NotificationUtil.sendNotification(notifyInfo);
    }

    // Reports the feedback click event first, then sends anonymous users to the login screen and
    // everyone else to the feedback screen.
    public static void onClickFeedback(final Context context) {
        StatisticsLogic.getInstance().reportEvent("v2_Feedback-Me");
        if (MakeFriendsApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
            LoginActivity.navigateForm(context);
        } else {
            FeedBackActivity.navigateFrom(context);
        }
    }

}
