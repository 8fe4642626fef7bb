/*
 * String keys, each equal to its constant name except CP_RANK_INFO, whose value is RANK_INFO, so
 * compare values, not names.
 */
package com.duowan.makefriends.voiceroom.common;

public interface Constants {

    String TITLE = "TITLE";
    String TOP_INFO = "TOP_INFO";
    String CALL_BOARD = "CALL_BOARD";
    String GUEST_INFO = "GUEST_INFO";
    String HOST_INFO = "HOST_INFO";
    String CHAT_BOARD = "CHAT_BOARD";
    String TREASURE_CHEST = "TREASURE_CHEST";
    String CP_RANK_INFO = "RANK_INFO";
    String CP_GUEST_INFO = "CP_GUEST_INFO";
    String CP_CARD = "CP_CARD";

}
