/*
 * Match response: the match heartbeat interval, the game mode, route info and a server result
 * message.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

public class PGameMatchResInfo {
    public int matchHeartbeatInterval;
    public int matchGameMode;
    public String routeInfo;
    public String resultMsg;

    @Override
    public String toString() {
        // routeInfo and resultMsg are double-quoted, so a null value shows as "null" inside
        // quotes.
        return "{" +
                "\"matchHeartbeatInterval\":" + matchHeartbeatInterval +
                ",\"matchGameMode\":" + matchGameMode +
                ",\"routeInfo\":\"" + routeInfo + '\"' +
                ",\"resultMsg\":\"" + resultMsg + '\"' +
                '}';
    }
}
