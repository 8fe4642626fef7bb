/*
 * Chat item for a game grade or rank notice. parseContent reads title and content from the message
 * text, and reads location, rank and grade fields from its nested message object. The getters
 * expose these values to the view.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import android.support.annotation.IntRange;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.msg.ImMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeNotifyMessage extends BaseUIMsg {
    public GradeNotifyMessage(ImMessage message) {
        super(message);
    }

    /**
     * The range annotation is only a lint hint; parseContent stores whatever int arrives.
     */
    @IntRange(from = 1, to = 3)
    private int rankType;

    public int getRankType() {
        return rankType;
    }

    public String getLocation() {
        return location;
    }

    public int getRank() {
        return rank;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeText() {
        return gradeText;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public int getGradeStar() {
        return gradeStar;
    }

    public String getTitle() {
        return title;
    }

    private String location;
    private int rank;
    private int gradeId;  //等级id
    private String gradeText; //等级描述
    private int gradeScore; //段位分段
    private int gradeStar; //段位等级星数
    private int gradeLevel; //段位等级
    private int version;
    private String title;
    private String content;

    @Override
    public void parseContent() {
        // getString and getInt throw on a missing or mistyped key, so parsing stops there: earlier
        // fields keep their values and later ones keep their defaults. Because title, content and
        // text come first, a missing message object still leaves text set.
        try{
            JSONObject jsonObject = new JSONObject(message.msgText);
            title = jsonObject.getString("title");
            content = jsonObject.getString("content");
            text = content;
            JSONObject messageObj = jsonObject.getJSONObject("message");
            location = messageObj.getString("location");
            rank = messageObj.getInt("rank");
            gradeId = messageObj.getInt("gradeId");
            gradeText = messageObj.getString("gradeText");
            gradeStar = messageObj.getInt("gradeStar");
            gradeScore = messageObj.getInt("gradeScore");
            gradeLevel = messageObj.getInt("gradeLevel");
            rankType = messageObj.getInt("rankType");
            version = messageObj.getInt("version");
        }catch (JSONException e){
            SLog.error("GradeNotifyMessageHolder", "", e);
        }
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.gameGrade;
    }


}
