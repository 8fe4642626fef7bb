/*
 * Routes every query and command the PK game bottom bar needs (mic state, gift and emotion lists,
 * sending gifts and emotions, volume, speaker, PK call requests) to one of two places. When
 * IPCSwitchConfig reports PK game IPC as closed, it calls in-process singletons; when it is open,
 * it calls host interfaces from IPCInterfaceHelper. On the IPC path, structured results arrive as
 * JSON strings and JsonHelper decodes them into Types or holder data classes. Any exception on
 * that path is swallowed and a default is returned instead: false, 0, null, "" or an empty list.
 * The switch is read again on each call, so two calls can take different routes, and the callback
 * methods at the end forward notifications to the view only while getMvpView() is non-null.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGiftLogic;
import com.duowan.makefriends.pkgame.PKLinkMicLogic;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;
import com.duowan.makefriends.pkgame.pksingleprocess.BasePresenter;
import com.duowan.makefriends.pkgame.pksingleprocess.IPCSwitchConfig;
import com.duowan.makefriends.pkgame.pksingleprocess.helper.IPCInterfaceHelper;
import com.duowan.makefriends.pkgame.viewholder.PKEmotionHolder;
import com.duowan.makefriends.pkgame.viewholder.PKGiftHolder;
import com.duowan.makefriends.pkgame.volume.PKGameVolumeModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Serves as the IPKGameBottomBarLogic that a bottom bar view calls into and also as the receiver
 * of PK call, gift panel, mic and gift-sent callbacks. It keeps no state of its own beyond the
 * view handed to BasePresenter.
 */
public class PKGameBottomBarPresenter
        extends BasePresenter<IPKGameBottomBarView>
    implements IPKCallback.CallChangeNotifyCallback,
        IPKCallback.IPKCallCallback,
        IPKCallback.IPKUpdateGiftPanelCallback,
        IPKCallback.IPkOpenMicCallback,
        IPKCallback.SendGiftNotification,
        IPKGameBottomBarLogic,
        NativeMapModelCallback.MicStateInfoEventNotification {

    private static final String TAG = "PKGameBottomBarPresenter";

    public PKGameBottomBarPresenter(IPKGameBottomBarView view) {
        super(view);
    }

    @Override
    public boolean isGameMicOpened() {
        // When the switch is off, the in-process SDK answers directly and no exception handling is
        // applied, so a local failure propagates to the caller.
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return SdkWrapper.instance().isGameMicOpened();
        }else{
            try {
                return IPCInterfaceHelper.getHostLinkAndVolumeInterface().isGameMicOpened();
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
        // Reached only when the host call throws, so an IPC failure reads as a closed mic.
        return false;
    }

    @Override
    public Types.SPKGameInfoItem getGameInfoById(String gameId) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return PKModel.instance.getGameInfoItemById(gameId);
        }else{
            try {
                String result = IPCInterfaceHelper.getHostPKH5GameInterface().getGameInfoById(gameId);
                // The host sends the game item as a JSON string, and it is decoded back into
                // SPKGameInfoItem here.
                return JsonHelper.fromJson(result, Types.SPKGameInfoItem.class);
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
        // Only a thrown host call or a thrown decode lands here, giving the caller null instead of
        // a game item.
        return null;
    }

    @Override
    public Types.SPKCallNotify getCallNotifyInfo() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return PKLinkMicLogic.getInstance().getCallNotifyInfo();
        }else{
            try {
                String result = IPCInterfaceHelper.getHostLinkAndVolumeInterface().getCallNotifyInfo();
                LogFacade.debug(TAG, "getCallNotifyInfo:" + result);
                // The notify info crosses the process boundary as JSON, so it is decoded with the
                // same class the local path returns.
                return JsonHelper.fromJson(result, Types.SPKCallNotify.class);
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
        return null;
    }

    @Override
    public long getGiftUid() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return PKGiftLogic.getInstance().getGiftUid();
        }else{
            try {
                return IPCInterfaceHelper.getHostGiftInterface().getGiftUid();
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
        // A thrown host call yields a uid of 0.
        return 0;
    }

    @Override
    public void sendWerewolfEmotionReq(long emotionId, int giftCount) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            // Fire-and-forget on both paths; a failure on the IPC path is dropped without any
            // signal to the caller.
            PKModel.instance.sendWerewolfEmotionReq(emotionId, giftCount);
        }else{
            try {
                IPCInterfaceHelper.getHostGiftInterface().sendWerewolfEmotionReq(emotionId, giftCount);
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
    }

    @Override
    public void sendPKGameGift(long emotionId, long toUid, int userCount, String toUids) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            // The local path goes through the werewolf gift model, while the IPC path hands the
            // same four arguments to the host gift interface unchanged.
            WerewolfModel.instance.giftModel().sendPKGameGift(emotionId, toUid, userCount, toUids);
        }else{
            try {
                IPCInterfaceHelper.getHostGiftInterface().sendPKGameGift(emotionId, toUid, userCount, toUids);
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
    }

    @Override
    public long getMyUid() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return NativeMapModel.myUid();
        }else{
            try {
                return IPCInterfaceHelper.getHostBaseInterface().getMyUid();
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
        // A thrown host call yields 0 for the current user's uid.
        return 0;
    }

    public String getWebToken() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return SdkWrapper.instance().getWebToken();
        }else{
            try {
                return IPCInterfaceHelper.getHostBaseInterface().getWebToken();
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
        // On an IPC failure, callers receive an empty token rather than null.
        return "";
    }

    public Types.SPersonBaseInfo getPersonBaseInfo(long uid) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid);
        }else{
            try {
                String result = IPCInterfaceHelper.getHostBaseInterface().getPersonBaseInfo(uid);
                // TextUtils.isEmpty treats both null and "" as empty, so either reply skips
                // decoding and falls through to null.
                if (!TextUtils.isEmpty(result)){
                    return JsonHelper.fromJson(result, Types.SPersonBaseInfo.class);
                }
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
        return null;
    }

    @Override
    public List<PKGiftHolder.PKGiftData> getPKGiftData() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return PKModel.instance.getPKGiftData();
        }else{
            try {
                String result = IPCInterfaceHelper.getHostPKH5GameInterface().getPKGiftData();
                // The anonymous TypeToken subclass keeps the generic element type, so the JSON
                // array decodes into PKGiftData objects rather than untyped maps.
                return JsonHelper.fromJson(result, new TypeToken<List<PKGiftHolder.PKGiftData>>() {}.getType());
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }

            // Unlike the single-object getters, the list getters return an empty list instead of
            // null on an IPC failure, so a caller can hand the result straight to an adapter.
            return new ArrayList<>();
        }
    }

    @Override
    public void resetVolume() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            // Locally, the reset is posted to the main handler, so it runs later on the main
            // thread and this method returns before the volume changes; the IPC path calls the
            // host interface directly instead.
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    PKGameVolumeModel.getInstance().resetVolume();
                }
            });
        }else{
            try {
                IPCInterfaceHelper.getHostLinkAndVolumeInterface().resetVolume();
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
    }

    @Override
    public void mutePlayerVolume() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            // Same posting as resetVolume: the local mute is deferred to the main thread.
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    PKGameVolumeModel.getInstance().mutePlayerVolume();
                }
            });
        }else{
            try {
                IPCInterfaceHelper.getHostLinkAndVolumeInterface().mutePlayerVolume();
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }

    }

    @Override
    public List<PKEmotionHolder.PKEmotionData> getPKEmotionData() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return PKModel.instance.getPKEmotionData();
        }else{
            try {
                String result = IPCInterfaceHelper.getHostPKH5GameInterface().getPKEmotionData();
                // Decoded with a TypeToken for the same generic-type reason as the gift list.
                return JsonHelper.fromJson(result, new TypeToken<List<PKEmotionHolder.PKEmotionData>>() {}.getType());
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
            return new ArrayList<>();
        }
    }

    @Override
    public int getPkSpoofLimitTime(long uid) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return PKModel.instance.getPkSpoofLimitTime(uid);
        }else{
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().getPkSpoofLimitTime(uid);
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }

        }
        // A thrown host call yields a limit of 0.
        return 0;
    }

    @Override
    public PKGiftHolder.PKGiftData getPKSpoofGiftData(long emotionId) {

        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return PKModel.instance.getPKSpoofGiftData(emotionId);
        }else{
            try {
                String result = IPCInterfaceHelper.getHostPKH5GameInterface().getPKSpoofGiftData(emotionId);
                // Decodes a single gift item; a failure returns null, not an empty object.
                return JsonHelper.fromJson(result, PKGiftHolder.PKGiftData.class);
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
        return null;
    }

    @Override
    public boolean isTeamworkPKGame() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return PKModel.instance.isTeamworkPKGame();
        }else{
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().isTeamworkPKGame();
            }catch (Exception e){
                //添加异常处理防止小概率崩溃
            }

        }
        // An IPC failure reads as not a teamwork game.
        return false;
    }

    @Override
    public void switchSpeaker(boolean isOpen) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            PKLinkMicLogic.getInstance().switchSpeaker(isOpen);
        }else{
            try {
                // Speaker on or off is passed straight through; failures are silent.
                IPCInterfaceHelper.getHostLinkAndVolumeInterface().switchSpeaker(isOpen);
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }

    }

    @Override
    public boolean isGameFinished() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return PKModel.instance.isGameFinished();
        }else{
            try {
                return IPCInterfaceHelper.getHostPKH5GameInterface().isGameFinished();
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }

        }
        // An IPC failure reads as a game still running.
        return false;
    }

    @Override
    public boolean isOtherLinkMicOldVersion() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return PKLinkMicLogic.getInstance().isOtherLinkMicOldVersion();
        }else{
            try {
                return IPCInterfaceHelper.getHostLinkAndVolumeInterface().isOtherLinkMicOldVersion();
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
        return false;
    }

    @Override
    public void setMicStatus(boolean isMicClose) {
        // The flag is inverted relative to openPKGameMic: true here means the mic is closed.
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            PKLinkMicLogic.getInstance().setMicStatus(isMicClose);
        }else{
            try {
                IPCInterfaceHelper.getHostLinkAndVolumeInterface().setMicStatus(isMicClose);
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }

    }

    @Override
    public void openPKGameMic(boolean isOpen) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            // Here true means open; do not confuse it with setMicStatus's isMicClose.
            SdkWrapper.instance().openPKGameMic(isOpen);
        }else{
            try {
                IPCInterfaceHelper.getHostLinkAndVolumeInterface().openPKGameMic(isOpen);
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }

    }

    @Override
    public boolean isLastMicStatus() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            return PKLinkMicLogic.getInstance().isLastMicStatus();
        }else{
            try {
                return IPCInterfaceHelper.getHostLinkAndVolumeInterface().isLastMicStatus();
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
        return false;
    }

    @Override
    public void sendPKCallReq(int forcedPk) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()){
            // The local path calls sendPKCallReqFromPK while the IPC path calls sendPKCallReq, and
            // both pass forcedPk unchanged.
            PKModel.instance.sendPKCallReqFromPK(forcedPk);
        }else{
            try {
                IPCInterfaceHelper.getHostPKH5GameInterface().sendPKCallReq(forcedPk);
            } catch (Exception e) {
                //添加异常处理防止小概率崩溃
            }
        }
    }

    @Override
    public void onCallChangeNotify(Types.SPKCallNotify startNotify) {
        // Notifications that arrive after the view is detached are dropped by this null check;
        // every callback below follows the same pattern.
        if(getMvpView() != null) {
            getMvpView().onCallChangeNotify(startNotify);
        }
    }

    @Override
    public void onSendGift(long fromUid, long toUid, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo,
                           WerewolfGiftModel.ReceiveGift receiveGift, int giftCount) {
        // Passes all five gift arguments to the view unchanged.
        if (getMvpView() != null) {
            getMvpView().onSendGift(fromUid, toUid, emotionInfo, receiveGift, giftCount);
        }
    }

    @Override
    public void onUpdateGiftPanel() {
        if (getMvpView() != null) {
            getMvpView().onUpdateGiftPanel();
        }
    }

    @Override
    public void onPkOpenMicFail() {
        if (getMvpView() != null) {
            getMvpView().onPkOpenMicFail();
        }
    }

    @Override
    public void onPkCall(Types.TRoomResultType result, Types.SPKCallResult spkCallResult) {
        // The room result and the call result are forwarded together so the view can read both.
        if (getMvpView() != null) {
            getMvpView().onPkCall(result, spkCallResult);
        }
    }

    @Override
    public void onMicStateInfoEventNotification() {
        // Carries no payload; the view must query mic state itself, for example through
        // isGameMicOpened.
        if (getMvpView() != null) {
            getMvpView().onMicStateInfoEventNotification();
        }
    }
}
