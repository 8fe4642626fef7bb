/*
 * Parses a win-point ranking notice. createNew reads location, rank, gameId, winPoint and rankType
 * from the nested "message" object and title from the top level, then uses the title as the
 * display content. Getters expose the parsed values, with location and title returned as ""
 * instead of null.
 */
package com.duowan.makefriends.msg.bean;

import android.support.annotation.IntRange;

import com.duowan.makefriends.msg.adapter.VLChatWinPointNotifyViewType;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

public class WinPointNotifyMessage extends ImMessage {
    public static final String KEY_RANK_TYPE = "rankType";
    public static final String kEY_LOACTION = "location";
    public static final String KEY_RANK = "rank";
    public static final String KEY_GAMEID = "gameId";
    public static final String KEY_TITLE = "title";
    public static final String KEY_WINPONT = "winPoint";
    private String location;
    private int rank;
    private String gameId;
    private long winPoint;
    private String title;
    /**
     * The 1 to 3 range is only an annotation hint; the parsed value is stored without any check.
     */
    private @IntRange(from = 1, to = 3) int rankType;

    public String getLocation() {
        // A null location becomes "", so callers do not need a null check.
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
        return title == null ? "" : title;
    }

    public int getRankType() {
        return rankType;
    }

    public static ImMessage createNew(ImMessage inputMsg) {
        LogFacade.debug("WinPointNotifyMessage", "WinPointNotifyMessage  createNew");
        if (inputMsg == null || inputMsg.getMsgText() == null) {
            return null;
        }
        WinPointNotifyMessage message = new WinPointNotifyMessage();
        try {
            message.clone(inputMsg);
            JSONObject output = new JSONObject(inputMsg.getMsgText());
            // Every field is required. The expected shape is
            // {"title":...,"message":{"location","rank","gameId","winPoint","rankType"}}, and any
            // missing object or key throws.
            JSONObject messageJson = output.getJSONObject("message");
            message.location = messageJson.getString(kEY_LOACTION);
            message.title = output.getString(KEY_TITLE);
            message.rank = messageJson.getInt(KEY_RANK);
            message.gameId = messageJson.getString(KEY_GAMEID);
            message.winPoint = messageJson.getLong(KEY_WINPONT);
            message.rankType = messageJson.getInt(KEY_RANK_TYPE);

            message.setContent(message.getTitle());
        } catch (Exception e) {
            // The failure is logged, the input type is set to 0, and null is returned, matching
            // the other factories.
            LogFacade.error("WinPointNotifyMessage", e.getMessage());
            inputMsg.setMsgType(0);
            return null;
        }
        return message;
    }

    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return VLChatWinPointNotifyViewType.class;
    }
}
