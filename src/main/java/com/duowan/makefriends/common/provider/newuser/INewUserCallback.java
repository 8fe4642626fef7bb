/*
 * Callback that receives onGameFinishWithResult, with no arguments.
 */
package com.duowan.makefriends.common.provider.newuser;

public interface INewUserCallback {

    void onGameFinishWithResult();
}
