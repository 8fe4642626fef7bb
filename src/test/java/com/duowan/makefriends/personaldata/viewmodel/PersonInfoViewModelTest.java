/*
 * Signs in two real accounts through the SMS login path and checks that
 * PersonInfoViewModel.queryImid for the other user yields an id different from its uid, then maps
 * that id back through IUserRelation to the same uid. The helper idle drains the main looper
 * repeatedly with short sleeps, so replies posted from other threads are delivered before the
 * assertions. The first account exists only to supply a uid; the second is the viewer whose
 * session runs both queries.
 */
package com.duowan.makefriends.personaldata.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.relation.api.IUserRelation;
import com.duowan.makefriends.relation.callback.IUserRelationCallbacks;
import com.duowan.makefriends.sdkp.login.LoginApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * The profile screen's "ID" line shows the user's public id (imid) from the user server, not the uid.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PersonInfoViewModelTest {

    // Eleven idle passes, with a 20 ms sleep after each of the first ten, about 200 ms in all: a
    // single pass would miss messages that other threads post after it returns. An interrupt
    // restores the thread's interrupt flag instead of dropping it.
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

    // Asks for an SMS code, reads the code the server issued for that phone and logs in with it;
    // the assertion fails the test if the code request is refused. Returns the uid of the user now
    // signed in.
    private static long login(String phone) {
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    @After
    public void logout() {
        // Logs out only when a session is open, so a test that failed before signing in doesn't
        // fail again here.
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    @Test
    public void theIdLineGetsThePublicIdOfTheShownUser() {
        long other = login("13800000081");
        Transfer.getImpl(ILogin.class).logout();
        idle();
        login("13800000082");

        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonInfoViewModel model = ModelProvider.getModel(screen, PersonInfoViewModel.class);
        final List<Long> shown = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every emitted value is collected; exactly
        // one emission is expected.
        model.queryImid(other).observeForever(new Observer<Long>() {
            @Override
            public void onChanged(Long id) {
                shown.add(id);
            }
        });
        idle();
        assertEquals(1, shown.size());
        long imid = shown.get(0);
        assertTrue(imid != other);
        // Asking the user server the other way round names the shown user.
        final List<Long> owners = new ArrayList<>();
        // The subscriber collects every reply, and only the last one is checked, so earlier
        // replies do not fail the test.
        Transfer.subscribe(new IUserRelationCallbacks.SendQueryUidByImidCallback() {
            @Override
            public void onSendQueryUidByImid(long imid, long uid, int result) {
                owners.add(uid);
            }
        });
        Transfer.getImpl(IUserRelation.class).sendQueryUidByImid(imid);
        idle();
        assertEquals(Long.valueOf(other), owners.get(owners.size() - 1));
    }
}
