/*
 * Declares one hook a presenter receives when its view is detached from the window.
 */
package com.duowan.makefriends.game.main.widget;

public interface IBasePresenter {
    void onViewDetachFromWindow();
}
