/*
 * Maps heartbeat codes 1, 2 and 3 to the three types; any other code, such as 0 or 4, yields
 * DEFAULT.
 */
package com.duowan.makefriends.voiceroom.gameroom.data;

public enum HeartbeatType {
    DEFAULT, ROOM_OWNER, ACTIVE;

    public static HeartbeatType fromValue(int value) {
        switch (value) {
            case 1: return DEFAULT;
            case 2: return ROOM_OWNER;
            case 3: return ACTIVE;
            default: return DEFAULT;
        }
    }
}
