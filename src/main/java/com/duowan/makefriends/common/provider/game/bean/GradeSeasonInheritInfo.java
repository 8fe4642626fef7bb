/*
 * Holds a user's grade carry-over between seasons: the old and new grades and the season labels,
 * copied from a PKGradeSeasonInheritInfo message.
 */
package com.duowan.makefriends.common.provider.game.bean;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;

public class GradeSeasonInheritInfo{
    public long uid;
    public PKGradeInfo lastSeasonGrade;
    public PKGradeInfo inheritedGrade;
    public String fromSeason;
    public String toSeason;

    /**
     * inheritInfo must be non-null, because its fields are read without a check. This differs from
     * GradeInfo.fromGradeRes, which accepts null.
     */
    public static GradeSeasonInheritInfo fromInheritInfo(long uid, XhPkInfo.PKGradeSeasonInheritInfo inheritInfo){
        GradeSeasonInheritInfo gradeSeasonInheritInfo = new GradeSeasonInheritInfo();
        gradeSeasonInheritInfo.uid = uid;
        gradeSeasonInheritInfo.lastSeasonGrade = PKGradeInfo.fromProto(inheritInfo.oldGradeInfo);
        gradeSeasonInheritInfo.inheritedGrade = PKGradeInfo.fromProto(inheritInfo.newGradeInfo);
        gradeSeasonInheritInfo.fromSeason = inheritInfo.getFromSeason();
        gradeSeasonInheritInfo.toSeason = inheritInfo.getToSeason();
        return gradeSeasonInheritInfo;
    }
}
