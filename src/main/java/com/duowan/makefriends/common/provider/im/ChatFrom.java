/*
 * Lists the chat sources; ChatArguments stores a constant's position, so inserting or reordering
 * constants changes stored numbers.
 */
package com.duowan.makefriends.common.provider.im;

public enum  ChatFrom {
    Unknow,
    Session,
    DataCard,
    FaceToFace,
    Game,
    SuperToast,
    Push,
    Encounter,
    RedPackets,
    ;

    /**
     * Numbers outside 0 to 8, such as -1 or 9, return Unknow instead of throwing.
     */
    public static ChatFrom valueOf(int ordinal) {
        ChatFrom[] chatFroms = values();
        if (ordinal >= 0 && ordinal < chatFroms.length) {
            return chatFroms[ordinal];
        } else {
            return Unknow;
        }
    }
}
