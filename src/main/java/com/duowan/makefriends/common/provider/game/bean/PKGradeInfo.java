/*
 * Holds one player's PK grade data and converts it to and from the generated XhPkGrade.PKGradeInfo
 * message. fromProto builds a new object from a message, toProto builds a new message from the
 * fields, and toString prints every field as a JSON-style object.
 */
package com.duowan.makefriends.common.provider.game.bean;

import com.duowan.makefriends.common.protocol.nano.XhPkGrade;

/**
 * PK等级
 */
public class PKGradeInfo {
    public String gradeImageUrl; //等级图片链接
    public int gradeId;          //等级ID
    public int gradeLevel;       //等级
    public String gradeText;     //等级文本
    public int currentStarNum;   //当前星数
    public int nexGradeStarNum;  //升级所需要的星数
    public int currentScore;
    public int nexStarScore;
    public int version;          //版本号

    /**
     * Copies each message getter into a fresh object, using the same getter-to-field pairing that
     * toProto uses with its setters, so a round trip gives back the same values. A null argument
     * throws NullPointerException.
     */
    public static PKGradeInfo fromProto(XhPkGrade.PKGradeInfo info) {
        PKGradeInfo pkGradeInfo = new PKGradeInfo();
        pkGradeInfo.gradeImageUrl = info.getAvatarUrl();
        pkGradeInfo.gradeId = info.getGrade();
        pkGradeInfo.gradeLevel = info.getScore();
        pkGradeInfo.gradeText = info.getName();
        pkGradeInfo.currentStarNum = info.getWinCount();
        pkGradeInfo.nexGradeStarNum = info.getLossCount();
        pkGradeInfo.currentScore = info.getDrawCount();
        pkGradeInfo.nexStarScore = info.getStreak();
        pkGradeInfo.version = info.getTotalScore();
        return pkGradeInfo;
    }

    /**
     * Always returns a new message, so changing that message afterwards leaves this object
     * unchanged.
     */
    public XhPkGrade.PKGradeInfo toProto(){
        XhPkGrade.PKGradeInfo info = new XhPkGrade.PKGradeInfo();
        info.setAvatarUrl(gradeImageUrl);
        info.setGrade(gradeId);
        info.setScore(gradeLevel);
        info.setName(gradeText);
        info.setWinCount(currentStarNum);
        info.setLossCount(nexGradeStarNum);
        info.setDrawCount(currentScore);
        info.setStreak(nexStarScore);
        info.setTotalScore(version);
        return info;
    }

    @Override
    public String toString() {
        // Values are inserted as they are, so a null string appears as the quoted text null.
        return "{" +
                "\"gradeImageUrl\":\"" + gradeImageUrl + "\"" +
                ",\"gradeId\":" + gradeId +
                ",\"gradeLevel\":" + gradeLevel +
                ",\"gradeText\":\"" + gradeText + "\"" +
                ",\"currentStarNum\":" + currentStarNum +
                ",\"nexGradeStarNum\":" + nexGradeStarNum +
                ",\"currentScore\":" + currentScore +
                ",\"nexStarScore\":" + nexStarScore +
                ",\"version\":" + version +
                '}';
    }
}
