/*
 * Wraps nearby-list data and a person's base info behind display getters. Each getter falls back
 * to an empty string, false or 0 when baseInfo is absent, and the string getters also map an empty
 * or null value to "".
 */
package com.duowan.makefriends.main.data;

import android.text.TextUtils;

import com.duowan.makefriends.common.util.PersonUtils;

import nativemap.java.Types;

public class NearbyInfo {

    public Types.SNearbyInfo sNearbyInfo;
    public Types.SPersonBaseInfo baseInfo;

    public String portrait() {
        if (baseInfo != null) {
            return TextUtils.isEmpty(baseInfo.portrait) ? "" : baseInfo.portrait;
        }
        return "";
    }

    public String nickname() {
        if (baseInfo != null) {
            return TextUtils.isEmpty(baseInfo.nickname) ? "" : baseInfo.nickname;
        }
        return "";
    }

    public String signature() {
        if (baseInfo != null) {
            // The signature is read from the motto field.
            return TextUtils.isEmpty(baseInfo.motto) ? "" : baseInfo.motto;
        }
        return "";
    }

    public boolean male() {
        return baseInfo != null && baseInfo.sex == Types.TSex.EMale;
    }

    public int genderValue() {
        return baseInfo != null ? baseInfo.sex.getValue() : 0;
    }

    public int age() {
        // Age is computed from the birthday by PersonUtils rather than stored.
        return baseInfo != null ? PersonUtils.getAge(baseInfo.birthday) : 0;
    }
}
