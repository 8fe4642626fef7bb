/*
 * When a short video starts playing, stores its uid and asks for that user's online status. If the
 * reply shows that user inside a game that is not a PK game, observers are told to show a game
 * float. The float carries a game name and the last entrance position set. The stored uid is then
 * cleared, so the float appears at most once per video. Stopping playback clears the uid and hides
 * the float. init registers the singleton with both event systems.
 */
package com.duowan.makefriends.werewolf;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.shenqu.IShenquClient;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class WerewolfPluginModel implements OnlineModelCallback.sendOnlineGetGamingFriendReqCallback {

    private static final String TAG = "WerewolfPluginModel";
    private static WerewolfPluginModel mInstance;

    /**
     * 0 means no video is playing, or the float has already been shown for it.
     */
    private long mUid;
    /**
     * -1 until setStatisticPos is called. It is static, so every float uses the last value set.
     */
    private static int mStatisticPos = -1;

    private WerewolfPluginModel() {
        CoreManager3.addClient(this);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static void init() {
        if(mInstance == null) {
            mInstance = new WerewolfPluginModel();
        }
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onSmallVideoPlayStart(long uid) {
        LogFacade.info(TAG, "onSmallVideoPlayStart uid:%d", uid);
        // Each start overwrites the uid, so only the latest video's status counts.
        mUid = uid;
        List<Long> list = new ArrayList<Long>();
        list.add(uid);
        OnlineModel.instance.sendOnlineGetUserStatusReq(list);
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onSmallVideoPlayStop(long uid) {
        LogFacade.info(TAG, "onSmallVideoPlayStop uid:%d", uid);
        mUid = 0;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPluginGameFloatCallBack.class).onHideGameFloat();
    }

    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> statusList, int fromType) {
        LogFacade.debug(TAG, "onlineStatusUpdate fromType:%d ,statusListSize:%d", fromType, (statusList != null) ? statusList.size() : 0);
        // Replies that arrive after a stop, or after the float has been shown, are ignored.
        if (FP.empty(statusList) || mUid == 0) {
            return;
        }
        for (Types.SUserOnlineStatus status : statusList) {
            // Entries for other uids, users not in a game, and PK games are skipped.
            if (status.uid == mUid && status.inGame && !PKModel.instance.isPkGame(status.gameType)) {
                String gameName = "";
                // Game types other than 1, 2 and 3 still show the float, but with an empty name.
                switch (status.gameType) {
                    case 1:
                        gameName = "狼人杀";
                        break;
                    case 2:
                        gameName = "欢乐卧底";
                        break;
                    case 3:
                        gameName = "护卫队";
                        break;
                }
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IPluginGameFloatCallBack.class).onShowGameFloat(status.uid, status.ssid, gameName, mStatisticPos);
                // show the float only once per played video
                mUid = 0;
                return;
            }
        }
    }

    public static void setStatisticPos(int int_EntrancePos) {
        mStatisticPos = int_EntrancePos;
    }
}
