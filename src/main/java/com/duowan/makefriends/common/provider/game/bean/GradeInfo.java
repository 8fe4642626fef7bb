/*
 * Wraps a user's id and PK grade, built either from a grade response or from a uid and a grade
 * message.
 */
package com.duowan.makefriends.common.provider.game.bean;

import com.duowan.makefriends.common.protocol.nano.XhPkGrade;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;

public class GradeInfo {
    public long uid;
    public PKGradeInfo grade;

    /**
     * A null response gives an object with uid 0 and a null grade, never an exception.
     */
    public static GradeInfo fromGradeRes(XhPkInfo.PKGetGradeRes getGradeRes){
        GradeInfo gradeInfo = new GradeInfo();
        if(getGradeRes != null){
            gradeInfo.uid = getGradeRes.getUid();
            gradeInfo.grade = PKGradeInfo.fromProto(getGradeRes.grade);
        }
        return gradeInfo;
    }

    /**
     * Unlike fromGradeRes, the uid is passed in by the caller and not read from a response.
     */
    public static GradeInfo ofGrade(long uid, XhPkGrade.PKGradeInfo grade){
        GradeInfo gradeInfo = new GradeInfo();
        gradeInfo.uid = uid;
        gradeInfo.grade = PKGradeInfo.fromProto(grade);
        return gradeInfo;
    }
}
