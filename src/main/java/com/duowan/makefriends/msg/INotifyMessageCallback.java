/*
 * Groups three observer interfaces for notification messages: a werewolf friend entering, an IM
 * leave message, and a PK game system message made of an id and text.
 */
package com.duowan.makefriends.msg;

import com.duowan.makefriends.msg.bean.WerewolfNotifyMessage;

public interface INotifyMessageCallback {
    interface IWerewolfFriendEnterMessageCallback {
        void onWerewolfFriendEnterMsg(WerewolfNotifyMessage.WerewolfFriendEnterNotifyBean imLeaveMessage);
    }
    interface IIMLeaveMessageCallback {
        void onIMLeaveMessage(WerewolfNotifyMessage imLeaveMessage);
    }

    interface IPKGameSystemMsgCallback {
        void onPKGameSystemMsg(long tId, String msg);
    }
}
