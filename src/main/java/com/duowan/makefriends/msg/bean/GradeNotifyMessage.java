/*
 * Parses a rank and grade notification received as IM JSON into a typed message with its own list
 * row. createNew copies the stored fields from the source. It then reads the title from the
 * top-level object and every rank and grade field from the nested "message" object. Malformed JSON
 * or any missing key makes it return null and resets the source's type to NORMAL. The title then
 * becomes the content, which list and session previews show in place of the raw JSON.
 */
package com.duowan.makefriends.msg.bean;

import android.support.annotation.IntRange;

import com.duowan.makefriends.msg.adapter.VLChatGradeNotifyViewType;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

public class GradeNotifyMessage extends ImMessage {
    public static final String KEY_RANK_TYPE = "rankType";
    public static final String KEY_RANK = "rank";
    public static final String KEY_GRADE_TEXT = "gradeText";
    public static final String KEY_GRADE_SCORE = "gradeScore";
    public static final String KEY_GRADE_STAR = "gradeStar";
    public static final String KEY_GRADE_LEVEL = "gradeLevel";
    public static final String KEY_GRADEID = "gradeId";
    public static final String kEY_LOACTION = "location";
    public static final String KEY_TITLE = "title";
    public static final String KEY_GAMEID = "gameId";

    /**
     * Range 1 to 3 is only a lint hint; createNew stores whatever int the JSON holds, without
     * checking it.
     */
    @IntRange(from =1, to =3)
    private int rankType;
    private String location;
    private int rank;
    private String title;
    private int gradeID;
    private String gradeText;
    private int gradeStar;
    private int gradeScore;
    private int gradeLevel;

    public int getRankType() {
        return rankType;
    }

    public String getLocation() {
        return location;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public int getGradeID() {
        return gradeID;
    }

    public String getGradeText() {
        return gradeText;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public int getGradeScore() {
        return gradeScore;
    }

    public int getGradeStar() {
        return gradeStar;
    }

    public static ImMessage createNew(ImMessage msg) {
        LogFacade.debug("GradeNotifyMessage", "GradeNotifyMessage  createNew");
        if (msg == null || msg.getMsgText() == null) {
            return null;
        }
        GradeNotifyMessage message = new GradeNotifyMessage();
        try {
            message.clone(msg);
            JSONObject jsonObject = new JSONObject(msg.getMsgText());
            // getJSONObject, getString and getInt throw on a missing or wrongly typed key, so all
            // nine fields are required. Only title is read from the outer object rather than from
            // "message".
            JSONObject jsonObject1 = jsonObject.getJSONObject("message");
            message.location = jsonObject1.getString(kEY_LOACTION);
            message.title = jsonObject.getString(KEY_TITLE);
            message.rank = jsonObject1.getInt(KEY_RANK);
            message.gradeID = jsonObject1.getInt(KEY_GRADEID);
            message.gradeText = jsonObject1.getString(KEY_GRADE_TEXT);
            message.gradeStar = jsonObject1.getInt(KEY_GRADE_STAR);
            message.gradeScore = jsonObject1.getInt(KEY_GRADE_SCORE);
            message.gradeLevel = jsonObject1.getInt(KEY_GRADE_LEVEL);
            message.rankType = jsonObject1.getInt(KEY_RANK_TYPE);
            // Replaces the raw JSON that clone copied into content, so previews show the title
            // text.
            message.setContent(message.getTitle());
        } catch (Exception e) {
            msg.setMsgType(MsgType.NORMAL);
            return null;
        }

        return message;
    }

    /**
     * Overrides the send/receive choice in ImMessage, so these notices always use the grade row
     * whatever isSendByMe holds.
     */
    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return VLChatGradeNotifyViewType.class;
    }
}
