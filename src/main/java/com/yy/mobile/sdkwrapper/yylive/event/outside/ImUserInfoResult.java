/*
 * Immutable result holding a context string, an int resCode and a list of UserProfileMap. Only the
 * list is marked non-null, so context may be null, and the list is kept and returned by reference.
 */
package com.yy.mobile.sdkwrapper.yylive.event.outside;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.live.UserProfileMap;

import java.util.List;

public class ImUserInfoResult {
    private final String context;
    private final int resCode;
    private final List<UserProfileMap> imUserInfo;

    public ImUserInfoResult(String context, int resCode, @NonNull List<UserProfileMap> imUserInfo) {
        this.context = context;
        this.resCode = resCode;
        this.imUserInfo = imUserInfo;
    }

    public String getContext() {
        return context;
    }

    public int getResCode() {
        return resCode;
    }

    public @NonNull List<UserProfileMap> getImUserInfo() {
        return imUserInfo;
    }
}
