/*
 * Gathers the call, gift, mic-open and mic-state callbacks into one type, which PKGameBottomBar
 * implements.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import com.duowan.makefriends.pkgame.IPKCallback;

import nativemap.java.callback.NativeMapModelCallback;

public interface IPKGameBottomBarView extends IPKCallback.CallChangeNotifyCallback,IPKCallback.IPKCallCallback,IPKCallback.IPKUpdateGiftPanelCallback,IPKCallback.IPkOpenMicCallback, IPKCallback.SendGiftNotification,NativeMapModelCallback.MicStateInfoEventNotification {

}
