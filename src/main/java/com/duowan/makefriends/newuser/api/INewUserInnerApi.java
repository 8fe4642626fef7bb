/*
 * Module-internal contract, implemented by NewUserModel, exposing the game-finished flag, the
 * converted game list, a download trigger and the shown-once setter.
 */
package com.duowan.makefriends.newuser.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.newuser.data.NewUserGameInfo;

public interface INewUserInnerApi extends ICoreApi {

    SafeLiveData<Boolean> getIsGameFinishLD();

    NewUserGameInfo getNewUserGameInfo();

    void downloadNewUserGame();

    void setHasShow(boolean hasShow);

}
