/*
 * Receives PK game events over IPKGameCallback and reposts each one as a call on a local
 * NotificationCenter observer interface. Calls without data are forwarded as they are. String
 * payloads are parsed with JsonHelper into host types first, except the KV result and the web
 * message, which pass through as raw strings. isInGame is the one query, and its answer comes from
 * the activity currently in the foreground. bind hands out a new stub each time, while connect
 * wraps a binder from the other side.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.binderhelper.IConnect;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.game.dispather.callback.GameDispatchCallback;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKActivity;
import com.duowan.makefriends.pkgame.PKLivingModel;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKGameCallback;
import com.duowan.makefriends.pkgame.volume.IPKVolumeCallbacks;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.Map;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

@DontProguard
public class PKGameCallbackConnect implements IConnect {

    public static final String TAG = "PKGameCallbackConnect";

    @Override
    public IInterface connect(IBinder iBinder) {
        Log.d(TAG,"PKGameCallbackConnect connect");
        // Stub.asInterface returns the local object when the binder lives in this process and a
        // Binder proxy otherwise.
        return IPKGameCallback.Stub.asInterface(iBinder);
    }

    @Override
    public IBinder bind() {
        return new PKGameCallbackImpl();
    }

    /**
     * Binder calls land on the binder thread pool, so every observer below is invoked from that
     * thread unless NotificationCenter moves it.
     */
    private static class PKGameCallbackImpl extends IPKGameCallback.Stub {

        @Override
        public void onPreludeEnd() throws RemoteException {
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKPreludeCallback.class)
                    .onPreludeEnd();
        }

        @Override
        public void onUpdateGiftPanel() throws RemoteException {
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKUpdateGiftPanelCallback.class)
                    .onUpdateGiftPanel();
        }

        @Override
        public void onJoinException(int resCode) throws RemoteException {
            // The result code is passed to observers without being checked or mapped.
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKJoinExceptionCallback.class)
                    .onJoinException(resCode);
        }

        /**
         * True only when the activity MakeFriendsApplication reports as current is a PKActivity. A
         * null current activity gives false, because instanceof is false for null.
         */
        private boolean isPKInGame() {
            return MakeFriendsApplication.instance().getCurrentActivity() instanceof PKActivity;
        }

        @Override
        public boolean isInGame() throws RemoteException {
            // Lets the game side ask whether the host is showing the PK screen.
            return isPKInGame();
        }

        @Override
        public void onKAuidoMicUserVolumeNotification(String jsonInfo) throws RemoteException {
            // An anonymous TypeToken keeps the Map<Long, Long> type that erasure would lose, so
            // Gson turns the JSON object's string keys into Long keys.
            Map<Long, Long> map = JsonHelper.fromJson(jsonInfo, new TypeToken<Map<Long, Long>>() {
            }.getType());
            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.KAuidoMicUserVolumeNotification.class).onKAuidoMicUserVolumeNotification(map);
        }

        @Override
        public void onLivingAttacked() throws RemoteException {
            NotificationCenter.INSTANCE.getObserver( PKLivingModel.OnLivingAttackedCallback.class)
                    .onLivingAttacked();
        }

        @Override
        public void onPKxdGetGameKV(String res) throws RemoteException {
            // The result string is forwarded raw; observers parse it themselves.
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKxdGetGameKVCallback.class).onPKxdGetGameKV(res);
        }

        @Override
        public void onPKxdTransMsgToWebNotify(String msgType, String jsonData) throws RemoteException {
            LogFacade.info(TAG, "onPKxdTransMsgToWebNotify");
            // The message type and JSON data go to the game dispatch observer unparsed.
            NotificationCenter.INSTANCE.getObserver(GameDispatchCallback.class).onPKxdTransMsgToWebNotify(msgType, jsonData);
        }

        public void onPKGameH5VersionInfo(){
        }

        @Override
        public void onVolumeViewTouch() throws RemoteException {
            // A touch on the volume view in the game is reported with no data.
            NotificationCenter.INSTANCE.getObserver(IPKVolumeCallbacks.VolumeViewTouchCallback.class).onVolumeViewTouch();
        }

        @Override
        public void onLivingGiftCallback(long uid) throws RemoteException {
            // Only the uid crosses Binder; observers look up anything else they need.
            NotificationCenter.INSTANCE.getObserver(PKLivingModel.OnLivingGiftCallback.class).onLivingGiftCallback(uid);
        }

        @Override
        public void onWerewolfSendEmotionNotification(String data) throws RemoteException {
            // The emotion JSON is parsed into SRoomEmotion before observers see it.
            Types.SRoomEmotion content = JsonHelper.fromJson(data, Types.SRoomEmotion.class);
            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WerewolfSendEmotionNotification.class).onWerewolfSendEmotionNotification(content);
        }

        @Override
        public void onFinishPKGame() throws RemoteException {
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IFinishPKGameCallback.class)
                    .onFinishPKGame();
        }

        @Override
        public void onPlayerUidUpdate(long playId) throws RemoteException {
            Log.d("PKGameCallback","onPlayerUidUpdate，uid:" + playId);
            // The new player uid is logged and then forwarded unchanged.
            NotificationCenter.INSTANCE.getObserver(IPKCallback.PKPlayerUidUpdateCallback.class)
                    .onPlayerUidUpdate(playId);
        }

        @Override
        public void onPKGameInfoArrive() throws RemoteException {
            Log.d("PKGameCallback","onPKGameInfoArrive");
            NotificationCenter.INSTANCE.getObserver(IPKCallback.PKGameInfoArriveCallback.class)
                    .onPKGameInfoArrive();
        }

        @Override
        public void onPKGameRestart(String jsonInfo) throws RemoteException {
            // The play-again JSON is parsed inline into SPKPlayAgainNotify and the result is
            // passed straight on.
            NotificationCenter.INSTANCE.getObserver(IPKCallback.PKGameRestartCallback.class)
                    .onPKGameRestart(JsonHelper.fromJson(jsonInfo, Types.SPKPlayAgainNotify.class));
        }

        @Override
        public void onPkGameResultNotify(String jsonInfo) throws RemoteException {
            Log.d("PKGameCallbackConnect", "onPkGameResultNotify:" + jsonInfo);
            // The raw result JSON is logged above and parsed into SPKGameResult here.
            Types.SPKGameResult result = JsonHelper.fromJson(jsonInfo, Types.SPKGameResult.class);
            NotificationCenter.INSTANCE.getObserver(IPKCallback.PKGameResultCallback.class)
                    .onPkGameResultNotify(result);
        }

        @Override
        public void onSendGift(long fromUid, long toUid, String emotionInfo, String receiveGiftInfo,
                               int combo) throws RemoteException {
            // The format placeholders take the five arguments in order, so the message is built by
            // LogFacade rather than by concatenation.
            LogFacade.debug(TAG, "onSendGift,from uid:%d, to uid:%d, emotion:%s, gift:%s, hits:%d", fromUid, toUid, emotionInfo, receiveGiftInfo, combo);
            // The emotion and gift arrive as two separate JSON strings and are parsed on their
            // own; combo and both uids go through unchanged.
            WerewolfGiftModel.WerewolfEmotionInfo emotion = JsonHelper.fromJson(emotionInfo, WerewolfGiftModel.WerewolfEmotionInfo.class);
            WerewolfGiftModel.ReceiveGift gift = JsonHelper.fromJson(receiveGiftInfo, WerewolfGiftModel.ReceiveGift.class);
            NotificationCenter.INSTANCE.getObserver(IPKCallback.SendGiftNotification.class).onSendGift(fromUid, toUid, emotion, gift, combo);
        }

        @Override
        public void onGameLoadFail() throws RemoteException {
            // A load failure is reported with no reason attached.
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGameLoadFail.class)
                    .onGameLoadFail();
        }

        @Override
        public void onUpdateDecorate() throws RemoteException {
            // Tells observers to refresh decorations; the new data is not passed along.
            NotificationCenter.INSTANCE.getObserver(IPKCallback.PKUpdateDecorateCallback.class)
                    .onUpdateDecorate();
        }
    }
}
