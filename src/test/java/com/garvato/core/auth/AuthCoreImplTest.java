/*
 * Fills the host state store with an account that has a name and user id but no credit or
 * password. It registers a listener for IAuthClient events and calls relogin on a new
 * AuthCoreImpl. Once the main looper has run, the listener must have heard onLoginFail with code
 * -1 and ThirdType.None, and the store's login state must read Failed.
 */
package com.garvato.core.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.UpdateCurrentAccountAction;
import com.yy.mobile.model.middleware.UpdateAccountMiddleware;
import com.yy.mobile.model.reducer.UpdateCurrentAccountReducer;
import com.yy.mobile.model.reducer.UpdateLoginStateReducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostStateStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Auto re-login of the auth core: an account that has neither a saved credit nor a saved password
 * cannot log in again, so the login fails with code -1, the login state turns Failed and the
 * clients hear onLoginFail with the account's third-party type in the account model's enum.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthCoreImplTest {

    /**
     * Keeps the arguments of the last onLoginFail it hears; the fields stay null until then, which
     * the assertNotNull checks.
     */
    public static class FailListener {
        CoreError error;
        ThirdType thirdType;

        /**
         * Marks the method as the handler of IAuthClient's event for the core manager to call once
         * the listener is added.
         */
        @CoreEvent(coreClientClass = IAuthClient.class)
        public void onLoginFail(CoreError error, ThirdType thirdType) {
            this.error = error;
            this.thirdType = thirdType;
        }
    }

    /**
     * Removed in tearDown so it hears no events from later tests.
     */
    private final FailListener listener = new FailListener();

    @After
    public void tearDown() {
        CoreManager3.removeClient(listener);
    }

    @Test
    public void reloginWithoutCreditOrPasswordFails() {
        // Starts from an empty host state with the account middleware plus two reducers: one for
        // the current account, one for the login state, which the test reads back.
        HostStateStore.INSTANCE.initialize(new HostState.HostStateBuilder(null).buildHostState(),
                Collections.singletonList(new UpdateAccountMiddleware()),
                Arrays.<Reducer>asList(new UpdateCurrentAccountReducer(), new UpdateLoginStateReducer()));
        // Only name and user id are set, so the account has neither credit nor password.
        LoginAccount.LoginAccountBuilder account = new LoginAccount.LoginAccountBuilder();
        account.setName("13800000000");
        account.setUserId(42);
        HostStateStore.INSTANCE.dispatch(new UpdateCurrentAccountAction(account.buildAccount()));
        // Added after the account is in the store.
        CoreManager3.addClient(listener);

        new AuthCoreImpl().relogin();
        // Runs what relogin left queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(listener.error);
        assertEquals(-1, listener.error.code);
        assertEquals(ThirdType.None, listener.thirdType);
        assertEquals(LoginStateType.Failed, LoginUtil.getLoginStateType());
    }
}
