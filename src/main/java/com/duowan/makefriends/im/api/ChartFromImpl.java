/*
 * Holds the most recent ChatFrom in memory for IChatFrom. It starts as ChatFrom.Unknow,
 * updateLastChatFrom overwrites it with whatever is passed, including null, and getLastChatFrom
 * returns it unchanged.
 */
package com.duowan.makefriends.im.api;

import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.duowan.makefriends.common.provider.im.api.IChatFrom;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = IChatFrom.class)
public class ChartFromImpl implements IChatFrom{

    private ChatFrom lastChatFrom = ChatFrom.Unknow;

    @Override
    public void onCreate() {

    }

    @Override
    public ChatFrom getLastChatFrom() {
        return lastChatFrom;
    }

    @Override
    public void updateLastChatFrom(ChatFrom from) {
        lastChatFrom = from;
    }
}
