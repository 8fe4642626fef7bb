/*
 * Holds a Weibo user's profile in plain fields filled through setters, and exposes them through
 * BindInfo: the id as the platform id, the screen name as the nick and the image url as the
 * portrait.
 */
package com.yy.android.sharesdk.sina;

/** A Weibo user's profile (users/show answer): id, screen name, name, portrait url, gender (0 unknown, 1 male, 2 female). */
public class SinaInfo implements com.yy.android.sharesdk.impl.BindInfo {
    private String id;
    private String screenName;
    private String name;
    private String profileImgUrl;
    /**
     * Stays 0 until setGender is called.
     */
    private int gender;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileImgUrl() {
        return profileImgUrl;
    }

    public void setProfileImgUrl(String profileImgUrl) {
        this.profileImgUrl = profileImgUrl;
    }

    @Override
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public String getNick() {
        // The nick is screenName, not the name field; getName returns the separate name value.
        return screenName;
    }

    @Override
    public String getPortraitUrl() {
        return profileImgUrl;
    }

    @Override
    public String getSnsId() {
        return id;
    }
}
