/*
 * Forwards PK game events raised in this process to the remote PK game side over Binder IPC. The
 * single enum constant is added to NotificationCenter by register() and removed by unRegister(),
 * so its handlers run only between those two calls. Each handler first checks
 * IPCSwitchConfig.instance.isPKGameIPCOpen(). When the switch is off the event is dropped; when it
 * is on, the matching remote callback is fetched and invoked. Structured payloads such as Types
 * records, gift models and the volume map are turned into JSON with JsonHelper before crossing the
 * process boundary, while plain ids, reasons and strings pass as they are. Exceptions from the
 * remote call are caught inside each handler, so a failure never propagates back into the
 * notifier.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.helper;

import com.duowan.makefriends.common.binderhelper.BinderHelper;
import com.duowan.makefriends.common.context.AppContext;
import com.duowan.makefriends.game.dispather.callback.GameDispatchCallback;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKLivingModel;
import com.duowan.makefriends.pkgame.pksingleprocess.IPCSwitchConfig;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKGameCallback;
import com.duowan.makefriends.pkgame.volume.IPKVolumeCallbacks;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.Map;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * IPC粘合层：主进程事件回调分发
 */
public enum HostEventDispatch implements GameDispatchCallback,
        IPKCallback.IFinishPKGameCallback, IPKCallback.PKGameResultCallback,
        IPKCallback.PKGameInfoArriveCallback, IPKCallback.PKPlayerUidUpdateCallback,
        IPKCallback.CallChangeNotifyCallback, IPKCallback.PKGameRestartCallback,
        IPKCallback.SendGiftNotification, PKLivingModel.OnLivingGiftCallback,
        PKLivingModel.OnLivingAttackedCallback, IPKCallback.IPKGameLoadFail,
        IPKCallback.IUpdateMicStatusCallback, IPKVolumeCallbacks.VolumeViewTouchCallback, NativeMapModelCallback.KAuidoMicUserVolumeNotification,
        IPKCallback.IPKUpdateGiftPanelCallback,IPKCallback.IPKJoinExceptionCallback, IPKCallback.IPKPreludeCallback, NativeMapModelCallback.WerewolfSendEmotionNotification{

    /**
     * The only constant, so there is exactly one dispatcher object for the process; it holds no
     * state of its own beyond the TAG constant.
     */
    instance();

    public static final String TAG = "HostEventDispatch";



    /**
     * Must run before anything is forwarded: NotificationCenter calls the handlers below only once
     * this object has been added as an observer.
     */
    public void register(){
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * After this, no event reaches the remote side, even while the IPC switch is on.
     */
    public void unRegister(){
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Mic status updates are received here but are not forwarded across the process boundary.
     */
    @Override
    public void onUpdateHeadMicStatus(boolean isInMic, boolean micOpen) {

    }

    @Override
    public void onCallChangeNotify(Types.SPKCallNotify callNotify) {
        // Unlike the other handlers, this one targets the link-and-volume callback rather than the
        // game callback, and it sends the call notification as JSON.
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                IPCInterfaceHelper.getPKLinkAndVolumeCallback().onCallChangeNotify(JsonHelper.toJson(callNotify));
            } catch (Exception e){

            }
        }
    }

    @Override
    public void onKAuidoMicUserVolumeNotification(Map<Long, Long> volumeMap) {
        // The uid-to-volume map is serialised whole, so the remote side gets every entry of one
        // notification in a single call.
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                IPCInterfaceHelper.getPKGameCallback().onKAuidoMicUserVolumeNotification(JsonHelper.toJson(volumeMap));
            } catch (Exception e){

            }
        }
    }

    @Override
    public void onJoinException(int reason) {
        // The reason is logged before the switch check, so it is recorded even when IPC is off.
        LogFacade.debug(TAG, "onJoinException exception:" +  reason);
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                IPCInterfaceHelper.getPKGameCallback().onJoinException(reason);
            } catch (Exception e){
            }
        }
    }

    @Override
    public void onPreludeEnd() {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                IPCInterfaceHelper.getPKGameCallback().onPreludeEnd();
            } catch (Exception e){
            }
        }
    }

    @Override
    public void onUpdateGiftPanel() {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                IPCInterfaceHelper.getPKGameCallback().onUpdateGiftPanel();
            } catch (Exception e){
            }
        }
    }

    @Override
    public void onVolumeViewTouch() {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                IPCInterfaceHelper.getPKGameCallback().onVolumeViewTouch();
            } catch (Exception e){
            }
        }

    }

    @Override
    public void onFinishPKGame() {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                IPCInterfaceHelper.getPKGameCallback().onFinishPKGame();
            } catch (Exception e){
            }
        }
    }

    @Override
    public void onPkGameResultNotify(Types.SPKGameResult gameResult) {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                // Resolves the same IPKGameCallback interface that
                // IPCInterfaceHelper.getPKGameCallback() returns, but inline; a failure here is
                // logged at debug level instead of being silently ignored.
                BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKGameCallback.class)
                        .onPkGameResultNotify(JsonHelper.toJson(gameResult));
            } catch (Exception e){
                LogFacade.debug(TAG, "onPkGameResultNotify:" + e.toString());
            }
        }
    }

    @Override
    public void onPKGameInfoArrive() {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            // Logging sits inside the switch check, so nothing is recorded when IPC is off; a
            // failed remote call is logged as an error.
            LogFacade.debug(TAG, "onPKGameInfoArrive");
            try {
                IPCInterfaceHelper.getPKGameCallback().onPKGameInfoArrive();
            } catch (Exception e){
                LogFacade.error(TAG, "onPKGameInfoArrive error:" + e.toString());
            }
        }
    }

    @Override
    public void onPlayerUidUpdate(long pkPlayerUid) {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            // The uid is forwarded as a raw long with no JSON step, and it also appears in the
            // error log if the remote call throws.
            LogFacade.debug(TAG, "onPlayerUidUpdate,uid:" + pkPlayerUid);
            try {
                IPCInterfaceHelper.getPKGameCallback().onPlayerUidUpdate(pkPlayerUid);
            } catch (Exception e){
                LogFacade.error(TAG, "onPlayerUidUpdate,uid:" + pkPlayerUid + ",error:" + e.toString());
            }
        }
    }

    @Override
    public void onSendGift(long fromUid, long playerUid, WerewolfGiftModel.WerewolfEmotionInfo giftEntity,
                WerewolfGiftModel.ReceiveGift receiveGift, int packageId) {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                // The two gift objects are serialised separately, so the remote method takes two
                // JSON payloads next to the raw uids and package id.
                BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKGameCallback.class)
                        .onSendGift(fromUid, playerUid, JsonHelper.toJson(giftEntity),
                            JsonHelper.toJson(receiveGift), packageId);
            } catch (Exception e){
                LogFacade.debug(TAG, "onSendGift:" + e.toString());
            }
        }
    }
    @Override
    public void onPKxdTransMsgToWebNotify(String cmd, String data) {
       // Logged on every call, before the switch check; cmd and data are passed through as plain
       // strings.
       LogFacade.info(TAG, "onPKxdTransMsgToWebNotify");
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                IPCInterfaceHelper.getPKGameCallback().onPKxdTransMsgToWebNotify(cmd, data);
            } catch (Exception e){
            }
        }
    }


    @Override
    public void onPKGameRestart(Types.SPKPlayAgainNotify notify) {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                // The play-again notification is sent as JSON like the other Types records, and
                // any failure is dropped without logging.
                IPCInterfaceHelper.getPKGameCallback().onPKGameRestart(JsonHelper.toJson(notify));
            } catch (Exception e){
        }
        }
    }

    @Override
    public void onLivingGiftCallback(long fromUid) {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                IPCInterfaceHelper.getPKGameCallback().onLivingGiftCallback(fromUid);
            } catch (Exception e){
        }
        }
    }

    @Override
    public void onLivingAttacked() {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                IPCInterfaceHelper.getPKGameCallback().onLivingAttacked();
            } catch (Exception e){
        }
        }
    }

    @Override
    public void onGameLoadFail() {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                IPCInterfaceHelper.getPKGameCallback().onGameLoadFail();
            } catch (Exception e){
        }
        }
    }

    @Override
    public void onWerewolfSendEmotionNotification(Types.SRoomEmotion sRoomEmotion) {
        if(IPCSwitchConfig.instance.isPKGameIPCOpen()){
            try {
                // The room emotion record is serialised to JSON before the remote call; an
                // exception here is caught and not logged.
                IPCInterfaceHelper.getPKGameCallback().onWerewolfSendEmotionNotification(JsonHelper.toJson(sRoomEmotion));
            } catch (Exception ex){

            }
        }
    }
}
