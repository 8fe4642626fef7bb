package com.yy.mobile.ylink.bridge.coreapi;

import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.user.UserInfo;

/** The listeners of the person-info lookups of the short-video screens. */
public abstract class ShenquPersonInfoHandlerApi extends BaseApi {

    /** Gets the user info of a lookup. */
    public interface UserInfoListener {
        void onRetrieve(UserInfo info);
    }

    /** Gets the entertainment profile of a lookup. */
    public interface EntInfoListener {
        void onRetrieve(EntUserInfo info);
    }
}
