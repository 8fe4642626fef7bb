package com.yy.mobile.sdkwrapper.yylive;

import com.garvato.core.user.Gender;

/**
 * describe：IM Account info。
 */
public class ImUserInfo {
    public long uid;
    /**
     * Text fields start as "" rather than null.
     */
    public String nickName = "";
    public String avatarUrl = "";
    public Gender gender;
    public int age;
    public int imUserStatus;
    /**
     * role and roleType start at -1, so an unset value is distinct from 0.
     */
    public int role = -1;
    public int roleType = -1;
    public String extra = "";
    /** Birthday (as the user core keeps it), city code and self-description of the profile edit. */
    public int birthday;
    public int city;
    public String description = "";
    /** Custom portrait and stage name; null leaves them out of the modify request. */
    public String customLogo;
    public String stageName;
}
