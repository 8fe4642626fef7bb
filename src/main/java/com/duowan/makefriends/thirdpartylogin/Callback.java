/*
 * Callback interfaces for third-party login: a login in progress with type and token, or a
 * failure.
 */
package com.duowan.makefriends.thirdpartylogin;

import com.yy.android.sharesdk.impl.TokenInfo;

public interface Callback {
    public interface OnThirdpartyLogin {
        void thirdpartyLogining(int type, TokenInfo tokenInfo);
        void thirdpartyLoginFail();
    }
}
