package com.yy.android.sharesdk.impl;

/** The profile of the account a share platform is bound to. */
public interface BindInfo {
    String getName();

    String getNick();

    String getPortraitUrl();

    int getGender();

    String getSnsId();
}
