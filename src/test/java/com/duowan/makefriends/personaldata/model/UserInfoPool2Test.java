package com.duowan.makefriends.personaldata.model;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;

import com.duowan.makefriends.framework.context.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Editing one's own profile: the pool refuses an update before the own profile is known, and an
 * update of somebody else's profile, without sending anything.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoPool2Test {

    @Before
    public void setUp() {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void updateBeforeTheOwnProfileArrivedIsRefused() {
        UserInfoPool2 pool = new UserInfoPool2();
        UserInfo edited = new UserInfo();
        edited.uid = 0L;
        edited.nickname = "new name";

        UpdateUserInfoResp resp = pool.updateUserInfo(edited, false).getValue();

        assertEquals(-2, resp.result);
    }

    @Test
    public void updateOfAnotherUsersProfileIsRefused() {
        UserInfoPool2 pool = new UserInfoPool2();
        // The own profile as the server sent it; its owner is read from the profile itself
        // (0 here, since the message carries none).
        pool.putMyDatingInfo(new YyfriendsWwuserinfo.DatingInfo().setNickname("me"));
        UserInfo someoneElse = new UserInfo();
        someoneElse.uid = 12345L;

        UpdateUserInfoResp resp = pool.updateUserInfo(someoneElse, false).getValue();

        assertEquals(-1, resp.result);
    }
}
