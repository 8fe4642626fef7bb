package com.garvato.core.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A user's profile as the user cores hand it to their clients.
 */
@DatabaseTable(tableName = "User_UserInfo")
public class UserInfo implements Serializable {
    public enum OnlineState {
        Online,
        Invisible,
    }

    @DatabaseField(id = true)
    public long userId;
    @DatabaseField
    public long yyId;
    @DatabaseField
    public String nickName;
    @DatabaseField
    public Gender gender = Gender.Unknown;
    /** yyyyMMdd as a number, e.g. 19900131. */
    @DatabaseField
    public int birthday;
    @DatabaseField
    public int area;
    @DatabaseField
    public int province;
    @DatabaseField
    public int city;
    @DatabaseField
    public String signature;
    @DatabaseField
    public String description;
    @DatabaseField
    public String iconUrl;
    @DatabaseField
    public String iconUrl_100_100;
    @DatabaseField
    public String iconUrl_144_144;
    @DatabaseField
    public String iconUrl_640_640;
    /** Index of a built-in portrait; used where the user has no icon url. */
    @DatabaseField
    public int iconIndex;
    @DatabaseField
    public int credits;
    @DatabaseField
    public int userType;
    @DatabaseField
    public long updateTime;
    @DatabaseField
    public String reserve1;
    @DatabaseField
    public int flowerNum;

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", yyId=" + yyId + ", nickName=" + nickName
                + ", gender=" + gender + "}";
    }
}
