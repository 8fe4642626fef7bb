package com.duowan.makefriends.ulink.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.ulink.data.HostInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;
import com.duowan.makefriends.ulink.data.GameList;
import com.duowan.makefriends.ulink.lannovo.KxdUdpLannoVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lannovo.ProtoReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;
import standin.server.UdpLinks;

/**
 * Game UDP link after a login from the program's start: the link's game list comes from
 * the proxy directory with the switch on only while a proxy runs, naming the games set up for the
 * link, and the addresses asked next are the running proxies'. (The app keeps the first list of the
 * process, so the list is asked here through the link's queue itself.)
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class UlinkGameListTest {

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

    @After
    public void logout() {
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    @Test
    public void theSwitchIsOnWhileAProxyRunsAndTheAddressesAreItsOwn() {
        String phone = "13800000731";
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());

        final List<GameList> lists = new ArrayList<>();
        ProtoReceiver<GameList> listReceiver = new ProtoReceiver<GameList>() {
            @Override
            public void onProto(GameList list) {
                lists.add(list);
            }
        };
        UdpLinks directory = SignalServer.get().store(UdpLinks.class);
        directory.addGame("g1");
        KxdUdpLannoVo.Companion.getInstance().fetchGameList(listReceiver);
        idle();
        assertEquals(new GameList(false, Collections.singletonList("g1")), lists.get(0));

        directory.addProxy("udp.app.example", 9000);
        KxdUdpLannoVo.Companion.getInstance().fetchGameList(listReceiver);
        final List<List<HostInfo>> addresses = new ArrayList<>();
        KxdUdpLannoVo.Companion.getInstance().fetchAddrList(new ProtoReceiver<List<HostInfo>>() {
            @Override
            public void onProto(List<HostInfo> hosts) {
                addresses.add(hosts);
            }
        });
        idle();
        assertEquals(new GameList(true, Collections.singletonList("g1")), lists.get(1));
        assertEquals(Collections.singletonList(new HostInfo("udp.app.example", 9000)), addresses.get(0));
    }
}
