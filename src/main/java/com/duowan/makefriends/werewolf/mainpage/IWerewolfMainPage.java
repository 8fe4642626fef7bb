/*
 * Two lifecycle callbacks, resume and pause, for main-page parts to implement.
 */
package com.duowan.makefriends.werewolf.mainpage;

public interface IWerewolfMainPage {

    void onResume();

    void onPause();
}
