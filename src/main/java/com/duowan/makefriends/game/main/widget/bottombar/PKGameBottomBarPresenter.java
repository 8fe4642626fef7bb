/*
 * Keeps mic and speaker state for the two-player PK bottom bar and turns it into audio calls,
 * reports and view updates. Call-change notifications enter through onCallChangeNotify, which
 * filters them and calls changeLineStatusLogic to derive my and the other player's line status
 * from the open-mic uid list. That method applies the statuses to the real mic, playback and other
 * modules, and my status is then passed to the view. User actions come through
 * changeMicStatusLogic, which toggles the real mic and times how long it stays open,
 * changeSpeakerState, which sends a request for the opposite line status, and
 * changeMicWithOldVersionStatusLogic for peers on the old version. The three int status fields are
 * the shared state read by realOpenMyMicOrClose and the getters; services are resolved through
 * Transfer and the view is set in the constructor.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import android.support.annotation.IntDef;

import com.duowan.makefriends.common.provider.game.IGameLinkProvider;
import com.duowan.makefriends.common.provider.game.IMicProvider;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.bean.PKCallNotify;
import com.duowan.makefriends.common.provider.game.gamelogic.callback.IIMPKGameCallback;
import com.duowan.makefriends.common.provider.helper.IAudioPermission;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.game.dispather.XhPKLannoVo;
import com.duowan.makefriends.game.gamelink.IGameLink;
import com.duowan.makefriends.game.gamelink.IGameVoice;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameCallApi;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.pksingleprocess.BasePresenter;
import com.duowan.makefriends.pkgame.volume.PKGameVolumeModel;
import com.duowan.makefriends.sdkp.audio.AudioApi;
import com.duowan.makefriends.sdkp.audio.AudioApiCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * V is only handed to setView, but later code casts getView() to IPKGameBottomBarView,
 * PKGameBottomBar and the two callback interfaces, so the view passed in must implement every type
 * the called methods cast to.
 */
public class PKGameBottomBarPresenter<V> extends BasePresenter
        implements IIMPKGameCallback.CallChangeNotifyCallback, IPKGameBottomBarLogic,
    IPKCallback.IPKCallCallback, IPKCallback.IPKUpdateGiftPanelCallback, AudioApiCallback.PublishStatusInfo {

    private static final String TAG = "PKGameBottomBarPresenter";

    /**
     * Only these four codes pass isValidAction. The three status fields below only ever hold
     * LINK_OPENMIC or LINK_CLOSEMIC; LINK_NOTALK and LINK_MUTE appear only as outgoing actions
     * when vsGameType is not 0.
     */
    @IntDef({PKLinkStatus.LINK_OPENMIC, PKLinkStatus.LINK_NOTALK, PKLinkStatus.LINK_MUTE, PKLinkStatus.LINK_CLOSEMIC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PKLinkStatus {
        int LINK_OPENMIC = 6;
        int LINK_NOTALK = 9;
        int LINK_MUTE = 8;
        int LINK_CLOSEMIC = 7;
    }

    private IPKGameData gameDataApi;
    private ILogin loginService;
    private IPKGameLogicApi gameLogicApi;

    /**
     * Set from the latest notification by whether my uid and another uid appear in openMicPlayers;
     * both start closed.
     */
    private int otherLineStatus = PKLinkStatus.LINK_CLOSEMIC;
    private int myLineStatus = PKLinkStatus.LINK_CLOSEMIC;
    /**
     * The user's own mic choice, changed by the toggles, closeMyMicLogic and setMyMicStatus;
     * realOpenMyMicOrClose combines it with both line statuses when the other side is on the old
     * version.
     */
    private int myMicStatus = PKLinkStatus.LINK_CLOSEMIC;

    /**
     * 0 selects the LINK_OPENMIC/LINK_CLOSEMIC pair in changeSpeakerState; any other value selects
     * LINK_MUTE/LINK_NOTALK.
     */
    private int vsGameType;
    /**
     * Millisecond time at which changeMicStatusLogic saw the mic open; 0 means no open period is
     * being timed.
     */
    public long micOpenStartTime = 0l;


    /**
     * These three services are looked up once here, while the other providers are fetched through
     * Transfer.getImpl on each use.
     */
    public PKGameBottomBarPresenter(V v) {
        gameDataApi = Transfer.getImpl(IPKGameData.class);
        loginService = Transfer.getImpl(ILogin.class);
        gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);

        setView(v);
    }

    @Override
    public boolean isGameFinished() {
        return false;
    }

    @Override
    public boolean isGameMicOpened() {
        return AudioApi.INSTANCE.isMicOpened();
    }

    /**
     * Always clears the user's mic choice and stores false as the last mic status, but closes the
     * real mic only when isPKEnd is true; with false the audio state is left as it is.
     */
    @Override
    public void closeMyMicLogic(boolean isPKEnd) {
        myMicStatus = PKLinkStatus.LINK_CLOSEMIC;

        if (isPKEnd) {
            SLog.info(TAG, "closeMyMicLogic openPKGameMic");
            openPKGameMic(false);
        }

        Transfer.getImpl(IPKGameCallApi.class).setLastMicStatus(false);

    }

    @Override
    public void closeMic() {
        SLog.info(TAG, "closeMic for permission");
        closeMyMicLogic(true);
    }

    /**
     * Toggles the real mic from its current state and stores the new state, then reads the mic
     * again to choose a report. Example: opened, then closed 2500 ms later gives 2500/1000 = 2
     * seconds reported; under 1000 ms gives 0 and nothing is sent. The return value is the state
     * before the toggle.
     */
    @Override
    public boolean changeMicStatusLogic() {
        boolean isOpened = isGameMicOpened();
        SLog.info(TAG, "mic current state open = " + isOpened);

        SLog.info(TAG, "changeMicStatusLogic openPKGameMic");
        openPKGameMic(!isOpened);
        Transfer.getImpl(IPKGameCallApi.class).setLastMicStatus(!isOpened);

        // Reads AudioApi again instead of using !isOpened, so the report follows what the audio
        // layer holds after the call.
        if (isGameMicOpened()) {
            micOpenStartTime = System.currentTimeMillis();
            Transfer.getImpl(IGameLinkProvider.class).reportLinkMic();
        } else {
            // A zero start time means the open was not timed here, for example when
            // changeMicWithOldVersionStatusLogic opened the mic, so no duration is sent.
            if (micOpenStartTime != 0) {
                int openTime = (int) ((System.currentTimeMillis() - micOpenStartTime) / 1000);
                if (openTime > 0) {
                    Transfer.getImpl(IGameLinkProvider.class).reportOpenMic(openTime);
                }
            }
            micOpenStartTime = 0;
        }

        return isOpened;
    }

    @Override
    public boolean updateStartMicStatusLogic() {
        // Only reads back the value stored by the mic toggles; the mic itself is not touched.
        boolean isOpened = Transfer.getImpl(IPKGameCallApi.class).getLastMicStatus();
        SLog.info(TAG, "updateStartMicStatusLogic last time open = " + isOpened);
        return isOpened;
    }

    @Override
    public void changeLineStatusLogic(int notType) {
        // Type 0 mutes the player volume, type 4 resets it
        switch (notType) {
            // Any type other than 0 and 4 is ignored.
            case 0:
                mutePlayerVolume();
                break;
            case 4:
                resetVolume();
                break;
        }
    }

    @Override
    public void changeLineStatusLogic(PKCallNotify info) {
        if (info == null || info.openMicPlayers == null) {
            return;
        }

        // Example with my uid 100: [100, 200] opens both; [200] gives me closed and the other
        // open; [100] the reverse. An empty list or more than two uids closes both.
        if (FP.size(info.openMicPlayers) == 2) {
            myLineStatus = PKLinkStatus.LINK_OPENMIC;
            otherLineStatus = PKLinkStatus.LINK_OPENMIC;
        } else if (FP.size(info.openMicPlayers) == 1) {
            // With a single entry the uid is not checked further, so any uid that is not mine
            // counts as the other player.
            if (info.openMicPlayers.get(0) == getMyUid()) {
                myLineStatus = PKLinkStatus.LINK_OPENMIC;
                otherLineStatus = PKLinkStatus.LINK_CLOSEMIC;
            } else {
                myLineStatus = PKLinkStatus.LINK_CLOSEMIC;
                otherLineStatus = PKLinkStatus.LINK_OPENMIC;
            }
        } else {
            myLineStatus = PKLinkStatus.LINK_CLOSEMIC;
            otherLineStatus = PKLinkStatus.LINK_CLOSEMIC;
        }
        realOpenMyMicOrClose();

        if (!isGameFinished()) {
            switchSpeaker(myLineStatus == PKLinkStatus.LINK_OPENMIC);
        }

        Transfer.getImpl(IGameLink.class).setMySpeaker(myLineStatus);

        Transfer.getImpl(IPKGameCallApi.class).setLastSpeakerOpen(myLineStatus == PKLinkStatus.LINK_OPENMIC);
        Transfer.getDispatcher(IPKCallback.IUpdateMicStatusCallback.class).onUpdateHeadMicStatus(myLineStatus == PKLinkStatus.LINK_OPENMIC, otherLineStatus == PKLinkStatus.LINK_OPENMIC);

        Transfer.getImpl(IGameVoice.class).gameVoiceSpeakerStatus(myLineStatus == PKLinkStatus.LINK_OPENMIC, otherLineStatus == PKLinkStatus.LINK_OPENMIC);

    }

    /**
     * Toggles the user's choice for old-version peers. Opening records the choice and stores true
     * as the last status, but opens the real mic only if the other line is already open; closing
     * goes through closeMyMicLogic(true), which also closes the real mic.
     */
    @Override
    public void changeMicWithOldVersionStatusLogic() {
        if (myMicStatus == PKLinkStatus.LINK_CLOSEMIC) {
            if (otherLineStatus == PKLinkStatus.LINK_OPENMIC) {
                SLog.info(TAG, "changeMicWithOldVersionStatusLogic openPKGameMic open");
                openPKGameMic(true);
            }

            myMicStatus = PKLinkStatus.LINK_OPENMIC;
            Transfer.getImpl(IPKGameCallApi.class).setLastMicStatus(true);
        } else {
            closeMyMicLogic(true);
        }
    }

    @Override
    public void resetVolume() {
        PKGameVolumeModel.getInstance().resetVolume();
    }

    @Override
    public void mutePlayerVolume() {
        PKGameVolumeModel.getInstance().mutePlayerVolume();
    }

    @Override
    public void switchSpeaker(boolean isOpen) {
        if (isOpen) {
            AudioApi.INSTANCE.startPlay();
        } else {
            AudioApi.INSTANCE.stopPlayAll();
        }
    }

    @Override
    public void openPKGameMic(boolean open) {
        SLog.info(TAG, "openPKGameMic open:%s", open);
        if (open) {
            gameLogicApi.openMic();
        } else {
            gameLogicApi.closeMic();
        }
    }

    /**
     * Requests the opposite of my current line status without changing any field here; the fields
     * change only when changeLineStatusLogic runs. Example: vsGameType 1 with my line open sends
     * LINK_NOTALK; vsGameType 0 with my line closed sends LINK_OPENMIC.
     */
    @Override
    public void changeSpeakerState() {
        int action = 0;
        if (getMyCurrentAction() == PKLinkStatus.LINK_OPENMIC) {
            action = vsGameType == 0 ? PKLinkStatus.LINK_CLOSEMIC : PKLinkStatus.LINK_NOTALK;
            Transfer.getImpl(IGameLinkProvider.class).reportCloseSpeaker();
        } else if (getMyCurrentAction() == PKLinkStatus.LINK_CLOSEMIC) {
            action = vsGameType == 0 ? PKLinkStatus.LINK_OPENMIC : PKLinkStatus.LINK_MUTE;
            Transfer.getImpl(IGameLinkProvider.class).reportOpenSpeaker();
        }

        // action stays 0 only when my line status is neither open nor closed, and then no request
        // is sent.
        if (action != 0) {
            XhPKLannoVo.getInstance().sendPKCallReq(action);
        }
    }

    /**
     * Runs only while a view is attached. It drops null notifications, ones without a player list
     * and actions outside the four PKLinkStatus codes, then updates the state and hands my line
     * status to the view.
     */
    @Override
    public void onCallChangeNotify(PKCallNotify info) {

        if (getView() != null) {

            SLog.info(TAG, "onCallChangeNotify %s", info);

            if (info == null || info.openMicPlayers == null) {
                return;
            }

            if (!isValidAction(info.action)) {
                SLog.info(TAG, "this version action not use");
                return;
            }

            changeLineStatusLogic(info);


            if (info.openMicPlayers != null) {
                int myAction = getMyCurrentAction();
                getOtherCurrentAction();

                ((IPKGameBottomBarView) getView()).changeMyLineStatus(myAction);
            }
        }
    }

    private boolean isValidAction(int action) {
        return action == PKLinkStatus.LINK_OPENMIC || action == PKLinkStatus.LINK_CLOSEMIC ||
                action == PKLinkStatus.LINK_NOTALK || action == PKLinkStatus.LINK_MUTE;
    }

    /**
     * Acts only when the other side is on the old version. If my choice and both lines are open,
     * the real mic is opened. If my choice is open but either line is closed, it is closed. If my
     * choice is closed nothing happens, so this path never opens the mic without the user's
     * choice.
     */
    @Override
    public void realOpenMyMicOrClose() {

        if (isOtherLinkMicNormalVersion()) {
            SLog.info(TAG, "isOtherLinkMicNormalVersion return");
            return;
        }

        if (myMicStatus == PKLinkStatus.LINK_OPENMIC && otherLineStatus == PKLinkStatus.LINK_OPENMIC && myLineStatus == PKLinkStatus.LINK_OPENMIC) {
            SLog.info(TAG, "realOpenMyMicOrClose openPKGameMic open");
            openPKGameMic(true);
        } else if (myMicStatus == PKLinkStatus.LINK_OPENMIC) {
            SLog.info(TAG, "realOpenMyMicOrClose openPKGameMic close");
            openPKGameMic(false);
        }
    }

    @Override
    public GameEntity getGameInfoById(String id) {
        return gameDataApi.getGameInfoItemById(id);
    }

    @Override
    public PKCallNotify getCallNotifyInfo() {
        return Transfer.getImpl(IMicProvider.class).getCallNotifyInfo();
    }

    @Override
    public long getMyUid() {
        return loginService.getMyUid();
    }

    /**
     * True when the call API reports that the other player is not on the old link-mic version.
     */
    @Override
    public boolean isOtherLinkMicNormalVersion() {
        return !Transfer.getImpl(IPKGameCallApi.class).isOtherLinkMicOldVersion();
    }

    @Override
    public void setVSGameType(int vsGameType) {
        this.vsGameType = vsGameType;
    }

    /**
     * The view must be attached and be a PKGameBottomBar, because its context is passed to the
     * permission check.
     */
    @Override
    public void checkAudioPermission(IAudioPermission.AudioPermissionCallback callback) {
        Transfer.getImpl(IAudioPermission.class).checkAudioPermission(((PKGameBottomBar) getView()).getContext(),
                true, callback);
    }

    /**
     * Forwards only while a view is attached; the view must implement IPKUpdateGiftPanelCallback.
     */
    @Override
    public void onUpdateGiftPanel() {
        if (getView() != null) {
            ((IPKCallback.IPKUpdateGiftPanelCallback) getView()).onUpdateGiftPanel();
        }
    }

    /**
     * When audio publishing fails with a view attached, the view shows the failure, the real mic
     * is closed and false is stored as the last mic status.
     */
    @Override
    public void onPublishStatusFail() {
        SLog.info(TAG, "onPublishStatusFail");

        if (getView() != null) {
            ((PKGameBottomBar) getView()).showOpenMicFailed();
            closeMyMicLogic(true);
        }
    }

    /**
     * Forwards only while a view is attached; the view must implement IPKCallCallback.
     */
    @Override
    public void onPkCall(int type) {

        if (getView() != null) {
            ((IPKCallback.IPKCallCallback) getView()).onPkCall(type);
        }
    }

    @Override
    public int getOtherCurrentAction() {
        return otherLineStatus;
    }

    @Override
    public int getMyCurrentAction() {
        return myLineStatus;
    }

    @Override
    public int getMyMicStatus() {
        return myMicStatus;
    }

    /**
     * Changes only the choice read by realOpenMyMicOrClose and changeMicWithOldVersionStatusLogic;
     * the real mic is not touched.
     */
    @Override
    public void setMyMicStatus(boolean isOpen) {
        myMicStatus = isOpen ? PKLinkStatus.LINK_OPENMIC : PKLinkStatus.LINK_CLOSEMIC;
    }
}
