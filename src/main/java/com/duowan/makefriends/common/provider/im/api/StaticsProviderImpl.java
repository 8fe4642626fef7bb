/*
 * Keeps the most recent ChatArguments and turns its chatFrom into a numeric code string for
 * statistics. HubInject registers it under IStaticsProviderData, and
 * IStaticsProviderData_ImplHelper creates it.
 */
package com.duowan.makefriends.common.provider.im.api;

import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = {IStaticsProviderData.class})
public class StaticsProviderImpl implements IStaticsProviderData {
    // Null until setAgruments is first called; each later call replaces it, and chatFromCode reads
    // whatever was set last.
    ChatArguments arguments;
    @Override
    public void setAgruments(ChatArguments chat) {
        arguments = chat;
    }

    @Override
    public ChatArguments getArguments() {
        return arguments;
    }

    @Override
    public String getChatFromForStatics() {
        return chatFromCode();
    }

    // Null arguments or Game give "11", FaceToFace gives "12", and any other source, e.g. Session
    // with ordinal 1, gives "10".
    public String chatFromCode() {
        if (arguments == null) {
            return String.valueOf(11);
        }
        if (arguments.chatFrom == ChatFrom.Game.ordinal()) {
            return String.valueOf(11);
        }
        if (arguments.chatFrom == ChatFrom.FaceToFace.ordinal()) {
            return String.valueOf(12);
        }
        return String.valueOf(10);
    }

    @Override
    public void onCreate() {

    }
}
