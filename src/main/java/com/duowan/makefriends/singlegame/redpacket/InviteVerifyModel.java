/*
 * Holds the user's own invite (PK) code and talks to the server about invite codes. Verifying
 * someone else's code is an HTTP post. A result code of 1 grants one extra daily game: after 2 s
 * it asks FaceDanceSingleLogic to refresh the remaining count, and it tells listeners that
 * verification is no longer available. requestVerifyStatus tells the same listeners whether
 * verifying is currently allowed. The PK code is fetched through PkTransmit and cached in pkCode.
 */
package com.duowan.makefriends.singlegame.redpacket;

import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.singlegame.callback.SingleGameCallback;
import com.duowan.makefriends.singlegame.facedancesingle.FaceDanceSingleLogic;
import com.duowan.makefriends.singlegame.redpacket.data.VerifyStatusData;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;
import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.PkTransmit;
import nativemap.java.Types;
import nativemap.java.callback.PkTransmitCallback;

import okhttp3.Call;
import okhttp3.Response;

public class InviteVerifyModel {

    private static final String TAG = "InviteVerifyModel";

    /**
     * Set only by an OK reply to requestPkCode; a failed request keeps the previous value.
     */
    private String pkCode;

    /**
     * Reply body of the verify request: code 1 is treated as success, and msg holds a server
     * message to show on other codes.
     */
    static class NormalHttpData implements INoProGuard{
        public int code;
        public String msg;
    }

    /**
     * volatile so that the unsynchronised first check in getInstance sees a fully built instance.
     */
    private static volatile InviteVerifyModel instance;

    private InviteVerifyModel(){
        // Any Throwable from observer registration is logged and swallowed, so the instance is
        // still created, though it may not get notifications.
        try {
            LogFacade.debug(TAG, "InviteVerifyModel construct");
            NotificationCenter.INSTANCE.addObserver(this);
        } catch (Throwable e) {
            LogFacade.exception(TAG, "InviteVerifyModel construct error", e);
        }
    }

    public static InviteVerifyModel getInstance(){
        if(instance==null){
            synchronized (InviteVerifyModel.class){
                if(instance==null){
                    LogFacade.debug(TAG, "InviteVerifyModel getInstance but no inited yet, create one");
                    instance= new InviteVerifyModel();
                }
            }
        }
        return instance;
    }

    /** Same instance as getInstance. */
    public static InviteVerifyModel instance() {
        return getInstance();
    }

    /** At login: fetches the user's own invite (PK) code and whether a code may be verified. */
    public void init() {
        requestPkCode();
        requestVerifyStatus();
    }

    /** The user's own invite code (the PK code), null until the server has sent it. */
    public String getInviteCode() {
        return pkCode;
    }

    public void verifyInviteCode(String inviteCode){
        LogFacade.info(TAG,"inviteVerify invite code:%s",inviteCode);
        // The request carries this device's code and the typed invite code as form parameters.
        String deviceCode=PKModel.instance.getDeviceCode();
        String url=HttpUrl.getVerifyInviteCodeUrl();
        Map<String,String> params=new HashMap<>();
        params.put("deviceCode",deviceCode);
        params.put("inviteCode",inviteCode);
        LogFacade.info(TAG,"inviteVerify invite url:%s",url);
        HttpClient.postToJavaServerWithParams(url, params, new HttpClient.CallBack<NormalHttpData>() {
            @Override
            public void onSucceed(Call call, Response response, NormalHttpData normalHttpData) {
                LogFacade.info(TAG,"inviteVerify onSucceed:%s", JsonHelper.toJson(normalHttpData));
                // A reply that could not be parsed, or an empty one, only logs; the user sees no
                // toast.
                if (normalHttpData == null) {
                    LogFacade.info(TAG, "inviteVerify result is null");
                    return;
                } else {
                    // A non-1 code shows the server's msg when there is one; a non-1 code without
                    // a msg is silent.
                    if (normalHttpData.code != 1 && !StringUtils3.isEmpty(normalHttpData.msg)) {
                        ToastUtil.showNormalToast(normalHttpData.msg);
                    }
                    if (normalHttpData.code == 1) {
                        ToastUtil.showNormalToast("恭喜增加每日游戏1次");
                        // After 2000 ms it asks for a fresh count. The ack then updates
                        // FaceDanceSingleLogic.remainGameCount and notifies JoinGameCallback.
                        TaskScheduler.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FaceDanceSingleLogic.getInstance().sendGameCountReq();
                            }
                        }, 2000);
                        NotificationCenter.INSTANCE.getObserver(InviteVerifyCallbacks.InviteVerifyListener.class)
                                .onRedPacketInviteVerify();
                        // Tells listeners that verifying is no longer available once one code has
                        // succeeded.
                        NotificationCenter.INSTANCE.getObserver(SingleGameCallback.InviteVerifyCallback2.class)
                                .onInviteVerifyAvailable(false);
                        WereWolfStatistics.reportRedPacketInvite();

                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception exception) {
                LogFacade.info(TAG,"inviteVerify onFailure");
            }
        });
    }

    public void requestPkCode(){
        // Requests the code for the logged-in uid; the reply is handled in the callback below.
        PkTransmit.sendPKGetPKCodeReq(NativeMapModel.myUid(), null, new PkTransmitCallback.SendPKGetPKCodeReqCallback() {
            @Override
            public void sendPKGetPKCodeReq(Types.TRoomResultType result, String pk_code) {
                LogFacade.info(TAG,"sendPKGetPKCodeReq:%s,pkcode:%s",result,pk_code);
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    pkCode = pk_code;
                }
            }
        });
    }

    public void requestVerifyStatus(){
        HttpClient.postToJavaServer(HttpUrl.getVerifyStatusUrl(), null, new HttpClient.CallBack<VerifyStatusData>() {
            @Override
            public void onSucceed(Call call, Response response, VerifyStatusData verifyStatusData) {
                LogFacade.info(TAG,"sendGetVerifyInvite onSucceed:%s",JsonHelper.toJson(verifyStatusData));
                // If there is no body or no data, listeners are not told, so they keep whatever
                // availability they had.
                if (verifyStatusData == null || verifyStatusData.getData() == null) {
                    return;
                }
                // Forwards the server's isCommitable flag as the availability sent to
                // InviteVerifyCallback2 listeners.
                boolean available = verifyStatusData.getData().isCommitable();
                NotificationCenter.INSTANCE.getObserver(SingleGameCallback.InviteVerifyCallback2.class).onInviteVerifyAvailable(available);
            }

            @Override
            public void onFailure(Call call, Exception exception) {
                // Only the exception message is logged; availability listeners are not told of the
                // failure.
                LogFacade.info(TAG,"sendGetVerifyInvite fail:%s",exception.getMessage());
            }
        });
    }

    /**
     * Returns the same field as getInviteCode.
     */
    public String getPkCode() {
        return pkCode;
    }
}
