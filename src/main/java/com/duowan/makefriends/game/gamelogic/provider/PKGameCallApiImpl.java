/*
 * Keeps process-wide state for PK game calls and microphone preferences: the latest call
 * notification, whether the peer reports versionLess32, when link-mic began, and the last mic and
 * speaker choices. onPKCallNotify stores each notify, stamps linkMicTime when more than one player
 * has an open mic, and then dispatches the notify to CallChangeNotifyCallback. gamePlay and
 * setLinking together control that stamp: while linking, gamePlay arms a one-shot skip so the next
 * qualifying notify keeps the earlier time. Mic status is decided lazily from the audio AB-test
 * type on first read unless a caller sets it first.
 */
package com.duowan.makefriends.game.gamelogic.provider;

import com.duowan.makefriends.common.provider.game.IGameAudioABTestConfig;
import com.duowan.makefriends.common.provider.game.IMicProvider;
import com.duowan.makefriends.common.provider.game.bean.PKCallNotify;
import com.duowan.makefriends.common.provider.game.gamelogic.callback.IIMPKGameCallback;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ServerTime;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameCallApi;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = {IPKGameCallApi.class, IMicProvider.class})
public class PKGameCallApiImpl implements IMicProvider, IPKGameCallApi {
    // Null until the first notify, after clearCallNotifyInfo, or after a null notify arrives.
    private PKCallNotify callNotifyInfo;
    private boolean otherLinkMicOldVersion = false;
    // Server time of the latest link-mic stamp; 0 until the first notify with more than one open
    // mic, and never cleared by resetLinkMicStatus.
    private long linkMicTime;

    // Once true, getLastMicStatus stops consulting the AB-test config.
    private boolean micStatusInitialized = false;
    private boolean lastMicStatus = true;
    private boolean lastSpeakerOpen = true;

    // One-shot flag: false means skip the next stamp; the skipping notify sets it back to true.
    private boolean clearLinkMicTime = true;
    private boolean linking = false;

    @Override
    public void onCreate() {
    }

    @Override
    public void onPKCallRes(int code, int mode, int pkId) {
        // Only non-zero codes trigger onPkCall with the pkId; code 0 does nothing, and mode is not
        // read.
        if (code != 0) {
            Transfer.getDispatcher(IPKCallback.IPKCallCallback.class).onPkCall(pkId);
        }
    }

    @Override
    public void onPKCallNotify(PKCallNotify notify) {
        if (notify != null) {
            otherLinkMicOldVersion = notify.versionLess32;
            if (FP.size(notify.openMicPlayers) > 1) {
                // Example: while linking, gamePlay sets this to false; the next notify with two
                // open mics keeps the old linkMicTime and re-arms the flag, so the one after that
                // stamps a fresh time.
                if (clearLinkMicTime) {
                    linkMicTime = ServerTime.instance.getServerTime();
                } else {
                    clearLinkMicTime = true;
                }
            }
        }
        // Stored and dispatched even when null, so listeners and getCallNotifyInfo always see the
        // latest notify.
        this.callNotifyInfo = notify;
        Transfer.getDispatcher(IIMPKGameCallback.CallChangeNotifyCallback.class)
                .onCallChangeNotify(callNotifyInfo);
    }

    @Override
    public PKCallNotify getCallNotifyInfo() {
        return callNotifyInfo;
    }

    @Override
    public void clearCallNotifyInfo() {
        callNotifyInfo = null;
    }

    @Override
    public boolean getLastMicStatus() {
        // Type 0 splits users by uid parity: uid 1002 gets true (mic on) and uid 1001 gets false.
        // Any other unlisted type keeps the current value, which defaults to true.
        if (!micStatusInitialized) {
            int type = Transfer.getImpl(IGameAudioABTestConfig.class).getType();
            SLog.info("PKGameCallApiImpl", "getLastMicStatus %d", type);
            switch (type) {
                case 0:
                    lastMicStatus = (Transfer.getImpl(ILogin.class).getMyUid() % 2) == 0;
                    break;
                case 1:
                    lastMicStatus = true;
                    break;
                case 2:
                    lastMicStatus = false;
                    break;
            }
            // Set whatever the type, so the AB config and log are read at most once.
            micStatusInitialized = true;
        }
        return lastMicStatus;
    }

    @Override
    public void setLastMicStatus(boolean on) {
        this.lastMicStatus = on;
        // An explicit choice also counts as initialized, so the AB-test default can no longer
        // override it.
        this.micStatusInitialized = true;
    }

    @Override
    public boolean isLastSpeakerOpen() {
        SLog.info("PKGameCallApiImpl", "isLastSpeakerOpen %s", lastSpeakerOpen);
        return lastSpeakerOpen;
    }

    @Override
    public void setLastSpeakerOpen(boolean on) {
        this.lastSpeakerOpen = on;
        SLog.info("PKGameCallApiImpl", "setLastSpeakerOpen %s", lastSpeakerOpen);
    }

    @Override
    public void resetLinkMicStatus() {
        // Leaves linkMicTime and linking as they are; only the skip flag and peer-version flag go
        // back to their defaults.
        clearLinkMicTime = true;
        otherLinkMicOldVersion = false;
    }

    @Override
    public void gamePlay() {
        if (linking) {
            setClearLinkMicTime(false);
        } else {
            resetLinkMicStatus();
        }
    }

    @Override
    public boolean isOtherLinkMicOldVersion() {
        return otherLinkMicOldVersion;
    }

    @Override
    public long getLinkMicTime() {
        return linkMicTime;
    }

    @Override
    public void setClearLinkMicTime(boolean clearLinkMicTime) {
        this.clearLinkMicTime = clearLinkMicTime;
    }

    @Override
    public void setLinking(boolean linking) {
        SLog.info("PKGameCallApiImpl", "setLinking:%s", linking);
        this.linking = linking;
    }
}
