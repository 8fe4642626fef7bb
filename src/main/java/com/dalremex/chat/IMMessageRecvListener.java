package com.dalremex.chat;

import com.dalremex.chat.message.IMMessage;
import com.im.listener.IMListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * Receives the messages that arrive: online, offline (with unread counts per peer) and system.
 */
public interface IMMessageRecvListener extends IMListener {
    void onRecvMessage(ArrayList<IMMessage> msgs);

    void onRecvOfflineMessage(ArrayList<IMMessage> msgs, Map<String, Integer> unreadInfo);

    void onRecvSysMessage(int msgType, byte[] msgLoad);
}
