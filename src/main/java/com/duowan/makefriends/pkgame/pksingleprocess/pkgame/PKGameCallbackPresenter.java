/*
 * Relays PK game events, delivered in-process through NotificationCenter, to the IPKGameView that
 * is currently attached. registerCallback stores the view behind a WeakReference and subscribes
 * this presenter; unRegisterCallback clears the reference and unsubscribes. Every handler looks
 * the view up through getPKGameView() and passes the event on only when the view is present.
 * Events that arrive before registration, after unregistration or after the view has been
 * garbage-collected are dropped. The presenter keeps no other state.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.pkgame;

import android.util.Log;

import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKLivingModel;
import com.duowan.makefriends.pkgame.volume.IPKVolumeCallbacks;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * PKGameCallbackPresenter
 * 游戏相关回调
 * 单进程
 */

public class PKGameCallbackPresenter implements IPKCallback.IFinishPKGameCallback, IPKCallback.PKGameResultCallback,
        IPKCallback.PKGameInfoArriveCallback, IPKCallback.PKPlayerUidUpdateCallback,
        IPKCallback.PKGameRestartCallback, IPKCallback.SendGiftNotification,
        PKLivingModel.OnLivingGiftCallback, PKLivingModel.OnLivingAttackedCallback, IPKCallback.IPKGameLoadFail,
        IPKVolumeCallbacks.VolumeViewTouchCallback, NativeMapModelCallback.WerewolfSendEmotionNotification, IPKCallback.IPKGameJSCancelCallback,
        IPKCallback.IPKGameH5VersionInfoCallback, IPKCallback.IPKJoinExceptionCallback, IPKCallback.IPKPreludeCallback {

    /**
     * The reference is weak so the presenter never keeps the view alive by itself; null means no
     * view is registered.
     */
    private WeakReference<IPKGameView> mPKGameViewReference = null;

    /**
     * Returns null both when nothing is registered and when the view has been collected; every
     * handler treats the two cases the same way.
     */
    private IPKGameView getPKGameView() {
        return mPKGameViewReference == null ? null : mPKGameViewReference.get();
    }

    public void registerCallback(IPKGameView pkGameView) {
        // The reference is set before subscribing, so a notification delivered right after
        // addObserver already finds the view. Calling this again replaces the previous view.
        mPKGameViewReference = new WeakReference<>(pkGameView);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void unRegisterCallback() {
        // Clearing the field makes getPKGameView() return null, so each handler becomes a no-op
        // from here on.
        mPKGameViewReference = null;
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onVolumeViewTouch() {
        if (getPKGameView() != null) {
            getPKGameView().onVolumeViewTouch();
        }

    }

    /**
     * 接收到游戏内发礼物
     */
    @Override
    public void onSendGift(long fromUid, long playerUid, WerewolfGiftModel.WerewolfEmotionInfo giftEntity, WerewolfGiftModel.ReceiveGift receiveGift, int packageId) {
        if (getPKGameView() != null) {
            getPKGameView().onSendGift(fromUid, playerUid, giftEntity, receiveGift, packageId);
        }
    }


    @Override
    public void onPkGameResultNotify(Types.SPKGameResult gameResult) {
        // The result is logged as debug JSON before the view check, so it is recorded even when no
        // view is attached.
        LogFacade.info(this, "onPkGameResultNotify result: %s", LogUtil.jsonForDebug(gameResult));
        if (getPKGameView() != null) {
            getPKGameView().onPkGameResultNotify(gameResult);
        }
    }

    @Override
    public void onPKGameRestart(Types.SPKPlayAgainNotify notify) {
        if (getPKGameView()!= null) {

            getPKGameView().onPKGameRestart(notify);
        }
    }

    @Override
    public void onPKGameInfoArrive() {

        // Logged through android.util.Log rather than LogFacade, and before the view check.
        Log.d("PKGameCallbackPresenter", "onPKGameInfoArrive");
        if (getPKGameView() != null) {
            getPKGameView().onPKGameInfoArrive();
        }
    }

    @Override
    public void onLivingGiftCallback(long time) {
        if (getPKGameView() != null) {
            getPKGameView().onLivingGiftCallback(time);
        }
    }

    @Override
    public void onLivingAttacked() {
        if (getPKGameView() != null) {
            getPKGameView().onLivingAttacked();
        }
    }

    @Override
    public void onPlayerUidUpdate(long pkPlayerUid) {
        if (getPKGameView() != null) {
            getPKGameView().onPlayerUidUpdate(pkPlayerUid);
        }
    }

    @Override
    public void onFinishPKGame() {
        if (getPKGameView() != null) {
            getPKGameView().onFinishPKGame();
        }
    }

    @Override
    public void onGameLoadFail() {
        if (getPKGameView() != null) {
            getPKGameView().onGameLoadFail();
        }
    }

    @Override
    public void onPKGameH5VersionInfo() {
        if (getPKGameView() != null) {
            getPKGameView().onPKGameH5VersionInfo();
        }
    }

    @Override
    public void onWerewolfSendEmotionNotification(Types.SRoomEmotion sRoomEmotion) {
        if (getPKGameView() != null) {
            getPKGameView().onWerewolfSendEmotionNotification(sRoomEmotion);
        }
    }

    @Override
    public void onJoinException(int reason) {
        if (getPKGameView() != null) {
            getPKGameView().onJoinException(reason);
        }
    }

    @Override
    public void onPreludeEnd() {
        if (getPKGameView() != null) {
            getPKGameView().onPreludeEnd();
        }
    }

    @Override
    public void onPKLoading(String errcode) {
        if (getPKGameView() != null) {
            getPKGameView().onPkLoading();
        }
    }
}
