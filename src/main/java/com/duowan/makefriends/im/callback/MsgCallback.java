/*
 * Groups two listener interfaces: one notified of arriving, updated or deleted chat messages,
 * where arrival takes a list plus a collaborated flag, and one receiving the full session list.
 */
package com.duowan.makefriends.im.callback;

import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.session.Session;

import java.util.List;

public interface MsgCallback {
    interface ChatMsgUpdate {
        void onChatMsgArrived(List<ImMessage> msg, boolean collaborated);

        void onMsgUpdate(ImMessage msg);

        void onDeleteMsg(ImMessage msg);
    }

    interface SessionUpdated {
        void onSession(List<Session> sessionList);
    }
}
