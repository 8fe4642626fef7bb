/*
 * Holds one login account's name, password, token, third-party id and channel as an immutable
 * State. Instances are made only through LoginAccountStateBuilder, whose public fields the private
 * constructor copies once. The builder's copy constructor lets a caller start from an existing
 * state, change a few fields with the chained setters and build a new one. equals compares all
 * five fields.
 */
package com.yy.mobile.model.bizmodel.login;

import android.support.annotation.NonNull;

import com.yy.mobile.model.store.State;

public class LoginAccountState extends State {
    //登入账号
    public final String accountName;
    //密码
    public final String password;
    //登陆凭证
    public final String token;
    // 第三方唯一标志
    public final String thirdPartyId;
    //渠道
    public final String channel;

    /**
     * Private, so the builder is the only way to make an instance. The fields are read once, so
     * later changes to the builder do not affect this instance.
     */
    private LoginAccountState(LoginAccountStateBuilder builder) {
        super(builder);
        this.accountName = builder.accountName;
        this.password = builder.password;
        this.token = builder.token;
        this.thirdPartyId = builder.thirdPartyId;
        this.channel = builder.channel;
    }

    public static class LoginAccountStateBuilder extends Builder {
        //登入账号
        public String accountName;
        //密码
        public String password;
        //登陆凭证
        public String token;
        // 第三方唯一标志
        public String thirdPartyId;
        //渠道
        public String channel;


        public LoginAccountStateBuilder() {
        }

        /**
         * Copies only the five fields of this class, so a state can be rebuilt with one value
         * changed, e.g. new LoginAccountStateBuilder(old).setToken(t).createState().
         */
        public LoginAccountStateBuilder(LoginAccountState account) {
            this.accountName = account.accountName;
            this.password = account.password;
            this.token = account.token;
            this.thirdPartyId = account.thirdPartyId;
            this.channel = account.channel;
        }

        public LoginAccountStateBuilder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public LoginAccountStateBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public LoginAccountStateBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public LoginAccountStateBuilder setThirdPartyId(String thirdPartyId) {
            this.thirdPartyId = thirdPartyId;
            return this;
        }

        public LoginAccountStateBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Returns the base type that Builder requires; createState returns the same object typed
         * as LoginAccountState.
         */
        @Override
        @NonNull
        public State build() {
            return createState();
        }

        @NonNull
        public LoginAccountState createState() {
            return new LoginAccountState(this);
        }

    }


    /**
     * Equal only to an object of exactly this class whose five fields are all equal, with two
     * nulls counting as equal: a null token matches a null token but not a token set to any
     * string.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LoginAccountState account = (LoginAccountState) o;

        if (accountName != null ? !accountName.equals(account.accountName) : account.accountName != null) {
            return false;
        }
        if (password != null ? !password.equals(account.password) : account.password != null) {
            return false;
        }
        if (token != null ? !token.equals(account.token) : account.token != null) {
            return false;
        }
        if (thirdPartyId != null ? !thirdPartyId.equals(account.thirdPartyId) : account.thirdPartyId != null) {
            return false;
        }
        return channel != null ? channel.equals(account.channel) : account.channel == null;

    }



}
