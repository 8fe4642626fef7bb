/*
 * Game ranking notification row. parseContent reads a top-level title and content, then a nested
 * "message" object with location, rank, gameId, winPoint and rankType. The getters expose those
 * fields to the view.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import android.support.annotation.IntRange;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class WinPointNotifyMessage extends BaseUIMsg {
    public WinPointNotifyMessage(ImMessage ms) {
        super(ms);
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.gameWinPoint;
    }

    /**
     * The annotation documents the range 1 to 3, but parseContent stores whatever number arrives.
     */
    @IntRange(from = 1, to = 3)
    private int rankType;
    private int rank;
    private String gameId;
    private long winPoint;
    private String title;
    private String content;
    private String location;

    public String getLocation() {
        // Only this getter maps null to ""; the other string getters can return null.
        return location == null ? "" : location;
    }

    public int getRank() {
        return rank;
    }

    public String getGameId() {
        return gameId;
    }

    public long getWinPoint() {
        return winPoint;
    }

    public String getTitle() {
        return title;
    }

    public int getRankType() {
        return rankType;
    }

    @Override
    public void parseContent() {
        JSONObject msgText = null;
        JSONObject msg = null;
        try {
            // getString, getInt and getLong throw when a key is missing, so parsing stops at the
            // first missing key and later fields keep their defaults.
            msgText = new JSONObject(message.msgText);
            title = msgText.getString("title");
            content = msgText.getString("content");
            // Set before the nested object is read, so the row still shows its content when the
            // nested fields fail.
            text = content;
            msg = msgText.getJSONObject("message");
            location = msg.getString("location");
            title = msgText.getString("title");
            rank = msg.getInt("rank");
            gameId = msg.getString("gameId");
            winPoint = msg.getLong("winPoint");
            rankType = msg.getInt("rankType");

        } catch (JSONException e) {
            SLog.error("WinPointNotifyMessageHolder", "", e);
        }
    }
}
