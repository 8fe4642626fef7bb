/*
 * Callback contracts between the group IM model and its listeners. The outer interface covers
 * unread arrivals, send results, loaded pages and history pages. Nested one-purpose interfaces
 * cover arrivals, mark-all-read, snapshots, unread counts, session removal, unread changes and
 * group fetches.
 */
package com.duowan.makefriends.groupim;

import com.duowan.makefriends.msg.bean.ImMessage;

import java.util.HashMap;
import java.util.List;

public interface IGroupImCallback {

    interface IGroupMessageArrived {
        void onGroupMessagesArrived(long groupId, List<GroupImMessage> msg);
    }

    interface IGroupMarkAllReadCallback {
        void onGroupMarkAllRead();
    }

    interface IGroupSnapshotCallback {
        void onSnapshotLoaded(String snapshot);

        void onSnapshotWrite(String snapshot);
    }

    interface IGroupUnreadMsgLoaded {
        void onGroupUnreadMsgCountLoaded(HashMap<Long, Long> highBlood);
    }

    interface IGroupImSessionRefreshCallback {
        void onGroupImSessionDelete(long groupId);
    }

    interface IGroupUnreadMsgChanged {
        void onGroupUnreadMsgCountChanged(long reportId, int tplId, ImMessage message);
    }

    void onUnreadMsgArrived(long reportId);

    /**
     * GroupImView reads the second argument as the group id and, on success, stores the fourth as
     * the message's new id.
     */
    void onSendResult(boolean success,long reportId,long localId,long msgId);

    void onGroupMessageLoaded(long groupId, long minMsgId, long maxMsgId, List<GroupImMessage> entries);

    void onGroupHistoryMessagesArrived(long groupId, List<GroupImMessage> msg);

    interface IGroupCallback {
        void onGroupFetched();
    }
}
