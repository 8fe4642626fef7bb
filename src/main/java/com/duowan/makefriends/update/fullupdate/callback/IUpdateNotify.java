/*
 * Callback contract with a single hook for asking that the update dialog be shown.
 */
package com.duowan.makefriends.update.fullupdate.callback;

public interface IUpdateNotify {
    void showUpdateDialog();
}
