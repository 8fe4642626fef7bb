/*
 * Declares the observer interface notified after local game downloading is switched on.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

public interface DownloadSettingCallback {

    interface GameDownloadLocalSettingCallback {
        void onGameDownloadLocalSetting();
    }
}
