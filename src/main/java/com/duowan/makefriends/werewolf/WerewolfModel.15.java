package com.duowan.makefriends.werewolf;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.StorageManager;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.http.HttpResponse;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.werewolf.data.CreatRoomConfig;
import com.duowan.makefriends.werewolf.data.CreateGameShareConfig;
import com.duowan.makefriends.werewolf.data.WolfGameThemeConfig;
import com.duowan.makefriends.werewolf.dialog.WerewolfEvaluateDialog;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.statiscs.OnlineReport;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.WerewolfTransmit;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the native werewolf notifications and the replies to WerewolfTransmit requests. It
 * keeps per-user state such as punish info, seat distances and downloaded configs, and passes
 * results on through NotificationCenter observers.
 */
public class WerewolfModel extends WerewolfBaseModel implements NetworkChangeCallbacks,
        RoomCallbacks.TextMessageDelegateCallBack,
        IWWCallback.ILoadingDialog,
        IWWCallback.IQuitGameCallback,
        IWWCallback.IServerConnect,
        IWWCallback.MsgArrivedNotification,
        IWWModelInterface,
        NearbyRoomModel.INearbyCallback,
        NativeMapModelCallback.JoinChannelFailedNotificationCallback,
        NativeMapModelCallback.JoinChannelSuccessNotificationCallback,
        NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.LogoutNotificationCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.WWAvengerNotification,
        NativeMapModelCallback.WWExtraGameStartNotification,
        NativeMapModelCallback.WWGameDroppedNotification,
        NativeMapModelCallback.WWGameFinishNotification,
        NativeMapModelCallback.WWGameMasterNotification,
        NativeMapModelCallback.WWGrandmaNotification,
        NativeMapModelCallback.WWGuardNotification,
        NativeMapModelCallback.WWHunterNotification,
        NativeMapModelCallback.WWMuteMicNotification,
        NativeMapModelCallback.WWPlayerStatusChangedNotification,
        NativeMapModelCallback.WWProphetNotification,
        NativeMapModelCallback.WWPunishInfoNotification,
        NativeMapModelCallback.WWRefreshMyGameInfoNotification,
        NativeMapModelCallback.WWRoleNotification,
        NativeMapModelCallback.WWServerErrorTextNotification,
        NativeMapModelCallback.WWServerTextNotification,
        NativeMapModelCallback.WWSnatchRoleNotification,
        NativeMapModelCallback.WWSetRoomPublicNotification,
        NativeMapModelCallback.WWSnatchNoFirstKillNotification,
        NativeMapModelCallback.WWStageNotification,
        NativeMapModelCallback.WWUserPrivNotification,
        NativeMapModelCallback.WWVoteResultNotification,
        NativeMapModelCallback.WWWerewolfFormTeamNotification,
        NativeMapModelCallback.WWWerewolfFormWolvesTeamPriceNotification,
        NativeMapModelCallback.WWWitchNotification,
        NativeMapModelCallback.WWWolfBeingKickedNotification,
        NativeMapModelCallback.WWWolfKillNotification,
        NativeMapModelCallback.WWWolfNotification,
        NativeMapModelCallback.WWWolfPhophetResultNotification,
        NativeMapModelCallback.WWWolfPhophetSelectTargetNotification,
        NativeMapModelCallback.WWolfWatcherKickedNotification,
        WerewolfTransmitCallback.SendAttendPoliceCallback,
        WerewolfTransmitCallback.SendAvengerActionCallback,
        WerewolfTransmitCallback.SendChangeJoinTypeCallback,
        WerewolfTransmitCallback.SendChangeSeatCallback,
        WerewolfTransmitCallback.SendCreateGameRoomCallback,
        WerewolfTransmitCallback.SendFetchFormWolvesTeamReqCallback,
        WerewolfTransmitCallback.SendFinishGameCallback,
        WerewolfTransmitCallback.SendFinishWordsCallback,
        WerewolfTransmitCallback.SendFowardPoliceCallback,
        WerewolfTransmitCallback.SendGameMasterKickCallback,
        WerewolfTransmitCallback.SendGetDieGuideInfoReqCallback,
        WerewolfTransmitCallback.SendGetGameRoomByIdCallback,
        WerewolfTransmitCallback.SendGetGameRoomBySidCallback,
        WerewolfTransmitCallback.SendGetGameRoomPermissionCallback,
        WerewolfTransmitCallback.SendGetGameUserInfoCallback,
        WerewolfTransmitCallback.SendGetGamingRoomCallback,
        WerewolfTransmitCallback.SendGetHistoryRecordCallback,
        WerewolfTransmitCallback.SendGetInWordsCallback,
        WerewolfTransmitCallback.SendGetProxyGameRoomCallback,
        WerewolfTransmitCallback.SendGetPublicPermissionCallback,
        WerewolfTransmitCallback.SendGetRoleStatisticCallback,
        WerewolfTransmitCallback.SendGetRunAwaySealCallback,
        WerewolfTransmitCallback.SendGetStageInfoCallback,
        WerewolfTransmitCallback.SendGrandmaCheckCallback,
        WerewolfTransmitCallback.SendGuardActionCallback,
        WerewolfTransmitCallback.SendHunterActionCallback,
        WerewolfTransmitCallback.SendJoinGameCallback,
        WerewolfTransmitCallback.SendMuteOtherCallback,
        WerewolfTransmitCallback.SendPoliceSpeakOrderCallback,
        WerewolfTransmitCallback.SendProphetCheckCallback,
        WerewolfTransmitCallback.SendReadyCallback,
        WerewolfTransmitCallback.SendSetGameRoomPublicCallback,
        WerewolfTransmitCallback.SendSetUserPhoneReqCallback,
        WerewolfTransmitCallback.SendSnatchRoleCallback,
        WerewolfTransmitCallback.SendUseNoFirstKillCallback,
        WerewolfTransmitCallback.SendVoteCallback,
        WerewolfTransmitCallback.SendVotePoliceCallback,
        WerewolfTransmitCallback.SendWitchActionCallback,
        WerewolfTransmitCallback.SendWolfBombCallback,
        WerewolfTransmitCallback.SendWolfKillCallback {

    // Compared with mSeatIndex in removeDelayWorks to decide whether autoFinishWords is pending
    // for this user.
    private int mLastSpeakSeat;
    private Runnable autoFinishWords;

    private int mGangUpPrice;

    private Types.SWerewolfUserInfo mFightHistory;
    public Types.SWerewolfBroadcast mKeyInfo;

    @Override
    public void onWWWerewolfFormWolvesTeamPriceNotification(Types.SFormWolvesTeamPriceNotify tFormWolvesTeamPriceNotify) {
        // A null notify keeps the previous price.
        if (tFormWolvesTeamPriceNotify == null) {
            return;
        }
        LogFacade.info("WerewolfModel", "onWWWerewolfFormWolvesTeamPriceNotification %s", tFormWolvesTeamPriceNotify.price);

        mGangUpPrice = tFormWolvesTeamPriceNotify.price;
    }

    public static class RoleCardDesc {
        public int resourceId;
    }

    public static class WerewolfSeatStatus {
        public boolean needPlayDeathAnim = false;
        public int seatStatus;
        public int role;
        public int actionType;
        public boolean actionSelected;
        /**
         * -1 means no target chosen.
         */
        public int actionTarget = -1;
        public boolean attendPolice = false;
        public boolean isGameMaster = false;
        public boolean votePK = false;
        public boolean isCaptain = false;
        public boolean killProtect = false;

        public boolean isTeam;
        public int dieReason = 1;

        /**
         * reset() leaves seatStatus unchanged and returns every other field to its declared
         * default: dieReason 1, actionTarget -1, role 0, distance 0.
         */
        public void reset() {
            dieReason = 1;
            needPlayDeathAnim = false;
            actionTarget = -1;
            attendPolice =false;
            votePK =false;
            isGameMaster = false;
            role = 0;
            actionType = 0;
            actionSelected = false;
            killProtect = false;
            isCaptain = false;
            isTeam =false;
            distance = 0 ;
        }

        /**
         * Own seat and the case where my location is invalid get 0, a player whose location is
         * invalid gets -1, and anyone else gets the value from getDistanceFromLongLat.
         */
        public double distance;
    }

    // The file name is the uid written in decimal, so uid 12345 uses the file "12345". Each
    // account has its own preference file.
    public static SharedPreferences getUserPreference() {
        return VLModel.getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE);
    }

    private Types.SRunAwaySeal mRunaWayPunish;


    @Override
    public void sendGetRunAwaySeal(Types.TRoomResultType res, Types.SRunAwaySeal runawaySeal) {
        // On failure the cached seal is cleared to null, and observers get null rather than the
        // previous value.
        if (res == Types.TRoomResultType.kRoomResultTypeOk) {
            mRunaWayPunish = runawaySeal;
            LogFacade.info("WerewolfModel", "runaway punish time,uid=" + NativeMapModel.myUid() + " time=" + TimeUtil.milliseconds2DateString(mRunaWayPunish.timems));
        } else {
            mRunaWayPunish = null;
            LogFacade.info("WerewolfModel", "request runaway punish time fail");
        }

        // Observers are notified on both success and failure.
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IRunAwaySeal.class).onRunAwaySeal(res, mRunaWayPunish);
    }

    // Always returns false.
    private boolean isBoomByVoteKill(Types.SWerewolfVoteResult voteResult) {
        return false;
    }

    public void showRoomPublicMessage(boolean highlight, String message) {
        notifyRoomMessage(highlight, message);
    }

    public void showRoomPublicMessage(String message) {
        notifyRoomMessage(false, message);
    }

    private long mPunishTime;
    @Override
    public void onLoadingTimeout() {
        // Leaves the channel when loading takes too long.
        SdkWrapper.quitChannel();
    }

    @Override
    public void onWWPunishInfoNotification(Types.SPunishInfo tPunishINfo) {
        // A punishTime of 0 or less is ignored, and the punish info set earlier stays in place.
        if (tPunishINfo.punishTime > 0) {
            setPunishInfo(tPunishINfo);
        }
    }

    @Override
    public void onLogoutNotification() {
        // Logout clears the punish time and stops online reporting.
        mPunishTime = 0;
        OnlineReport.removeReportOnlineBehaviour();
    }

    public boolean isWerewolfActivityAlive() {
        return MakeFriendsApplication.instance().hasActivityInStack(WerewolfActivity.class);
    }

    public int getCurrentGameTemplateType() {
        return mGameTemplateType;
    }

    @Override
    public void onQuitGame() {
        // quitGame runs only when mKeyInfo is set. Otherwise the quit callback does nothing.
        if (mKeyInfo != null) {
            quitGame();
        }
    }

    // False only for 3 and 6, the values getRoldCardId maps to the prophet and guard cards. Any
    // other value, 0 included, counts as valid.
    public boolean roleValid() {
        int role = getRole();
        return role != 6 && role != 3;
    }

    public void downloadWerewolfSplashTip() {
        HttpClient.getAsync(HttpConfigUrlProvider.getWerewolfSplashTipsUrl(), new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
               LogFacade.error("WerewolfModel", "getWerewolfSplashTipsUrl fail," + e);
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                LogFacade.info("WerewolfModel", "getWerewolfSplashTipsUrl satatusCo,result:%s", result);
                // If parsing gives null, the file is not rewritten and any earlier copy stays.
                SplashTipsConfig splashTipsConfig = JsonHelper.fromJson(result, SplashTipsConfig.class);
                if (splashTipsConfig == null) {
                    LogFacade.error("WerewolfModel", "getWerewolfSplashTipsUrl splashTipsConfig = null, result:%s", result);
                    return;
                }
                // The stored time is the local time of this download, not a value from the server.
                splashTipsConfig.time = System.currentTimeMillis();
                FileHelper.writeToFile("werewolf_splash_tips_config", splashTipsConfig);
            }
        });
    }

    private void downloadCreateGameShareConfig() {
        HttpClient.getAsync(HttpConfigUrlProvider.getWerewolfWerewolfCreateGameShareUrl(), new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.error("WerewolfModel", "getWerewolfWerewolfCreateGameShareUrl fail," + e);
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                LogFacade.info("WerewolfModel", "getWerewolfWerewolfCreateGameShareUrl ,result:%s", result);
                CreateGameShareConfig config = (CreateGameShareConfig) JsonPreference.toObject(result, CreateGameShareConfig.class);
                CreateGameShareConfig localConfig = (CreateGameShareConfig) JsonPreference.get(VLApplication.getApplication(),
                        "werewolf_create_game_share_config", CreateGameShareConfig.class);

                if (config == null) {
                    LogFacade.error("WerewolfModel", "getWerewolfWerewolfCreateGameShareUrl config = null, result:%s", result);
                    return;
                }

                // A new icon is fetched only when nothing is saved yet or the server ver differs
                // from the saved one; with the same ver nothing is downloaded or saved. The old
                // icon file is deleted before the download starts, so the old image never stays
                // under the shared path next to a new config.
                if (localConfig == null || localConfig.ver != config.ver) {
                    StorageManager.deleteFile(new File(StorageManager.getCreateGameShareIconPath()));
                    HttpManager.getManager().downloadToFile(config.icon, new HttpResponse() {
                        @Override
                        public void onDownload(String url, boolean success, ByteBuffer result, String path) {
                            if (!success) {
                                LogFacade.error("WerewolfModel", "getWerewolfWerewolfCreateGameShareUrl  = null");
                                return;
                            }

                        }
                    }, StorageManager.getCreateGameShareIconPath());

                    // The config is saved without waiting for onDownload, so the saved ver can
                    // change before the icon file exists.
                    JsonPreference.save(VLApplication.getApplication(), "werewolf_create_game_share_config", config);
                }
            }
        });

    }

    // Stays null until downloadGameTheme succeeds. A failure leaves the earlier value unchanged.
    WolfGameThemeConfig wolfGameThemeConfig;
    public void downloadGameTheme() {
        HttpClient.getAsync(HttpConfigUrlProvider.getWolfGameThemeConfig(), new HttpClient.CallBack<WolfGameThemeConfig>() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (e != null) {
                    LogFacade.error("WerewolfModel", "downloadGameTheme onFailure" + e.getStackTrace());
                } else {
                    LogFacade.error("WerewolfModel", "downloadGameTheme onFailure");
                }
            }

            @Override
            public void onSucceed(Call call, Response response, WolfGameThemeConfig result) {
                wolfGameThemeConfig = result;
            }
        });
    }

    // Returns null until the theme config has been downloaded.
    @Nullable
    public ArrayList<String> getGameBgs(int mode, int type) {
        if(wolfGameThemeConfig != null) {
            return wolfGameThemeConfig.getBgs(mode, type);
        } else {
            return null;
        }
    }

    // Never returns null: an empty config is used when none is saved. The icon is decoded from
    // disk on every call, and iconBitmap is null when the file is missing or cannot be decoded.
    public CreateGameShareConfig getCreateGameShareConfig() {
        CreateGameShareConfig config = (CreateGameShareConfig) JsonPreference.get(VLApplication.getApplication(),
                "werewolf_create_game_share_config", CreateGameShareConfig.class);
        if (config == null) {
            config = new CreateGameShareConfig();
        }
        config.iconBitmap = BitmapFactory.decodeFile(StorageManager.getCreateGameShareIconPath());
        return config;
    }


    // Audio is always cleared. The auto-finish runnable is cancelled only when the last speaking
    // seat is my own seat.
    private void removeDelayWorks() {
        WerewolfAudioManager.clear();
        if(mLastSpeakSeat == mSeatIndex) {
            mHandler.removeCallbacks(autoFinishWords);
        }
    }

    // Returns 0 for any role outside 1 to 6, which is not a usable drawable id.
    public int getRoldCardId(int role) {
        int resId = 0;
        switch (role) {
            case 1:
                resId = R.drawable.ww_werewolf_id_card_bg_wolf;
                break;
            case 2:
                resId = R.drawable.ww_werewolf_id_card_bg_villager;
                break;
            case 3:
                resId = R.drawable.ww_werewolf_id_card_bg_prophet;
                break;
            case 4:
                resId = R.drawable.ww_werewolf_id_card_bg_witch;
                break;
            case 5:
                resId = R.drawable.ww_werewolf_id_card_bg_hunter;
                break;
            case 6:
                resId = R.drawable.ww_werewolf_id_card_bg_guard;
                break;
            default:
                break;
        }
        return resId;
    }

    @Override
    public void onRoomListFetched() {

    }

    private Map<Long,Double> mNearbyUserInfos;
    @Override
    public void onUserLocationFetched(List<Types.SNearbyUserInfo> userInfo) {
        LogFacade.debug("WerewolfModel", "onUserLocationFetched userInfo: %s", JsonHelper.toJson(userInfo));
        // A null or empty list leaves all seat distances unchanged.
        if (userInfo == null || userInfo.size() == 0) {
            return;
        }

        // Without a key info that has players there are no seats to match, so nothing is updated.
        if (mKeyInfo == null || mKeyInfo.players == null || mKeyInfo.players.size() == 0) {
            LogFacade.info("WerewolfModel", "key info is null, do nothing");
            return;
        }

        {
            if (!isNearby()) {
                LogFacade.error("WerewolfModel", "not in nearby model");
                return ;
            }
            // When my own location is invalid, every seat's distance is set to 0 and the method
            // returns. refreshSeat is not called on this path.
            if (!LocationLogic.getInstance().isMyLocationValid()) {
                if (mSeats != null) {
                    for (int i = 0; i < mSeats.length; i++) {
                        mSeats[i].distance = 0;
                    }
                }
                return;
            }

            double myLng = LocationLogic.getInstance().getLongitude();
            double myLat = LocationLogic.getInstance().getLatitude();

            for (Types.SNearbyUserInfo uinfo : userInfo) {
                double dist = 0;
                int seat = getSeatIndexByUid(uinfo.uid);
                // An invalid location gives distance -1, and that uid is not added to
                // mNearbyUserInfos.
                if(!LocationLogic.isLocationValid(uinfo.lng, uinfo.lat)) {
                    mSeats[seat].distance = -1;
                    refreshSeat(seat);
                } else {
                    dist = LocationLogic.getDistanceFromLongLat(myLng, myLat, uinfo.lng, uinfo.lat);
                    if (seat != -1) {
                        // My own seat always shows 0 and is never put in mNearbyUserInfos.
                        if (mSeatIndex != -1 && mSeatIndex == seat) {
                            mSeats[seat].distance = 0;
                        } else {
                            mSeats[seat].distance = dist;
                            // Only valid distances to other players are stored. Nothing removes
                            // entries here, so a uid keeps its last stored distance.
                            mNearbyUserInfos.put(uinfo.uid, dist);
                        }
                        refreshSeat(seat);
                    }
                }
            }
        }
    }

    // A uid with no entry gives 0, the same value a seat gets for "own seat" or "location
    // unknown".
    public double getNearbyUserDist(long uid) {
        return mNearbyUserInfos.get(uid) == null ? 0 : mNearbyUserInfos.get(uid);
    }

    @Override
    public void onUserListFetched(List<Types.SNearbyUserInfo> userList) {
    }

    public boolean mShowDeadGuide;

    @Override
    public boolean isShowDeadGuide() {
        return mShowDeadGuide;
    }

    // The checks run when the runnable fires 1000 ms later, not when it is posted. The dialog
    // shows when the pref flag is true (true if unset) and either totalCount >= 30 or "wolf_magic"
    // >= 1. For example, 29 games with wolf_magic 0 shows nothing, and 29 games with wolf_magic 1
    // shows the dialog.
    void showEvaluate() {
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

                boolean shouldShowEvaluateDialog;
                boolean fightCountMatchCondition;
                boolean propUseCountMatchCondition;
                SharedPreferences pref = CommonModel.getUserPreference();
                shouldShowEvaluateDialog = pref.getBoolean(WerewolfEvaluateDialog.IF_SHOW_EVALUATE, true);

                if(shouldShowEvaluateDialog) {
                        if(mFightHistory != null) {
                        if(mFightHistory.totalCount >= 30) {
                            fightCountMatchCondition = true;
                        } else {
                            fightCountMatchCondition = false;
                        }
                    } else {
                        fightCountMatchCondition = false;
                    }

                    {
                        if (pref.getInt("wolf_magic", 0) >= 1) {
                            propUseCountMatchCondition = true;
                        } else {
                            propUseCountMatchCondition = false;
                        }
                    }

                    if (fightCountMatchCondition || propUseCountMatchCondition) {
                        WerewolfEvaluateDialog.showDialog();
                    }
                }
            }
        }, 1000);
    }



    // The counter steps toward zero and never goes below it: 3 becomes 2, and 0 stays 0. It is
    // written back even when unchanged.
    private void markGuideNotShow() {
        SharedPreferences pref = CommonModel.getUserPreference();
        int count = pref.getInt("not_show_guide_count", 0);
        if (count != 0) {
            count --;
        }
        pref.edit().putInt("not_show_guide_count", count).apply();
    }

    private List<CreatRoomConfig> mCreatRoomConfigs;
    private List<CreatRoomConfig> mCreateNearbyRoomConfigs;

    public List<CreatRoomConfig> getCreatRoomConfigs() {
        return mCreatRoomConfigs;
    }

    public void setCreatRoomConfigs(List<CreatRoomConfig> list) {
        mCreatRoomConfigs = list;
    }

    public List<CreatRoomConfig> getCreatNearbyRoomConfigs() {
        return mCreateNearbyRoomConfigs;
    }

    public void setCreatNearbyRoomConfigs(List<CreatRoomConfig> list) {
        mCreateNearbyRoomConfigs = list;
    }

    public void sendGetDieGuideInfoReq() {
        LogFacade.info("WerewolfModel", "[sendGetDieGuideInfoReq] mode: %d, region: %d", getGameMode(), getGameRegion());
        // Mode 5 sends no request, so no reply comes and onDeathRecharge is not fired for that
        // mode.
        if (getGameMode() == 5) {
            return;
        }
        WerewolfTransmit.sendGetDieGuideInfoReq(this);
    }

    @Override
    public void sendGetDieGuideInfoReq(Types.TRoomResultType res, Types.SWerewolfDieGuideInfo dieGuideInfo) {
        // The balance is read when the reply arrives, not when the request was sent.
        long balance = giftModel().getWerewolfHappyDiamondCount();
        LogFacade.info("WerewolfModel", "[sendGetDieGuideInfoReq] result: %s, isChecked: %b, reason: %d, price: %d, balance: %d", res, dieGuideInfo.isCheckByProphet, dieGuideInfo.dieReason,  dieGuideInfo.roleCardLowestPrice, balance);

        // 0 means no guide. Observers always get a value: 0 when the request failed, when the
        // balance covers the price, or when no case matches.
        int showGuide = 0;

        if (res == Types.TRoomResultType.kRoomResultTypeOk) {
            // The guide is considered only when the balance is strictly below roleCardLowestPrice.
            // For example, balance 10 and price 10 gives 0.
            if (balance < dieGuideInfo.roleCardLowestPrice) {
                // Case 2 shows a guide only to non-wolves, case 4 shows one always, and case 6
                // shows one unless my role is 5. Any other reason shows one only to a wolf that
                // isCheckByProphet.
                switch ((int)dieGuideInfo.dieReason) {
                    case 2:
                        if (!WerewolfResultModel.isWolf(getMyRole())) {
                            showGuide = 1;
                        }
                        break;
                    case 4:
                        showGuide = 4;
                        break;
                    case 6:
                        if (!isMyRole(5)) {
                            showGuide = 5;
                        } else {
                            LogFacade.info("WerewolfModel", "[sendGetDieGuideInfoReq] hunter kill hunter");
                        }
                        break;
                    default:
                        if (WerewolfResultModel.isWolf(getMyRole()) && dieGuideInfo.isCheckByProphet) {
                            showGuide = 3;
                        }
                        break;
                }
            }
        }

        NotificationCenter.INSTANCE.getObserver(IWWCallback.IDeathRechargeCallback.class).onDeathRecharge(showGuide);
    }

    public void sendSetUserPhoneReq(String phone) {
        LogFacade.info("WerewolfModel", "sendSetUserPhoneReq phone = " + phone);
        WerewolfTransmit.sendSetUserPhoneReq(phone, this);
    }

    @Override
    public void sendSetUserPhoneReq(Types.TRoomResultType res) {
        LogFacade.info("WerewolfModel", "sendSetUserPhoneReq result = " + res);
    }

}
