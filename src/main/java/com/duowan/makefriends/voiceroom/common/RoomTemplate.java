/*
 * Template codes; VoiceRoomFragment adds a child fragment only for GAME and CP.
 */
package com.duowan.makefriends.voiceroom.common;

public interface RoomTemplate {

    int GAME = 0;
    int CP = 1;
    int NONE = -1;

}
