/*
 * Declares the presenter behind the PK game bottom bar. It covers mic open and close, speaker and
 * volume control, and line status from a call notification or a raw code. It also checks audio
 * permission and reports the versions and actions of both players. PKGameBottomBar drives it from
 * its constructor, its click handlers and its line-status changes.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.bean.PKCallNotify;
import com.duowan.makefriends.common.provider.helper.IAudioPermission;
import com.duowan.makefriends.pkgame.pksingleprocess.IPKBase;

public interface IPKGameBottomBarLogic extends IPKBase {
    GameEntity getGameInfoById(String gameId);

    void realOpenMyMicOrClose();

    void mutePlayerVolume();

    void resetVolume();

    boolean isGameFinished();

    void closeMyMicLogic(boolean isInit);

    void openPKGameMic(boolean isRecoverVolume);

    void setMyMicStatus(boolean status);

    boolean isGameMicOpened();

    /**
     * PKGameBottomBar takes a true result to mean the mic is now closed and shows the closed icon.
     */
    boolean changeMicStatusLogic();

    void changeMicWithOldVersionStatusLogic();

    void changeLineStatusLogic(PKCallNotify callNotify);

    void changeLineStatusLogic(int status);

    int getMyMicStatus();

    int getMyCurrentAction();

    boolean isOtherLinkMicNormalVersion();

    int getOtherCurrentAction();

    void checkAudioPermission(IAudioPermission.AudioPermissionCallback callback);

    void closeMic();

    void changeSpeakerState();

    PKCallNotify getCallNotifyInfo();

    /**
     * The result is the starting mic state, which the bar shows and then stores back through
     * setMyMicStatus.
     */
    boolean updateStartMicStatusLogic();

    void setVSGameType(int vsGameType);

    void switchSpeaker(boolean open);
}
