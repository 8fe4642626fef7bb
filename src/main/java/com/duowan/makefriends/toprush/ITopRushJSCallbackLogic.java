/*
 * Handles JavaScript-side top-rush events: game start, revive card use, self over, and exceptions.
 */
package com.duowan.makefriends.toprush;

public interface ITopRushJSCallbackLogic extends ITopRushApi {
    void onGameStart(String msg);

    void onUseReviveCard();

    void onSelfOver( int isRevive);

    void onTopRushException(String param);
}
