/*
 * Core API contract for recording the latest ChatFrom value and reading it back.
 */
package com.duowan.makefriends.common.provider.im.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.im.ChatFrom;

public interface IChatFrom extends ICoreApi{

    void updateLastChatFrom(ChatFrom chatFrom);

    ChatFrom getLastChatFrom();
}
