/*
 * Signs a phone user in through SignalServer, has the app open the user's bean account, then moves
 * beans on the server and checks that the watched count and the statement pages follow. The idle
 * helper alternates main-looper drains with short sleeps so replies coming from other threads get
 * delivered. The @After logout keeps a following test from starting signed in.
 */
package com.duowan.makefriends.pistachio.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.protocol.nano.KxdCurrency;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.pistachio.callback.IHappyBeanCb;
import com.duowan.makefriends.sdkp.login.LoginApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.HappyBeans;
import standin.server.SignalServer;

/**
 * Happy beans from the program's start: once the app opens a new user's account, a change the
 * server makes reaches the count the screens watch, and the statement lists the changes newest first,
 * page by page (the account may already hold the sign-in task's bonus).
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class IHappyBeanImplTest {

    // Subscribed through Transfer, it appends each statement reply's array, so pages holds the
    // replies in the order they arrive.
    static final class Statements implements IHappyBeanCb.SendGetUserAccountStatement {
        final List<KxdCurrency.PAccountStatementInfo[]> pages = new ArrayList<>();

        @Override
        public void onSendGetUserAccountStatementRes(KxdCurrency.PCurrencyGetUserAccountStatementRes infos) {
            pages.add(infos.statements);
        }
    }

    // Ten rounds of draining and 20 ms sleeps, about 200 ms, give work on other threads time to
    // post back. The final idle runs what arrived during the last sleep. An interrupt is
    // re-flagged rather than swallowed.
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
    public void balanceFollowsTheServersMoves() {
        final List<Long> counts = new ArrayList<>();
        // Registered before sign-in so the balance right after the account is opened gets
        // recorded.
        Transfer.getImpl(IHappyBean.class).getHappyBeanCount().observeForever(new Observer<Long>() {
            @Override
            public void onChanged(Long n) {
                counts.add(n);
            }
        });
        String phone = "13800000581";
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        // the app's opening request (also sent on the first svc-ready of a user)
        Transfer.getImpl(IHappyBean.class).sendInitUserAccountReq();
        idle();
        // The opening balance may already hold the sign-in task's bonus, so later checks are made
        // relative to it.
        long opened = counts.get(counts.size() - 1);

        HappyBeans beans = SignalServer.get().store(HappyBeans.class);
        assertTrue(beans.move(SignalServer.get(), me, 30, 1, "task"));
        assertTrue(beans.move(SignalServer.get(), me, -12, 2, "game"));
        idle();
        // +30 then -12 gives a net change of 18 over the opening balance.
        assertEquals(Long.valueOf(opened + 18), counts.get(counts.size() - 1));

        Statements statements = new Statements();
        Transfer.subscribe(statements);
        // As the asserts show, the arguments act as a start offset and a count. (0, 1) returns
        // only the newest line, the -12 move. (1, 30) starts one line further back, with the +30
        // "task" line first.
        Transfer.getImpl(IHappyBeanInner.class).sendGetUserAccountStatementReq(0, 1);
        Transfer.getImpl(IHappyBeanInner.class).sendGetUserAccountStatementReq(1, 30);
        idle();
        assertEquals(2, statements.pages.size());
        assertEquals(1, statements.pages.get(0).length);
        assertEquals(-12, statements.pages.get(0)[0].amount);
        assertEquals(30, statements.pages.get(1)[0].amount);
        assertEquals("task", statements.pages.get(1)[0].getRemark());
    }
}
