/*
 * Volume, audio focus and call notice operations for the PK game. Game volume and player volume
 * each have a current value and a max value.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.volume;

import com.duowan.makefriends.common.provider.game.bean.PKCallNotify;

public interface IPKGameLinkAndVolumeLogic {


    void adjustGameVolume(int progress);

    void adjustPlayerVolume(int progress, boolean fromUser);

    int getGameMaxVolume();

    int getGameVolume();

    int getPlayerMaxVolume();

    int getPlayerVolume();

    void saveVolume(int current, int max);

    void initVolume();

    PKCallNotify getCallNotifyInfo();

    void requestAudioFocus();

    void abandonAudioFocus();

}
