/*
 * Keeps the client-side state for a room star ranking and popularity feature: the brief config,
 * the parsed first-place privileges, the rank list and the current top and last popular user ids.
 * Requests go out through RoomStarTransmit with this object as the callback. Replies and server
 * notifications update the cached fields and then broadcast to observers registered with
 * NotificationCenter, so that seats and dialogs refresh. The brief config gates much of the
 * behaviour: rank replies are ignored and privilege lookups return empty unless it is present and
 * enabled. For that reason a brief query (or forceReqStarBriefConfig) should come before rank
 * queries.
 */
package com.duowan.makefriends.werewolf.star;

import android.support.annotation.IntDef;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfBaseModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import nativemap.java.Core;
import nativemap.java.GuardTransmit;
import nativemap.java.NativeMapModel;
import nativemap.java.RoomStarTransmit;
import nativemap.java.SpyTransmit;
import nativemap.java.Types;
import nativemap.java.WerewolfTransmit;
import nativemap.java.callback.GuardTransmitCallback;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.RoomStarTransmitCallback;
import nativemap.java.callback.SpyTransmitCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

import org.json.JSONObject;

public class WerewolfRoomStarModel implements GuardTransmitCallback.SendImRoomStarCallback,
        NativeMapModelCallback.WWRoomStarChangeNotification, NativeMapModelCallback.WWRoomStarPopularAgedNotification,
        NativeMapModelCallback.WWRoomStarPopularEventNotification, RoomStarTransmitCallback.SendQueryPopularReqCallback,
        RoomStarTransmitCallback.SendQueryRoomStarBriefReqCallback,
        RoomStarTransmitCallback.SendQueryRoomStarRankReqCallback, SpyTransmitCallback.SendImRoomStarCallback,
        WerewolfTransmitCallback.SendImRoomStarCallback {
    /**
     * The instance is created eagerly when the class loads, and its constructor registers it with
     * Core and NotificationCenter, so callbacks start arriving as soon as the class is first used.
     */
    public static WerewolfRoomStarModel instance = new WerewolfRoomStarModel();

    public static final int POPULARNORMAL = 0;
    public static final int POPULARTOP = 1;

    /**
     * These are the values of SPopularEventInfo.eventType. Only the two change types carry a user
     * to show or announce; the two disable types clear the matching uid.
     */
    public static final int RoomStarPopularEventTypeTopChange = 1;
    public static final int RoomStarPopularEventTypeTopDisable = 2;
    public static final int RoomStarPopularEventTypeLastChange = 3;
    public static final int RoomStarPopularEventTypeLastDiabale = 4;

    /**
     * This is null until the first brief reply. It is overwritten by every brief reply, failures
     * included.
     */
    private Types.SRoomStarBriefInfo mStarBriefInfo;
    /**
     * Rebuilt only by an enabled brief reply that has privileges; otherwise the earlier list
     * stays.
     */
    private List<RoomStarPri> mRoomStarPriList;
    /**
     * Index 0 is treated as the current room star by imRoomStar, getFirstRankPortrait and
     * getRoomStarPrivConfig.
     */
    private List<Types.SRoomStarRankInfo> mRankInfos;
    private List<Types.SPopularInfo> popularInfos;
    /**
     * A value of 0 means no user holds that position. getRoomStarDecorate compares seat uids
     * against these two fields.
     */
    private long popularUid = 0;
    private long unpopularUid = 0;
    /**
     * Holds the fromType of the latest popular query, read when the reply arrives. A second query
     * sent before the first reply overwrites it.
     */
    private int queryFromType = 0;

    private WerewolfRoomStarModel() {
        Core.addCallback(this);
        NotificationCenter.INSTANCE.addObserver(this);
    }


    /**
     * The reply arrives in the sendQueryRoomStarRankReq callback below.
     */
    public void sendQueryRoomStarRankReq() {
        RoomStarTransmit.sendQueryRoomStarRankReq(this);
    }

    @Override
    public void sendQueryRoomStarRankReq(Types.TRoomResultType result, List<Types.SRoomStarRankInfo> rankInfos) {
        LogFacade.debug(this, "sendQueryRoomStarRankReq result:%s  rankInfos:%s", result, JsonHelper.toJson(rankInfos));
        if (result == Types.TRoomResultType.kRoomResultTypeOk && showRoomStar()) {
            this.mRankInfos = rankInfos;
            // This must follow the assignment above, because sendMyHeatBeat reads the current
            // user's score from mRankInfos.
            sendMyHeatBeat();
            NotificationCenter.INSTANCE.getObserver(IRoomStarCallback.class).onRoomStarUpdate();
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshAllSeat();
        }

    }

    /**
     * Passing true drops the rank list and popular uids but keeps the brief config and privileges.
     * The heartbeat stops before the leave request, and the null callback means no leave reply is
     * handled here.
     */
    public void sendRoomStarLeaveReq(boolean clearRoomStar) {
        if (clearRoomStar) {
            clearCache();
        }

        LogFacade.debug(this, "stopHeartBeatTimer");
        RoomStarTransmit.stopHeartBeatTimer();

        RoomStarTransmit.sendRoomStarLeaveReq(null);
    }

    public void sendQueryRoomStarBriefReq() {
        RoomStarTransmit.sendQueryRoomStarBriefReq(this);
    }

    /**
     * Starts the heartbeat only with an enabled config and a positive interval. Unlike
     * sendMyHeatBeat, it does not require the user to have a rank score.
     */
    public void startHeartBeatTimer() {
        if (mStarBriefInfo != null && mStarBriefInfo.enable && mStarBriefInfo.heartBeatInterval > 0) {
            LogFacade.debug(this, "startHeartBeatTimer");
            RoomStarTransmit.startHeartBeatTimer(mStarBriefInfo.heartBeatInterval);
        }
    }

    @Override
    public void sendQueryRoomStarBriefReq(Types.TRoomResultType result, Types.SRoomStarBriefInfo starBriefInfo) {
        mStarBriefInfo = starBriefInfo;
        if (result == Types.TRoomResultType.kRoomResultTypeOk && starBriefInfo != null && starBriefInfo.enable) {
            if (!StringUtils2.isEmpty(starBriefInfo.firstPrivileges)) {
                mRoomStarPriList = new ArrayList<>();
                for (String json : starBriefInfo.firstPrivileges) {
                    try {
                        JSONObject jo = new JSONObject(json);
                        int type = jo.optInt("type");
                        String bg = jo.optString("bg");
                        mRoomStarPriList.add(new RoomStarPri(type, bg));
                    } catch (Throwable e) {
                        LogFacade.error(this, "parse error" + e);
                    }
                }
            }
        }
        NotificationCenter.INSTANCE.getObserver(IRoomStarCallback.IRoomStarShow.class).onRoomStartShowUpdate();

    }

    @Override
    public void onWWRoomStarChangeNotification(List<Types.SRoomStarRankInfo> starRankInfos) {
        LogFacade.debug(this, "onWWRoomStarChangeNotification starRankInfos " + JsonHelper.toJson(starRankInfos));
        this.mRankInfos = starRankInfos;

        if (starRankInfos != null && starRankInfos.size() > 0 && showRoomStar()) {
            NotificationCenter.INSTANCE.getObserver(IRoomStarCallback.class).onFirstStarChange();
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshAllSeat();

            if (mStarBriefInfo != null) {
                if (!StringUtils2.isEmpty(starRankInfos)) {
                    Types.SRoomStarRankInfo info = starRankInfos.get(0);
                    if (info.uid == NativeMapModel.myUid() && info.score >= mStarBriefInfo.privilegeScore) {
                        handleSendImRoomStar();
                    }
                }
            }
        }

        // An empty or null list also triggers the announcement, whether or not the feature is
        // enabled.
        if (StringUtils2.isEmpty(starRankInfos)) {
            handleSendImRoomStar();
        }

    }

    /**
     * Picks the transmit for the current game template type: 2 goes to Spy, 3 to Guard and any
     * other value to Werewolf. Each reply comes back to sendImRoomStar, which only logs it.
     */
    private void handleSendImRoomStar() {
        switch (WerewolfModel.instance.getCurrentGameTemplateType()) {

            case 2:
                SpyTransmit.sendImRoomStar(this);
                break;
            case 3:
                GuardTransmit.sendImRoomStar(this);
                break;
            default:
                WerewolfTransmit.sendImRoomStar(this);
                break;
        }
    }

    /**
     * Restarts the heartbeat only while the current user has a positive score in the cached rank
     * list. A user ranked with 0, or not ranked at all, gets no timer.
     */
    public void sendMyHeatBeat() {
        if (getMyRankScore() > 0) {
            if (mStarBriefInfo != null && mStarBriefInfo.heartBeatInterval > 0) {
                RoomStarTransmit.startHeartBeatTimer(mStarBriefInfo.heartBeatInterval);
            }
        }
    }

    /**
     * Returns an empty string when there is no rank list or the first user's base info is not
     * available from PersonModel.
     */
    public String getFirstRankPortrait() {
        if (mRankInfos != null && mRankInfos.size() > 0) {
            MakeFriendsApplication application = (MakeFriendsApplication) MakeFriendsApplication.instance();
            Types.SPersonBaseInfo baseInfo = application.getModel(PersonModel.class).getPersonBaseInfo(mRankInfos.get(0).uid);
            if (baseInfo != null) {
                return baseInfo.portrait;
            }
        }
        return "";
    }

    /**
     * Caps the result at the first six entries. subList returns a view backed by mRankInfos, not a
     * copy. The result is null when no list is cached.
     */
    public List<Types.SRoomStarRankInfo> getRankInfos() {
        if (mRankInfos != null && mRankInfos.size() > 6) {
            return mRankInfos.subList(0, 6);
        }
        return mRankInfos;
    }

    /**
     * A linear scan by the current uid. It returns 0 both when the user is absent and when their
     * score is 0.
     */
    public long getMyRankScore() {
        if (mRankInfos != null) {
            for (Types.SRoomStarRankInfo rank : mRankInfos) {
                if (rank.uid == NativeMapModel.myUid()) {
                    return rank.score;
                }
            }
        }
        return 0;
    }

    /**
     * True whenever the user is first, with no check against privilegeScore, unlike
     * getRoomStarPrivConfig.
     */
    public boolean imRoomStar() {
        return mRankInfos != null && mRankInfos.size() > 0 && mRankInfos.get(0).uid == NativeMapModel.myUid();
    }

    /**
     * Templates 1, 2 and 3 ask the werewolf, spy and guard models respectively for the seat. Any
     * other template gives -1.
     */
    public int getStarSeatIndex(long uid) {
        int starSeatIndex = -1;
        int template = WerewolfModel.instance.getGameTemplate();
        if (template == 1) {
            starSeatIndex = WerewolfModel.instance.getSeatIndexByUid(uid);
        } else if (template == 2) {
            starSeatIndex = SpyModel.instance.getSeatIndexByUid(uid);
        } else if (template == 3) {
            starSeatIndex = GuardModel.instance.getSeatIndexByUid(uid);
        }
        return starSeatIndex;
    }

    public boolean showRoomStar() {
        return mStarBriefInfo != null && mStarBriefInfo.enable;
    }

    /**
     * Queries only when no config is cached. The reply arrives asynchronously through
     * sendQueryRoomStarBriefReq.
     */
    public void forceReqStarBriefConfig() {
        LogFacade.info("forceReqStarBriefConfig", "forceReqStarBriefConfig config == null" + (mStarBriefInfo == null));
        if (mStarBriefInfo == null) {
            sendQueryRoomStarBriefReq();
        }
    }

    /**
     * Returns the bg of the first privilege whose type matches, and only when uid is the
     * first-ranked user with a score at or above privilegeScore. For example, with privilegeScore
     * 100, first uid 7 at score 120 and privileges [{type 1, bg "a"}], (7,1) gives "a" and (7,2)
     * gives "".
     */
    public String getRoomStarPrivConfig(long uid, int type) {
        if (mRankInfos != null && mRankInfos.size() > 0
                && mStarBriefInfo != null && mStarBriefInfo.enable
                && !StringUtils2.isEmpty(mRoomStarPriList)) {
            Types.SRoomStarRankInfo info = mRankInfos.get(0);
            if (info.uid == uid && info.score >= mStarBriefInfo.privilegeScore) {
                for (RoomStarPri rp : mRoomStarPriList) {
                    if (rp.type == type) {
                        return rp.bg;
                    }
                }
            }
        }

        return "";
    }

    /**
     * Leaves mStarBriefInfo, mRoomStarPriList and popularInfos untouched.
     */
    private void clearCache() {
        mRankInfos = null;
        popularUid = 0;
        unpopularUid = 0;
    }

    @Override
    public void sendImRoomStar(Types.TRoomResultType result) {
        LogFacade.info(this, "sendImRoomStar result %d", result.getValue());
    }

    @IntDef({ENTERWEREWOLF, INFODIALOG, POPULARLAST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QueryCurrentPopularFromType {

    }

    public static final int ENTERWEREWOLF = 0;
    public static final int INFODIALOG = 1;
    public static final int POPULARLAST = 2;

    /**
     * fromType must be stored before sending, because the reply is routed by queryFromType.
     */
    public void sendQueryCurrentPopularReq(@QueryCurrentPopularFromType int fromType) {
        LogFacade.debug(this, "sendQueryCurrentPopularReq from type: %d", fromType);
        this.queryFromType = fromType;
        RoomStarTransmit.sendQueryPopularReq(this);
    }

    @Override
    public void sendQueryPopularReq(Types.TRoomResultType result, List<Types.SPopularInfo> popularInfos) {
        LogFacade.info(this, "sendQueryPopularReq result %s   popularInfos %s", result, JsonHelper.toJson(popularInfos));
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            this.popularInfos = popularInfos;
            updatePopularUid(popularInfos);
            switch (queryFromType) {
                case ENTERWEREWOLF:
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshAllSeat();
                    break;
                case INFODIALOG:
                    NotificationCenter.INSTANCE.getObserver(IRoomStarCallback.ICurrentPopularCallback.class).onCurrentPopularUpdate(popularInfos);
                    break;

            }
        }
    }

    /**
     * Resets both uids and then scans. If several entries share a state, the later one wins; for
     * example, [{uid 5, state 1}, {uid 9, state 1}] gives popularUid 9. The last-place uid is
     * taken from entries whose state equals POPULARLAST (2).
     */
    private void updatePopularUid(List<Types.SPopularInfo> popularInfos) {
        popularUid = 0;
        unpopularUid = 0;
        if (!StringUtils2.isEmpty(popularInfos)) {
            for (int i = 0; i < popularInfos.size(); i++) {
                Types.SPopularInfo info = popularInfos.get(i);
                if (info.state == POPULARTOP) {
                    popularUid = info.uid;
                } else if (info.state == POPULARLAST) {
                    unpopularUid = info.uid;
                }
            }
        }
    }

    /**
     * Applies one incremental event to the two uids. Event types other than the four listed change
     * nothing, and popularInfos itself is not updated here.
     */
    private void updatePopularUid(Types.SPopularEventInfo eventInfo) {
        if (eventInfo != null) {
            switch (eventInfo.eventType) {
                case RoomStarPopularEventTypeTopChange: {
                    popularUid = eventInfo.popularInfo.uid;
                    break;
                }
                case RoomStarPopularEventTypeTopDisable: {
                    popularUid = 0;
                    break;
                }
                case RoomStarPopularEventTypeLastChange: {
                    unpopularUid = eventInfo.popularInfo.uid;
                    break;
                }
                case RoomStarPopularEventTypeLastDiabale: {
                    unpopularUid = 0;
                    break;
                }
            }
        }

    }

    @Override
    public void onWWRoomStarPopularAgedNotification(List<Types.SPopularInfo> eventInfo) {
        LogFacade.info(this, "onWWRoomStarPopularAgedNotification eventinfo %s", JsonHelper.toJson(eventInfo));
        popularInfos = eventInfo;
        updatePopularUid(popularInfos);
        NotificationCenter.INSTANCE.getObserver(IRoomStarCallback.ICurrentPopularCallback.class).onCurrentPopularUpdate(popularInfos);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshAllSeat();
    }

    @Override
    public void onWWRoomStarPopularEventNotification(Types.SPopularEventInfo eventInfo) {
        LogFacade.info(this, "onWWRoomStarPopularEventNotification eventinfo %s", JsonHelper.toJson(eventInfo));
        updatePopularUid(eventInfo);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshAllSeat();
        RoomMessage msg = createRoomStarMessage(eventInfo);
        if (msg != null) {
            ((WerewolfBaseModel) WerewolfModel.getCurrentModel()).notifyRoomMessage(msg);
        }

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RoomStarPopularEventTypeTopChange, RoomStarPopularEventTypeTopDisable, RoomStarPopularEventTypeLastChange, RoomStarPopularEventTypeLastDiabale})
    public @interface RoomStarPopularEvent {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({POPULARNORMAL, POPULARLAST, POPULARTOP})
    public @interface PopularState {

    }

    /**
     * Builds a message only for the two change events. It returns null for disable events, when
     * the user has no seat, or when no base info is cached. For example, the template "Seat
     * $$seat$$: $$nick$$" with seat index 2 and nick Amy gives "Seat 3: Amy", because seats are
     * shown 1-based.
     */
    private RoomMessage createRoomStarMessage(Types.SPopularEventInfo eventinfo) {
        RoomMessage msg = null;
        if (eventinfo.eventType == RoomStarPopularEventTypeTopChange || eventinfo.eventType == RoomStarPopularEventTypeLastChange) {
            msg = new RoomMessage();
            String textTemplate = eventinfo.textTemplate;
            int seatIdx = getStarSeatIndex(eventinfo.popularInfo.uid);
            if (seatIdx < 0) {
                return null;
            }
            MakeFriendsApplication application = (MakeFriendsApplication) MakeFriendsApplication.instance();
            Types.SPersonBaseInfo personBaseInfo = application.getModel(PersonModel.class).getPersonBaseInfo(eventinfo.popularInfo.uid);
            if (personBaseInfo == null) {
                return null;
            }
            String nick = personBaseInfo.nickname;
            msg.setMsgText(textTemplate.replace("$$seat$$", "" + (seatIdx + 1)).replace("$$nick$$", nick));
            msg.setSenderNickName("");
            msg.setType(-1);
        }
        return msg;
    }

    /**
     * The popular drawable is checked first, so it wins if a uid matches both fields. -1 means no
     * decoration.
     */
    public int getRoomStarDecorate(long uid) {
        if (uid == popularUid) {
            return R.drawable.ww_bg_popular_star_decorate;
        }
        if (uid == unpopularUid) {
            return R.drawable.ww_bg_unpopular_star_decorate;
        }
        return -1;
    }

    /**
     * Orders by value in ascending order, so sorting with it puts the smallest value first.
     */
    public static class SPopularInfoCompator implements Comparator<Types.SPopularInfo> {
        @Override
        public int compare(Types.SPopularInfo o1, Types.SPopularInfo o2) {
            int res = 0;
            if (o1.value > o2.value) {
                res = 1;
            } else if (o1.value == o2.value) {
                res = 0;
            } else if (o1.value < o2.value) {
                res = -1;
            }
            return res;
        }
    }

}
