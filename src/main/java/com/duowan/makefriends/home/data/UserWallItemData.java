/*
 * Builds immutable user-wall entries from three kinds of native pool records. Each factory turns
 * its record into a uid, a Chinese caption, a flag for showing sex and one of the three user-type
 * constants. Only nearby entries set needSex. Large like counts and scores are shown in units of
 * ten thousand.
 */
package com.duowan.makefriends.home.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import nativemap.java.Types;

public class UserWallItemData {

    public static final int UserTypeLiker = 1;
    public static final int UserTypeNear = 2;
    public static final int UserTypeTopGame = 3;
    /**
     * Divisor for the ten-thousand unit used in captions.
     */
    private static final int oneW = 10000;
    public final long uid;
    public final String tipText;
    public final boolean needSex;
    public final int userType;

    private UserWallItemData(long uid, String tipText, boolean needSex, int userType) {
        this.uid = uid;
        this.tipText = tipText;
        this.needSex = needSex;
        this.userType = userType;
    }

    public static UserWallItemData fromNearbyInfo(Types.SPoolNearbyInfo info) {
        float dist = (float) info.dist;
        // Distances below 0.1 are raised to 0.1, so 0.03 shows as 0.1 km instead of 0.0. Larger
        // values round to one decimal: 2.46 shows as 2.5.
        if (dist < 0.1f) {
            dist = 0.1f;
        }
        String tipText = String.format("离你%.1fkm", dist);
        return new UserWallItemData(info.uid, tipText, true, UserTypeNear);
    }

    public static UserWallItemData fromLikeInfo(Types.SPoolLikerInfo info) {
        String tipText = "";
        // The threshold is strict: exactly 10000 prints the plain count, 25000 prints 2.5 in
        // ten-thousand units, and zero or negative leaves the caption empty.
        if ( info.likeNum > oneW) {
            tipText = String.format("被赞%.1f万次", (float)info.likeNum / oneW);
        } else if (info.likeNum > 0) {
            tipText = "被赞" + info.likeNum + "次";
        }
        return new UserWallItemData(info.uid, tipText, false, UserTypeLiker);
    }

    public static UserWallItemData fromTopGameInfo(Types.SPoolTopGameInfo info) {
        String tipText = "";
        // This threshold is inclusive, unlike the like count: 10000 prints 1.0 in ten-thousand
        // units after the game name, and 9999 prints the plain score.
        if (info.integral >= oneW) {
            tipText = String.format("%s%.1f万分", info.gameName,  (float)info.integral/ oneW);
        } else {
            tipText = String.format("%s%d分", info.gameName, info.integral);
        }

        return new UserWallItemData(info.uid, tipText, false, UserTypeTopGame);
    }

    /**
     * Kept only in source and not in class files; it declares no values and ties nothing to the
     * constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserType{}
}
