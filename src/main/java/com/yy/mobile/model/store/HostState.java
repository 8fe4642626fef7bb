/*
 * Holds one immutable snapshot of host-app identifiers, login accounts, login state and the maps
 * of UI and data API methods. HostStateBuilder gathers values through chained setters and can be
 * seeded from an existing HostState. buildHostState then copies the builder's fields into a new
 * instance whose fields are all final. A changed state is therefore made by copying the current
 * one into a builder, setting the differing fields and building again. Most getters write a debug
 * log line before returning null, but they still return it, so callers must check for null
 * themselves.
 */
package com.yy.mobile.model.store;

import android.support.annotation.NonNull;
import android.util.Log;

import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.bizmodel.login.LoginState;
import com.yy.mobile.model.collection.ReadOnlyList;
import com.yy.mobile.model.collection.ReadOnlyMap;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.List;
import java.util.Map;

/**
 * Extends State so that a StateStore can hold it. Each field is assigned exactly once, from the
 * builder, in the constructor.
 */
public final class HostState extends State {
    private static final String TAG = "HostState";

    private final ReadOnlyList<LoginAccount> mAccounts;

    private final String mAppId;

    private final String mAppIdWithoutPlatform;
    private final LoginAccount mCurrentAccount;

    private final ReadOnlyMap<String, IApiModule.IApiMethod> mDataModuleApiMethods;

    private final LoginAccount mLastLoginAccount;
    private final LoginAccount mLastLogoutAccount;
    private final LoginAccount mKickedOutAccount;
    private final LoginState mLoginModel;
    private final String mWechatAppId;
    private final ReadOnlyMap<String, IApiModule.IApiMethod> mUiModuleApiMethods;

    /**
     * References are read from the builder once, here. Setter calls made on the same builder after
     * construction do not reach this instance.
     */
    private HostState(HostStateBuilder builder) {
        super(builder);
        mAppId = builder.mAppId;
        mAppIdWithoutPlatform = builder.mAppIdWithoutPlatform;
        mWechatAppId = builder.mWechatAppId;
        mCurrentAccount = builder.mCurrentAccount;
        mLastLogoutAccount = builder.mLastLogoutAccount;
        mKickedOutAccount = builder.mKickedOutAccount;
        mLastLoginAccount = builder.mLastLoginAccount;
        mLoginModel = builder.mLoginModel;
        mAccounts = builder.mAccounts;
        mUiModuleApiMethods = builder.mUiModuleApiMethods;
        mDataModuleApiMethods = builder.mDataModuleApiMethods;
    }

    /**
     * Null means no appId was set on the builder. The same log-then-return pattern is used by
     * every getter below except getKickedOutAccount.
     */
    public String getAppId() {
        if (mAppId == null) {
            Log.d(TAG, "getAppId will return null.");
        }
        return mAppId;
    }

    public String getAppIdWithoutPlatform() {
        if (mAppIdWithoutPlatform == null) {
            Log.d(TAG, "getAppIdWithoutPlatform will return null.");
        }
        return mAppIdWithoutPlatform;
    }

    public String getWechatAppId() {
        if (mWechatAppId == null) {
            Log.d(TAG, "getWechatAppId will return null.");
        }
        return mWechatAppId;
    }

    public LoginAccount getCurrentAccount() {
        if (mCurrentAccount == null) {
            Log.d(TAG, "getCurrentAccount will return null.");
        }
        return mCurrentAccount;
    }

    public LoginAccount getLastLogoutAccount() {
        if (mLastLogoutAccount == null) {
            Log.d(TAG, "getLastLogoutAccount will return null.");
        }
        return mLastLogoutAccount;
    }

    /** The account that was last kicked off, or null. */
    public LoginAccount getKickedOutAccount() {
        // Unlike the other getters, this one writes no log line when the value is null.
        return mKickedOutAccount;
    }

    public LoginAccount getLastLoginAccount() {
        if (mLastLoginAccount == null) {
            Log.d(TAG, "getLastLoginAccount will return null.");
        }
        return mLastLoginAccount;
    }

    /**
     * Alias of getLoginModel, so it logs and returns exactly the same value.
     */
    public LoginState getLoginState() {
        return getLoginModel();
    }

    public LoginState getLoginModel() {
        if (mLoginModel == null) {
            Log.d(TAG, "getLoginModel will return null.");
        }
        return mLoginModel;
    }

    public ReadOnlyList<LoginAccount> getAccounts() {
        if (mAccounts == null) {
            Log.d(TAG, "getAccounts will return null.");
        }
        return mAccounts;
    }

    public ReadOnlyMap<String, IApiModule.IApiMethod> getUiModuleApiMethods() {
        if (mUiModuleApiMethods == null) {
            Log.d(TAG, "getUiModuleApiMethods will return null.");
        }
        return mUiModuleApiMethods;
    }

    public ReadOnlyMap<String, IApiModule.IApiMethod> getDataModuleApiMethods() {
        if (mDataModuleApiMethods == null) {
            Log.d(TAG, "getDataModuleApiMethods will return null.");
        }
        return mDataModuleApiMethods;
    }


    /**
     * Mutable accumulator for a HostState. Each build call creates a new instance from the current
     * field values, so one builder can produce several independent states.
     */
    public static final class HostStateBuilder extends Builder {
        private ReadOnlyList<LoginAccount> mAccounts;
        private String mAppId;

        private String mAppIdWithoutPlatform;
        private LoginAccount mCurrentAccount;

        private ReadOnlyMap<String, IApiModule.IApiMethod> mDataModuleApiMethods;

        private LoginAccount mLastLoginAccount;
        private LoginAccount mLastLogoutAccount;
        private LoginAccount mKickedOutAccount;
        private LoginState mLoginModel;
        private String mWechatAppId;
        private ReadOnlyMap<String, IApiModule.IApiMethod> mUiModuleApiMethods;

        /**
         * Satisfies the base Builder contract by delegating to buildHostState. The result is typed
         * as State, so callers who need HostState members should call buildHostState directly.
         */
        @Override
        @NonNull
        public State build() {
            return buildHostState();
        }

        /**
         * Delegates with null, which leaves every field null and gives an empty state.
         */
        public HostStateBuilder() {
            this(null);
        }

        /**
         * Copies every field by reference, so only the values that differ need setting afterward.
         * The existing ReadOnly wrappers are reused rather than rebuilt. A null argument skips the
         * copy entirely.
         */
        public HostStateBuilder(HostState hostState) {
            if (hostState != null) {
                mAppId = hostState.mAppId;
                mAppIdWithoutPlatform = hostState.mAppIdWithoutPlatform;
                mWechatAppId = hostState.mWechatAppId;
                mCurrentAccount = hostState.mCurrentAccount;
                mLastLogoutAccount = hostState.mLastLogoutAccount;
                mKickedOutAccount = hostState.mKickedOutAccount;
                mLastLoginAccount = hostState.mLastLoginAccount;
                mLoginModel = hostState.mLoginModel;
                mAccounts = hostState.mAccounts;
                mUiModuleApiMethods = hostState.mUiModuleApiMethods;
                mDataModuleApiMethods = hostState.mDataModuleApiMethods;
            }
        }

        public HostStateBuilder setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public HostStateBuilder setAppIdWithoutPlatform(String appIdWithoutPlatform) {
            mAppIdWithoutPlatform = appIdWithoutPlatform;
            return this;
        }

        public HostStateBuilder setWechatAppId(String wechatAppId) {
            mWechatAppId = wechatAppId;
            return this;
        }

        public HostStateBuilder setCurrentAccount(LoginAccount currentAccount) {
            mCurrentAccount = currentAccount;
            return this;
        }

        public HostStateBuilder setKickedOutAccount(LoginAccount kickedOutAccount) {
            mKickedOutAccount = kickedOutAccount;
            return this;
        }

        /**
         * Alias with different capitalisation; it writes the same field as setLastLogoutAccount.
         */
        public HostStateBuilder setLastLogOutAccount(LoginAccount lastLogoutAccount) {
            return setLastLogoutAccount(lastLogoutAccount);
        }

        public HostStateBuilder setLastLogoutAccount(LoginAccount lastLogoutAccount) {
            mLastLogoutAccount = lastLogoutAccount;
            return this;
        }

        public HostStateBuilder setLastLoginAccount(LoginAccount lastLoginAccount) {
            mLastLoginAccount = lastLoginAccount;
            return this;
        }

        /**
         * Alias of setLoginModel; both set the value returned by getLoginState and getLoginModel.
         */
        public HostStateBuilder setLoginState(LoginState loginState) {
            return setLoginModel(loginState);
        }

        public HostStateBuilder setLoginModel(LoginState loginModel) {
            mLoginModel = loginModel;
            return this;
        }

        /**
         * Passing null clears the field. Otherwise the given list is wrapped in a ReadOnlyList,
         * which is what the state stores and the getter returns.
         */
        public HostStateBuilder setAccounts(List<LoginAccount> accounts) {
            if (accounts == null) {
                mAccounts = null;
            } else {
                mAccounts = new ReadOnlyList<>(accounts);
            }
            return this;
        }

        /**
         * Follows the same null rule as setAccounts: null clears the field, anything else is
         * wrapped in a ReadOnlyMap. Each call replaces the previous map as a whole and never
         * merges into it.
         */
        public HostStateBuilder setUiModuleApiMethods(Map<String, IApiModule.IApiMethod> apiMethods) {
            if (apiMethods == null) {
                mUiModuleApiMethods = null;
            } else {
                mUiModuleApiMethods = new ReadOnlyMap<>(apiMethods);
            }
            return this;
        }

        /**
         * Same handling as setUiModuleApiMethods, but it writes the separate data-module map.
         */
        public HostStateBuilder setDataModuleApiMethods(Map<String, IApiModule.IApiMethod> apiMethods) {
            if (apiMethods == null) {
                mDataModuleApiMethods = null;
            } else {
                mDataModuleApiMethods = new ReadOnlyMap<>(apiMethods);
            }
            return this;
        }

        /**
         * Safe to call more than once on one builder. Each call returns a distinct HostState that
         * shares the builder's current references.
         */
        @NonNull
        public HostState buildHostState() {
            return new HostState(this);
        }
    }
}
