/*
 * Declares the top-rush game events a page reports: game start, self over, revive card use and
 * errors.
 */
package com.duowan.makefriends.common.web.proxy;

public interface ITopRushJavascriptProxy {
    public void onSelfOver(int reviveTimes);
    public void onGameStart(String value);
    public void onTopRushException(String err);
    public void onUseReviveCard();

}
