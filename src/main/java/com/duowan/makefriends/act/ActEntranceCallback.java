/*
 * Observer interface told when activity entrances have been refreshed.
 */
package com.duowan.makefriends.act;

public interface ActEntranceCallback {
    void onUpdateActEntrance();
}
