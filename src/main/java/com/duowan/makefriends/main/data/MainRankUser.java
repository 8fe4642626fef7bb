/*
 * Pairs a person's base info with board rank info; portrait() falls back to an empty string when
 * the base info or its portrait is missing.
 */
package com.duowan.makefriends.main.data;

import android.text.TextUtils;

import nativemap.java.Types;

public class MainRankUser {
    public Types.SPersonBaseInfo baseInfo;
    public Types.SBoardUserInfo boardUserInfo;

    public String portrait() {
        if (baseInfo != null ) {
            return TextUtils.isEmpty(baseInfo.portrait) ? "" : baseInfo.portrait;
        }
        return "";
    }
}
