/*
 * Extends AccountInfo with an autoLogin flag that defaults to true, both at construction and on
 * reset().
 */
package com.garvato.core.auth;

/**
 * 上一次登录用户信息
 */
public class LastLoginAccountInfo extends AccountInfo {

    public static final String AUTO_LOGIN = "auto_login";

    public boolean autoLogin = true;

    public LastLoginAccountInfo() {
        super();
    }

    /**
     * Also chosen when a LastLoginAccountInfo is passed under the static type AccountInfo. In that
     * case autoLogin is not copied and stays true.
     */
    public LastLoginAccountInfo(AccountInfo copy) {
        super(copy);
    }

    public LastLoginAccountInfo(LastLoginAccountInfo copy) {
        super(copy);
        autoLogin = copy.autoLogin;
    }

    @Override
    public void reset() {
        // Restores the parent defaults first, then sets this class's own flag.
        super.reset();
        autoLogin = true;
    }
}
