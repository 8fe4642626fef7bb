package com.yy.mobile.ui.chatemotion.uicore;

import com.garvato.core.ICoreClient;

/** Client events of the chat-emotion plugin: switched on/off, and the user's moral score (x100). */
public interface IChatEmotionClient extends ICoreClient {
    void onChatPluginSwitch(boolean isOpen);

    void onQueryUserMoralRsp(int score);
}
