/*
 * Fills the host state store with a logged-in phone account whose user id is 42, then creates the
 * login-day core. It delivers a login-day response to the core through CoreManager3.notifyClients,
 * the same way an ent service answer arrives. A listener registered for ILoginDayClient must then
 * hear result 0, the continuous-day count and the uid taken from the store.
 */
package com.garvato.core.logincheck;

import static org.junit.Assert.assertEquals;

import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.ent.IEntClient;
import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginType;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.UpdateCurrentAccountAction;
import com.yy.mobile.model.action.UpdateLoginStateAction;
import com.yy.mobile.model.middleware.UpdateAccountMiddleware;
import com.yy.mobile.model.reducer.UpdateCurrentAccountReducer;
import com.yy.mobile.model.reducer.UpdateLoginStateReducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The login-day answer for the logged-in user, as the ent service hands it to the core. */
@RunWith(RobolectricTestRunner.class)
public class LoginDayCoreTest {

    public static class DayListener {
        /**
         * Starts at -1, so a listener that is never called fails the check for 0.
         */
        int resCode = -1;
        int loginDay;
        long uid;

        /**
         * CoreEvent ties this method to ILoginDayClient events that CoreManager3 dispatches.
         */
        @CoreEvent(coreClientClass = ILoginDayClient.class)
        public void onQueryLoginDay(int resCode, int loginDay, long uid) {
            this.resCode = resCode;
            this.loginDay = loginDay;
            this.uid = uid;
        }
    }

    private final DayListener listener = new DayListener();
    private LoginDayCore core;

    @After
    public void tearDown() {
        // Removes both the listener and the core from CoreManager3 so they do not hear later
        // tests' events.
        CoreManager3.removeClient(listener);
        CoreManager3.removeClient(core);
    }

    @Test
    public void clientsHearSuccessTheContinuousDaysAndTheUser() {
        // The two reducers are what apply the account action and the login-state action dispatched
        // below.
        HostStateStore.INSTANCE.initialize(new HostState.HostStateBuilder(null).buildHostState(),
                Collections.singletonList(new UpdateAccountMiddleware()),
                Arrays.<Reducer>asList(new UpdateCurrentAccountReducer(), new UpdateLoginStateReducer()));
        LoginAccount.LoginAccountBuilder account = new LoginAccount.LoginAccountBuilder();
        account.setUserId(42);
        account.setLoginType(LoginType.Phone);
        HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(account.buildAccount()));
        // Both the account and the Logined state are in the store before the core is created.
        HostStateStore.INSTANCE.dispatch(new UpdateLoginStateAction(LoginStateType.Logined));
        core = new LoginDayCore();
        CoreManager3.addClient(listener);
        LoginDayProtocol.LoginDayResp resp = new LoginDayProtocol.LoginDayResp();
        // Total days (30) and continuous days (5) differ, so the assert on 5 shows which one is
        // passed on.
        resp.loginDays = new Uint32(30);
        resp.continuousDays = new Uint32(5);
        resp.lastLoginTime = new Uint32(1700000000);

        // Delivered as the ent client's onReceive, the path a service answer takes into the core.
        CoreManager3.notifyClients(IEntClient.class, "onReceive", resp);

        assertEquals(0, listener.resCode);
        assertEquals(5, listener.loginDay);
        // uid is not set on the response; 42 comes from the account in the store.
        assertEquals(42L, listener.uid);
    }
}
