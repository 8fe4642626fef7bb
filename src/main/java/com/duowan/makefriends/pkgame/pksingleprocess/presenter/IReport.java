/*
 * Reports a PK room event by name, with any number of string parameters.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.presenter;

public interface IReport {
    void reportPkRoomEvent(String event, String... params);
}
