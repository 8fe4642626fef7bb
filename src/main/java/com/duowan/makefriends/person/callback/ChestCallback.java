/*
 * Callback contract for box login, white crystal results and countdown ticks.
 */
package com.duowan.makefriends.person.callback;

public interface ChestCallback {
    void onBoxLogin();

    void onGetWhiteCrystal(boolean suc, int count);

    void onTime(int cnt, int nextRefreshMinute, int nextRefreshSecond);
}
