package com.duowan.makefriends.pkgame;

import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * The PK game's link to a live stream (svc app PKLivingAppId): it tells the service when the game
 * starts (status 1) and ends (status 2), and hears from it when the player is attacked by the
 * audience (attack_notify) or by a competitor's gifts (competition_attacked_notify, with their
 * weight). Messages are UTF-8 JSON objects whose key names the message.
 */
public class PKLivingModel {
    private static final String TAG = "PKLivingModel";
    private static final String gameStatusReqKey = "game_status_req";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final PKLivingModel sInstance = new PKLivingModel();

    public static PKLivingModel getInstance() {
        return sInstance;
    }
    private static String anchorResKey = "is_anchor_res";
    private static String gameStatusResKey = "game_status_res";
    private static String attackNotifyKey = "attack_notify";
    private static String competitionAttackedNotifyKey = "competition_attacked_notify";

    /**
     * Carries the gift weight as a long.
     */
    public interface OnLivingGiftCallback {
        void onLivingGiftCallback(long giftWeight);
    }

    public interface OnLivingAttackedCallback {
        void onLivingAttacked();
    }


    /** Tells the live service the game's state: 1 started, 2 ended. */
    public void gameStatusReq(String gameId, int status) {
        try {
            JSONObject body = new JSONObject();
            body.put("gameId", gameId == null ? "" : gameId);
            body.put("status", status);
            JSONObject msg = new JSONObject();
            msg.put(gameStatusReqKey, body);
            SvcApi.INSTANCE.sendData(SvcApp.PKLivingAppId.getAppid(), msg.toString().getBytes(UTF8));
        } catch (JSONException e) {
            LogFacade.error(TAG, "gameStatusReq: %s", e.getMessage());
        }
    }

    /** Data of the live svc app (the old SdkWrapper hands it here). */
    public void onRecvProtocol(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject msg = new JSONObject(new String(data, UTF8));
            if (msg.has(attackNotifyKey)) {
                NotificationCenter.INSTANCE.getObserver(OnLivingAttackedCallback.class).onLivingAttacked();
            } else if (msg.has(competitionAttackedNotifyKey)) {
                JSONObject body = msg.optJSONObject(competitionAttackedNotifyKey);
                long weight = body == null ? 0 : body.optLong("giftWeight");
                NotificationCenter.INSTANCE.getObserver(OnLivingGiftCallback.class).onLivingGiftCallback(weight);
            } else if (msg.has(gameStatusResKey) || msg.has(anchorResKey)) {
                LogFacade.info(TAG, "answer %s", msg);
            }
        } catch (JSONException e) {
            LogFacade.error(TAG, "onRecvProtocol: not a message (%s)", e.getMessage());
        }
    }
}
