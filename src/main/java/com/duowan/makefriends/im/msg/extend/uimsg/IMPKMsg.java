/*
 * Represents a game PK or team-invite chat message. The static helpers build the outgoing JSON
 * text, and parseContent reads the same JSON back from an incoming ImMessage into fields and a
 * display summary. Progress that changes over time (status, winner, score, game mode) is kept
 * apart in a PKGameExtra, which is read from and written back to message.extra as JSON.
 * ExtraUpdater edits that shared pkExtra in place, and only its save call persists the record.
 * Game details are looked up by gameId through IPKGameData, and timeout checks compare the stored
 * deadline with server time in seconds.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ServerTime;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgType;

import org.json.JSONObject;

public class IMPKMsg extends BaseUIMsg {

    /**
     * Filled only by parseContent from the "distance" key, and toMsgText never writes it back.
     * When the key is absent, org.json's optDouble stores NaN.
     */
    public double distance;

    /**
     * Progress record stored as JSON in message.extra. Its defaults (status 1, winner 0, score 0,
     * gameMode -1) are also what the getters report when no record exists. gameMode -1 marks a
     * mode that parseContent still has to fill in from the game entity.
     */
    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    public static class PKGameExtra {
        public int status = 1;
        public long winnerUid = 0;
        public int score = 0;
        public int gameMode = -1;

        public PKGameExtra() {
        }

        /**
         * Copies field by field, so a caller can change the result without touching the record
         * this message holds.
         */
        public PKGameExtra copy() {
            PKGameExtra extra = new PKGameExtra();
            extra.status = status;
            extra.winnerUid = winnerUid;
            extra.score = score;
            extra.gameMode = gameMode;
            return extra;
        }
    }

    /**
     * Non-static inner class bound to one IMPKMsg. Each setter writes straight into that message's
     * pkExtra, creating one with default values if needed, and returns itself for chaining. save
     * then serializes the whole record into message.extra. Getters such as getPkStatus see a
     * change at once, but message.extra changes only after save.
     */
    public class ExtraUpdater {
        private PKGameExtra getExtra() {
            if (pkExtra == null) {
                pkExtra = new PKGameExtra();
            }
            return pkExtra;
        }

        public ExtraUpdater setStatus(int status) {
            getExtra().status = status;
            return this;
        }

        public ExtraUpdater setWinnerUid(long winnerUid) {
            getExtra().winnerUid = winnerUid;
            return this;
        }

        public ExtraUpdater setScore(int score) {
            getExtra().score = score;
            return this;
        }

        public ExtraUpdater setGameMode(int gameMode) {
            getExtra().gameMode = gameMode;
            return this;
        }

        public void save() {
            // With no attached ImMessage, as in buildPKMsg, the change stays in pkExtra only.
            if (message != null) {
                message.extra = JsonHelper.toJson(getExtra());
            }
        }
    }

    private String gameId;
    private String gameName;
    private String gameIconUrl;
    private String activeImageUrl;
    private String unactiveImageUrl;
    private long reqTime;
    private long timeout;
    private String pkId;
    private String groupId;
    private PKGameExtra pkExtra;
    /**
     * The single updater for this message; every caller of getExtraUpdater shares it and the
     * pkExtra it edits.
     */
    private final ExtraUpdater mExtraUpdater = new ExtraUpdater();
    private boolean multiPeople = false;

    /**
     * gameId is the first argument here, while pkid comes first in createPKMsgNoNote. Both forward
     * to buildPKMsg in that method's own parameter order.
     */
    public static String createPKMsg(String gameId, String groupId, String pkid, long reqTime, long timeout) {
        return buildPKMsg(pkid, gameId, groupId, reqTime, timeout);
    }

    /**
     * Same output as createPKMsg, but group_id is sent as an empty string.
     */
    public static String createPKMsgNoNote(String pkid, String gameId, long reqTime, long timeout) {
        return buildPKMsg(pkid, gameId, "", reqTime, timeout);
    }

    /**
     * Uses a throwaway IMPKMsg with no ImMessage only to reuse toMsgText's serialization. If the
     * game is not found in IPKGameData, the name and image URLs are sent as empty strings. The
     * "type" key is derived again from gameId inside toMsgText.
     */
    private static String buildPKMsg(String pkid, String gameId, String groupId, long reqTime, long timeout) {
        GameEntity entity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);

        IMPKMsg imPkMsg = new IMPKMsg(null);
        imPkMsg.pkId = pkid;
        imPkMsg.gameId = gameId;
        imPkMsg.gameName = (entity == null) ? "" : entity.gameName;
        imPkMsg.gameIconUrl = (entity == null) ? "" : entity.gameIconUrl;
        imPkMsg.activeImageUrl = (entity == null) ? "" : entity.pkImgUrl;
        imPkMsg.unactiveImageUrl = (entity == null) ? "" : entity.invalidPkImage;
        imPkMsg.reqTime = reqTime;
        imPkMsg.timeout = timeout;
        imPkMsg.groupId = groupId;

        return imPkMsg.toMsgText();
    }

    public static String buildChallengeText(String gameId) {
        StringBuilder builder = new StringBuilder("向你发起挑战");
        GameEntity entity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        // The game name is appended after a space only when the entity exists and has a non-empty
        // name; otherwise the fixed prompt is returned alone.
        if (entity != null && !TextUtils.isEmpty(entity.gameName)) {
            builder.append(" ").append(entity.gameName);
        }
        return builder.toString();
    }

    public static String buildInviteText(String gameId) {
        GameEntity entity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        // An unknown game or a null name fills the placeholder with an empty string.
        return String.format("发来一个组队游戏邀请，%s", entity != null && entity.gameName != null ? entity.gameName : "");
    }

    /**
     * Never returns null. If msgContent cannot be parsed as a JSON object, the failure is logged
     * and the default values are returned.
     */
    public static PKGameExtra parseExtra(String msgContent) {
        PKGameExtra extra = new PKGameExtra();
        try {
            JSONObject object = new JSONObject(msgContent);
            boolean isCancel = object.optBoolean("isCancel", false);
            boolean isFinish = object.optBoolean("isFinish", false);
            boolean isAccept = object.optBoolean("isAccept", false);
            boolean isIgnore = object.optBoolean("isIgnore", false);
            int status = object.optInt("status", 1);
            // legacy boolean flags take precedence over the status field
            if (isCancel) {
                // For example, {"isCancel":true,"isFinish":true,"status":4} gives 3, because the
                // first true flag in this order wins. The status key is used only when all four
                // flags are false.
                status = 3;
            } else if (isFinish) {
                status = 6;
            } else if (isAccept) {
                status = 4;
            } else if (isIgnore) {
                status = 5;
            }
            extra.status = status;
            // Missing keys give winnerUid 0 and score 0, while gameMode falls back to -1 so that
            // parseContent will backfill it.
            extra.winnerUid = object.optLong("winnerUid");
            extra.score = object.optInt("score");
            extra.gameMode = object.optInt("gameMode", -1);
        } catch (Exception e) {
            SLog.error("IMPKMsg", "[expand], extra msg fail", e);
        }
        return extra;
    }

    public static boolean isPKMsgType(int msgType) {
        for (int type : MsgType.imPkMsgTypes) {
            if (msgType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Examples: a gameMode 2 entity with playerCount 4 yields 808 even on a horizontal screen.
     * With playerCount 2 and a horizontal screen it yields 807. An unknown gameId yields 802.
     */
    public static int getPKMsgTypeByGameMode(String gameId) {
        int msgType = 802;
        GameEntity entity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        // Logs 0 as the screen type when no entity is found.
        SLog.info("IMPKMsg", "getPKMsgTypeByGameMode gameId: %s, screenType: %d", gameId, entity == null ? 0 : entity.screenType.getValue());
        if (entity != null) {
            if (entity.gameMode == 3
                    || entity.gameMode == 8
                    || (entity.gameMode == 2 && entity.playerCount > 2)) {
                msgType = 808;
            } else if (entity.screenType == GameEntity.PKMetaScreenType.PKMetaScreenTypeHorizontal) {
                msgType = 807;
            }
        }
        return msgType;
    }

    public IMPKMsg(ImMessage ms) {
        super(ms);
    }

    @Override
    public void parseContent() {
        // Without a message or its text, every field keeps its previous value and text is not set.
        if (message == null || TextUtils.isEmpty(message.msgText)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(message.msgText);
            // These key names must match the ones written by toMsgText; note that the icon is read
            // from "gameLogo".
            gameId = object.optString("gameId");
            gameName = object.optString("gameName");
            gameIconUrl = object.optString("gameLogo");
            activeImageUrl = object.optString("activeImageUrl");
            unactiveImageUrl = object.optString("unactiveImageUrl");
            reqTime = object.optLong("reqTime");
            timeout = object.optLong("timeout");
            pkId = object.optString("PKId");
            distance = object.optDouble("distance");
            groupId = object.optString("group_id");

            // Decides the wording below and the value later returned by isMultiPeople; before
            // parsing it stays false.
            multiPeople = Transfer.getImpl(IPKGameData.class).isMultiPeopleGame(gameId);
            String content;
            if (message.isSendByMe) {
                content = String.format(multiPeople ? "你向对方发起组队游戏邀请，%s" : "[游戏PK]你向对方发起了%s挑战", gameName);
            } else {
                if (multiPeople) {
                    // For received team invites, the sender's nickname comes from IPersonal. When
                    // it is null or empty, a generic wording without a name is used instead.
                    UserInfo userInfo = Transfer.getImpl(IPersonal.class).getUserInfo(message.uid).getValue();
                    String senderName = userInfo != null && userInfo.nickname != null ? userInfo.nickname : "";
                    content = FP.isEmpty(senderName) ? String.format("对手发来一个组队游戏邀请，%s", gameName) :
                            String.format("[%s]发来一个组队游戏邀请，%s", senderName ,gameName);
                } else {
                    content = String.format("[游戏PK]对方向你发起了%s挑战", gameName);
                }
            }
            // The same summary goes to both message.content and text.
            message.content = content;
            // An empty extra leaves pkExtra unchanged (null on a first parse), so the getters
            // return their defaults.
            if (!TextUtils.isEmpty(message.extra)) {
                pkExtra = parseExtra(message.extra);
            }
            // When the mode is unknown, it is taken from the game entity and saved. This writes
            // the whole record into message.extra, using default values for a record that did not
            // exist yet.
            if (pkExtra == null || pkExtra.gameMode == -1) {
                GameEntity entity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
                if (entity != null) {
                    mExtraUpdater.setGameMode(entity.gameMode).save();
                } else {
                    SLog.warn("IMPKMsg", "[expand] null entity for game: %s", gameId);
                }
            }
            // Assigned last, so if any earlier step throws, text stays unset even though
            // message.content may already be changed.
            text = content;
        } catch (Exception e) {
            SLog.error("IMPKMsg", "[expand]", e);
        }
    }

    /**
     * Returns "" if serialization fails. The null-safe getters make the string keys carry ""
     * rather than null. "type" is computed fresh from current game data, and parseContent does not
     * read it back.
     */
    public String toMsgText() {
        String targetStr = "";
        try {
            JSONObject object = new JSONObject();
            object.put("gameId", getGameId());
            object.put("gameName", getGameName());
            object.put("gameLogo", getGameIconUrl());
            object.put("activeImageUrl", getActiveImageUrl());
            object.put("unactiveImageUrl", getUnactiveImageUrl());
            object.put("reqTime", getReqTime());
            object.put("timeout", getTimeout());
            object.put("PKId", getPkId());
            object.put("group_id", groupId);
            object.put("type", getPKMsgTypeByGameMode(getGameId()));
            targetStr = object.toString();
        } catch (Exception e) {
            SLog.error("IMPKMsg", "[createMsgText]", e);
        }
        return targetStr;
    }

    public long getSenderUid() {
        // Returns -1 when no ImMessage is attached.
        return message != null ? message.uid : -1;
    }

    public String getGameId() {
        return gameId == null ? "" : gameId;
    }

    public String getGameName() {
        return gameName == null ? "" : gameName;
    }

    public String getGameIconUrl() {
        return gameIconUrl == null ? "" : gameIconUrl;
    }

    public String getActiveImageUrl() {
        return activeImageUrl == null ? "" : activeImageUrl;
    }

    public String getUnactiveImageUrl() {
        return unactiveImageUrl == null ? "" : unactiveImageUrl;
    }

    public long getReqTime() {
        return reqTime;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getPkId() {
        return pkId == null ? "" : pkId;
    }

    public int getPkStatus() {
        return pkExtra != null ? pkExtra.status : 1;
    }

    @NonNull
    public ExtraUpdater getExtraUpdater() {
        return mExtraUpdater;
    }

    public long getWinnerUid() {
        return pkExtra == null ? 0 : pkExtra.winnerUid;
    }

    public int getPkGameMode() {
        return pkExtra == null ? -1 : pkExtra.gameMode;
    }

    public int getPkScore() {
        return pkExtra == null ? 0 : pkExtra.score;
    }

    @Override
    public int getItemViewId() {
        // Chooses the layout by direction and requires an attached message.
        return message.isSendByMe ? ChatConstant.ChatImItemViewId.pkGameSend : ChatConstant.ChatImItemViewId.pkGameReceive;
    }

    public boolean isSendByMe() {
        return message != null && message.isSendByMe;
    }

    /**
     * timeout is treated as an absolute server time in seconds. At a server time of 100500 ms,
     * seconds is 100, so timeout 130 is pending and timeout 100 is not, because the difference
     * must be strictly positive.
     */
    public boolean isPending() {
        long milliseconds = ServerTime.instance.getServerTime();
        long seconds = milliseconds / 1000;
        return (timeout - seconds) > 0;
    }

    public boolean isMultiPeople() {
        return multiPeople;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * 处理挑战超时
     * @return true: 未过期
     */
    public boolean expireIfTimeout() {
        // Once expired, a still-open status 1 is moved to 2 and saved; any other status is left
        // alone, and the method returns false. While pending, it returns true only for status 1.
        if (!isPending()) {
            if (getPkStatus() == 1) {
                getExtraUpdater()
                        .setStatus(2)
                        .save();
            }
            return false;
        }
        return getPkStatus() == 1;
    }

    public long getRemainingMillis() {
        long milliseconds = ServerTime.instance.getServerTime();
        long seconds = milliseconds / 1000;
        // Counts from the later of now and reqTime, so a server clock behind the request time does
        // not lengthen the countdown. With reqTime 100 and timeout 130, now at 90 s gives (130 -
        // 100) * 1000 = 30000, now at 120 gives 10000, and after the timeout the result is
        // negative.
        return (timeout - Math.max(seconds, reqTime)) * 1000;
    }
}
