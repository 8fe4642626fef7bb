/*
 * Declares recycle(), which VrChatBoardFragment calls on its bottom bar controller when its view
 * is destroyed.
 */
package com.duowan.makefriends.voiceroom.common.ui;

public interface IBottomBarControllor {
    void recycle();
}
