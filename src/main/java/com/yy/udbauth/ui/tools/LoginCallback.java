/*
 * Login callback that receives either a login event result or a timeout notice.
 */
package com.yy.udbauth.ui.tools;

import com.yy.udbauth.AuthEvent;

// For login operations
public interface LoginCallback {
    void onResult(AuthEvent.LoginEvent loginEvent);
    void onTimeout();
}
