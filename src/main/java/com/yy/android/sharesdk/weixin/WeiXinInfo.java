/*
 * Holds a bound user's profile as public fields and serves it through BindInfo. Both getName and
 * getNick return nick, and getSnsId returns id rather than openId.
 */
package com.yy.android.sharesdk.weixin;

import com.yy.android.sharesdk.impl.BindInfo;

public class WeiXinInfo implements BindInfo {

    public String openId;
    public String nick;
    public int gender;
    public String portraitUrl;
    public String id;

    @Override
    public String getName() {
        return nick;
    }

    @Override
    public String getNick() {
        return nick;
    }

    @Override
    public String getPortraitUrl() {
        return portraitUrl;
    }

    @Override
    public int getGender() {
        return gender;
    }

    @Override
    public String getSnsId() {
        return id;
    }
}
