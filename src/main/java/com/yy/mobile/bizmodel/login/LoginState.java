/*
 * Holds an immutable login snapshot of three values: a LoginStateType, an anonymous flag and a
 * logged-in flag. It is built only through LoginStateBuilder, which starts blank or copies an
 * existing state. The logged-in flag and the state type are set independently, and nothing here
 * keeps them in agreement.
 */
package com.yy.mobile.bizmodel.login;

import android.support.annotation.NonNull;

import com.yy.mobile.model.store.State;

/**
 * The state of user login
 *
 */
public final class LoginState extends State {
    private final LoginStateType mLoginState;
    private final boolean mAnonymous;
    private final boolean mLoggedIn;

    private LoginState(LoginStateBuilder builder) {
        super(builder);
        this.mLoggedIn = builder.mLoggedIn;
        this.mAnonymous = builder.mAnonymous;
        this.mLoginState = builder.mLoginState;
    }

    /**
     * Returns the same value as getLoginState; both read mLoginState.
     */
    public LoginStateType getLoginStateType() {
        return getLoginState();
    }

    public LoginStateType getLoginState() {
        return mLoginState;
    }

    public boolean isLoggedIn() {
        return mLoggedIn;
    }

    public boolean isAnonymous() {
        return mAnonymous;
    }

    public static class LoginStateBuilder extends State.Builder {
        private boolean mLoggedIn;
        private boolean mAnonymous;
        private LoginStateType mLoginState;

        @Override
        @NonNull
        public State build() {
            return buildLoginState();
        }

        /**
         * Defaults before copying are logged out, not anonymous and NotLogin; a non-null state
         * overwrites all three.
         */
        public LoginStateBuilder(LoginState loginState) {
            this.mLoggedIn = false;
            mLoginState = LoginStateType.NotLogin;
            if (loginState != null) {
                this.mLoggedIn = loginState.mLoggedIn;
                this.mAnonymous = loginState.mAnonymous;
                this.mLoginState = loginState.mLoginState;
            }
        }


        public LoginStateBuilder() {
            this(null);
        }

        /**
         * Accepts null, which the built state then returns from getLoginState.
         */
        public LoginStateBuilder setLoginState(LoginStateType loginState) {
            this.mLoginState = loginState;
            return this;
        }

        public LoginStateBuilder setAnonymous(boolean anonymous) {
            mAnonymous = anonymous;
            return this;
        }

        public LoginStateBuilder setLoggedIn(boolean loggedIn) {
            mLoggedIn = loggedIn;
            return this;
        }

        /**
         * Each call makes a new LoginState from the builder's current values.
         */
        @NonNull
        public LoginState buildLoginState() {
            return new LoginState(this);
        }
    }
}
