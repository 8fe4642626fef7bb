/*
 * Holds the account name and nickname parsed from a user-info response, with getNick returning the
 * nickname; the portrait URL and SNS id are always null, and the gender is always 0.
 */
package com.yy.android.sharesdk.qqweibo;

import com.yy.android.sharesdk.impl.BindInfo;

public class QWeiboInfo implements BindInfo {
    private String screenName;
    private String name;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNick() {
        return screenName;
    }

    @Override
    public String getPortraitUrl() {
        return null;
    }

    @Override
    public int getGender() {
        return 0;
    }

    @Override
    public String getSnsId() {
        return null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
