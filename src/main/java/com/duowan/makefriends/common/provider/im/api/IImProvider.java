/*
 * Core API contract for the chat module: it supplies the session fragment, opens chats and image
 * previews through an IFragmentSupport, sends friend, CP and like messages, tracks the current
 * chat uid, and reacts to offline messages, push payloads and login changes.
 */
package com.duowan.makefriends.common.provider.im.api;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.common.ui.BaseFragment;

import java.util.ArrayList;

public interface IImProvider extends ICoreApi {
    BaseFragment provideSessionFragment();
    /**
     * Expects a ChatArguments made by ChatArguments.ArgumentBuilder.
     */
    void toChat(IFragmentSupport iFragmentSupport, ChatArguments arguments);
    void startImagePreviewFragment(IFragmentSupport iFragmentSupport, ArrayList<String> imagePath, int position);

    void pullOfflineMsg();
    void sendBecomeFriendMsg(long uid);
    void sendBecomeCpMsg(long uid);
    void sendLikeMsg(long uid);

    long getChatUid();

    void setChatUid(long uid);


    void toGameNewsFeed(IFragmentSupport iFragmentSupport);

    void changeInChatStatus(long uid, boolean update);
    void sendFeedBack(String account);
    void handlePushPayload();
    boolean needAbandon(int code);

    void onLoginStatusChanged(boolean hasLogined);
}
