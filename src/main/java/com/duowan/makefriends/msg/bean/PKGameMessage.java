/*
 * Turns a raw IM message whose text is a JSON game-challenge invite into a typed message, and
 * answers questions about that invite from its fields and the PKGameExtra state object. createNew
 * copies the base message, reads the invite fields from the text JSON, and reads the per-invite
 * state from the message's extra JSON. saveExtraMsgToDB writes that state back as JSON, keyed by
 * PKId. The timing checks compare server time in seconds against reqTime and timeout, and the
 * state checks stop a handled invite from counting as valid.
 */
package com.duowan.makefriends.msg.bean;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.VLPKGameReceiveListViewType;
import com.duowan.makefriends.msg.adapter.VLPKGameSendListViewType;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

public class PKGameMessage extends GroupImMessage {
    private static final String TAG = "PKGameMessage";
    public static final int DEFAULT_SCORE = 0;
    public static final int DEFAULT_RANK = -1;
    public static final int RUN_AWAY_SCORE = -1;

    /**
     * Holds the mutable invite state. It starts with the defaults below, is replaced by the parsed
     * extra JSON in createNew, and is serialized whole by saveExtraMsgToDB.
     */
    public PKGameExtra extraMsg = new PKGameExtra();

    public String PKId;
    public String gameId;
    public String gameName;
    public String gameLogo;
    public String activeImageUrl;
    public String unactiveImageUrl;
    /**
     * An absolute time in seconds, compared directly with server seconds and reqTime.
     */
    public long timeout;

    public long reqTime;
    public double distance;

    /**
     * Field defaults apply when the extra JSON is absent or leaves out a key. The score and rank
     * defaults match DEFAULT_SCORE and DEFAULT_RANK, which the getters return when extraMsg itself
     * is null.
     */
    public static class PKGameExtra {
        public boolean isCancel = false;
        public boolean isFinish = false;
        public boolean isAccept = false;
        public boolean isIgnore = false;
        public long winnerUid = 0;
        public long pkId = 0;
        public int score = 0;
        public int gameMode = -1;
        public int rank = -1;
    }

    public boolean isCancel() {
        return extraMsg != null && extraMsg.isCancel;
    }

    public boolean isFinish() {
        return extraMsg != null && extraMsg.isFinish;
    }

    public boolean isAccept() {
        return extraMsg != null && extraMsg.isAccept;
    }

    public boolean isIgnore() {
        return extraMsg != null && extraMsg.isIgnore;
    }

    public long getWinnerUid() {
        return extraMsg == null ? 0 : extraMsg.winnerUid;
    }

    public int getGameMode() {
        return extraMsg == null ? -1 : extraMsg.gameMode;
    }

    public int getGameScore() {
        return extraMsg == null ? DEFAULT_SCORE : extraMsg.score;
    }

    public int getGameRank() {
        return extraMsg == null ? DEFAULT_RANK : extraMsg.rank;
    }

    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return isSendByMe() ? VLPKGameSendListViewType.class : VLPKGameReceiveListViewType.class;
    }

    public void saveExtraMsgToDB() {
        saveExtraMsgToDB(false);
    }
    public void saveExtraMsgToDB(boolean isUpdateForce) {
        String extraStr = JsonHelper.toJson(extraMsg);
        // The DB key uses 0 as the sender for my own messages, so my invites are grouped apart
        // from any peer's uid.
        long beFromUid = isSendByMe() ? 0 : getUid();
        DBManager.instance().updatePkMsgExtra(beFromUid, PKId, extraStr ,isUpdateForce);
    }

    public boolean isGameInvitedInTime(PKGameMessage msg) {
        if (msg != null) {
            // The current time in seconds is never taken as earlier than the request time. With
            // reqTime 1000, timeout 1060 and server time 1030, the remainder is 30 and the invite
            // is in time.
            long currentTime = Math.max(ServerTime.instance.getDate() / 1000, msg.reqTime);
            return (msg.timeout - currentTime) > 0;
        }
        return false;
    }
    public boolean isGameInviteValid() {
        long currentTime = Math.max(ServerTime.instance.getDate() / 1000, reqTime);
        // This gate runs before the state flags are checked. An accepted, cancelled, finished or
        // ignored invite is invalid however much time remains.
        if (currentTime - timeout < 60) {
            if (!isAccept() && !isCancel() && !isFinish() && !isIgnore()) {
                return isGameInvitedInTime(this);
            }
        }
        return false;
    }

    public long getRestMS() {
        long currentTime = ServerTime.instance.getDate() / 1000;
        // Remaining milliseconds, using the same clamp as above. 1060 minus 1030 gives 30000. The
        // result goes negative after the timeout.
        return (timeout - Math.max(currentTime, reqTime)) * 1000;
    }

    public static boolean isPKGameMessageType(int msgType) {
        boolean isPKGameMsgType = false;
        // A linear scan that stops at the first type equal to msgType.
        for (int type : Message.MsgType.PK_IM_GAME_INVITE_ALL_TYPES) {
            if (msgType == type) {
                isPKGameMsgType = true;
                break;
            }
        }
        return isPKGameMsgType;
    }

    public static ImMessage createNew(ImMessage imMsg) {
        PKGameMessage msg = null;
        if (imMsg != null && imMsg.getMsgText() != null) {
            msg = new PKGameMessage();
            try {
                // Copies the base IM fields first, so isSendByMe is correct when the tip text is
                // chosen. With org.json's opt getters, missing keys give "" for strings, 0 for
                // longs and NaN for distance.
                msg.clone(imMsg);
                JSONObject jsonObj = new JSONObject(imMsg.getMsgText());
                msg.gameId = jsonObj.optString("gameId");
                msg.timeout = jsonObj.optLong("timeout");
                msg.reqTime = jsonObj.optLong("reqTime");
                msg.PKId = jsonObj.optString("PKId");
                msg.gameName = jsonObj.optString("gameName");
                msg.gameLogo = jsonObj.optString("gameLogo");
                msg.activeImageUrl = jsonObj.optString("activeImageUrl");
                msg.unactiveImageUrl = jsonObj.optString("unactiveImageUrl");
                msg.distance = jsonObj.optDouble("distance");
                String tips = msg.isSendByMe() ? String.format("[游戏PK]你向对方发起了%s挑战", msg.gameName) :
                        String.format("[游戏PK]对方向你发起了%s挑战", msg.gameName);
                if (!StringUtils.isNullOrEmpty(imMsg.getExtra())) {
                    // Parsed only when the extra string is non-empty. Otherwise the fresh default
                    // PKGameExtra is kept.
                    msg.extraMsg = JsonHelper.fromJson(imMsg.getExtra(), PKGameExtra.class);
                }
                msg.setContent(tips);
            } catch (Exception e) {
                // Any parse failure resets the source message type to 0 and returns null instead
                // of a half-filled message.
                imMsg.setMsgType(0);
                msg = null;
            }
        }
        return msg;
    }

    @Override
    public CharSequence getSessionContent(Context context) {
        String content = "快来跟我挑战 " + gameName;
        CharSequence sessionContent = content;
        // When gameName is null, the concatenation above yields the text "null", which then stays
        // uncoloured. When it is empty, no span is added.
        if(!TextUtils.isEmpty(gameName)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            // The span covers exactly the trailing gameName. For a 4-char name it runs from
            // length-4 to length.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3094f2")), content.length() - gameName.length(), content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sessionContent = spannableStringBuilder;
        }
        return sessionContent;
    }

    /**
     * Carries the same keys that createNew reads from the text JSON.
     */
    public static class PKGameBean extends MsgTextBaseBean{

        public String PKId;
        public String gameId;
        public String gameName;
        public String gameLogo;
        public String activeImageUrl;
        public String unactiveImageUrl;
        public long timeout;

        public long reqTime;
        public double distance;
    }

    /**
     * 根据游戏模式（及游戏id）得到对应的PK消息类型
     */
    public static int getPKMsgTypeByGameMode(int gameMode, String gameId) {
        // Unlisted modes keep 802. Mode 1 gives 805 only for that exact gameId, and 802 otherwise.
        int msgType = 802;
        switch (gameMode) {
            case 1:
                if (FP.eq(gameId, "biaoqingxiaoxiaole")) {
                    msgType = 805;
                }
                break;
            case 2:
                msgType = 804;
                break;
            case 3:
                msgType = 806;
                break;
            default:
                break;
        }
        LogFacade.info(TAG, "getPKMsgTypeByGameMode: gameMode: %d, msgType: %d", gameMode, msgType);
        return msgType;
    }
}
