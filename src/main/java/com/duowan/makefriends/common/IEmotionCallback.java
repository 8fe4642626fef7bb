/*
 * Declares a callback that receives an SRoomEmotion through onSendEmotion.
 */
package com.duowan.makefriends.common;

import nativemap.java.Types;

public interface IEmotionCallback {
    interface SendEmotionCallback{
        void onSendEmotion(Types.SRoomEmotion sRoomEmotion);
    }
}
