package com.duowan.makefriends.pistachio.beanaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.HappyBeans;
import standin.server.SignalServer;

/**
 * The happy-bean statement screen's model: it shows the newest 30 lines first; "load more"
 * asks from the number of lines it holds and appends the older ones, and a refresh starts over.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class BeanAccountsViewModelTest {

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
    public void loadMoreAppendsTheOlderLinesAndARefreshStartsOver() {
        String phone = "13800000582";
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        // the account is opened by the app's own request (sent at a first login once the bean module is up)
        Transfer.getImpl(IHappyBean.class).sendInitUserAccountReq();
        idle();
        HappyBeans beans = SignalServer.get().store(HappyBeans.class);
        for (int amount = 1; amount <= 31; amount++) {
            assertTrue(beans.move(SignalServer.get(), me, amount, 1, "line " + amount));
        }

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BeanAccountsViewModel model = ModelProvider.getModel(activity, BeanAccountsViewModel.class);
        idle();
        assertEquals(30, model.getAccounts().size());
        assertEquals(31, model.getAccounts().get(0).amount);
        assertFalse(model.getReqStatus().getReqMore());

        model.requestAccounts(true);
        idle();
        // the older lines: line 1, then any the account held before (the sign-in task's bonus)
        int older = model.getAccounts().size() - 30;
        assertTrue(older >= 1);
        assertEquals(1, model.getAccounts().get(30).amount);
        assertTrue(model.getReqStatus().getReqMore());
        assertEquals(older, model.getReqStatus().getSizeThisTime());

        model.requestAccounts(false);
        idle();
        assertEquals(30, model.getAccounts().size());
        assertEquals(31, model.getAccounts().get(0).amount);
    }
}
