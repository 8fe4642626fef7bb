/*
 * Keeps the home screen's client-side state: the pool of recommended users for the user wall, the
 * uids met through PK games and greetings, a preloaded SVGA animation, and a few remote config
 * values. Server pool data arrives through showPoolReqCallback and is moved to the main thread by
 * onUserWallInfoAck. nextUserWallInfo then serves items from a small buffer, drawing first from
 * the live lists and then from cached copies. Login and logout notifications reset or restore the
 * per-user flags. The constructor starts the asynchronous loads, so the values it fills stay empty
 * or null until their callbacks run.
 */
package com.duowan.makefriends.home;

import android.content.Context;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ActionInterval;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.home.answer.AnswerSetting;
import com.duowan.makefriends.home.data.UserWallItemData;
import com.duowan.makefriends.home.homeB.EntranceBean;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.msg.imrepository.MsgGreet;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.widget.IGreetCallback;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.data.PKRecord;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.vl.VLApplication;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import nativemap.java.Core;
import nativemap.java.NativeMapModel;
import nativemap.java.TakeTurnsTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.TakeTurnsTransmitCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with NotificationCenter in the constructor, so it receives greet, PK-record, login
 * and logout callbacks once initModel has created the shared instance.
 */
public class HomeModel implements IGreetCallback, IPKCallback.QueryRecordCallback, NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.LogoutNotificationCallback {
    public static HomeModel instance;

    /**
     * Live pool lists: items are removed as they are shown, and each server response replaces
     * them.
     */
    private List<Types.SPoolLikerInfo> likerInfoList = new LinkedList<>();
    private List<Types.SPoolNearbyInfo> nearbyInfoList = new LinkedList<>();
    private List<Types.SPoolTopGameInfo> topGameInfoList = new LinkedList<>();
    /**
     * Cache lists are filled only while empty, so they keep the first non-empty batch. They are
     * sampled without removal once the live lists run dry.
     */
    private List<Types.SPoolLikerInfo> likerCacheInfoList = new ArrayList<>();
    private List<Types.SPoolNearbyInfo> nearbyCacheInfoList = new ArrayList<>();
    private List<Types.SPoolTopGameInfo> topGameCacheInfoList = new ArrayList<>();
    /**
     * Buffer of ready user-wall items; nextUserWallInfo refills it when it drops below two
     * entries.
     */
    private List<UserWallItemData> cacheUserWallItemData = new ArrayList<>();
    /**
     * Built with 5000 ms and marked on every pool request; sendGetShowPoolReq consults it to
     * decide whether to send now or delay.
     */
    private ActionInterval intervalBy5S = new ActionInterval(5000);
    private Map<Long, Boolean> gameUids = new HashMap<>();
    private Map<Long, Boolean> chatUids = new HashMap<>();
    private AnswerSetting answerSetting;
    private int pkTabClickTimes = 1;

    SVGAVideoEntity blinkVideEntity;

    PersonModel personModel = VLApplication.instance().getModel(PersonModel.class);
    private boolean gameMatchSpeedupRedDotClicked = false;
    private String drawerBackground = "";

    RelationModel relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);

    public void setRandomUserList(List<Long> userList) {
    }

    public long nextRandomUserId() {
        return 0;
    }

    public boolean isGameMatchSpeedupRedDotClicked() {
        return gameMatchSpeedupRedDotClicked;
    }

    public void gameMatchSpeedupRedDotClick() {
        gameMatchSpeedupRedDotClicked = true;
        PreferenceUtil.saveGameSpeedupRedDotClick();
    }

    public Set<Long> getChatUids() {
        return chatUids.keySet();
    }

    /**
     * Rebuilds the chat set from scratch. With null greets the set stays empty, and duplicate uids
     * collapse to one entry, so the two logged sizes can differ.
     */
    public void initChatUids(List<MsgGreet> greets) {
        chatUids.clear();
        if (greets != null) {
            for (MsgGreet greet : greets) {
                if (!chatUids.containsKey(greet.getUid())) {
                    chatUids.put(greet.getUid(), true);
                }
            }
            LogFacade.debug(this, "init chat uids size:" + chatUids.size() + ",record size: " + greets.size());
        }
    }

    public void saveChatUid(long uid) {
        if (!chatUids.containsKey(uid)) {
            chatUids.put(uid, true);
        }
    }

    /**
     * Works on a copy, so the returned set is a detached snapshot. It drops anyone who is a
     * friend, blacklisted or already in chatUids. For example, game uids {1,2,3} with 2 a friend
     * and 3 in chatUids return {1}.
     */
    public Set<Long> getGameUids() {
        Map<Long, Boolean> cloneGameUids = new HashMap<>(gameUids);
        Iterator<Map.Entry<Long, Boolean>> iterator = cloneGameUids.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, Boolean> next = iterator.next();
            long uid = next.getKey();
            if (relationModel.isFriend(uid) || relationModel.isInBlack(uid) || chatUids.containsKey(uid)) {
                iterator.remove();
            }
        }
        return cloneGameUids.keySet();
    }

    public void saveGameUid(long uid) {
        gameUids.put(uid, true);
    }

    /**
     * Replaces all game uids with the friend uid of each record; the records map must not be null.
     * Two records with the same friend yield one uid.
     */
    public void initGameUids(Map<Long, PKRecord> records) {
        gameUids.clear();
        for (PKRecord record : records.values()) {
            gameUids.put(record.getFriendUid(), true);
        }
        LogFacade.debug(this, "init game uid size: " + gameUids.size() + ",record size:" + records.size());
    }

    public static void initModel() {
        instance = new HomeModel();
    }

    /**
     * Each of these starts asynchronous work; blinkVideEntity, drawerBackground and answerSetting
     * are filled only when their callbacks finish.
     */
    public HomeModel() {
        NotificationCenter.INSTANCE.addObserver(this);

        getBlinkVideEntity();
        sendGetDrawerBackground();
        initAnswerSetting();
    }

    /**
     * Adds greet senders to chatUids without clearing, unlike initChatUids.
     */
    @Override
    public void onGetAllGreet(List<MsgGreet> all) {
        if (!FP.empty(all)) {
            for (MsgGreet msgGreet : all) {
                saveChatUid(msgGreet.getUid());
            }
        }
    }

    /**
     * The value is saved only when it is still at most 1 after the increment. Starting from 0, as
     * it is after logout, it becomes 1 and is saved; starting from 1 it becomes 2 and is not
     * saved.
     */
    public void addPkTabClickTimes() {
        pkTabClickTimes++;
        if (pkTabClickTimes <= 1) {
            //只存一个
            PreferenceUtil.savePkTabClickTimes(pkTabClickTimes);
        }
    }

    public int getPkTabClickTimes() {
        return pkTabClickTimes;
    }

    /**
     * Clears per-user state; pkTabClickTimes becomes 0 here rather than the field's initial 1.
     */
    @Override
    public void onLogoutNotification() {
        gameUids.clear();
        chatUids.clear();
        gameMatchSpeedupRedDotClicked = false;
        pkTabClickTimes = 0;
    }

    @Override
    public void onLoginSucceccedNotification() {
        pkTabClickTimes = PreferenceUtil.getPkTabClickTimes();
        gameMatchSpeedupRedDotClicked = PreferenceUtil.getGameSpeedupTipClicked();
        LocationLogic.getInstance().start();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {

    }


    /**
     * The tip shows only when the user has not clicked it and speed-up matching is not both on and
     * for a non-new user. For example, speed-up on with an old user returns false; speed-up off
     * with the dot unclicked returns true.
     */
    public boolean hasSpeedupRedDotTip() {
        return (!(PKModel.instance.isMatchingSpeedUp() && !PKModel.instance.isNewUser())
                && !isGameMatchSpeedupRedDotClicked());
    }

    /**
     * Returns null in the home B layout. Otherwise it returns whatever is loaded so far, starting
     * a background load if nothing is, so the first call usually yields null. Calls made before
     * the load completes each start another load.
     */
    public SVGAVideoEntity getBlinkVideEntity() {

        if (HomeActivity.isHomeB()) {
            return null;
        }

        if (blinkVideEntity == null) {
            loadWaveSvga(R.raw.ww_home_blink, "home_blink");
        }
        return blinkVideEntity;
    }

    /**
     * Parses the raw SVGA resource off the main thread; any Throwable yields a null result. Only
     * the blink resource id stores its result.
     */
    private void loadWaveSvga(final int rawId, final String svgaName) {
        TaskScheduler.execute(new TaskScheduler.Task<SVGAVideoEntity>() {
            @Override
            public SVGAVideoEntity doInBackground() {
                Context context = VLApplication.getApplication();
                SVGAParser parser = new SVGAParser(context);
                try {

                    InputStream inputStream = context.getResources().openRawResource(rawId);
                    SVGAVideoEntity svgaVideoEntity = parser.parse(inputStream, svgaName);
                    return svgaVideoEntity;

                } catch (Throwable e) {
                    return null;
                }

            }

            @Override
            public void onSuccess(SVGAVideoEntity result) {
                if (rawId == R.raw.ww_home_blink) {
                    blinkVideEntity = result;
                }
            }
        });
    }

    @Override
    public void onPKRecordsAck(Map<Long, PKRecord> records) {
        initGameUids(records);
    }

    /**
     * Live lists are replaced by the new data. A null info or null sublist leaves them empty, and
     * cache lists are only seeded when they are still empty.
     */
    private void onUserWallInfoAck(Types.SShowPoolInfo info) {
        likerInfoList.clear();
        nearbyInfoList.clear();
        topGameInfoList.clear();
        if (info != null) {
            if (info.likerInfos != null) {
                likerInfoList.addAll(info.likerInfos);
                if (likerCacheInfoList.isEmpty()) {
                    likerCacheInfoList.addAll(info.likerInfos);
                }
            }

            if (info.nearbyInfos != null) {
                nearbyInfoList.addAll(info.nearbyInfos);
                if (nearbyCacheInfoList.isEmpty()) {
                    nearbyCacheInfoList.addAll(info.nearbyInfos);
                }
            }

            if (info.topGameInfos != null) {
                topGameInfoList.addAll(info.topGameInfos);
                if (topGameCacheInfoList.isEmpty()) {
                    topGameCacheInfoList.addAll(info.topGameInfos);
                }
            }
        }
        LogFacade.debug(this, "on user wall data ack:" + likerInfoList.size() + "," + nearbyInfoList.size() + "," +
                topGameInfoList.size());
    }

    /**
     * Makes five attempts to top up the buffer when it holds fewer than two items. Each attempt
     * takes a live item, or a random cached one when the live pool is empty, and skips the user's
     * own uid. Returns the oldest buffered item, or null if nothing could be found.
     */
    public UserWallItemData nextUserWallInfo() {
        if (cacheUserWallItemData.size() < 2) {
            for (int i = 0; i < 5; i++) {
                UserWallItemData data = doGetNextUserWallInfo();
                if (data != null) {
                    if (data.uid != NativeMapModel.myUid()) {
                        cacheUserWallItemData.add(data);
                    }
                } else {
                    data = getCacheUserWallInfo();
                    if (data != null && data.uid != NativeMapModel.myUid()) {
                        cacheUserWallItemData.add(data);
                    }
                }
            }
        }
        return !cacheUserWallItemData.isEmpty() ? cacheUserWallItemData.remove(0) : null;
    }

    /**
     * Prefers the liker cache and falls back in the order nearby, then top game. It picks at
     * random without removing, so the same user can repeat.
     */
    private UserWallItemData getCacheUserWallInfo() {
        if (!likerCacheInfoList.isEmpty()) {
            return UserWallItemData.fromLikeInfo(likerCacheInfoList.get(random.nextInt(likerCacheInfoList.size())));
        } else if (!nearbyCacheInfoList.isEmpty()) {
            return UserWallItemData.fromNearbyInfo(nearbyCacheInfoList.get(random.nextInt(nearbyCacheInfoList.size())));
        } else if (!topGameCacheInfoList.isEmpty()) {
            return UserWallItemData.fromTopGameInfo(topGameCacheInfoList.get(random.nextInt(topGameCacheInfoList
                    .size())));
        }
        return null;
    }

    /**
     * When all live lists are empty, it requests a new pool and returns null. Otherwise it reseeds
     * with the clock and picks a category from nextInt(100) % 3; the values 0..99 give 34 chances
     * to category 0 and 33 to each of the others. It also asks PersonModel for the chosen user's
     * base info.
     */
    private UserWallItemData doGetNextUserWallInfo() {
        UserWallItemData info;
        if (likerInfoList.isEmpty() && nearbyInfoList.isEmpty() && topGameInfoList.isEmpty()) {
            sendGetShowPoolReq();
            info = null;
        } else {
            random.setSeed(System.currentTimeMillis());
            int index = random.nextInt(100) % 3;
            LogFacade.debug(this, "next user info,index:%d,like size:%d,nearby size: %d,top game size:%d",
                    index, likerInfoList.size(), nearbyInfoList.size(), topGameInfoList.size());
            switch (index) {
                case 0:
                    info = randomLike();
                    break;
                case 1:
                    info = randomNeaby();
                    break;
                case 2:
                    info = randomTopGame();
                    break;
                default:
                    info = null;
            }
            if (info != null) {
                personModel.getPersonBaseInfo(info.uid);
            }
        }

        return info;
    }

    /**
     * When empty, it falls through to nearby, then top game, then back to liker. The chain ends
     * because randomTopGame returns null once all three lists are empty.
     */
    private UserWallItemData randomLike() {
        if (likerInfoList.isEmpty()) {
            return randomNeaby();
        } else {
            int index = random.nextInt(likerInfoList.size());
            Types.SPoolLikerInfo info = likerInfoList.remove(index);
            return UserWallItemData.fromLikeInfo(info);
        }
    }

    private UserWallItemData randomNeaby() {
        if (nearbyInfoList.isEmpty()) {
            return randomTopGame();
        } else {
            int index = random.nextInt(nearbyInfoList.size());
            Types.SPoolNearbyInfo info = nearbyInfoList.remove(index);
            return UserWallItemData.fromNearbyInfo(info);
        }
    }

    /**
     * The all-empty check is what stops the liker/nearby/top-game fallback chain from recursing
     * without end.
     */
    private UserWallItemData randomTopGame() {
        if (nearbyInfoList.isEmpty() && likerInfoList.isEmpty() && topGameInfoList.isEmpty()) {
            return null;
        } else if (topGameInfoList.isEmpty()) {
            return randomLike();
        } else {
            int index = random.nextInt(topGameInfoList.size());
            Types.SPoolTopGameInfo info = topGameInfoList.remove(index);
            return UserWallItemData.fromTopGameInfo(info);
        }
    }

    public boolean isUserWallEmpty() {
        return likerInfoList.isEmpty() && nearbyInfoList.isEmpty() && topGameInfoList.isEmpty();
    }

    /**
     * When intervalBy5S.checkAction() reports false, the request is posted to the main handler
     * 5000 ms later instead of being sent now. Repeated calls during that time each post their own
     * delayed request.
     */
    public void sendGetShowPoolReq() {
        if (!intervalBy5S.checkAction()) {
            VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doSendGetShowPoolReq();
                }
            }, 5000);
        } else {
            doSendGetShowPoolReq();
        }
    }

    /**
     * Shared by the category choice and by every random index pick in the list helpers.
     */
    Random random = new Random();

    TakeTurnsTransmitCallback.SendGetShowPoolReqCallback showPoolReqCallback = new TakeTurnsTransmitCallback.SendGetShowPoolReqCallback() {

        @Override
        public void sendGetShowPoolReq(final Types.TRoomResultType result, final Types.SShowPoolInfo showPoolInfo) {
            Core.removeCallback(this);
            LogFacade.debug(this, "user wall data ack, result:%d, like info size:%d, nearby info size:%d, " +
                            "top game info size:%d", result.getValue(), showPoolInfo.likerInfos.size(),
                    showPoolInfo.nearbyInfos.size(), showPoolInfo.topGameInfos.size());
            if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                VLApplication.instance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onUserWallInfoAck(showPoolInfo);
                        NotificationCenter.INSTANCE.getObserver(HomeCallback.UserWallInfoCallback.class)
                                .onUserWallInfoAck(!isUserWallEmpty());
                    }
                });
            }
        }
    };

    public String getDrawerBackground() {
        return drawerBackground;
    }

    /**
     * Failures are ignored. On success, observers get both the parsed beans and the raw JSON
     * string.
     */
    public void queryEntrance() {
        String url = HttpConfigUrlProvider.getConfigUrl("PKGameHomePageTopItemConfig");
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onSucceed(Call call, Response response, String s) {
                List<EntranceBean> beans = EntranceBean.fromJson(s);
                NotificationCenter.INSTANCE.getObserver(HomeCallback.EntranceCallback.class).onEntranceListAck(beans, s);
            }
        });
    }

    /**
     * drawerBackground changes only when needShow is true. A missing key or malformed JSON throws
     * JSONException and leaves the previous value, initially the empty string.
     */
    private void sendGetDrawerBackground() {
        String url = HttpConfigUrlProvider.getConfigUrl("pkGame_SiderView_bgImage");
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.debug("sendGetDrawerBackground", e.toString());
            }

            @Override
            public void onSucceed(Call call, Response response, String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    String protocolUrl = object.getString("backgroundImageURL");
                    boolean needShow = object.getBoolean("needShow");
                    if (needShow) {
                        drawerBackground = protocolUrl;
                    }
                    LogFacade.debug("sendGetDrawerBackground", "url:" + protocolUrl + "," + needShow);
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Marks the interval before sending, so the next sendGetShowPoolReq within the window is
     * delayed. The coordinates come from LocationLogic, which onLoginSucceccedNotification starts.
     */
    private void doSendGetShowPoolReq() {
        intervalBy5S.markAction();
        TakeTurnsTransmit.sendGetShowPoolReq(LocationLogic.getInstance().getLongitude(), LocationLogic.getInstance()
                .getLatitude(), showPoolReqCallback);
    }

    public AnswerSetting getAnswerSetting() {
        return answerSetting;
    }

    /**
     * A new AnswerSetting replaces the old one before parsing, so a parse error leaves an unparsed
     * or partly filled object. A request error keeps the previous value, null until the first
     * success.
     */
    public void initAnswerSetting() {
        AppConfigManager.queryAndSaveCache("AnswerQuestionGamePosition", new TaskCallback.Callback<String>() {
            @Override
            public void onSuccess(String s) {
                answerSetting = new AnswerSetting();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    answerSetting.fromJsonObj(jsonObject);
                    LogFacade.debug(AnswerSetting.TAG, "initAnswerSetting:" + answerSetting.toString());
                } catch (JSONException e) {
                    LogFacade.error(this, "parse exception:" + e.toString());
                }
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                LogFacade.debug(this, "http error");
            }
        });
    }
}
