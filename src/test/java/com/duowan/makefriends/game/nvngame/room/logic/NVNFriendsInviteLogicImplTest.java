package com.duowan.makefriends.game.nvngame.room.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.game.nvngame.room.api.INVNFriendsInviteLogic;
import com.duowan.makefriends.game.nvngame.room.data.FriendInviteData;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.FriendLists;
import standin.server.SignalServer;

/**
 * The team game's invite list: the user's friends with the online status the server answers for each.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class NVNFriendsInviteLogicImplTest {

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long login(String phone) {
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    @After
    public void logout() {
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    @Test
    public void theListHoldsEachFriendWithTheStatusAnswered() {
        long friend = login("13860000601");
        logout();
        long me = login("13860000602");
        SignalServer.get().store(FriendLists.class).befriend(me, friend);
        logout();
        login("13860000602");

        final List<List<FriendInviteData>> heard = new ArrayList<>();
        Transfer.getImpl(INVNFriendsInviteLogic.class).getFriends().observeForever(new Observer<List<FriendInviteData>>() {
            @Override
            public void onChanged(List<FriendInviteData> friends) {
                heard.add(friends);
            }
        });
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle();
        assertEquals(1, heard.size());
        assertEquals(1, heard.get(0).size());
        assertEquals(friend, heard.get(0).get(0).getUid());
        assertFalse(heard.get(0).get(0).isOnline());
    }
}
