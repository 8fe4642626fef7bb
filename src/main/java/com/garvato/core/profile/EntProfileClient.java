package com.garvato.core.profile;

import java.util.Map;

/**
 * The entertainment profiles: the cached profile of a user (null until requested and answered)
 * and the requests that fetch or change one; answers come as IProfileClient events.
 */
public interface EntProfileClient {
    EntUserInfo getEntUserInfo(long uid);

    EntUserInfo getCachedProfile(long uid);

    EntUserInfo getCachedUserInfo(long uid);

    EntUserInfo getUserInfo(long uid);

    void requestEntUserInfo(long uid);

    void requestEntProfile(long uid);

    void requestProfile(long uid);

    void requestUserInfo(long uid);

    void queryFansNum(long uid);

    void updateProfile(Map<String, String> values);

    void requestAuthApplyCapable(String url);

    void requestPhoneBindState(String url);
}
