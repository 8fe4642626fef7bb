/*
 * Sends tribe group messages, pulls the ones that arrive, and keeps in-memory unread counts and
 * push switches beside the messages stored by the repository. A send marks the message SENDING,
 * records its local id and saves it; the server reply then clears that id, sets the final status
 * and notifies IGroupImCallback. Incoming messages follow a chain: an arrival notification, or
 * queryOfflineMessages followed by onSnapshotLoaded, sends a query keyed by mSnapshot.
 * onMessagesArrived then counts the unread messages and saves the batch, and onSnapshotWrite keeps
 * the cursor for the next query. The unread map and the sending set are each locked on themselves
 * wherever this class touches them.
 */
package com.duowan.makefriends.groupim;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.WerewolfGroupImTransmit;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfGroupImTransmitCallback;

/**
 * Tribe group chat: sends group messages through WerewolfGroupImTransmit, pulls new and offline
 * messages when the server says some arrived, keeps them in GroupImRepository and tells the views
 * through IGroupImCallback. Also keeps the per-group unread counts and push switches.
 * WerewolfModel creates the one instance (groupImModel()).
 */
public class GroupImModel implements NativeMapModelCallback.WWGroupImArrivedNotification,
        NativeMapModelCallback.WWGroupImJoinGroupNotification,
        IGroupImCallback.IGroupSnapshotCallback, IGroupImCallback.IGroupUnreadMsgLoaded {

    private static final String TAG = "GroupImModel";

    /** Two messages further apart than this (seconds) get a time line between them. */
    public static final long SHOW_TIME_GAP = 60;

    /** Chat screen types of setImType: 1 private chat, 2 group chat. */
    public static final int IM_TYPE_PRIVATE = 1;
    public static final int IM_TYPE_GROUP = 2;

    /**
     * Set only by setImType and starts at 0, which matches neither type, so isInGroupIm is false
     * until a chat screen sets IM_TYPE_GROUP.
     */
    private int mImType;
    /**
     * Read by onMessagesArrived for every incoming message, so it must be set before the chat
     * shows or its messages are counted as unread.
     */
    private long mCurrentOpenGroup;
    private long mGroupJoinTime;
    /**
     * Cursor sent with every message query. It starts empty, and onSnapshotLoaded, onSnapshotWrite
     * and any reply carrying a non-null snapshot replace it.
     */
    private String mSnapshot = "";

    /**
     * Unread count per group id. Missing groups read as 0, and markAllMessageAsRead(groupId)
     * stores an explicit 0 instead of removing the entry.
     */
    private final Map<Long, Long> mUnreadCounts = new HashMap<>();
    /**
     * Push switch per group id, filled from the group list and from set-push replies. A group with
     * no entry counts as enabled.
     */
    private final Map<Long, Boolean> mPushEnable = new HashMap<>();
    /**
     * My group ids, cleared and refilled as a whole on each successful group-list reply.
     */
    private final List<Long> mGroupIds = new ArrayList<>();
    /**
     * Local ids of messages sent but not yet answered. sendGroupMessage adds them and onSendResult
     * removes them, so isMessageSending is true exactly in between.
     */
    private final Set<Long> mSendingLocalIds = new HashSet<>();

    public GroupImModel() {
        // Registers this model so NotificationCenter delivers the arrival, join-group, snapshot
        // and unread-loaded callbacks that it implements.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private GroupImRepository repository() {
        return DBManager.instance().getGroupImRepository();
    }

    /**
     * True when the second message is more than SHOW_TIME_GAP seconds after the first shown one
     * (either order), so the chat list shows its time.
     */
    public static boolean needShowTime(ImMessage message, ImMessage previous) {
        // A missing neighbour, such as the first message of a list, always gets its time shown.
        if (message == null || previous == null) {
            return true;
        }
        // Example: send times 1000 and 1061 differ by 61, which is more than 60, so the time is
        // shown; 1000 and 1060 differ by exactly 60, so it is not.
        return Math.abs(message.getSendTime() - previous.getSendTime()) > SHOW_TIME_GAP;
    }

    public void setImType(int imType) {
        mImType = imType;
    }

    public boolean isInGroupIm() {
        return mImType == IM_TYPE_GROUP;
    }

    /** The group whose chat is open (0: none); its arriving messages count as read. */
    public void setCurrentOpenGroup(long groupId) {
        mCurrentOpenGroup = groupId;
    }

    /** Seconds: when the user last joined a group; older invites are not shown as toasts. */
    public long getGroupJoinTime() {
        return mGroupJoinTime;
    }

    public void getMessageForGroup(long groupId, long start, long num) {
        repository().getImMessage(groupId, start, num);
    }

    public void getHistoryMessageForGroup(long groupId, long lastMsgId, long num) {
        repository().getHistoryMessage(groupId, lastMsgId, num);
    }

    public boolean isMessageSending(long localId) {
        synchronized (mSendingLocalIds) {
            return mSendingLocalIds.contains(localId);
        }
    }

    /**
     * Stores the message as sending and sends it; the result updates its status and reaches
     * IGroupImCallback.onSendResult.
     */
    public void sendGroupMessage(final GroupImMessage message) {
        // A null message is ignored: nothing is stored or sent.
        if (message == null) {
            return;
        }
        // Status and sending id are set before the save, so the stored copy already reads SENDING
        // and isMessageSending is true before any reply can arrive.
        message.setStatus(Message.MsgStatus.SENDING);
        synchronized (mSendingLocalIds) {
            mSendingLocalIds.add(message.localId);
        }
        repository().forceSaveImMessage(message);
        Types.TGroupMsgType type = Types.TGroupMsgType.valueOf(message.getTextType());
        // A text type with no matching group message type is sent as a JSON message.
        if (type == null) {
            type = Types.TGroupMsgType.EGroupMsgTypeJson;
        }
        // The local id goes out as a string and the callback keeps the message object, so
        // onSendResult can match the reply to its stored row.
        WerewolfGroupImTransmit.sendGroupMessageReq(message.groupId, 0, type, String.valueOf(message.localId),
                message.getMsgText(), new WerewolfGroupImTransmitCallback.SendGroupMessageReqCallback() {
                    @Override
                    public void sendGroupMessageReq(Types.TRoomResultType result, Types.SWerewolfGroupMsg infos) {
                        onSendResult(message, result == Types.TRoomResultType.kRoomResultTypeOk, infos);
                    }
                });
    }

    private void onSendResult(GroupImMessage message, boolean success, Types.SWerewolfGroupMsg info) {
        synchronized (mSendingLocalIds) {
            mSendingLocalIds.remove(message.localId);
        }
        // The server id is 0 when the send failed or the reply had no info. That same 0 is what
        // observers receive.
        long msgId = success && info != null ? info.msgId : 0;
        LogFacade.info(TAG, "send result, group %d, local %d, success %b", message.groupId, message.localId, success);
        message.setStatus(success ? Message.MsgStatus.SEND_SUCCESS : Message.MsgStatus.SEND_FAIL);
        // A success without a server id keeps the message's earlier id instead of overwriting it
        // with 0.
        if (success && msgId != 0) {
            message.setMsgId(msgId);
        }
        // The row is looked up by group and local id, because the server id may still be unset.
        repository().updateMessageStatus(message.groupId, message.localId, message.getStatus());
        NotificationCenter.INSTANCE.getObserver(IGroupImCallback.class)
                .onSendResult(success, message.groupId, message.localId, msgId);
    }

    /** Uploads the picture at path, then sends it to the group as an image message. */
    public void sendImageMessageTo(final long groupId, String path) {
        CommonModel model = MakeFriendsApplication.instance().getModel(CommonModel.class);
        model.uploadPicture(path, new CommonModel.UploadPictureListener() {
            @Override
            public void onSuccess(String url) {
                // The image message is built only after the upload yields a URL, so a failed or
                // timed-out upload leaves nothing stored.
                GroupImMessage message = GroupImMessage.createSendMsg(groupId,
                        Types.TGroupMsgType.EGroupMsgTypeJson, MsgUtil.createImageMsg(url));
                sendGroupMessage(message);
                // Both notifications fire as soon as sending starts; the delivery result comes
                // later through onSendResult.
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMsgSendCallBack.class).onImMsgSend(message);
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageSuccess(message);
            }

            @Override
            public void onFail() {
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageFail();
            }

            @Override
            public void onTimeOut() {
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageTimeOut();
            }
        });
    }

    /**
     * Invites the group to my werewolf room (roomType 0 private, 1 public) with a werewolf invite
     * message (type FROM_WEREWOLF), which members see as an invite toast.
     */
    public void sendInvitedGameMsg(long groupId, long gameRoomId, int roomType) {
        String text;
        try {
            JSONObject json = new JSONObject();
            json.put("type", Message.MsgType.FROM_WEREWOLF);
            json.put("gameRoomId", gameRoomId);
            json.put("roomType", roomType);
            String tip = MakeFriendsApplication.getApplication().getString(R.string.ww_group_invite_game_tip);
            json.put("gameTip", tip);
            // The same tip text fills both gameTip and msg.
            json.put("msg", tip);
            text = json.toString();
        } catch (Exception e) {
            LogFacade.error(TAG, "sendInvitedGameMsg %s", e.toString());
            return;
        }
        GroupImMessage message = GroupImMessage.createSendMsgWithPushTitle(groupId, text, null);
        sendGroupMessage(message);
    }

    public void updateGroupImMessageMsgTxt(long msgId, String msgText) {
        repository().updateGroupImMessageMsgTxt(msgId, msgText);
    }

    public void deleteAllImMessage(long groupId) {
        synchronized (mUnreadCounts) {
            // The count is removed, not set to 0, so the group drops out of
            // getAllUnreadMessageInfo.
            mUnreadCounts.remove(groupId);
        }
        repository().deleteAllImMessage(groupId);
    }

    public void deleteGroupMessage(long groupId, long msgId, VLResHandler handler) {
        repository().deleteImMessage(groupId, msgId);
        if (handler != null) {
            handler.handlerSuccess();
        }
    }

    public void markAllMessageAsRead(long groupId) {
        synchronized (mUnreadCounts) {
            // Storing 0 rather than removing keeps the group listed in getAllUnreadMessageInfo
            // with a zero count.
            mUnreadCounts.put(groupId, 0L);
        }
        repository().markImMessageRead(groupId);
    }

    public void markAllMessageAsRead() {
        synchronized (mUnreadCounts) {
            mUnreadCounts.clear();
        }
        repository().markAllImMessageRead();
    }

    public int getUnreadMessageCount(long groupId) {
        synchronized (mUnreadCounts) {
            Long count = mUnreadCounts.get(groupId);
            return count == null ? 0 : count.intValue();
        }
    }

    public HashMap<Long, Long> getAllUnreadMessageInfo() {
        synchronized (mUnreadCounts) {
            // Returns a copy, so callers can read it without holding the lock and cannot change
            // the live counts.
            return new HashMap<>(mUnreadCounts);
        }
    }

    /** Push is on for a group unless the server said it is disabled. */
    public boolean getGroupPushEnable(long groupId) {
        Boolean enable = mPushEnable.get(groupId);
        // Example: a group the server never reported returns true.
        return enable == null || enable;
    }

    public void sendSetGroupImPushEnable(final long groupId, boolean enable) {
        WerewolfGroupImTransmit.sendSetPushEnableReq(groupId, enable, new WerewolfGroupImTransmitCallback.SendSetPushEnableReqCallback() {
            @Override
            public void sendSetPushEnableReq(Types.TRoomResultType result, Types.SWerewolfGroupPushEnableInfo infos) {
                // Only a successful reply with info updates the switch, keyed by the reply's group
                // id. A failure leaves the old value.
                if (result == Types.TRoomResultType.kRoomResultTypeOk && infos != null) {
                    mPushEnable.put(infos.groupId, infos.pushEnable);
                }
            }
        });
    }

    /** Fetches my groups (and their push switches). */
    public void sendGetAllGroupReq() {
        WerewolfGroupImTransmit.sendGetAllGroupReq(new WerewolfGroupImTransmitCallback.SendGetAllGroupReqCallback() {
            @Override
            public void sendGetAllGroupReq(Types.TRoomResultType result, long uid, List<Types.SWerewolfGroupInfo> infos) {
                // On a failed reply, the previous group list and push switches stay as they were.
                if (result != Types.TRoomResultType.kRoomResultTypeOk || infos == null) {
                    return;
                }
                synchronized (mGroupIds) {
                    mGroupIds.clear();
                    for (Types.SWerewolfGroupInfo info : infos) {
                        mGroupIds.add(info.groupId);
                        // The stored switch is the inverse of disablePush. A group that leaves the
                        // list keeps its old push entry.
                        mPushEnable.put(info.groupId, !info.disablePush);
                    }
                }
            }
        });
    }

    /**
     * Asks for the messages that arrived while the app was away, from the stored snapshot on:
     * the snapshot is loaded first and the query goes out from onSnapshotLoaded.
     */
    public void queryOfflineMessages() {
        repository().loadSnapshot();
    }

    private void queryGroupMessages() {
        // Sends the current cursor, which is the empty string until a snapshot is loaded or
        // written.
        WerewolfGroupImTransmit.sendQueryGroupMessageReq(mSnapshot, new WerewolfGroupImTransmitCallback.SendQueryGroupMessageReqCallback() {
            @Override
            public void sendQueryGroupMessageReq(Types.TRoomResultType result, String snapshot, List<Types.SWerewolfGroupMsg> infos) {
                if (result != Types.TRoomResultType.kRoomResultTypeOk || infos == null) {
                    return;
                }
                onMessagesArrived(snapshot, infos);
            }
        });
    }

    private void onMessagesArrived(String snapshot, List<Types.SWerewolfGroupMsg> infos) {
        long myUid = NativeMapModel.myUid();
        List<GroupImMessage> messages = new ArrayList<>();
        for (Types.SWerewolfGroupMsg info : infos) {
            boolean read = info.groupId == mCurrentOpenGroup || info.senderUid == myUid;
            GroupImMessage message = GroupImMessage.createFrom(info, read, myUid);
            // Entries that createFrom cannot turn into a message are skipped; they are neither
            // saved nor counted.
            if (message == null) {
                continue;
            }
            messages.add(message);
            if (!read) {
                synchronized (mUnreadCounts) {
                    Long count = mUnreadCounts.get(info.groupId);
                    // Example: a group with no entry goes to 1, and a group at 4 goes to 5.
                    mUnreadCounts.put(info.groupId, (count == null ? 0 : count) + 1);
                }
                NotificationCenter.INSTANCE.getObserver(IGroupImCallback.IGroupUnreadMsgChanged.class)
                        .onGroupUnreadMsgCountChanged(info.groupId, 0, message);
            }
        }
        // A null snapshot in the reply keeps the old cursor, so the next query does not start
        // over.
        if (snapshot != null) {
            mSnapshot = snapshot;
        }
        // Saving notifies onSnapshotWrite and IGroupMessageArrived per group.
        repository().saveImMessages(mSnapshot, messages);
    }

    @Override
    public void onWWGroupImArrivedNotification(long gid) {
        LogFacade.info(TAG, "group message arrived, group %d", gid);
        queryGroupMessages();
    }

    @Override
    public void onWWGroupImJoinGroupNotification(Types.SWerewolfJoinGroupNotifyInfo groupNotifyInfo) {
        // Stored in seconds, the same unit as message send times.
        mGroupJoinTime = System.currentTimeMillis() / 1000;
        // Refreshes the group list so the joined group appears and gets its push switch.
        sendGetAllGroupReq();
    }

    @Override
    public void onSnapshotLoaded(String snapshot) {
        // A null snapshot becomes the empty string, so the query always carries a string cursor.
        mSnapshot = snapshot == null ? "" : snapshot;
        queryGroupMessages();
    }

    @Override
    public void onSnapshotWrite(String snapshot) {
        mSnapshot = snapshot == null ? "" : snapshot;
    }

    @Override
    public void onGroupUnreadMsgCountLoaded(HashMap<Long, Long> unread) {
        if (unread == null) {
            return;
        }
        synchronized (mUnreadCounts) {
            // Counts for the loaded groups overwrite the in-memory ones; groups missing from the
            // loaded map keep their current counts.
            mUnreadCounts.putAll(unread);
        }
    }
}
