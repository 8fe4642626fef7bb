/*
 * Core API for PK call and link mic state: starting play, setting the link and time-clearing
 * flags, resetting link status, and reading or clearing the stored PKCallNotify.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.bean.PKCallNotify;

public interface IMicProvider extends ICoreApi {
    void gamePlay();

    void setLinking(boolean isLinkMic);

    void setClearLinkMicTime(boolean clearLinkMicTime);

    void resetLinkMicStatus();

    void clearCallNotifyInfo();

    PKCallNotify getCallNotifyInfo();
}
