/*
 * Callback fired when the user confirms the user protocol prompt.
 */
package com.duowan.makefriends.common.provider.home.callback;

public interface IUserProtocolCallback {

    void onSure();
}
