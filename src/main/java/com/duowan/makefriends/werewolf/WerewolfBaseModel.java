/*
 * Base for the game room models: the constructor registers the instance with the native Core
 * callbacks and NotificationCenter, and caches two string resources used as the system sender
 * name. It tracks seat, watcher and forbidden-mode state, and turns system events into RoomMessage
 * items that all end up at the IWWCallback.MsgArrivedNotification observer. When enabled, the
 * audio filter mutes speakers who are not in the current player list. They are unmuted when the
 * seated players change or the channel is quit. Follow info is static: it is set before entering a
 * room, then onGetStageInfo or onUserBaseInfoFetchedNotification sends the tip once and clears it.
 */
package com.duowan.makefriends.werewolf;

import android.os.Handler;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.activity.IActivityCallBack;
import com.duowan.makefriends.activity.data.RoomStarGiftInfo;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.guard.GuardActivity;
import com.duowan.makefriends.msg.INotifyMessageCallback;
import com.duowan.makefriends.msg.bean.WerewolfNotifyMessage;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.push.PushModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.spy.SpyActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import nativemap.java.Core;
import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.WerewolfTransmit;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

public class WerewolfBaseModel implements IActivityCallBack.IActivityCommonBroadCast,INotifyMessageCallback.IWerewolfFriendEnterMessageCallback,
NativeMapModelCallback.KAuidoMicUserVolumeNotification, NativeMapModelCallback.QuitChannelNotificationCallback,NativeMapModelCallback.UserBaseInfoFetchedNotification,
NativeMapModelCallback.WWWatchListNotification,WerewolfTransmitCallback.SendCheckSitReqCallback{
    static final String TAG = "WerewolfBaseModel";
    /**
     * Cap for mScreenRefreshUids. The trim loop runs while size >= 30, so after an add the list
     * holds at most 29 uids, with the oldest removed first.
     */
    private static final int SCREEN_REFRESH_UIDS_MAX_COUNT = 30;
    /**
     * Count and list are copied separately from each watch-list notification, so nothing here
     * makes them agree.
     */
    protected int mWatcherCount;
    protected  List<Long> mWatchers;

    public static final int NORMAL = 0;
    public static final int BSTYLE = 1;

    protected Handler mHandler;
    /**
     * Uids this model has muted. Only key presence is read; the value is always true.
     */
    private HashMap<Long,Boolean> mBadUsers;
    /**
     * Gates both volume-driven muting and the friend-enter tip in onWerewolfFriendEnterMsg.
     */
    private boolean mEnableAudioFilter = false;
    /** GameTemplateType */
    protected int mGameTemplateType;
    protected int mGameMode;
    public int mGameRegion;
    /**
     * -1 means not seated; imWatcher treats any negative index as watching.
     */
    public int mSeatIndex;
    protected long mPrivateRoomId;
    protected long mPublicRoomId;
    /**
     * -1 means no channel. Otherwise it forms the push topic "sid:sid" that is unsubscribed on
     * quit.
     */
    protected long mCurrentSid;
    protected List<Types.SWerewolfGameForbiddenInfo> mForbiddenInfos;
    public WerewolfModel.WerewolfSeatStatus[] mSeats;
    private List<Types.SWerewolfPlayerInfo> mPlayers;
    /**
     * Follow state is static, so it outlives this instance and room changes until clearFollowData
     * resets it.
     */
    public static long mFollowGameUid;
    protected static boolean mFollowGameByHistory;
    protected static int mFollowGameSeat;
    private static int mFollowType;
    /**
     * Uids whose messages were shown before their profile info was loaded; a later profile fetch
     * for one of them triggers a message refresh.
     */
    private List<Long> mScreenRefreshUids;

    protected boolean mIsInGameForResultDialog;

    /**
     * The defaults set here are relied on elsewhere: seat -1 means watcher, sid -1 means no
     * channel, and template 1 picks the main role table. The sender strings must be loaded before
     * any system message is built.
     */
    protected WerewolfBaseModel(){
        mWatchers = new ArrayList<>();
        mHandler = MakeFriendsApplication.instance().getMainHandler();
        mGameRegion = 0;
        mBadUsers = new HashMap<>();
        mSeatIndex = -1;
        mGameTemplateType = 1;
        mGameMode = -1;
        mPrivateRoomId = 0;
        mCurrentSid = -1;
        mScreenRefreshUids = new ArrayList<>();
        mIsInGameForResultDialog = false;
        Core.addCallback(this);
        systemName = getString(R.string.ww_werewolf_judge);
        onlyShowToyouMsg = getString(R.string.ww_werewolf_only_show_you);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Empty in this class; sendChangeToWatch and a successful sit check both end here.
     */
    public void sendChangeJoinType(boolean toWatch){

    }


    public boolean isForbidden(){
        return isForbiddenMode(mGameMode);
    }

    /**
     * Returns true if any forbidden entry matches the mode. A null or empty list returns false.
     */
    public boolean isForbiddenMode(int mode){
        if (!FP.empty(mForbiddenInfos)){
            for (Types.SWerewolfGameForbiddenInfo info : mForbiddenInfos){
                if (info.gameMode == mode){
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * As written it returns 0, which sends isValidUser down its "no game" branch, so every uid
     * counts as valid.
     */
    public long getGameID(){
        return 0;
    }

    /**
     * Maps a room result to an int code: game full gives 2, watcher-full or tree-full gives 7,
     * dismissed gives 8, and every other result, including Ok, gives 3.
     */
    protected int convertJoinFailType(Types.TRoomResultType kRoomResultTypeCode){
        if (kRoomResultTypeCode == Types.TRoomResultType.kRoomResultTypeGameFullPeaple){
            return 2;
        }else if (kRoomResultTypeCode == Types.TRoomResultType.kRoomResultTypeJoinBeWatcherFullPeople
                || kRoomResultTypeCode == Types.TRoomResultType.kRoomResultTypeTreeFullPeople){
            return 7;
        }else if (kRoomResultTypeCode == Types.TRoomResultType.kRoomResultTypeGameDismiss){
            return 8;
        }
        return 3;
    }

    /**
     * Switching to watch changes the join type at once. Switching to a seat first asks the server,
     * and sendCheckSitReq below receives the answer.
     */
    public void sendChangeToWatch(boolean toWatch) {
        if (toWatch) {
            WereWolfStatistics.reportRoomClickEvent(2, 20);
            sendChangeJoinType(toWatch);
        } else {
            WereWolfStatistics.reportRoomClickEvent(2, 18);
            WerewolfTransmit.sendCheckSitReq(mGameTemplateType, mGameMode, mGameRegion, this);
        }
    }

    @Override
    public void sendCheckSitReq(Types.TRoomResultType kRoomResultTypeOk) {
        if (kRoomResultTypeOk == Types.TRoomResultType.kRoomResultTypeOk) {
            sendChangeJoinType(false);
        } else {
            ToastUtil.show(R.string.ww_viewer_to_seat_fail);
            LogFacade.error("WerewolfBaseModel", "check sit req return code:" + kRoomResultTypeOk);
        }
    }

    protected  void setAudioFilter(boolean enable){
        mEnableAudioFilter = enable;
    }

    /**
     * Mutes a uid once; the map stops repeated volume notifications from calling the SDK again.
     */
    private void disableAudio(long uid){
       if (!mBadUsers.containsKey(uid)){
           SdkWrapper.instance().muteUserAudio(uid,true);
           mBadUsers.put(uid,true);
       }
    }

    /**
     * Unmutes through the SDK even if the uid was never recorded, then drops it from the map if
     * present.
     */
    private void recoverDisabledAudio(long uid){
        SdkWrapper.instance().muteUserAudio(uid,false);
        if (isAudioDisabled(uid)){
            mBadUsers.remove(uid);
        }
    }

    private boolean isAudioDisabled(long uid){
       return mBadUsers.containsKey(uid);
    }

    /**
     * Unmutes every recorded uid, then clears the map so a later game starts with no mutes.
     */
    private void recoverAllDisabledAudio(){
        SdkWrapper instance = SdkWrapper.instance();
        for (Long uid : mBadUsers.keySet()){
            instance.muteUserAudio(uid,false);
        }
        mBadUsers.clear();
    }

    /**
     * Keeps the list by reference for isValidUser, and unmutes every seated player. players must
     * not be null, because the for-each loop would throw.
     */
    protected void onSeatedPlayerChanged(List<Types.SWerewolfPlayerInfo> players){
        this.mPlayers = players;
        for (Types.SWerewolfPlayerInfo info : mPlayers){
            this.recoverDisabledAudio(info.uid);
        }
    }

    /**
     * Returns false only when a game id is positive, the player list is non-empty and the uid is
     * absent. Example: id 5 with players [10, 11] rejects uid 12. An empty list or id 0 accepts
     * everyone.
     */
    public boolean isValidUser(long uid){
        if (getGameID() > 0){
            if (mPlayers != null && mPlayers.size() >0){
                for (Types.SWerewolfPlayerInfo info : mPlayers){
                    if (info.uid == uid){
                        return true;
                    }
                }
                LogFacade.info("bibuhack","isValidUser not in player list, not valid");
                return false;
            }else{
                LogFacade.info("bibuhack","isValidUser no players list");
            }
        }else{
            LogFacade.info("bibuhack","isValidUser no current game id, not in werewolf, valid");
        }
        return  true;
    }


    @Override
    public void onQuitChannelNotification() {
        LogFacade.debug("WerewolfBaseModel", "onQuitChannelNotification");
        if (mCurrentSid != -1){
            MakeFriendsApplication.instance().getModel(PushModel.class).unsubscribe(mCurrentSid+":" + mCurrentSid);
        }
        mCurrentSid = -1;
        recoverAllDisabledAudio();
    }

    @Override
    public void onKAuidoMicUserVolumeNotification(Map<Long, Long> map) {
        if (mEnableAudioFilter && map.size() > 0){
            Set<Long> uids = map.keySet();
            long uid = uids.iterator().next();
            if (isValidUser(uid)){
                recoverDisabledAudio(uid);
            }else{
                disableAudio(uid);
            }
        }

    }

    /**
     * Clears only the room ids; seat, sid and mute state are left as they are.
     */
    public void quitGame() {
        mPrivateRoomId = 0;
        mPublicRoomId = 0;
    }

    public int getWatcherCount(){
        return mWatcherCount;
    }

    public List<Long> getWatcherList(){
        return mWatchers;
    }

    public boolean imWatcher(){
        return mSeatIndex < 0;
    }

    /**
     * Plays the sound after a 400 ms delay on the main handler.
     */
    public void playDeadAudio() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_DEAD);
            }
        }, 400);
    }

    @Override
    public void onWWWatchListNotification(Types.SWatchListInfo watchListInfo) {
        LogFacade.debug(TAG, "onWWWatchListNotification SWatchListInfo.count: %d, uids count: %d",
                watchListInfo.count, FP.size(watchListInfo.uids));
        mWatcherCount = watchListInfo.count;
        mWatchers = watchListInfo.uids;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWatcher.class).onWatchListNotification();
    }

    /**
     * Uses follow type 0.
     */
    public static void setFollowGameInfo(long uid, boolean byHistory){
        setFollowGameInfo(uid, byHistory, 0);
    }

    /**
     * 设置跟随他人房间信息，在下一次入房后，通知跟随而来
     * @param uid 被跟随用户UID
     * @param byHistory 是否历史同局
     * @param followType 跟随类型，0正常 1跟随
     */
    public static void setFollowGameInfo(long uid, boolean byHistory, int followType){
        mFollowGameUid = uid;
        mFollowGameByHistory = byHistory;
        mFollowType = followType;
    }

    /**
     * Records the followed user's seat as the index of the last match, which is kept unchanged if
     * the uid is absent. If the room auto-selected a seat and the local user is already seated,
     * follow data is cleared without a tip. Otherwise the tip is sent only when cached profile
     * info exists; if it is null, onUserBaseInfoFetchedNotification sends it later.
     */
    protected void onGetStageInfo(List<Types.SWerewolfPlayerInfo> players, boolean isAutoSelectSeat) {
        if (mFollowGameUid > 0) {
            long myUid = NativeMapModel.myUid();
            int selfSeatIndex = -1;
            for (int i = 0; i < players.size(); i++) {
                Types.SWerewolfPlayerInfo player = players.get(i);
                if (player.uid == mFollowGameUid){
                    mFollowGameSeat = i;
                }
                if (player.uid == myUid) {
                    selfSeatIndex = i;
                }
            }
            if (isAutoSelectSeat && selfSeatIndex >= 0){
                clearFollowData();
            }else{
                Types.SPersonBaseInfo followPerson = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mFollowGameUid);
                if (followPerson != null) {
                    sendFollowTip(followPerson.nickname);
                }
            }
        }
    }

    /**
     * Posts the tip locally and sends it to the followed uid. It then clears follow data, so the
     * tip goes out only once.
     */
    private void sendFollowTip(String name){
        String tips = getFollowString(name);
        notifyRoomMessage(true,  tips);
        VLModelManager.getModel(MsgModel.class).sendWerewolfFriendEnterMsg(mFollowGameUid, tips);
        clearFollowData();
    }

    protected void clearFollowData() {
        mFollowGameSeat = -1;
        mFollowGameUid = 0;
        mFollowGameByHistory = false;
        mFollowType = 0;
    }

    /**
     * Seats are shown 1-based: seat index 2 renders as "3号", and an index of -1 omits the seat.
     * Follow types other than 0 and 1 give an empty string.
     */
    private String getFollowString(String nickname){
        StringBuilder builder = new StringBuilder();
        switch (mFollowType){
            case 0:
                builder.append(mFollowGameSeat >= 0 ? (mFollowGameSeat+1) + "号玩家" : "");
                builder.append("[").append(nickname).append("]")
                        .append(mFollowGameByHistory ? "的最近同局好友" : "的好友")
                        .append("[").append(VLApplication.instance().getModel(PersonModel.class).myNickname()).append("]进入房间");
                break;
            case 1:
                builder.append(VLApplication.instance().getModel(PersonModel.class).myNickname())
                        .append("跟随")
                        .append("[").append(mFollowGameSeat >= 0 ? (mFollowGameSeat + 1) + "号" : "").append("]")
                        .append(nickname).append("进来了！");
                break;
        }
        return builder.toString();
    }

    /**
     * A status of 0 counts as empty; null seats return false.
     */
    public boolean hasEmptySeat() {
        if (mSeats != null){
            for (WerewolfModel.WerewolfSeatStatus seatStatus : mSeats){
                if (seatStatus.seatStatus == 0){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts seats whose status is neither 0 nor 10. Unlike hasEmptySeat, this does not check
     * mSeats for null.
     */
    public int getSeatPersonSize(){
        int size = 0;
        for (WerewolfModel.WerewolfSeatStatus seatStatus : mSeats){
            if (seatStatus.seatStatus != 0 && seatStatus.seatStatus != 10){
                size++;
            }
        }
        return size;
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        if (baseInfo != null) {
            if (mFollowGameUid > 0 && baseInfo.uid == mFollowGameUid){
                sendFollowTip(baseInfo.nickname);
            }
            //刷新那些被动请求个人信息的消息
            if (containScreenRefreshUids(baseInfo.uid)) {
                removeToScreenRefreshUids(baseInfo.uid);
                // An empty list is enough to make observers redraw messages that now have profile
                // info.
                notifyRoomMessage(new ArrayList<RoomMessage>());
            }
        }
    }

    /**
     * Formats the resource string with the application context.
     */
    public static String getString(int resId, Object ... formatArgs) {
        return MakeFriendsApplication.getApplication().getString(resId, formatArgs);
    }


    /**
     * Each notifyRoomMessage overload wraps its item in a single-element list and hands it to the
     * private list version.
     */
    public void notifyRoomMessage(boolean showNight,int resId, Object ... formatArgs) {
        RoomMessage item = buildRoomMessage(showNight, resId, formatArgs);
        notifyRoomMessage(item);
    }

    protected void notifyRoomMessage(boolean showNight, String str) {
        RoomMessage item = buildRoomMessage(showNight, str);
        notifyRoomMessage(item);
    }


    public void notifyRoomMessage(RoomMessage item) {
        ArrayList<RoomMessage> messages = new ArrayList<>();
        messages.add(item);
        notifyRoomMessage(messages);
    }

    private void notifyRoomMessage(List<RoomMessage> list) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.MsgArrivedNotification.class).onSystemMsgArrived(list);
    }

    /**
     * Set in the constructor; both are needed by every system-sender builder below.
     */
    private String systemName;
    private String onlyShowToyouMsg;

    /**
     * Type 20 message from a named sender. When showNight is set, the sender gets the "only shown
     * to you" suffix.
     */
    protected void notifySpecialRoomMessage(boolean showNight,String target,String content) {
        RoomMessage item = new RoomMessage();
        if (showNight){
            item.setSenderNickName(target + onlyShowToyouMsg);
        }else{
            item.setSenderNickName(target);
        }
        item.setMsgText(content);
        item.setType(20);
        notifyRoomMessage(item);
    }

    /**
     * Type 22 message with an empty sender name.
     */
    protected void notifyNightRoomMessage(String content) {
        RoomMessage item = new RoomMessage();
        item.setSenderNickName("");
        item.setMsgText(content);
        item.setType(22);
        notifyRoomMessage(item);
    }

    /**
     * Builds a type 21 system message without sending it; the caller decides when it is sent.
     */
    protected RoomMessage buildPrivilegeRoomMessage(boolean showNight,int resId, Object ... formatArgs) {
        String content = getString(resId, formatArgs);
        RoomMessage item = new RoomMessage();
        if (showNight){
            item.setSenderNickName(systemName + onlyShowToyouMsg);
        }else{
            item.setSenderNickName(systemName);
        }
        item.setMsgText(content);
        item.setType(21);
        return item;
    }

    /**
     * Ignores duplicates, then trims from the front to stay under SCREEN_REFRESH_UIDS_MAX_COUNT.
     */
    protected void addToScreenRefreshUids(long uid) {
        if (!mScreenRefreshUids.contains(uid)) {
            mScreenRefreshUids.add(uid);
            while (mScreenRefreshUids.size() >= SCREEN_REFRESH_UIDS_MAX_COUNT) {
                mScreenRefreshUids.remove(0);
            }
        }
    }

    protected boolean containScreenRefreshUids(long uid) {
        return mScreenRefreshUids.contains(uid);
    }

    /**
     * The long argument boxes to Long, so List.remove(Object) removes by value and not by index.
     */
    protected void removeToScreenRefreshUids(long uid) {
        mScreenRefreshUids.remove(uid);
    }

    /**
     * When profile info still has to be requested, the uid is recorded so the message is refreshed
     * once that info arrives. The message is sent as type 27, and the local user's own props are
     * re-queried if the gift is theirs.
     */
    protected void notifyRoomStarGiftRoomMessage(Types.SActivityCommonBroadCast dt) {
        RoomMessage item = new RoomMessage();
        RoomStarGiftInfo starGiftInfo = RoomStarGiftInfo.from(dt);
        if (starGiftInfo.isNeedRequestPersonBaseInfo()) {
            addToScreenRefreshUids(starGiftInfo.uid);
        }
        item.setRoomStarGift(starGiftInfo);
        item.setType(27);
        notifyRoomMessage(item);
        boolean myStarGift = SdkWrapper.instance().getMyUid() == starGiftInfo.uid;
        if (myStarGift) {
            WerewolfModel.instance.giftModel().sendQueryMyProps();
        }
    }

    public RoomMessage buildRoomMessage(boolean showNight,int resId, Object ... formatArgs) {
        return buildRoomMessage(showNight, getString(resId, formatArgs));
    }

    /**
     * Every system-sender message has type -1, with the suffix added when showNight is set.
     */
    public RoomMessage buildRoomMessage(boolean showNight,String content) {
        RoomMessage item = new RoomMessage();
        if (showNight){
            item.setSenderNickName(systemName + onlyShowToyouMsg);
        }else{
            item.setSenderNickName(systemName);
        }
        item.setMsgText(content);
        item.setType(-1);
        return item;
    }

    public RoomMessage buildRoomMessage(String senderNickName, String content){
       return buildRoomMessage(senderNickName,content, -1);
    }

    /**
     * Builds a message with any sender, content and type; the two-argument overload passes -1.
     */
    public RoomMessage buildRoomMessage(String senderNickName, String content,int type) {
        RoomMessage item = new RoomMessage();
        item.setSenderNickName(senderNickName);
        item.setMsgText(content);
        item.setType(type);
        return item;
    }

    /**
     * Type 26; only the vote result is set, with no sender or text.
     */
    public RoomMessage buildVoteRoomMessage(Types.SWerewolfVoteResult result){
        RoomMessage item = new RoomMessage();
        item.setType(26);
        item.setWerewolfVoteResult(result);
        return  item;
    }

    @Override
    public void onWerewolfFriendEnterMsg(WerewolfNotifyMessage.WerewolfFriendEnterNotifyBean bean) {
        if (mEnableAudioFilter){
            LogFacade.debug(TAG,"[onWerewolfFriendEnterMsg] bean: %s  model:%s",JsonHelper.toJson(bean), this);
            notifyRoomMessage(true,  bean.enterTip);
        }
    }

    public boolean isAllGameAlive() {
        return isGameActivityAlive() || PKModel.instance.isPKGameAlive();
    }

    /**
     * Template 2 checks SpyActivity and 3 checks GuardActivity. Any other template checks
     * WerewolfActivity.
     */
    public boolean isGameActivityAlive() {
        switch (mGameTemplateType) {
            case 2:
                return MakeFriendsApplication.instance().hasActivityInStack(SpyActivity.class);
            case 3:
                return MakeFriendsApplication.instance().hasActivityInStack(GuardActivity.class);
            default:
                return MakeFriendsApplication.instance().hasActivityInStack(WerewolfActivity.class);
        }
    }

    @Override
    public void onActivityCommonBroadCast(Types.SActivityCommonBroadCast dt) {
        if (!isGameActivityAlive())
            return;

        // The broadcast is handled only when stopVersion is empty or isOlderVersion reports true
        // for it. Inside that branch, a non-empty startVersion for which isOlderVersion reports
        // true shows the unsupported tip instead of the gift.
        if (TextUtils.isEmpty(dt.stopVersion) || VersionUtils.isOlderVersion(MakeFriendsApplication.getApplication(), dt.stopVersion)) {
            if (!TextUtils.isEmpty(dt.startVersion) && VersionUtils.isOlderVersion(MakeFriendsApplication.getApplication(), dt.startVersion)) {
                //当前客户端小于最小版本号，无法支持
                notifyRoomMessage(true, dt.unsupportTips);
                return;
            }
            // Reached only when neither version check blocks the broadcast.
            notifyRoomStarGiftRoomMessage(dt);
        }
    }

    /**
     * Uses the first entry matching the current mode that has non-empty text; matching entries
     * without text are skipped.
     */
    protected void showNoPermitToSeatToast() {
        if(!FP.empty(mForbiddenInfos)){
            for (Types.SWerewolfGameForbiddenInfo forbiddenInfo : mForbiddenInfos){
                if(forbiddenInfo.gameMode == mGameMode){
                    if (!StringUtils.isNullOrEmpty(forbiddenInfo.noticeText)){
                        ToastUtil.showCenter(String.format(Locale.getDefault(),"%s，只能围观不可上座游戏",forbiddenInfo.noticeText));
                        break;
                    }
                }
            }

        }
    }

    public long getCurrentSid() {
        return mCurrentSid;
    }

    /**
     * For template 1 the table depends on the mode. For example, mode 8 gives {1,2,3}, while an
     * unlisted mode such as 4 falls through to {1..6}. Templates 2 and 3 give {1,2}, and any other
     * template gives {1..6}.
     */
    public int[] getRolesByGameMode(){
        if (mGameTemplateType == 1){
            switch (mGameMode){
                case 0:
                case 3:
                case 7:
                    return new int[]{1,2,3,5,4};
                case 1:
                case 5:
                    return new int[]{1,2,3,5,4,6};
                case 2:
                    return new int[]{1,2,3,5};
                case 8:
                    return new int[]{1,2,3};
                case 9:
                    return new int[]{1,5};

            }
        }else if (mGameTemplateType == 2){
            return new int[]{ 1, 2 };
        } else if (mGameTemplateType == 3){
            return new int[]{ 1, 2 };
        }

        return new int[]{ 1, 2, 3,4,5,6 };
    }
}
