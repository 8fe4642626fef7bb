/*
 * Holds one immutable snapshot of account data, a State subclass whose public final fields are
 * filled only from a LoginAccountBuilder. The builder either starts blank with preset defaults or
 * copies every field of an existing account. A changed account is therefore made by copying,
 * calling setters, then buildAccount or build. The constructor swaps a null loginType or
 * thirdPartyType for its None value, so those two fields are never null. equals and hashCode cover
 * the same thirteen fields, which keeps them consistent with each other.
 */
package com.yy.mobile.bizmodel.login;

import android.support.annotation.NonNull;

import com.yy.mobile.model.store.State;
import com.garvato.core.user.UserInfo;

/**
 * 当前登录的用户信息和第三方Api登入后的授权token存放在这个类里
 * Account information
 *
 */
public final class LoginAccount extends State {
    /**
     * Left at zero when the builder starts blank and setUserId is never called.
     */
    public final long userId;
    public final String name;
    public final String encryptedPassword;
    public final String passport;

    public final LoginType loginType;
    public final long loginTime;
    public final UserInfo.OnlineState onlineState;
    public final String iconUrl;
    // keep for future use
    public final String reserve1;
    public final String reserve2;
    // 第三方授权token
    public final String thirdPartyToken;
    // 第三方类型
    public final ThirdType thirdPartyType;
    public final boolean autoLogin;

    /**
     * Copies each builder field into this account, so setter calls made on the builder afterwards
     * leave an already built account unchanged.
     */
    private LoginAccount(LoginAccountBuilder builder) {
        super(builder);
        this.userId = builder.userId;
        this.name = builder.name;
        this.encryptedPassword = builder.encryptedPassword;
        this.passport = builder.passport;
        this.loginTime = builder.loginTime;
        // A null can arrive through setLoginType despite its @NonNull mark, since nothing checks
        // it; falling back to None keeps the field non-null.
        if (builder.loginType != null) {
            this.loginType = builder.loginType;
        } else {
            this.loginType = LoginType.None;
        }
        this.onlineState = builder.onlineState;
        this.iconUrl = builder.iconUrl;
        this.reserve1 = builder.reserve1;
        this.reserve2 = builder.reserve2;
        this.thirdPartyToken = builder.thirdPartyToken;
        if (builder.thirdPartyType != null) {
            this.thirdPartyType = builder.thirdPartyType;
        } else {
            this.thirdPartyType = ThirdType.None;
        }
        this.autoLogin = builder.autoLogin;
    }

    /**
     * Compares exact classes, primitives by value, strings with null-safe equals, and the enum
     * fields by identity.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Uses getClass rather than instanceof, so only LoginAccount instances match; the class is
        // final, so no subclass exists.
        if (object == null || getClass() != object.getClass()) return false;

        LoginAccount that = (LoginAccount) object;

        if (userId != that.userId) return false;
        if (loginTime != that.loginTime) return false;
        if (autoLogin != that.autoLogin) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (encryptedPassword != null ? !encryptedPassword.equals(that.encryptedPassword) : that
                .encryptedPassword != null) return false;
        if (passport != null ? !passport.equals(that.passport) : that.passport != null) return false;
        if (loginType != that.loginType) return false;
        if (onlineState != that.onlineState) return false;
        if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) return false;
        if (reserve1 != null ? !reserve1.equals(that.reserve1) : that.reserve1 != null) return false;
        if (reserve2 != null ? !reserve2.equals(that.reserve2) : that.reserve2 != null) return false;
        if (thirdPartyToken != null ? !thirdPartyToken.equals(that.thirdPartyToken) : that
                .thirdPartyToken != null) return false;
        return thirdPartyType == that.thirdPartyType;

    }

    @Override
    public int hashCode() {
        // Folds a long into an int by XORing its high and low halves: userId 0x100000002 gives 1 ^
        // 2 = 3.
        int result = (int) (userId ^ (userId >>> 32));
        // Each step multiplies the running total by 31 before adding the next field's hash, with 0
        // standing for a null field.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (encryptedPassword != null ? encryptedPassword.hashCode() : 0);
        result = 31 * result + (passport != null ? passport.hashCode() : 0);
        result = 31 * result + (loginType != null ? loginType.hashCode() : 0);
        result = 31 * result + (int) (loginTime ^ (loginTime >>> 32));
        result = 31 * result + (onlineState != null ? onlineState.hashCode() : 0);
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (reserve1 != null ? reserve1.hashCode() : 0);
        result = 31 * result + (reserve2 != null ? reserve2.hashCode() : 0);
        result = 31 * result + (thirdPartyToken != null ? thirdPartyToken.hashCode() : 0);
        result = 31 * result + (thirdPartyType != null ? thirdPartyType.hashCode() : 0);
        result = 31 * result + (autoLogin ? 1 : 0);
        return result;
    }

    /**
     * Prints every field except encryptedPassword.
     */
    @Override
    public String toString() {
        return "Account{" +
                "userId=" + userId +
                ", name='" + name + '\'' +
                ", passport='" + passport + '\'' +
                ", loginType=" + loginType +
                ", loginTime=" + loginTime +
                ", onlineState=" + onlineState +
                ", iconUrl='" + iconUrl + '\'' +
                ", reserve1='" + reserve1 + '\'' +
                ", reserve2='" + reserve2 + '\'' +
                ", thirdPartyToken='" + thirdPartyToken + '\'' +
                ", thirdPartyType=" + thirdPartyType +
                ", autoLogin=" + autoLogin +
                '}';
    }

    /**
     * 登录帐号builder
     */
    public static class LoginAccountBuilder extends State.Builder {
        /**
         * Builder fields mirror the account fields one to one and stay mutable until buildAccount
         * copies them.
         */
        private long userId;
        private String name;
        private String encryptedPassword;
        private String passport;
        private LoginType loginType;
        private long loginTime;
        private UserInfo.OnlineState onlineState;
        private String iconUrl;
        private String reserve1;
        private String reserve2;
        private String thirdPartyToken;
        private ThirdType thirdPartyType;
        private boolean autoLogin = true;

        /**
         * Satisfies State.Builder by delegating to buildAccount, so the result is a LoginAccount
         * typed as State.
         */
        @Override
        @NonNull
        public State build() {
            return buildAccount();
        }

        /**
         * Passing null gives a blank builder: userId and loginTime 0, text fields null, Online
         * state, None login and third-party types, and autoLogin false.
         */
        public LoginAccountBuilder(LoginAccount account) {
            if (account == null) {
                this.onlineState = UserInfo.OnlineState.Online;
                this.loginType = LoginType.None;
                this.thirdPartyType = ThirdType.None;
                this.autoLogin = false;
            } else {
                // Copies every field, so new
                // LoginAccountBuilder(account).setName(x).buildAccount() yields an account equal
                // to the old one except for name.
                this.userId = account.userId;
                this.name = account.name;
                this.encryptedPassword = account.encryptedPassword;
                this.passport = account.passport;
                this.loginTime = account.loginTime;
                this.loginType = account.loginType;
                this.onlineState = account.onlineState;
                this.iconUrl = account.iconUrl;
                this.reserve1 = account.reserve1;
                this.reserve2 = account.reserve2;
                this.thirdPartyToken = account.thirdPartyToken;
                this.thirdPartyType = account.thirdPartyType;
                this.autoLogin = account.autoLogin;
            }
        }

        /**
         * Same as passing null to the copying constructor.
         */
        public LoginAccountBuilder() {
            this(null);
        }

        public LoginAccountBuilder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public LoginAccountBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public LoginAccountBuilder setEncryptedPassword(String encryptedPassword) {
            this.encryptedPassword = encryptedPassword;
            return this;
        }

        public LoginAccountBuilder setPassport(String passport) {
            this.passport = passport;
            return this;
        }

        public LoginAccountBuilder setLoginType(@NonNull LoginType loginType) {
            this.loginType = loginType;
            return this;
        }

        public LoginAccountBuilder setLoginTime(long loginTime) {
            this.loginTime = loginTime;
            return this;
        }

        /**
         * Unlike the two type fields, a null online state is kept as null in the built account.
         */
        public LoginAccountBuilder setOnlineState(UserInfo.OnlineState onlineState) {
            this.onlineState = onlineState;
            return this;
        }

        public LoginAccountBuilder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public LoginAccountBuilder setReserve1(String reserve1) {
            this.reserve1 = reserve1;
            return this;
        }

        public LoginAccountBuilder setReserve2(String reserve2) {
            this.reserve2 = reserve2;
            return this;
        }

        public LoginAccountBuilder setThirdPartyToken(String thirdPartyToken) {
            this.thirdPartyToken = thirdPartyToken;
            return this;
        }

        /**
         * As with setLoginType, a null here ends up as ThirdType.None in the built account.
         */
        public LoginAccountBuilder setThirdPartyType(@NonNull ThirdType thirdPartyType) {
            this.thirdPartyType = thirdPartyType;
            return this;
        }

        public LoginAccountBuilder setAutoLogin(boolean autoLogin) {
            this.autoLogin = autoLogin;
            return this;
        }

        /**
         * Returns a new account on each call, so one builder can produce several accounts.
         */
        @NonNull
        public LoginAccount buildAccount() {
            return new LoginAccount(this);
        }
    }
}
