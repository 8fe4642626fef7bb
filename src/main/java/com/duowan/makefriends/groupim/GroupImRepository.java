/*
 * Stores group chat messages in an ORMLite table and serves them to observers through
 * NotificationCenter. Most public methods post their work to the I/O handler given to the
 * constructor, run the query there, and post the result back to the application's main handler, so
 * observers are called on that thread. init must run before anything else, because it is the only
 * place messageDao is assigned. Saving and deleting also keep the per-group session in
 * MsgRepository current. A deletion refreshes the session from the newest message whose type is
 * not 1 or 2. A server snapshot string is kept in a per-user file in the group directory.
 */
package com.duowan.makefriends.groupim;

import android.os.Environment;
import android.os.Handler;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.imrepository.DbRepository;
import com.duowan.makefriends.msg.imrepository.ImSession;
import com.duowan.makefriends.msg.imrepository.MsgRepository;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import nativemap.java.Types;

/**
 * Extends DbRepository, whose initUid and initTable are what init uses to prepare the message
 * table.
 */
public class GroupImRepository extends DbRepository {
    final String TAG = "GroupImRepository";
    /**
     * Built once when the object is created, from the external storage root; the constructor
     * creates this directory, and the per-user snapshot file lives in it.
     */
    private final String kGroupImDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yymakefriends/group_im/";

    /**
     * Assigned only by init and null before it, so every method that touches it must run after
     * init.
     */
    Dao<GroupImMessage, Long> messageDao;

    MsgRepository msgRepository;
    /**
     * Background handler for database and file work; methods that post here return at once and
     * report results through observers.
     */
    Handler mIoHander;

    public GroupImRepository(ConnectionSource connectionSource, Handler ioHander, MsgRepository msgRepository) {
        super(connectionSource);
        mIoHander = ioHander;
        this.msgRepository = msgRepository;
        FileHelper.makeDir(new File(kGroupImDir));
    }


    /**
     * Writes the string to the current user's snapshot file with Java object serialization,
     * overwriting the old file. It runs on the caller's thread, which is the I/O handler when
     * called from saveImMessages. An IOException is only logged, so the caller cannot tell that
     * the write failed.
     */
    private void saveSnapshot(String snapshot) {
        try {
            LogFacade.info(TAG, "saveSnapshot");
            ObjectOutputStream out = new ObjectOutputStream(
                    new FileOutputStream(getGroupSnapshotFileName()));
            out.writeObject(snapshot);
            out.close();
        } catch (IOException e) {
            LogFacade.error(TAG, e.toString());
        }
    }

    /**
     * Reads the snapshot on the I/O handler and passes it to IGroupSnapshotCallback on the main
     * thread. A missing file, an unreadable stream or a class other than String is caught and
     * logged. In those cases snapshot keeps its initial empty string, and observers receive that
     * instead of an error.
     */
    public void loadSnapshot() {
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                String snapshot = "";
                try {
                    ObjectInputStream in = openSnapshotStream(getGroupSnapshotFileName());
                    snapshot = (String) in.readObject();
                    in.close();
                } catch (Exception e) {
                    LogFacade.error(TAG, e.toString());
                }
                final String snapshotArg= snapshot;
                MakeFriendsApplication.instance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.INSTANCE.getObserver(IGroupImCallback.IGroupSnapshotCallback.class).onSnapshotLoaded(snapshotArg);
                    }
                });
            }
        });

    }

    /**
     * The path is the group directory plus "snapshot+" plus the current uid from SdkWrapper. For
     * example, uid 42 gives .../group_im/snapshot+42, so each logged-in user has a separate file.
     */
    private File getGroupSnapshotFileName() {
        return new File(kGroupImDir + "snapshot+" + SdkWrapper.instance().getMyUid());
    }

    /**
     * Wraps the stream so that deserialization resolves only java.lang.String. Any other class
     * descriptor, and any dynamic proxy, throws InvalidClassException before an object is built;
     * loadSnapshot catches that and logs it.
     */
    private static ObjectInputStream openSnapshotStream(File file) throws IOException {
        return new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!String.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "unexpected class in snapshot");
                }
                return super.resolveClass(desc);
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("unexpected proxy class in snapshot");
            }
        };
    }

    /**
     * Loads one page of a group's messages, counted back from the newest by sendTime: start rows
     * are skipped, num rows are taken, and the list is reversed so it runs oldest first. For
     * example, start=20 and num=20 return the 21st to 40th newest messages in chronological order.
     * Errors are logged and no callback fires.
     */
    public void getImMessage(final long groupId, final long start, final long num) {
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "getGroupImMessage,mGroupId:%d", groupId);
                try {
                    QueryBuilder<GroupImMessage, Long> queryBuilder = messageDao
                            .queryBuilder();
                    Where<GroupImMessage, Long> where = queryBuilder.where();
                    where.eq("groupId", groupId);
                    queryBuilder.limit(num);
                    queryBuilder.offset(start);
                    queryBuilder.orderBy("sendTime", false);
                    queryBuilder.setWhere(where);
                    final List<GroupImMessage> msgs = queryBuilder.query();
                    // The list is reversed before the show-time step because setMessagesShowTime
                    // compares each message with the one before it in display order.
                    Collections.reverse(msgs);
                    setMessagesShowTime(msgs);
                    MakeFriendsApplication.instance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            NotificationCenter.INSTANCE.getObserver(IGroupImCallback.class).onGroupMessageLoaded(groupId, start, num, msgs);
                        }
                    });
                } catch (Exception e) {
                    LogFacade.error(TAG, "getImMessage failed error:%s", e.getMessage());
                }
            }
        });
    }

    /**
     * Marks which messages show a timestamp. The first message always does; each later one does
     * only when GroupImModel.needShowTime says so against its predecessor. Flags are only set to
     * true here, never cleared, and an empty list is left unchanged.
     */
    private void setMessagesShowTime(List<GroupImMessage> msgs) {
        int num = msgs.size();
        for (int i = 0; i < num; i++) {
            if (i == 0) {
                msgs.get(i).setShowTime(true);
            }else {
                if (GroupImModel.needShowTime(msgs.get(i), msgs.get(i - 1))) {
                    msgs.get(i).setShowTime(true);
                }
            }
        }
    }

    /**
     * Pages backward from last_id: fetches up to num messages of the group with msgId below
     * last_id, newest first by msgId, then reverses them. For example, last_id=500 and num=10
     * return the ten largest ids under 500 in ascending order. When last_id is 0 or negative no
     * query runs, and observers get an empty list.
     */
    public void getHistoryMessage(final long groupId, final long last_id, final long num) {
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "getHistoryMessage,mGroupId:%d", groupId);
                try {
                    List<GroupImMessage> msgs = new ArrayList<>();
                    if (last_id > 0) {
                        QueryBuilder<GroupImMessage, Long> queryBuilder = messageDao
                                .queryBuilder();
                        Where<GroupImMessage, Long> where = queryBuilder.where();
                        where.eq("groupId", groupId);
                        if (last_id > 0) {
                            where.and().lt("msgId", last_id);
                        }
                        queryBuilder.limit(num);
                        queryBuilder.orderBy("msgId", false);
                        queryBuilder.setWhere(where);
                        msgs = queryBuilder.query();
                        Collections.reverse(msgs);
                        setMessagesShowTime(msgs);
                    }
                    final  List<GroupImMessage> results = msgs;
                    MakeFriendsApplication.instance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            NotificationCenter.INSTANCE.getObserver(IGroupImCallback.class).onGroupHistoryMessagesArrived(groupId,results);
                        }
                    });


                } catch (Exception e) {
                    LogFacade.error(TAG, "getHistoryMessage failed error:%s", e.getMessage());
                }
            }
        });
    }

    /**
     * Sets status only on the current user's own message, matched by group, localId and the uid
     * from SdkWrapper, so another sender's row with the same localId is untouched. SQL errors are
     * printed, not reported to observers.
     */
    public void updateMessageStatus(final long groupId, final long localId, final int status){
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                UpdateBuilder<GroupImMessage, Long> updateBuilder = messageDao.updateBuilder();
                try {
                    updateBuilder.updateColumnValue("status", status);
                    updateBuilder.where().eq("groupId", groupId)
                            .and().eq("localId", localId)
                            .and().eq("uid", SdkWrapper.instance().getMyUid());
                    updateBuilder.update();
                } catch (SQLException e) {
                    e.printStackTrace();

                }

            }
        });
    }

    /**
     * Replaces msgText on every row with this msgId in any group, because groupId is not part of
     * the filter.
     */
    public void updateGroupImMessageMsgTxt(final long msgId, final String msgTxt) {
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "updateGroupImMessage");
                UpdateBuilder<GroupImMessage, Long> updateBuilder = messageDao.updateBuilder();
                try {
                    updateBuilder.updateColumnValue("msgText", msgTxt);
                    updateBuilder.where().eq("msgId", msgId);
                    updateBuilder.update();
                } catch (SQLException e) {

                    LogFacade.info(TAG, "updateGroupImMessage " + e.getMessage());
                }
            }
        });

    }

    /**
     * Inserts the message unless a row with the same msgId and groupId already exists. It returns
     * true only when exactly one row was created, and then points the group session at this
     * message. Duplicates and errors both return false.
     */
    private boolean saveImMessage(GroupImMessage msg) {
        try {
            QueryBuilder<GroupImMessage, Long> queryBuilder = messageDao
                    .queryBuilder();
            Where<GroupImMessage, Long> where = queryBuilder.where();
            where.eq("msgId", msg.getMsgId()).and().eq("groupId", msg.groupId);
            GroupImMessage savedMsg = queryBuilder.queryForFirst();
            if (savedMsg != null) {
                // This message is already stored in database
                return false;
            } else {
                int changeCount = messageDao.create(msg);
                if (changeCount == 1) {
                    updateImSession(msg.groupId, msg);
                    return true;
                }
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "saveImMessage error %s", e.toString());
        }
        return false;
    }

    /**
     * Counts unread messages per group with a raw GROUP BY query and maps each row's two columns
     * (groupId, count) to Longs. A copy of the map is posted to IGroupUnreadMsgLoaded observers on
     * the main thread. Groups with no unread messages are absent from the map rather than mapped
     * to 0.
     */
    public void loadUnreadMessageCount(){
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final Map<Long, Long> allUnreadMsg = new HashMap<Long, Long>();
                    RawRowMapper<ArrayList<Long>> rowMapper = new RawRowMapper<ArrayList<Long>>() {
                        @Override
                        public ArrayList<Long> mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                            ArrayList<Long> result = new ArrayList<Long>();
                            result.add(Long.parseLong(resultColumns[0]));
                            result.add(Long.parseLong(resultColumns[1]));
                            return result;
                        }
                    };
                    QueryBuilder<GroupImMessage, Long> qBuilderunread = messageDao.queryBuilder();
                    qBuilderunread.selectRaw("groupId", "count(*)");
                    qBuilderunread.where().eq("isRead", false);
                    qBuilderunread.groupBy("groupId");
                    // prepareStatementString renders the builder's SQL so that queryRaw can apply
                    // the custom row mapper to it.
                    for (ArrayList<Long> data : messageDao.queryRaw(qBuilderunread.prepareStatementString(), rowMapper)) {
                        LogFacade.info(TAG, "group=" + data.get(0) + ", unread message count:" + data.get(1));
                        Long groupId = data.get(0);
                        Long count = data.get(1);
                        // GROUP BY yields one row per groupId, so the else branch is the usual
                        // one; the sum only matters if a groupId repeats.
                        if (allUnreadMsg.containsKey(groupId)) {
                            allUnreadMsg.put(groupId, allUnreadMsg.get(groupId) + count);
                        } else {
                            allUnreadMsg.put(groupId, count);
                        }
                    }
                    MakeFriendsApplication.instance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            NotificationCenter.INSTANCE.getObserver(IGroupImCallback.IGroupUnreadMsgLoaded.class)
                                    .onGroupUnreadMsgCountLoaded(new HashMap<>(allUnreadMsg));
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Deletes by localId alone, in any group, and returns true when at least one row was removed.
     */
    private boolean removeLocalMessage(long localId) throws SQLException {
        DeleteBuilder<GroupImMessage, Long> deleteBuilder = messageDao.deleteBuilder();
        deleteBuilder.where().eq("localId", localId);
        int count = deleteBuilder.delete();
        LogFacade.info(TAG, "delete local messages with localId:" + localId + ", count:" + count);
        return count > 0;
    }

    /**
     * Stores a batch of server messages and the snapshot that came with them in one background
     * task. Messages that are inserted, did not replace a local copy and have unreadMsgId 0 are
     * collected per groupId for IGroupMessageArrived. The snapshot is written after the batch, and
     * IGroupSnapshotCallback is notified before the arrival callbacks. If the batch throws, the
     * snapshot is not written and no observer is called.
     */
    public void saveImMessages(final String snapshot, final List<GroupImMessage> imMessages) {
        mIoHander.post(new Runnable() {

            @Override
            public void run() {
                LogFacade.info(TAG, "saveImMessages,size:%d, snapshot:%s", imMessages.size(), snapshot);
                try {
                    final Map<Long, List<GroupImMessage>> sortedMsgs = new HashMap<Long, List<GroupImMessage>>();
                    messageDao.callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            for (int i = 0; i < imMessages.size(); i++) {
                                GroupImMessage msg = imMessages.get(i);
                                boolean deleted = false;
                                // A message whose uid matches uid first removes the local row with
                                // the same localId; the server copy is then inserted in its place.
                                if(msg.getUid()==uid)
                                    deleted = removeLocalMessage(msg.localId);
                                boolean inserted = saveImMessage(msg);
                                if (!deleted && inserted) {
                                    if (msg.unreadMsgId == 0) {
                                        if (sortedMsgs.containsKey(msg.groupId)) {
                                            sortedMsgs.get(msg.groupId).add(msg);
                                        } else {
                                            List<GroupImMessage> msgList = new ArrayList<GroupImMessage>();
                                            msgList.add(msg);
                                            sortedMsgs.put(msg.groupId, msgList);
                                        }
                                    }
                                }
                            }
                            return null;
                        }
                    });
                    // Runs only after the batch returns without throwing, so a failed batch leaves
                    // the previous snapshot file in place.
                    saveSnapshot(snapshot);
                    MakeFriendsApplication.instance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            NotificationCenter.INSTANCE.getObserver(IGroupImCallback.IGroupSnapshotCallback.class).onSnapshotWrite(snapshot);
                            for (Long groupId : sortedMsgs.keySet()) {
                                List<GroupImMessage> msgList = sortedMsgs.get(groupId);
                                LogFacade.info(TAG, "notify UI with messages count:" + msgList.size() + " in group:" + groupId);
                                NotificationCenter.INSTANCE.getObserver(IGroupImCallback.IGroupMessageArrived.class).onGroupMessagesArrived(groupId, msgList);
                            }
                        }
                    });
                } catch (Exception e) {
                    LogFacade.error(TAG, "saveImMessages fail size:%d, msg: %s", imMessages.size(), e.getMessage());
                }


            }
        });
    }

    /**
     * Removes every message of the group, then the group's session in MsgRepository. If the delete
     * throws, the session is kept.
     */
    public void deleteAllImMessage(final long groupId) {
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "deleteAllImMessage,mGroupId:%d", groupId);
                try {
                    DeleteBuilder<GroupImMessage, Long> deleteBuilder = messageDao
                            .deleteBuilder();
                    deleteBuilder.where().eq("groupId", groupId);

                    int count = deleteBuilder.delete();
                    LogFacade.debug(TAG, "delete all, mGroupId: %d, count: %d", groupId, count);
                    deleteImSession(groupId);
                } catch (Exception e) {
                    LogFacade.error(TAG, "delete all mGroupId message error:%s", e.getMessage());
                }
            }
        });
    }

    /**
     * Deletes one message by group and msgId. Only when a row was removed is the session
     * recomputed from the newest remaining message, which is null when none is left.
     */
    public void deleteImMessage(final long groupId, final long msgId) {
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "deleteImMessage");
                try {
                    DeleteBuilder<GroupImMessage, Long> deleteBuilder = messageDao
                            .deleteBuilder();
                    deleteBuilder.where().eq("groupId", groupId).and()
                            .eq("msgId", msgId);

                    int count = deleteBuilder.delete();

                    if (count > 0) {
                        updateImSession(groupId);
                    }

                    LogFacade.debug(TAG, "message deleted, mGroupId: %d, count: %d", groupId,
                            count);
                } catch (Exception e) {
                    LogFacade.error(TAG, "delete message failed:%s", e.getMessage());
                }
            }
        });
    }

    /**
     * Sets status on every row with this msgId, on the caller's thread; failures are only logged.
     */
    private void updateImMessageState(long msgId, int state) {
        try {
            UpdateBuilder<GroupImMessage, Long> ub = messageDao.updateBuilder();
            ub.where().eq("msgId", msgId);
            ub.updateColumnValue("status", state);
            int count = ub.update();
            LogFacade.debug(TAG, "mark sent, updated count: %d", count);
        } catch (Exception e) {
            LogFacade.error(TAG, "mark sent failed, msgID: %d, error:%s", msgId, e.getMessage());
        }

    }


    /**
     * Counts unread rows for one group, returning 0 both when there are none and when the query
     * fails.
     */
    private int getUnreadImMessageCount(long groupId) {
        int unReadCount = 0;
        try {
            QueryBuilder<GroupImMessage, Long> queryBuilder = messageDao
                    .queryBuilder();
            Where<GroupImMessage, Long> where = queryBuilder.where();
            where.eq("isRead", false);
            where.and();
            where.eq("groupId", groupId);
            queryBuilder.setWhere(where);
            QueryBuilder<GroupImMessage, Long> countQuery = queryBuilder.setCountOf(true);
            unReadCount = (int) messageDao
                    .countOf(countQuery.prepare());

        } catch (Exception e) {
            LogFacade.error(TAG, "get unread message count failed error:%s", e.getMessage());
        }
        return unReadCount;
    }

    /**
     * Same count as above across all groups, with the same 0-on-failure result.
     */
    private int getAllUnreadImMessageCount() {
        int unReadCount = 0;
        try {
            QueryBuilder<GroupImMessage, Long> queryBuilder = messageDao
                    .queryBuilder();
            Where<GroupImMessage, Long> where = queryBuilder.where();
            where.eq("isRead", false);
            queryBuilder.setWhere(where);
            QueryBuilder<GroupImMessage, Long> countQuery = queryBuilder.setCountOf(true);
            unReadCount = (int) messageDao
                    .countOf(countQuery.prepare());

        } catch (Exception e) {
            LogFacade.error(TAG, "get unread message count failed error:%s", e.getMessage());
        }
        return unReadCount;
    }

    /**
     * Marks every message of the group as read, whether or not it was unread, on the I/O handler.
     */
    public void markImMessageRead(final long groupId) {
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "markImMessageRead,mGroupId:%d", groupId);
                try {
                    UpdateBuilder<GroupImMessage, Long> updateBuilder = messageDao
                            .updateBuilder();
                    Where<GroupImMessage, Long> where = updateBuilder.where();
                    where.eq("groupId", groupId);
                    updateBuilder.setWhere(where);
                    updateBuilder.updateColumnValue("isRead", true);
                    int count = updateBuilder.update();
                    LogFacade.debug(TAG, "mark read, mGroupId: %d, count: %d", groupId, count);
                } catch (Exception e) {
                    LogFacade.error(TAG, "mark read error:%s", e.getMessage());
                }
            }
        });
    }

    public void markAllImMessageRead() {
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "markAllImMessageRead");
                try {
                    UpdateBuilder<GroupImMessage, Long> updateBuilder = messageDao
                            .updateBuilder();
                    // The where clause is empty, so the update touches every row in the table.
                    updateBuilder.setWhere(updateBuilder.where());
                    updateBuilder.updateColumnValue("isRead", true);
                    int count = updateBuilder.update();
                    LogFacade.debug(TAG, "mark all read count: %d", count);
                } catch (Exception e) {
                    LogFacade.error(TAG, "mark all read error:%s", e.getMessage());
                }
            }
        });
    }
    /**
     * Same update as markAllImMessageRead, but it runs synchronously on the caller's thread and
     * blocks until the database write finishes.
     */
    public void markAllGroupImMessageRead() {
        LogFacade.info(TAG, "markAllImMessageRead");
        try {
            UpdateBuilder<GroupImMessage, Long> updateBuilder = messageDao
                    .updateBuilder();
            updateBuilder.setWhere(updateBuilder.where());
            updateBuilder.updateColumnValue("isRead", true);
            int count = updateBuilder.update();
            LogFacade.debug(TAG, "mark all read count: %d", count);
        } catch (Exception e) {
            LogFacade.error(TAG, "mark all read error:%s", e.getMessage());
        }
    }

    private void deleteImSession(long groupId) {
        LogFacade.info(TAG, "deleteImSession,%d", groupId);
        msgRepository.deleteGroupImSession(groupId);
    }

    /**
     * Recomputes the session from the database, using the newest message by sendTime whose type is
     * not 1 or 2, or null when there is none.
     */
    private void updateImSession(long groupId) {
        GroupImMessage recentMessage = getLatestMessage(groupId);
        updateImSession(groupId, recentMessage);
    }

    private void updateImSession(long groupId, GroupImMessage recentMessage) {
        LogFacade.info(TAG, "updateImSession,%d  %s", groupId, JsonHelper.toJson(recentMessage));
        msgRepository.updateGroupImSession(groupId, recentMessage);
    }

    /**
     * Posting to the I/O handler queues the session write after any message work posted earlier.
     */
    public void updateImSessionAsync(final long groupId, final GroupImMessage recentMessage) {
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                updateImSession(groupId, recentMessage);
            }
        });
    }

    /**
     * Returns the group's newest message by sendTime, excluding types 1 and 2 as
     * shouldUpdateSession does. It returns null when the group has no such message or the query
     * fails.
     */
    private GroupImMessage getLatestMessage(long groupId) {
        GroupImMessage result = null;
        try {
            QueryBuilder<GroupImMessage, Long> queryBuilder = messageDao
                    .queryBuilder();
            Where<GroupImMessage, Long> where = queryBuilder.where();
            where.eq("groupId", groupId).and()
                    .notIn("msgType", Integer.valueOf(1), Integer.valueOf(2));
            queryBuilder.orderBy("sendTime", false);
            result = queryBuilder.queryForFirst();
        } catch (Exception e) {
            LogFacade.error(TAG, "get recent messages failed,%s", e.getMessage());
        }

        return result;
    }

    /**
     * Must run before any other method. initUid runs first, then initTable assigns messageDao, and
     * unread counts are then loaded asynchronously. On failure messageDao keeps its old value and
     * only a log line is written.
     */
    public void init(long uid) {
        LogFacade.info(TAG, "init,uid:%d", uid);
        try {
            initUid(uid);
            messageDao = initTable(messageDao, GroupImMessage.class);
            loadUnreadMessageCount();
        } catch (Exception e) {
            LogFacade.error(TAG, "create message dao failed,msg:%s", e.getMessage());
        }
    }

    /**
     * Inserts or overwrites by primary key, without the msgId duplicate check that saveImMessage
     * performs. The session is updated with this message only when shouldUpdateSession is true.
     */
    public void forceSaveImMessage(final GroupImMessage imMessage, final boolean shouldUpdateSession) {
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "forceSaveImMessage");
                try {
                    messageDao.createOrUpdate(imMessage);
                    if (shouldUpdateSession) {
                        updateImSession(imMessage.groupId, imMessage);
                    }
                } catch (Exception e) {
                    LogFacade.error(TAG, "forceSaveImMessage error: %s", e.getMessage());
                }
            }
        });

    }

    /**
     * Derives the session flag from the message type, so messages of types 1 and 2 are stored
     * without moving the session.
     */
    public void forceSaveImMessage(GroupImMessage imMessage) {
        forceSaveImMessage(imMessage, shouldUpdateSession(imMessage));
    }

    // Message types 1 and 2 do not update the session
    private boolean shouldUpdateSession(ImMessage msg) {
        return msg.getMsgType() != 1 && 2 != msg.getMsgType();
    }

    /**
     * Each element goes through forceSaveImMessage(GroupImMessage), which posts its own task. The
     * batch therefore only queues work, and the writes run later on the I/O handler. True means
     * the queuing did not throw, not that rows were saved.
     */
    private boolean forceSaveImMessage(final List<GroupImMessage> imMessages) {

        LogFacade.info(TAG, "forceSaveImMessage,size:%d", imMessages.size());
        boolean result = true;
        try {
            messageDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (GroupImMessage msg : imMessages) {
                        forceSaveImMessage(msg);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            result = false;
            LogFacade.error(TAG, "saveFeedMessages fail size:%d, msg: %s", imMessages.size(), e.getMessage());
        }
        return result;
    }

    /**
     * True only when a row with this groupId and msgId is found; a failed query leaves msg null
     * and so reports false.
     */
    private boolean containsMsgId(long msgId, long groupId) {
        boolean isExist = true;
        GroupImMessage msg = null;
        try {
            QueryBuilder<GroupImMessage, Long> queryBuilder = messageDao
                    .queryBuilder();
            Where<GroupImMessage, Long> where = queryBuilder.where();
            where.eq("groupId", groupId).and()
                    .eq("msgId", msgId);
            msg = queryBuilder.queryForFirst();
        } catch (Exception e) {
            LogFacade.error(TAG, "containsMsgId fail , %s", e.getMessage());
        }
        if (msg == null) {
            isExist = false;
        }
        return isExist;
    }

    /**
     * Runs synchronously on the caller's thread and passes straight through to MsgRepository.
     */
    public void updateDraft(final long groupId, final String draft){
        LogFacade.info(TAG, "updateGroupImDraft,mGroupId:%d %s", groupId, draft);
        msgRepository.updateGroupImDraft(groupId, draft);
    }

    public String getDraft(final  long groupId){
        LogFacade.info(TAG, "getGroupImDraft,mGroupId:%d", groupId);
        return msgRepository.getGroupImDraft(groupId);
    }

    /**
     * Linear scan by groupId; a null list is treated as empty and gives false.
     */
    private boolean inGroupInfos(List<Types.SWerewolfGroupInfo> groupInfos, long groupId){
        if (groupInfos != null){
            for (Types.SWerewolfGroupInfo groupInfo: groupInfos){
                if (groupId ==groupInfo.groupId){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes messages and sessions of every group that is no longer in groupInfos. Each removal
     * goes through deleteAllImMessage, which posts a further task, so the deletes run after this
     * loop finishes. A null or empty list removes every group session.
     */
    public void deleteAbandonGroupSession(final List<Types.SWerewolfGroupInfo> groupInfos) {
        mIoHander.post(new Runnable() {
            @Override
            public void run() {
                List<ImSession> sessions = msgRepository.getAllGroupImSession();
                for (ImSession session: sessions){
                    if (!inGroupInfos(groupInfos, session.getGroupId())){
                        deleteAllImMessage(session.getGroupId());
                    }
                }
            }
        });
    }
}
