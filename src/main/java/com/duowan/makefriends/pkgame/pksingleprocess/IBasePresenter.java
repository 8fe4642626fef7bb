/*
 * Lets a presenter react when its view is detached from the window.
 */
package com.duowan.makefriends.pkgame.pksingleprocess;

public interface IBasePresenter {
    void onViewDetachFromWindow();
}
