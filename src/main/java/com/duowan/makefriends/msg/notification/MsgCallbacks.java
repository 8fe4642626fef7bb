/*
 * Groups the messaging listener contracts as interfaces nested in one outer interface, so each is
 * named as MsgCallbacks.X and, being a member of an interface, is implicitly public and static.
 * Nothing here holds state or code. Implementers receive their results only as arguments, such as
 * lists of ImMessage, sessions, feed messages or native Types values. Nothing in these
 * declarations fixes the thread or the order in which calls arrive.
 */
package com.duowan.makefriends.msg.notification;

import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.bean.ChatStatusMessage;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.repository.FeedMessage;
import com.duowan.makefriends.msg.bean.OnlyToastMessage;
import com.duowan.makefriends.msg.imrepository.ImSession;

import java.util.List;

import nativemap.java.Types;

/**
 * The outer interface declares no methods of its own, so implementing it adds no obligation;
 * classes implement the nested contracts they need.
 */
public interface MsgCallbacks {
    interface ImMessageQueryCallBack {
        /**
         * The uid and message type arrive with the list, so one implementer can tell apart replies
         * for different conversations.
         */
        void onChatMessageBack(long uid, int imMessageType, List<ImMessage> imMessages);
    }

    interface ImMessageChanged {
        void onImMessageChanged();
    }

    interface ImMessageStatusCallback {
        void onImMessageStatusChanged(Types.SSendMsgResult result, int userType);
    }

    interface ImMsgSendCallBack {
        void onImMsgSend(GroupImMessage message);
    }

    interface FriendFeedNotification {
        void onFriendFeedNotice(boolean isHaveFriendFeed);
    }

    interface UpdateRecentMsgNotification {
        void onUpdateRecentMsgNotification();
    }

    interface ChatImMsgArrivedCallback {
        void onChatImMsgArrived(List<ImMessage> imMessages);
    }

    interface TrueMessageTimeCallback {
        void onTrueMessageTimeUpdate();
    }

    interface WebActivityFinishNotification {
        void onImInitData();
    }

    interface UpdateUnreadCount {
        void onUpdateUnreadCount();
    }

    interface ImDraftCallback {
        void onImDraft(long uid, int imFromUserType, String content);
    }

    /**
     * This contract has three methods, so an implementer must handle timeout, failure and success;
     * only the success call carries the ImMessage.
     */
    interface SendImageCallBack {
        void onSendImageTimeOut();

        void onSendImageFail();

        void onSendImageSuccess(ImMessage imMessage);
    }

    interface ImUnreadCountUpdateNotification {
        void imUnReadCountUpdate(int type);
    }

    interface SendMessageCallback {
        void onSendMessageCallback(ImMessage imMessage);
    }

    interface MessageBlack {
        void onMessageBlack();
    }

    interface MsgUnreadMessageCallBack {
        void onUnreadViewClik();
    }

    interface MsgChatStausCallBack {
        void onChatStausChange(ChatStatusMessage message);
    }

    interface ImInfoCardMessageNotification {
        /**
         * The flag is a boxed Boolean and may be null, so unboxing it without a check throws
         * NullPointerException.
         */
        void IsExistinfoCardMessage(Boolean IsExistinfoCardMessage, long uid);
    }

    interface PKGameInviteRemindViewCallBack {
        void onPKGameRemindViewClick();
    }

    interface FastInputViewCallBack {
        void onFastInputViewVisibility(int visibility);
    }

    interface OnlyToastMessageCallback {
        void onOnlyToast(OnlyToastMessage toastMsgBody);
    }

    interface SendTrueWordMessage {
        void onSendTrueWordMessageResult(Types.TRoomResultType resultType);
    }

    interface SendBigEmotionMessage {
        void onSendBigEmotionMessage(Types.SRoomEmotionConfig emotionConfig, int nameRes);
    }

    /**
     * The three calls deliver, in turn, a session list, the messages for one session id and box
     * type, and saved messages plus the refreshAllSession flag.
     */
    interface MsgRepositoryCallBack {
        void onAllImSession(List<ImSession> imSessionList);

        void onImMessagesBack(long sessionId, int messageBoxType, List<ImMessage> imMessages);

        void onSaveSuccessImMessages(List<ImMessage> imMessages, boolean refreshAllSession);
    }

    interface MsgSaveDbCallBack {
        void onSaveImMessages(List<ImMessage> imMessages);
    }

    /** The feed (love / vote notices) lists changed. */
    interface FeedMessageUpdateCallback {
        void onFeedMessageUpdate();
    }

    /** Results of the feed notices' database work: newly saved notices, and all stored ones. */
    interface MsgFeedRepositoryCallBack {
        void onSaveSuccessFeedMessages(List<FeedMessage> feedMessages);

        void onAllFeedMessage(List<FeedMessage> feedMessages);
    }
}
