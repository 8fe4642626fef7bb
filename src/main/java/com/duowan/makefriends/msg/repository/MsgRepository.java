/*
 * Stores and reads chat data in four ORMLite tables: friend messages, IM messages, one session row
 * per uid and fake pair, and feed messages. init(uid) must run before anything else, because it
 * assigns all four DAO fields and they are null until then. Saving or deleting an IM message keeps
 * the matching session row in step by pointing it at that message or at the newest remaining one.
 * Message types 1 and 2 are kept out of sessions. Every public method catches its own exceptions
 * and logs them, then returns a neutral value such as an empty list, 0, null, false or "", so
 * callers cannot tell a failure from an empty result.
 */
package com.duowan.makefriends.msg.repository;

import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.imrepository.FriendMessage;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.androidlib.util.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The DAOs come from the inherited initTable. init first passes the uid to the inherited initUid
 * and then sets up the tables.
 */
public class MsgRepository extends DbRepository {

    /**
     * Friend message rows keyed by a String id; queries filter them on the isRead, status, uid and
     * timestamp columns.
     */
    private Dao<FriendMessage, String> friendMessageDao;
    /**
     * IM message rows keyed by Long. Queries here find rows by the uid and msgId columns rather
     * than by this key.
     */
    private Dao<ImMessage, Long> messageDao;
    /**
     * Session rows whose String key comes from ImSession.parseId(uid, fake), so each uid and fake
     * pair maps to one key.
     */
    private Dao<ImSession, String> sessionDao;
    /**
     * Feed rows keyed by Long. saveFeedMessage looks a row up by its msgId through queryForId, so
     * msgId serves as the key.
     */
    private Dao<FeedMessage, Long> feedDao;

    public MsgRepository(ConnectionSource connectionSource) {
        super(connectionSource);
    }

    /**
     * createIfNotExists inserts only when no row with the same id exists, and it leaves an
     * existing row unchanged rather than updating it. A failure is logged and swallowed, so the
     * caller is not told whether the row was stored.
     */
    public void saveFriendMessage(final FriendMessage msg) {
        Logger.info(this, "saveFeedMsg,msg:%s",msg.getInfo());
        try {
            friendMessageDao.createIfNotExists(msg);
        } catch (Exception e) {
            Logger.error(this, "insertFeedMessage error,code: %d", e.toString());
        }
    }

    /**
     * Sets isRead on every feed row of the given type, including rows already read, so the logged
     * count is rows matched rather than rows newly read.
     */
    public void markFeedMsgReadByType(int type) {
        try {
            UpdateBuilder<FeedMessage, Long> ub = feedDao.updateBuilder();
            Where<FeedMessage, Long> where = ub.where();
            where.eq("type", type);

            ub.setWhere(where);
            ub.updateColumnValue("isRead", true);
            int count = ub.update();
            Logger.debug(this, "markAllLoveFeedMsgRead, count: %d", count);
        } catch (Exception e) {
            Logger.error(this, "markAllLoveFeedMsgRead error,msg:%s", e.getMessage());
        }
    }

    /**
     * The accountId argument is matched against the feedId column, and only rows of the given type
     * are updated.
     */
    public void markFeedMsgRead(int type, long accountId) {
        try {
            UpdateBuilder<FeedMessage, Long> ub = feedDao.updateBuilder();
            Where<FeedMessage, Long> where = ub.where();
            where.eq("type", type).and().eq("feedId", accountId);

            ub.setWhere(where);
            ub.updateColumnValue("isRead", true);
            int count = ub.update();
            Logger.debug(this, "markFeedMsgRead, type: %d, feedId: %d, count: %d", type, accountId, count);
        } catch (Exception e) {
            Logger.error(this, "markFeedMsgRead error,msg:%s", e.getMessage());
        }
    }

    /**
     * Filters on msgId alone, whatever the type, so it marks the single feed item that
     * saveFeedMessage stored under that key.
     */
    public void markFeedMsgRead(long msgId) {
        try {
            UpdateBuilder<FeedMessage, Long> ub = feedDao.updateBuilder();
            Where<FeedMessage, Long> where = ub.where();
            where.eq("msgId", msgId);

            ub.setWhere(where);
            ub.updateColumnValue("isRead", true);
            int count = ub.update();
            Logger.debug(this, "markFeedMsgRead, msgId: %d, count: %d", msgId, count);
        } catch (Exception e) {
            Logger.error(this, "markFeedMsgRead error,msg:%s", e.getMessage());
        }
    }

    /**
     * No where clause is set, so every friend message row in the table is marked read.
     */
    public void markAllFriendMsgRead() {
        Logger.info(this, "markAllFriendMsgRead");
        try {
            UpdateBuilder<FriendMessage, String> ub = friendMessageDao.updateBuilder();

            ub.updateColumnValue("isRead", true);
            int count = ub.update();
            Logger.debug(this, "markAllFriendMsgRead,  count: %d", count);
        } catch (Exception e) {
            Logger.error(this, "markAllFriendMsgRead error,msg:%s", e.getMessage());
        }
    }

    /**
     * Matches the row by its id column and sets status to STATE_IGNORE. An unknown id updates zero
     * rows without error.
     */
    public void markFriendMsgIgnore(String msgId) {
        try {
            UpdateBuilder<FriendMessage, String> ub = friendMessageDao.updateBuilder();
            Where<FriendMessage, String> where = ub.where();
            where.eq("id", msgId);

            ub.setWhere(where);
            ub.updateColumnValue("status", FriendMessage.STATE_IGNORE);
            int count = ub.update();
            Logger.debug(this, "markAllFriendMsgIgnore, msgId: %s, count: %d", msgId, count);
        } catch (Exception e) {
            Logger.error(this, "markAllFriendMsgIgnore error,msg:%s", e.getMessage());
        }
    }

    /**
     * Matches on uid, so every friend message row from that user becomes STATE_AGREE, not just the
     * newest.
     */
    public void markFriendMsgAgree(long uid) {
        try {
            UpdateBuilder<FriendMessage, String> ub = friendMessageDao.updateBuilder();
            Where<FriendMessage, String> where = ub.where();
            where.eq("uid", uid);

            ub.setWhere(where);
            ub.updateColumnValue("status", FriendMessage.STATE_AGREE);
            int count = ub.update();
            Logger.debug(this, "markFriendMsgAgree, uid: %d, count: %d", uid, count);
        } catch (Exception e) {
            Logger.error(this, "markFriendMsgAgree error,msg:%s", e.getMessage());
        }
    }

    /**
     * Rows come back in database order with no sorting. On failure an empty list is returned.
     */
    public List<FeedMessage> getAllFeedMessages() {
        Logger.info(this, "getAllFeedMessages");
        List<FeedMessage> result;
        try {
            result = feedDao.queryForAll();
        } catch (Exception e) {
            Logger.error("get recent messages failed,%s", e.getMessage());
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * setCountOf(true) turns the query into a COUNT. The long result is cast to int, and 0 is
     * returned on failure.
     */
    public int getUnReadFriendMsgCount() {
        int count = 0;
        try {
            QueryBuilder<FriendMessage, String> qb = friendMessageDao.queryBuilder();
            Where<FriendMessage, String> where = qb.where();
            where.eq("isRead", false);
            qb.setWhere(where);

            count = (int) friendMessageDao.countOf(qb.setCountOf(true).prepare());
        } catch (Exception e) {
            Logger.error(this, "get unread message count failed", e);
        }
        return count;
    }

    /**
     * Pages through one conversation newest first: rows are ordered by sendTime descending, then
     * offset by start and capped at limit. Example: start 20 and limit 20 return the 21st to 40th
     * newest messages for that uid and fakeType.
     */
    public List<ImMessage> getImMessage(final long buddyUid, final int fakeType, final int start, final int limit) {
        Logger.info(this, "getImMessage,uid:%d,faketype:%d", buddyUid, fakeType);
        final List<ImMessage> entries;
        try {
            final QueryBuilder<ImMessage, Long> qb = messageDao.queryBuilder();
            final Where<ImMessage, Long> where = qb.where();
            where.eq("uid", buddyUid).and().eq("fakeType", fakeType);
            qb.limit(limit);
            qb.offset(start);
            qb.orderBy("sendTime", false);
            qb.setWhere(where);
            entries = qb.query();
        } catch (Exception e) {
            Logger.error(this, "getImMessage failed error:%s", e.getMessage());
            return new ArrayList<>();
        }
        return entries;
    }

    /**
     * Finds one message by uid and msgId with fakeType ignored. Returns null both when nothing
     * matches and when the query fails.
     */
    public ImMessage getImMessage(final long buddyUid, final long msgId) {
        Logger.info(this, "getImMessage,uid:%d,msgId:%d", buddyUid, msgId);
        ImMessage entry = null;
        try {
            final QueryBuilder<ImMessage, Long> qb = messageDao.queryBuilder();
            final Where<ImMessage, Long> where = qb.where();
            where.eq("uid", buddyUid).and().eq("msgId", msgId);
            entry = qb.queryForFirst();
        } catch (Exception e) {
            Logger.error(this, "getImMessage failed error:%s", e.getMessage());
        }
        return entry;
    }


    /**
     * Same paging as the fakeType variant, but it covers every fake type for the uid in one
     * newest-first list.
     */
    public List<ImMessage> getImMessage(final long buddyUid, final int start, final int limit) {
        Logger.info(this, "getImMessage,%d", buddyUid);
        final List<ImMessage> entries;
        try {

            final QueryBuilder<ImMessage, Long> qb = messageDao.queryBuilder();
            final Where<ImMessage, Long> where = qb.where();
            where.eq("uid", buddyUid);
            qb.limit(limit);
            qb.offset(start);
            qb.orderBy("sendTime", false);

            qb.setWhere(where);
            entries = qb.query();
        } catch (Exception e) {
            Logger.error(this, "getImMessage failed error:%s", e.getMessage());
            return new ArrayList<>();
        }
        return entries;
    }

    /**
     * Inserts only when no row has the same msgId and uid, returning false for such a duplicate.
     * create reports rows written, so 1 means the insert took and true is returned. On insert, the
     * session is pointed at this message even if a stored message has a later sendTime, unless its
     * type is 1 or 2.
     */
    public boolean saveImMessage(ImMessage message) {
        long create;
        try {
            QueryBuilder<ImMessage, Long> qb = messageDao.queryBuilder();
            qb.where().eq("msgId", message.getMsgId()).and().eq("uid", message.getUid());
            ImMessage query = qb.queryForFirst();
            if (query != null) {
                return false;
            }

            create = messageDao.create(message);
            if (create == 1) {
                if (shouldUpdateSession(message)) {
                    updateImSession(message.getUid(), message.getFakeType(), message);
                }
                return true;
            }
        } catch (Exception e) {
            Logger.error(this, "saveImMessage error %s", e.toString());
        }
        return false;
    }

    /**
     * Treats msgId as the primary key: an existing row with that key makes this return false and
     * leaves the stored row as it was.
     */
    public boolean saveFeedMessage(FeedMessage message) {
        long create;
        try {
            FeedMessage query = feedDao.queryForId(message.msgId);
            if (query != null) {
                return false;
            }

            create = feedDao.create(message);
            if (create == 1) {
                return true;
            }
        } catch (Exception e) {
            Logger.error(this, "saveImMessage error %s", e.toString());
        }
        return false;
    }

    /**
     * Runs every insert inside one callBatchTasks call and mutates the caller's list. After a
     * successful return, the list holds only the messages that were newly stored.
     */
    public boolean saveImMessages(final List<ImMessage> imMessages) {
        Logger.info(this, "saveImMessages,size:%d",imMessages.size());
        try {
            messageDao.callBatchTasks(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    // After a removal the next element shifts into slot i, so i-- makes it get
                    // checked. Example: [a, b, c] with b a duplicate: at i=1 b is removed, i drops
                    // to 0, the loop raises it to 1, and c is checked.
                    for (int i = 0; i < imMessages.size(); i++) {
                        ImMessage imMsg = imMessages.get(i);
                        if (!saveImMessage(imMsg)) {
                            // remove needs a mutable list. An unmodifiable list throws here, and
                            // the catch below turns that into a false result.
                            imMessages.remove(i--);
                        }
                    }
                    return null;
                }

            });
        } catch (Exception e){
            Logger.info(this,"saveImMessages fail size:%d, msg: %s",imMessages.size(), e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Deletes the user's messages for every fake type. Session rows are not touched, so they keep
     * pointing at the old latest message.
     */
    public void deleteAllImMessage(long buddyUid) {
        Logger.info(this, "deleteAllImMessage,uid:%d", buddyUid);
        try {
            DeleteBuilder<ImMessage, Long> db = messageDao.deleteBuilder();
            Where<ImMessage,Long> where = db.where();
            where.eq("uid", buddyUid);
            int count = db.delete();
            Logger.debug(this, "delete all, buddyUid: %d, count: %d", buddyUid, count);
        } catch (Exception e) {
            Logger.error(this, "delete all buddy message error:%s", e.getMessage());
        }
    }

    /**
     * Limits the delete to one fake type. As with the other overload, the session row is left
     * unchanged.
     */
    public void deleteAllImMessage(long buddyUid, int fakeType) {
        Logger.info(this, "deleteAllImMessage uid:%d,fake:%d", buddyUid, fakeType);
        try {
            DeleteBuilder<ImMessage, Long> db = messageDao.deleteBuilder();
            Where<ImMessage,Long> where = db.where();
            where.eq("uid", buddyUid).and().eq("fakeType", fakeType);
            int count = db.delete();
            Logger.debug(this, "delete all, buddyUid: %d, count: %d", buddyUid, count);
        } catch (Exception e) {
            Logger.error(this, "delete all buddy message error:%s", e.getMessage());
        }
    }

    /**
     * Matches on uid and msgId only, and fake is used afterwards for the session refresh. When
     * nothing is left for that pair, getLatestMessage yields null and the session's message is set
     * to null.
     */
    public void deleteImMessage(long uid, int fake, long msgId) {
        Logger.info(this, "deleteImMessage");
        try {
            DeleteBuilder<ImMessage, Long> db = messageDao.deleteBuilder();
            Where<ImMessage,Long> where = db.where();
            where.eq("uid", uid).and().eq("msgId", msgId);
            int count = db.delete();
            if (count > 0){
                updateImSession(uid, fake);
            }
            Logger.debug(this, "message deleted, buddyUid: %d, count: %d", uid, count);
        } catch (Exception e) {
            Logger.error(this, "delete message failed:%s", e.getMessage());
        }
    }

    /**
     * Filters on msgId alone, so rows with the same msgId under different uids all get the new
     * status.
     */
    public void updateImMessageState(long msgId, int status) {
        try {
            UpdateBuilder<ImMessage, Long> ub = messageDao.updateBuilder();
            Where<ImMessage, Long> where = ub.where();
            where.eq("msgId", msgId);

            ub.updateColumnValue("status", status);
            int count = ub.update();
            Logger.debug(this, "mark sent, updated count: %d", count);
        } catch (Exception e) {
            Logger.error(this, "mark sent failed, msgID: %d, error:%s", msgId, e.getMessage());
        }
    }

    /**
     * Counts unread rows for the user across every fake type. Each where.eq call appends to the
     * same Where, and and() joins them.
     */
    public int getUnreadImMessageCount(long buddyUid) {
        int count = 0;
        try {
            QueryBuilder<ImMessage, Long> qb = messageDao.queryBuilder();
            Where<ImMessage, Long> where = qb.where();
            where.eq("isRead", false);
            where.and();
            where.eq("uid", buddyUid);

            qb.setWhere(where);
            count = (int) messageDao.countOf(qb.setCountOf(true).prepare());
        } catch (Exception e) {
            Logger.error(this, "get unread message count failed error:%s", e.getMessage());
        }
        return count;
    }

    /**
     * Counts unread rows for one uid and fakeType pair. getAllImSession uses this for each
     * session's unread count.
     */
    public int getUnreadImMessageCount(long buddyUid, int fakeType) {
        int count = 0;
        try {
            QueryBuilder<ImMessage, Long> qb = messageDao.queryBuilder();
            Where<ImMessage, Long> where = qb.where();
            where.eq("isRead", false).and().eq("uid", buddyUid).and().eq("fakeType", fakeType);
            qb.setWhere(where);
            count = (int) messageDao.countOf(qb.setCountOf(true).prepare());
        } catch (Exception e) {
            Logger.error(this, "get unread message count failed error:%s", e.getMessage());
        }
        return count;
    }

    /**
     * Counts unread rows over the whole IM table, across every conversation.
     */
    public int getAllUnreadImMessageCount() {
        int count = 0;
        try {
            QueryBuilder<ImMessage, Long> qb = messageDao.queryBuilder();
            Where<ImMessage, Long> where = qb.where();
            where.eq("isRead", false);
            qb.setWhere(where);
            count = (int) messageDao.countOf(qb.setCountOf(true).prepare());
        } catch (Exception e) {
            Logger.error(this, "get unread message count failed error:%s", e.getMessage());
        }
        return count;
    }

    /**
     * Marks every message from the user as read, across all fake types.
     */
    public void markImMessageRead(long buddyUid){
        Logger.info(this,"markImMessageRead,buddyUid:%d",buddyUid);
        try {
            UpdateBuilder<ImMessage,Long> ub = messageDao.updateBuilder();
            Where<ImMessage,Long> where = ub.where();
            where.eq("uid", buddyUid);

            ub.setWhere(where);
            ub.updateColumnValue("isRead", true);
            int count = ub.update();
            Logger.debug(this, "mark read, buddyUid: %d, count: %d", buddyUid, count);
        } catch (Exception e) {
            Logger.error(this, "mark read error:%s", e.getMessage());
        }
    }

    /**
     * Marks only the user's messages with the given fakeType as read.
     */
    public void markImMessageRead(long buddyUid, int fakeType){
        Logger.info(this,"markImMessageRead,buddyUid:%d,faketype:%d", buddyUid, fakeType);
        try {
            UpdateBuilder<ImMessage,Long> ub = messageDao.updateBuilder();
            Where<ImMessage,Long> where = ub.where();
            where.eq("uid", buddyUid).and().eq("fakeType", fakeType);
            ub.setWhere(where);
            ub.updateColumnValue("isRead", true);
            int count = ub.update();
            Logger.debug(this, "mark read, buddyUid: %d, count: %d", buddyUid, count);
        } catch (Exception e) {
            Logger.error(this, "mark read error:%s", e.getMessage());
        }
    }

    /**
     * Deletes one session through its key from parseId. The messages of that conversation stay in
     * their table.
     */
    public void deleteImSession(long uid, int fake) {
        Logger.info(this,"deleteImSession,%d,%d", uid, fake);
        try {
            sessionDao.deleteById(ImSession.parseId(uid,fake));
        }catch (Exception e){
            Logger.error(this,"deleteImSession,error, %s", e.getMessage());
        }
    }

    /**
     * Deletes the sessions for every fake type of the uid through a column match rather than the
     * key.
     */
    public void deleteImSession(long uid) {
        Logger.info(this,"deleteImSession,%d", uid);
        try {
            DeleteBuilder<ImSession, String> db = sessionDao.deleteBuilder();
            Where<ImSession, String> where = db.where();
            where.eq("uid", uid);
            db.delete();
        }catch (Exception e){
            Logger.error(this,"deleteImSession,error, %s", e.getMessage());
        }
    }

    /**
     * Rebuilds the session from the newest stored message, leaving out types 1 and 2. It is used
     * after a delete, so the session can end up with a null message.
     */
    public void updateImSession(long uid, int fake) {
        updateImSession(uid, fake, getLatestMessage(uid, fake));
    }

    /**
     * The existing row is loaded first, so its other columns such as the draft survive the update.
     * A new row gets only uid and fake before the message is set. createOrUpdate then inserts or
     * updates it by key.
     */
    public void updateImSession(long uid, int fake, ImMessage imMessage) {
        try {
            ImSession entry = sessionDao.queryForId(ImSession.parseId(uid, fake));
            if (entry == null) {
                entry = new ImSession();
                entry.setUid(uid);
                entry.setFake(fake);
            }
            entry.setImMessage(imMessage);

            sessionDao.createOrUpdate(entry);
        } catch (Exception e) {
            Logger.error(this, "mark read error:%s", e.getMessage());
        }
    }


    /**
     * Each session holds a message reference that refresh fills from the message table. The loaded
     * message is then passed through ChatMessages.expandMessage, and one count query per session
     * supplies the unread number. One exception anywhere discards the whole list and an empty list
     * is returned.
     */
    public List<ImSession> getAllImSession(){
        Logger.info(this,"getAllImSession");
        List<ImSession> entries;
        try {
            entries = sessionDao.queryForAll();
            for (ImSession entry : entries){
                messageDao.refresh(entry.getImMessage());
                if (entry.getImMessage() != null){
                    entry.setImMessage(ChatMessages.expandMessage(entry.getImMessage()));
                    entry.setUnReadCount(getUnreadImMessageCount(entry.getUid(), entry.getFake()));
                }
            }
        } catch (Exception e) {
            Logger.error(this,"getAllImSession failed,%s",e.getMessage());
            return new ArrayList<>();
        }
        return entries;
    }

    /**
     * Leaves out msgType 1 and 2, the same types that shouldUpdateSession rejects, so a rebuilt
     * session matches what saving would have set. It takes the newest row by sendTime and returns
     * null when none is left or on error.
     */
    public ImMessage getLatestMessage(long buddyUid, int fakeType){
        ImMessage imMessage;
        try {
            QueryBuilder<ImMessage,Long> qb = messageDao.queryBuilder();
            Where<ImMessage,Long> where = qb.where();
            where.eq("uid",buddyUid).and().eq("fakeType", fakeType).and().notIn("msgType", Integer.valueOf(1), Integer.valueOf(2));
            qb.orderBy("sendTime", false);
            imMessage = qb.queryForFirst();
        } catch (Exception e){
            Logger.error(this, "get recent messages failed,%s", e.getMessage());
            return null;
        }
        return imMessage;
    }

    /**
     * Returns friend messages newest first by timestamp, or an empty list on failure.
     */
    public List<FriendMessage> getAllFriendMessages() {
        Logger.info(this, "getAllFriendMessages");
        List<FriendMessage> result;
        try {
            QueryBuilder<FriendMessage, String> qb = friendMessageDao.queryBuilder();
            qb.orderBy("timestamp", false);
            result = qb.query();
        } catch (Exception e) {
            Logger.error(this, "get recent messages failed,%s", e.getMessage());
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * If one initTable call throws, the DAOs after it keep their previous values, which are null
     * on a first call.
     */
    public void init(long uid){
        Logger.info(this, "init,uid:%d",uid);
        try {
            initUid(uid);
            feedDao = initTable(feedDao, FeedMessage.class);
            friendMessageDao = initTable(friendMessageDao, FriendMessage.class);
            messageDao = initTable(messageDao, ImMessage.class);
            sessionDao = initTable(sessionDao, ImSession.class);
        }catch (Exception e){
            Logger.error(this,"create message dao failed,msg:%s", e.getMessage());
        }
    }

    /**
     * A DeleteBuilder with no where clause removes every feed row.
     */
    public void clearFeedMessage() {
        try {
            DeleteBuilder<FeedMessage, Long> db = feedDao.deleteBuilder();
            db.delete();
        } catch (Exception e) {
            Logger.error(this, "clearFeedMessage error,code: %d", e.toString());
        }
    }

    /**
     * Unlike saveImMessage, there is no uid and msgId check here. createOrUpdate overwrites a row
     * with the same primary key or inserts a new one, and the session is updated only when asked.
     */
    public void forceSaveImMessage(ImMessage message, boolean updateSession){
        Logger.info(this, "forceSaveImMessage");
        try {
            messageDao.createOrUpdate(message);
            if (updateSession) {
                updateImSession(message.getUid(), message.getFakeType(), message);
            }
        } catch (Exception e) {
            Logger.error(this, "forceSaveImMessage error: %s", e.getMessage());
        }
    }

    /**
     * Updates the session for every message whose type is neither 1 nor 2.
     */
    public void forceSaveImMessage(ImMessage message){
        forceSaveImMessage(message, shouldUpdateSession(message));
    }

    /**
     * Example: msgType 3 gives true, while 1 or 2 gives false, keeping those types out of session
     * previews.
     */
    private boolean shouldUpdateSession(ImMessage message) {
        return message.getMsgType() != 1 && 2 != message.getMsgType();
    }

    /**
     * Unlike saveImMessages, this does not change the list. Each message's own errors are caught
     * inside forceSaveImMessage, so false comes back only when callBatchTasks itself fails.
     */
    public boolean forceSaveImMessage(final List<ImMessage> imMessages) {
        Logger.info(this, "forceSaveImMessage,size:%d", imMessages.size());
        try {
            messageDao.callBatchTasks(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    for (ImMessage imMessage : imMessages) {
                        forceSaveImMessage(imMessage);
                    }
                    return null;
                }

            });
        } catch (Exception e) {
            Logger.error(this, "saveFeedMessages fail size:%d, msg: %s", imMessages.size(), e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Same pattern as saveImMessages: the caller's list must be mutable and keeps only newly
     * inserted feed rows. i-- re-checks the element that shifts down after a removal.
     */
    public boolean saveFeedMessages(final List<FeedMessage> feedMessages) {
        Logger.info(this, "saveFeedMessages,size:%d",feedMessages.size());
        try {
            feedDao.callBatchTasks(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    for (int i = 0; i < feedMessages.size(); i++) {
                        FeedMessage msg = feedMessages.get(i);
                        if (!saveFeedMessage(msg)) {
                            feedMessages.remove(i--);
                        }
                    }
                    return null;
                }

            });
        } catch (Exception e){
            Logger.info(this,"saveFeedMessages fail size:%d, msg: %s", feedMessages.size(), e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * saveFriendMessage swallows its own errors, so the list is left intact and a failed row does
     * not make this return false.
     */
    public boolean saveFriendMessages(final List<FriendMessage> friendMessages) {
        Logger.info(this, "saveFriendMessages,size:%d", friendMessages.size());
        try {
            friendMessageDao.callBatchTasks(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    for (FriendMessage feedMessage : friendMessages) {
                        saveFriendMessage(feedMessage);
                    }
                    return null;
                }

            });
        } catch (Exception e) {
            Logger.error(this, "saveFeedMessages fail size:%d, msg: %s", friendMessages.size(), e.getMessage());
            return false;
        }
        return true;
    }


    /**
     * Moves all messages of the listed uids to fakeType 0. Session rows keyed by the old fake
     * value are not changed.
     */
    public void filterFriendFake(Collection<Long> friendIds){
        try {
            UpdateBuilder<ImMessage, Long> ub = messageDao.updateBuilder();
            ub.where().in("uid", friendIds);
            ub.updateColumnValue("fakeType", 0);
            ub.update();
        } catch (Exception e){
            Logger.error(this, "filterFriendFake error,%s", e.getMessage());
        }
    }

    /**
     * Returns the largest msgId among received messages from uid 10, as opposed to ones sent by
     * this user. It returns 0 when there are none and -1 on error, so callers can tell the two
     * apart.
     */
    public long getMaxAssistId(){
        ImMessage message ;
        try {
            QueryBuilder<ImMessage,Long> qb = messageDao.queryBuilder();
            qb.where().eq("uid", 10L).and().eq("isSendByMe", false);
            qb.orderBy("msgId", false);
            message =  qb.queryForFirst();
            return message == null ? 0L : message.getMsgId();
        }catch (Exception e){
            Logger.error(this,"getMaxAssistId fail,%s",e.getMessage());
            return -1L;
        }


    }

    /**
     * Only received messages count: a message sent by this user with the same uid and msgId gives
     * false. A query failure also gives false.
     */
    public boolean containsMsgId(long msgId, long uid){
        try {
            QueryBuilder<ImMessage,Long> qb = messageDao.queryBuilder();
            qb.where().eq("uid",uid).and().eq("isSendByMe",false).and().eq("msgId",msgId);
            return qb.queryForFirst() != null;
        }catch (Exception e){
            Logger.error(this,"containsMsgId fail , %s",e.getMessage());
            return false;
        }
    }

    /**
     * Only updates an existing session row, matched by the uid and fake columns. If no session
     * exists yet for the pair, no row is created and the draft is not stored.
     */
    public void updateDraft(long mClientUid, int mClientFakeType, String draft) {
        try {
            UpdateBuilder<ImSession,String> ub = sessionDao.updateBuilder();
            Where<ImSession,String> where = ub.where();
            where.eq("uid",mClientUid).and().eq("fake",mClientFakeType);
            ub.setWhere(where);
            ub.updateColumnValue("draft",draft);
            ub.update();
        }catch (Exception e){
            Logger.error(this,"updateDraft fail , %s",e.getMessage());
        }
    }

    /**
     * Returns "" in place of null when the session is missing, has no draft, or the lookup fails.
     */
    public String getDraft(long mClientUid, int mClientFakeType) {
        try {
            ImSession entry = sessionDao.queryForId(ImSession.parseId(mClientUid,mClientFakeType));
            if (entry != null){
                if (entry.getDraft() != null) {
                    return entry.getDraft();
                }
            }
        } catch (Exception e) {
            Logger.error(this,"getDraft fail , %s",e.getMessage());
        }
        return "";
    }
}
