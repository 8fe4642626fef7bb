/*
 * Ranking entry pairing an owner's base info with recommended-room user info.
 */
package com.duowan.makefriends.main.data;

import android.text.TextUtils;

import nativemap.java.Types;

public class RankUser {
    public Types.SPersonBaseInfo owner;
    public Types.SRecommandRoomUserInfo roomUserInfo;

    public String portrait() {
        // Unlike nickname(), only a missing owner maps to ""; a null portrait on a present owner
        // is passed through as null.
        return owner != null ? owner.portrait : "";
    }

    public String nickname() {
        if (owner != null) {
            return TextUtils.isEmpty(owner.nickname) ? "" : owner.nickname;
        }
        return "";
    }
}
