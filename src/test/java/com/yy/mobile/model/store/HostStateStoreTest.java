/*
 * Drives the shared HostStateStore through a login state, a repeated login state, an account
 * update and a kick-off, checking after each dispatch what LoginUtil reads back. A subscriber to
 * observeState records the class of every action the store emits, which is how the test sees
 * actions that the UpdateAccountMiddleware dispatches on its own. The steps share one store
 * instance, so they stay in one method in this order, each assertion resting on the state the step
 * before left.
 */
package com.yy.mobile.model.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.model.ActionState;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.KickoffAction;
import com.yy.mobile.model.action.UpdateCurrentAccountAction;
import com.yy.mobile.model.action.UpdateLoggedInAccountListAction;
import com.yy.mobile.model.action.UpdateLoginStateAction;
import com.yy.mobile.model.middleware.UpdateAccountMiddleware;
import com.yy.mobile.model.reducer.KickoffReducer;
import com.yy.mobile.model.reducer.UpdateCurrentAccountReducer;
import com.yy.mobile.model.reducer.UpdateLoggedInAccountListReducer;
import com.yy.mobile.model.reducer.UpdateLoginStateReducer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The login state lives in HostStateStore: actions go through the reducers registered as the app
 * registers them, LoginUtil reads the result, and the account middleware's follow-up actions come back
 * through the store.
 */
@RunWith(RobolectricTestRunner.class)
public class HostStateStoreTest {

    @Test
    public void loginActionsChangeWhatLoginUtilReports() {
        HostStateStore store = HostStateStore.INSTANCE;
        // initialize runs before the subscription and any dispatch; the state built from a null
        // argument reads as NotLogin with no current account, as the first assertion checks.
        store.initialize(new HostState.HostStateBuilder(null).buildHostState(),
                Collections.singletonList(new UpdateAccountMiddleware()),
                Arrays.<Reducer>asList(new UpdateLoginStateReducer(), new UpdateCurrentAccountReducer(),
                        new KickoffReducer(), new UpdateLoggedInAccountListReducer()));
        // Collects action classes as the store emits them, so a follow-up action shows up here
        // only if it went back through the store.
        final List<Class<?>> seen = new ArrayList<>();
        Disposable subscription = store.observeState().subscribe(new Consumer<ActionState<HostState>>() {
            @Override
            public void accept(ActionState<HostState> actionState) {
                seen.add(actionState.action.getClass());
            }
        });

        assertEquals(LoginStateType.NotLogin, LoginUtil.getLoginStateType());
        assertTrue(store.dispatch(new UpdateLoginStateAction(LoginStateType.Logined)));
        assertEquals(LoginStateType.Logined, LoginUtil.getLoginStateType());
        // Logined alone is not logged in: a valid account is needed too.
        assertFalse(LoginUtil.isLogined());

        // assertSame compares references: the check is that dispatching the login state already
        // held returns the very same HostState object, not just an equal one.
        HostState before = store.getState();
        store.dispatch(new UpdateLoginStateAction(LoginStateType.Logined));
        assertSame("an unchanged login state keeps the state instance", before, store.getState());

        LoginAccount account = new LoginAccount.LoginAccountBuilder().setUserId(42).setName("alice")
                .setEncryptedPassword("secret").setLoginType(LoginType.Passport).buildAccount();
        // Setting a current account is what makes isLogined true, and the middleware reacts by
        // dispatching an UpdateLoggedInAccountListAction that the subscriber records.
        store.dispatch(new UpdateCurrentAccountAction(account));
        assertTrue(LoginUtil.isLogined());
        assertEquals(42, LoginUtil.getUid());
        assertTrue("the middleware's list update came back through the store",
                seen.contains(UpdateLoggedInAccountListAction.class));

        // After the kick-off the current account is cleared and uid reads 0, while the account is
        // kept as the last logout account with user id 42 and an empty encrypted password.
        store.dispatch(new KickoffAction(true));
        assertEquals(LoginStateType.NotLogin, LoginUtil.getLoginStateType());
        assertNull(store.getState().getCurrentAccount());
        assertEquals(0, LoginUtil.getUid());
        assertEquals(42, store.getState().getLastLogoutAccount().userId);
        assertEquals("", store.getState().getLastLogoutAccount().encryptedPassword);
        // Disposing ends the subscription on the shared store so the recorder stops collecting
        // actions.
        subscription.dispose();
    }
}
