/*
 * Stores and queries one user's chat data in three ORMLite tables: one-to-one messages keyed by a
 * Long id, and friend messages and chat sessions keyed by String ids. init must run first, because
 * it binds the three DAO fields for the given uid; until then each DAO field is null. Message
 * writes feed the session table: saving, deleting or force-saving a message can relink a session
 * to that message or to the newest stored one, and getAllImSession later reloads each session's
 * message and unread count. PK game messages are found by scanning the twenty newest rows of four
 * message types and rewriting their JSON extra field. Nearly every method catches its own
 * exceptions, logs them and returns an empty, zero, null or false result instead of throwing.
 */
package com.duowan.makefriends.msg.imrepository;

import android.support.annotation.Nullable;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import nativemap.java.Types;

public class MsgRepository extends DbRepository {

    /**
     * Hands the connection source to DbRepository; the DAO fields stay null until init runs, so
     * construction alone gives no usable tables.
     */
    public MsgRepository(ConnectionSource connectionSource) {
        super(connectionSource);
    }

    /**
     * DAO for one-to-one chat messages, keyed by a Long id; the queries below filter on its uid,
     * fakeType, msgId, msgType, isRead and sendTime columns.
     */
    private Dao<ImMessage, Long> messageDao;
    /**
     * DAO for friend messages, keyed by a String id; its isRead and status columns are changed in
     * bulk by the mark methods.
     */
    private Dao<FriendMessage, String> friendMessageDao;
    /**
     * DAO for chat sessions; ids come from ImSession.parseId(uid, fakeType) for one-to-one chats
     * and from ImSession.parseGroupId for group chats, so both kinds share one table.
     */
    private Dao<ImSession, String> sessionDao;
    /**
     * Listener stored by setOnShouldUpdateSession.
     */
    private IShouldUpdateSessionListener mOnShouldUpdateSession;

    /**
     * createIfNotExists looks the row up by id and inserts only when it is absent, so re-saving a
     * known friend message leaves the stored copy, including its read flag and status, unchanged.
     * Errors are logged and swallowed.
     */
    public void saveFriendMessage(FriendMessage msg) {
        LogFacade.info(this, "saveFeedMsg,msg:%s", msg.getInfo());
        try {
            friendMessageDao.createIfNotExists(msg);
        } catch (Exception e) {
            LogFacade.error(this, "insertFeedMessage error,code: %d",e.toString());
        }
    }

    public void clearFriendMessages() {
        LogFacade.info(this, "clearFriendMessages");
        try {
            // A delete builder with no where clause removes every row in the friend message table.
            DeleteBuilder<FriendMessage, String> builder = friendMessageDao.deleteBuilder();
            int count = builder.delete();
            LogFacade.debug(this, "delete all, count: %d", count);
        } catch (Exception e) {
            LogFacade.error(this, "delete all friend messages error:%s" , e.getMessage());
        }
    }



    public void markAllFriendMsgRead() {
        LogFacade.info(this, "markAllFriendMsgRead");
        try {
            // There is no where clause, so every friend message row is marked read, whatever its
            // status.
            UpdateBuilder<FriendMessage, String> builder = friendMessageDao.updateBuilder();
            builder.updateColumnValue("isRead",true);
            int count = builder.update();
            LogFacade.debug(this, "markAllFriendMsgRead,  count: %d", count);
        } catch (Exception e) {
            LogFacade.error(this, "markAllFriendMsgRead error,msg:%s", e.getMessage());
        }
    }

    public void markFriendMsgIgnore(String msgId) {
        try {
            // Matches by message id, so at most the one row with that id changes; its read flag is
            // left as it is.
            UpdateBuilder<FriendMessage, String> builder = friendMessageDao.updateBuilder();
            Where<FriendMessage, String>  where = builder.where();
            where.eq("id", msgId);
            builder.setWhere(where);
            builder.updateColumnValue("status",FriendMessage.STATE_IGNORE);
            int count = builder.update();
            LogFacade.debug(this, "markAllFriendMsgIgnore, msgId: %s, count: %d", msgId, count);
        } catch (Exception e) {
            LogFacade.error(this, "markAllFriendMsgIgnore error,msg:%s", e.getMessage());
        }
    }

    public void markFriendMsgAgree(long uid) {
        try {
            // Matches by uid, so every friend message from that user is set to agreed and read at
            // once; for example, three pending rows from one uid all change together.
            UpdateBuilder<FriendMessage, String> builder = friendMessageDao.updateBuilder();
            Where<FriendMessage, String>  where = builder.where();
            where.eq("uid", uid);
            builder.setWhere(where);
            builder.updateColumnValue("status",FriendMessage.STATE_AGREE);
            builder.updateColumnValue("isRead",true);
            int count = builder.update();
            LogFacade.debug(this, "markFriendMsgAgree, uid: %d, count: %d", uid, count);
        } catch (Exception e) {
            LogFacade.error(this, "markFriendMsgAgree error,msg:%s", e.getMessage());
        }
    }

    public int getUnReadFriendMsgCount() {
        int result = 0;

        try {
            QueryBuilder<FriendMessage, String> builder = friendMessageDao.queryBuilder();
            Where<FriendMessage, String> where = builder.where();
            where.eq("isRead", false);
            builder.setWhere(where);
            // setCountOf turns the query into a count; the long result is narrowed to int, and any
            // failure leaves the returned count at 0.
            PreparedQuery<FriendMessage> q = builder.setCountOf(true).prepare();
            long count = friendMessageDao.countOf(q);
            result = (int) count;
        } catch (Exception e) {
            LogFacade.exception(this, "get unread message count failed", e);
        }

        return result;
    }

    /**
     * Returns one page of a single conversation, newest first: pos rows are skipped and at most
     * size rows kept, e.g. pos 20 and size 20 give the 21st to 40th most recent messages for that
     * uid and fakeType. A failure yields an empty list, not null.
     */
    public List<ImMessage> getImMessage(long uid, int fakeType, int pos, int size) {
        LogFacade.info(this,"getImMessage,uid:%d,faketype:%d",uid,fakeType);
        List<ImMessage> result;

        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.eq("uid", uid).and().eq("fakeType",fakeType);
            builder.limit(size);
            builder.offset(pos);
            builder.orderBy("sendTime", false);
            builder.setWhere(where);
            result = builder.query();
        } catch (Exception e) {
            LogFacade.error(this,"getImMessage failed error:%s", e.getMessage());
            result = new ArrayList<ImMessage>();
        }

        return result;
    }

    /**
     * Finds one message by uid and msgId; returns null when no row matches or the query fails, so
     * callers must check.
     */
    public ImMessage getImMessage(long uid,long msgId) {
        LogFacade.info(this,"getImMessage,uid:%d,msgId:%d",uid,msgId);
        ImMessage result;

        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.eq("uid", uid).and().eq("msgId",msgId);
            result = builder.queryForFirst();
        } catch (Exception e) {
            LogFacade.error(this,"getImMessage failed error:%s", e.getMessage());
            result = null;
        }

        return result;
    }

    /**
     * Here msgID is passed to offset, so it counts newest rows to skip, and the uid filter ignores
     * fakeType. getAllImSession calls this with 0 and 10 to fetch up to ten newest messages for a
     * uid.
     */
    public List<ImMessage> getImMessage(long uid, long msgID, long size) {
        LogFacade.info(this,"getImMessage,%d",uid);

        List<ImMessage> result;

        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.eq("uid", uid);
            builder.limit(size);
            builder.offset(msgID);
            builder.orderBy("sendTime", false);
            builder.setWhere(where);
            result = builder.query();
        } catch (Exception e) {
            LogFacade.error(this,"getImMessage failed error:%s", e.getMessage());
            result = new ArrayList<ImMessage>();
        }

        return result;
    }

    /**
     * Unlike the paging overloads, this has no limit and sorts oldest first, returning the whole
     * history for the uid across every fakeType.
     */
    public List<ImMessage> getAllImMessage(long uid) {
        LogFacade.info(this,"getAllImMessage,%d",uid);
        List<ImMessage> result;

        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.eq("uid", uid);
            builder.orderBy("sendTime",true);
            builder.setWhere(where);
            result = builder.query();
        } catch (Exception e) {
            LogFacade.error(this,"getAllImMessage failed error:%s", e.getMessage());
            result = new ArrayList<ImMessage>();
        }

        return result;
    }

    /**
     * Inserts only new messages: a row with the same msgId and uid blocks the insert. create
     * returns the number of rows written, so 1 means the insert landed, and only then is the
     * session relinked to this message, if shouldUpdateSession allows. Returns false for a
     * duplicate, a failed insert or an exception, which lets saveImMessages drop that entry.
     */
    public boolean saveImMessage(ImMessage msg) {
        try {
            QueryBuilder<ImMessage,Long> builder = messageDao.queryBuilder();
            builder.where().eq("msgId",msg.getMsgId()).and().eq("uid",msg.getUid());
            ImMessage result = builder.queryForFirst();
            if (result == null) {
                int code = messageDao.create(msg);
                if (code == 1) {
                    if (shouldUpdateSession(msg)) {
                        updateImSession(msg.getUid(),msg.getFakeType(), msg);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            LogFacade.error(this, "saveImMessage error %s", e.toString());
        }
        return false;
    }

    /**
     * Writes every column of msg over the row with its id. With notify set, MsgRepositoryCallBack
     * observers get a one-element list through onSaveSuccessImMessages with false as the second
     * argument; an update that throws skips the notification, since the throw comes first.
     * Throwable is caught, so even errors are only logged.
     */
    public void updateImMessage(ImMessage msg, boolean notify) {
        LogFacade.info(this, "updateImMessage, msg notify: %b", notify);
        try {
            messageDao.update(msg);
            List<ImMessage> msgs = new ArrayList<ImMessage>();
            msgs.add(msg);
            if (notify) {
                NotificationCenter
                        .INSTANCE
                        .getObserver(MsgCallbacks.MsgRepositoryCallBack.class)
                        .onSaveSuccessImMessages(msgs, false);
            }
        } catch (Throwable e) {
            LogFacade.error(this, "updateImMessage error " + e);
        }
    }

    /**
     * Persists without notifying observers; the PK game helpers below use this form.
     */
    public void updateImMessage(ImMessage msg) {
        updateImMessage(msg, false);
    }

    /**
     * The where matches msgId alone, so rows of any uid that share this msgId all get the new
     * text. The builder is created outside the try, so a null DAO throws to the caller instead of
     * being logged.
     */
    public void updateImMessageMsgTxt(long msgid, String msgText) {
        LogFacade.info(this, "updateImMessageMsgTxt");
        UpdateBuilder<ImMessage, Long> updateBuilder = messageDao.updateBuilder();
        try {
            updateBuilder.updateColumnValue("msgText", msgText);
            updateBuilder.where().eq("msgId", msgid);
            updateBuilder.update();
        } catch (SQLException e) {
            LogFacade.info(this, "updateImMessageMsgTxt " + e.getMessage());
        }
    }

    /**
     * Runs saveImMessage for each message inside one batch. The loop removes from the caller's own
     * list each message that was not newly inserted and steps i back, so the element shifted into
     * that index is still checked; e.g. for [a, b, c] with b already stored, the list ends as [a,
     * c]. The return value only says whether the batch threw, so duplicates still give true.
     */
    public boolean saveImMessages(final List<ImMessage> msgs){
        boolean result = true;
        LogFacade.info(this,"saveImMessages,size:%d",msgs.size());
        try {
            messageDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (int i=0;i<msgs.size();i++) {
                        ImMessage m = msgs.get(i);
                        if (!saveImMessage(m)) {
                            msgs.remove(i);
                            i--;
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            LogFacade.info(this,"saveImMessages fail size:%d, msg: %s", msgs.size(), e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Deletes every message for the uid across all fakeType values; the session table is not
     * touched here.
     */
    public void deleteAllImMessage(long uid){
        LogFacade.info(this, "deleteAllImMessage,uid:%d", uid);
        try {
            DeleteBuilder<ImMessage, Long> builder = messageDao.deleteBuilder();
            builder.where().eq("uid",uid);
            int count = builder.delete();
            LogFacade.debug(this, "delete all, buddyUid: %d, count: %d", uid, count);
        } catch (Exception e) {
            LogFacade.error(this, "delete all buddy message error:%s" , e.getMessage());
        }
    }

    /**
     * Same as above but limited to one fakeType; the session row for that pair is left as it is.
     */
    public void deleteAllImMessage(long uid,int fakeType){
        LogFacade.info(this,"deleteAllImMessage uid:%d,fake:%d",uid,fakeType);
        try {
            DeleteBuilder<ImMessage, Long> builder = messageDao.deleteBuilder();
            builder.where().eq("uid",uid).and().eq("fakeType",fakeType);
            int count = builder.delete();
            LogFacade.debug(this, "delete all, buddyUid: %d, count: %d", uid, count);
        } catch (Exception e) {
            LogFacade.error(this, "delete all buddy message error:%s" , e.getMessage());
        }
    }

    /**
     * The delete matches uid and msgId only; fakeType is used just to choose which session to
     * rebuild. When a row is removed, updateImSession(uid, fakeType) relinks the session to the
     * newest remaining message of a type other than 1 or 2, or to null when none remain.
     */
    public void deleteImMessage(long uid,int fakeType,long msgId){
        LogFacade.info(this, "deleteImMessage");
        try {
            DeleteBuilder<ImMessage, Long> builder = messageDao.deleteBuilder();
            builder.where().eq("uid",uid).and().eq("msgId",msgId);
            int count = builder.delete();
            if (count > 0) {
                updateImSession(uid,fakeType);
            }
            LogFacade.debug(this, "message deleted, buddyUid: %d, count: %d", uid, count);
        } catch (Exception e) {
            LogFacade.error(this, "delete message failed:%s" , e.getMessage());
        }
    }

    /**
     * Sets status on every row with this msgId, whatever its uid. The update runs as an argument
     * of the debug log call, so removing that log line would also drop the update.
     */
    public void updateImMessageState(long messageId,int state){
        try {
            UpdateBuilder<ImMessage, Long> builder = messageDao.updateBuilder();
            builder.where().eq("msgId", messageId);
            builder.updateColumnValue("status", state);
            LogFacade.debug(this, "mark sent, updated count: %d", builder.update());
        } catch (Exception e) {
            LogFacade.error(this, "mark sent failed, msgID: %d, error:%s", messageId, e.getMessage());
        }
    }

    /**
     * Counts unread rows for the uid across all fakeType values; 0 on failure.
     */
    public int getUnreadImMessageCount(long uid) {
        int result = 0;

        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.eq("isRead", false);
            where.and();
            where.eq("uid",uid);
            builder.setWhere(where);
            PreparedQuery<ImMessage> q = builder.setCountOf(true).prepare();
            long count = messageDao.countOf(q);
            result = (int) count;
        } catch (Exception e) {
            LogFacade.error(this, "get unread message count failed error:%s" , e.getMessage());
        }

        return result;
    }

    /**
     * Adds fakeType to the filter so only one session's unread messages are counted, as
     * getAllImSession does for each one-to-one session.
     */
    public int getUnreadImMessageCount(long uid,int fakeType) {
        int result = 0;

        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.eq("isRead", false).and().eq("uid",uid).and().eq("fakeType",fakeType);
            builder.setWhere(where);
            PreparedQuery<ImMessage> q = builder.setCountOf(true).prepare();
            long count = messageDao.countOf(q);
            result = (int) count;
        } catch (Exception e) {
            LogFacade.error(this, "get unread message count failed error:%s" , e.getMessage());
        }

        return result;
    }

    /**
     * Group unread counts come from the group IM model, not from these tables; getAllImSession
     * uses this for group sessions.
     */
    public int getUnreadGroupImMessageCount(long groupId) {
        return WerewolfModel.instance.groupImModel().getUnreadMessageCount(groupId);
    }

    /**
     * Counts unread rows in the whole message table; group unread counts, which come from the
     * group model, are not part of this number.
     */
    public int getAllUnreadImMessageCount() {
        int result = 0;

        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.eq("isRead", false);
            builder.setWhere(where);
            PreparedQuery<ImMessage> q = builder.setCountOf(true).prepare();
            long count = messageDao.countOf(q);
            result = (int) count;
        } catch (Exception e) {
            LogFacade.error(this, "get unread message count failed error:%s" , e.getMessage());
        }

        return result;
    }

    /**
     * Marks every message with this uid read, across every fakeType.
     */
    public void markImMessageRead(long buddyUid) {
        LogFacade.info(this,"markImMessageRead,buddyUid:%d",buddyUid);
        try {
            UpdateBuilder<ImMessage, Long> builder = messageDao.updateBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.eq("uid", buddyUid);
            builder.setWhere(where);
            builder.updateColumnValue("isRead",true);
            int count = builder.update();
            LogFacade.debug(this, "mark read, buddyUid: %d, count: %d", buddyUid, count);
        } catch (Exception e) {
            LogFacade.error(this, "mark read error:%s", e.getMessage());
        }
    }

    /**
     * Restricts marking to one fakeType, leaving other conversations with the same uid unread.
     */
    public void markImMessageRead(long buddyUid, int fakeType) {
        LogFacade.info(this,"markImMessageRead,buddyUid:%d,faketype:%d",buddyUid,fakeType);
        try {
            UpdateBuilder<ImMessage, Long> builder = messageDao.updateBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.eq("uid", buddyUid).and().eq("fakeType",fakeType);
            builder.setWhere(where);
            builder.updateColumnValue("isRead",true);
            int count = builder.update();
            LogFacade.debug(this, "mark read, buddyUid: %d, count: %d", buddyUid, count);
        } catch (Exception e) {
            LogFacade.error(this, "mark read error:%s", e.getMessage());
        }
    }

    public void deleteGroupImSession(long gId) {
        LogFacade.info(this, "deleteGroupImSession,groupId %d", gId);
        try {
            // Removes the group session row whose id parseGroupId builds from gId; when no such
            // row exists nothing is deleted.
            sessionDao.deleteById(ImSession.parseGroupId(gId));
        } catch (Exception e) {
            LogFacade.error(this, "deleteImSession,error, %s", e.getMessage());
        }
    }

    public void deleteImSession(long uid,int fakeType) {
        LogFacade.info(this,"deleteImSession,%d,%d",uid,fakeType);
        try {
            // Removes only the session whose id is built from uid and fakeType; its messages stay
            // in the message table.
            sessionDao.deleteById(ImSession.parseId(uid,fakeType));
        } catch (Exception e) {
            LogFacade.error(this, "deleteImSession,error, %s", e.getMessage());
        }
    }

    public void deleteImSession(long uid) {
        LogFacade.info(this,"deleteImSession,%d",uid);
        try {
            // Deletes every session row with this uid whose id matches the LIKE pattern, so
            // sessions for all fakeType values of that uid go in one statement.
            DeleteBuilder<ImSession, String> builder = sessionDao.deleteBuilder();
            builder.where().eq("uid",uid).and().like("id","%_%");
            builder.delete();
        } catch (Exception e) {
            LogFacade.error(this, "deleteImSession,error, %s", e.getMessage());
        }

    }

    public void updateImSession(long uid,int fakeType) {
        // Rebuilds the session from the newest stored message of the pair; getLatestMessage
        // returns null for an empty conversation, and the session is then kept with no linked
        // message.
        updateImSession(uid, fakeType, getLatestMessage(uid, fakeType));
    }

    /**
     * Group sessions keep their last message as JSON in the extra column rather than through the
     * message link. A new row takes its uid from the message, so message must not be null here; an
     * existing row only has its extra replaced.
     */
    public void updateGroupImSession(long gId, ImMessage message) {
        try {
            ImSession session = sessionDao.queryForId(ImSession.parseGroupId(gId));
            if (session == null) {
                session = new ImSession();
                session.setUid(message.getUid());
                session.setId(ImSession.parseGroupId(gId));
            }
            session.setExtra(JsonHelper.toJson(message));
            sessionDao.createOrUpdate(session);
        } catch (Exception e) {
            LogFacade.error(this, "mark read error:%s", e.getMessage());
        }
    }

    /**
     * Finds or creates the session for uid and fakeType and links it to message, which may be
     * null. On creation fromType is copied whenever a message is given; on an existing session
     * only when the message's fromType is non-zero, so a later message with 0 does not wipe a
     * stored value. createOrUpdate then inserts or overwrites by id.
     */
    public void updateImSession(long uid,int fakeType,ImMessage message) {
        try {
            ImSession session = sessionDao.queryForId(ImSession.parseId(uid,fakeType));
            if (session == null) {
                session = new ImSession();
                session.setUid(uid);
                session.setFake(fakeType);
                session.setId(ImSession.parseId(uid,fakeType));
                if (message!=null)
                session.setFromType(message.getFromType());
            } else {
                if (message!=null&&message.getFromType()!=0)
                    session.setFromType(message.getFromType());
            }
            session.setImMessage(message);
            sessionDao.createOrUpdate(session);
        } catch (Exception e) {
            LogFacade.error(this, "mark read error:%s", e.getMessage());
        }
    }

    /**
     * The draft is written only when the session row is created here; an existing row keeps its
     * stored draft, and in both cases the message link is set to null before saving.
     */
    public void updateDraftImSession(long uid,int fakeType,String draft) {
        try {
            ImSession session = sessionDao.queryForId(ImSession.parseId(uid,fakeType));
            if (session == null) {
                session = new ImSession();
                session.setUid(uid);
                session.setFake(fakeType);
                session.setId(ImSession.parseId(uid,fakeType));
                session.setDraft(draft);
            }
            session.setImMessage(null);
            sessionDao.createOrUpdate(session);
        } catch (Exception e) {
            LogFacade.error(this, "mark read error:%s", e.getMessage());
        }

    }

    /**
     * Loads every session and fills in what the stored row lacks, removing entries in place and
     * stepping i back after each removal. Group sessions rebuild their message from the extra JSON
     * and take unread counts from the group model; an unparsable extra drops the session.
     * One-to-one sessions refresh their linked message, expand it and count unread messages for
     * their uid and fakeType. Any exception discards the work and returns an empty list.
     */
    public List<ImSession> getAllImSession(){
        LogFacade.info(this, "getAllImSession");
        List<ImSession> result;
        try {
            result = sessionDao.queryForAll();
            for (int i = 0; i < result.size(); i++) {
                ImSession session = result.get(i);
                if (session.isGroupImSession()) {
                    GroupImMessage g = JsonHelper.fromJson(session.getExtra(), GroupImMessage.class);
                    if (g != null) {
                        // The extra JSON is parsed into a GroupImMessage and expanded, so the
                        // session holds the expanded form instead of the raw parsed one.
                        session.setImMessage(ChatMessages.expandMessage(JsonHelper.fromJson(session.getExtra(), GroupImMessage.class)));
                        session.setUnReadCount(getUnreadGroupImMessageCount(session.getGroupId()));
                    } else {
                        LogFacade.error(this, "getAllImSession groupImMessage failed,%s", session.getExtra());
                        result.remove(session);
                        i--;
                    }
                } else {
                    // refresh reloads the linked message's columns from the message table, since
                    // the session row is what was queried, not the message rows.
                    messageDao.refresh(session.getImMessage());
                    if (session.getImMessage() != null) {
                        session.setImMessage(ChatMessages.expandMessage(session.getImMessage()));
                        session.setUnReadCount(getUnreadImMessageCount(session.getUid(), session.getFake()));
                    }
                }
                if (session.getImMessage() != null) {
                    // A session whose last message is type 820, sent by this user, with no draft,
                    // is hidden when its uid has exactly one stored message; e.g. a conversation
                    // holding only that one outgoing 820 message does not appear, while one with
                    // two or more messages stays.
                    if (session.getImMessage().getMsgType() == 820 && session.getImMessage().isSendByMe() && FP.empty(session.getDraft())) {
                        List<ImMessage> message = getImMessage(session.getUid(),0L,10L);
                        if (!FP.empty(message) && message.size() == 1) {
                            result.remove(session);
                            i--;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogFacade.error(this, "getAllImSession failed,%s", e.getMessage());
            // Logs only the first stack frame, and only when the trace exists and is non-empty.
            if (e.getStackTrace() != null && e.getStackTrace().length >0) {
                LogFacade.error(this, "getAllImSession e.getStackTrace() ,%s", e.getStackTrace()[0]);
            }
            result =  new ArrayList<ImSession>();
        }
        return result;
    }

    /**
     * Returns raw session rows, filtered in place to group sessions; unlike getAllImSession, no
     * message or unread count is filled in.
     */
    public List<ImSession> getAllGroupImSession(){
        List<ImSession> result;
        try {
            result = sessionDao.queryForAll();
            for (int i=0;i<result.size();i++) {
                if (!result.get(i).isGroupImSession()) {
                    result.remove(i);
                    i--;
                }
            }
        } catch (Exception e) {
            LogFacade.error(this,"getAllGroupImSession failed,%s",e.getMessage());
            result= new ArrayList<ImSession>();
        }
        return result;
    }

    /**
     * Newest message of the pair by sendTime, skipping msgType 1 and 2 so those rows never become
     * a session's last message; null when none exist or the query fails.
     */
    public ImMessage getLatestMessage(long uid,int fakeType) {
        ImMessage result;
        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            builder.where().eq("uid",uid).and().eq("fakeType",fakeType).
                    and().notIn("msgType", Integer.valueOf(1), Integer.valueOf(2));
            builder.orderBy("sendTime",false);
            result = builder.queryForFirst();
        } catch (Exception e) {
            LogFacade.error(this, "get recent messages failed,%s",e.getMessage());
            result = null;
        }
        return  result;
    }

    /**
     * Newest friend message by timestamp, or null when the table is empty or the query fails.
     */
    public FriendMessage getLatestFriendMessage() {
        LogFacade.info(this,"getLatestFriendMessage");
        FriendMessage result;
        try {
            QueryBuilder<FriendMessage, String> builder = friendMessageDao.queryBuilder();
            builder.orderBy("timestamp",false);
            result = builder.queryForFirst();
        } catch (Exception e) {
            LogFacade.error(this, "get recent messages failed,%s",e.getMessage());
            result = null;
        }
        return  result;
    }

    /**
     * All friend messages, newest first, with no paging; an empty list on failure.
     */
    public List<FriendMessage> getAllFriendMessages() {
        LogFacade.info(this,"getAllFriendMessages");
        List<FriendMessage> result;
        try {
            QueryBuilder<FriendMessage, String> builder = friendMessageDao.queryBuilder();
            builder.orderBy("timestamp",false);
            result = builder.query();
        } catch (Exception e) {
            LogFacade.error(this, "get recent messages failed,%s", e.getMessage());
            result =  new ArrayList<FriendMessage>();
        }
        return  result;
    }

    /**
     * Must run before any other method: initUid is called first, then each DAO field is replaced
     * by what initTable returns for its entity class. If a step throws, the DAOs after it keep
     * their previous values, which are null on first use.
     */
    public void init(long uid) {
        LogFacade.info(this, "init,uid:%d", uid);
        try {
            initUid(uid);
            friendMessageDao = initTable(friendMessageDao, FriendMessage.class);
            messageDao = initTable(messageDao, ImMessage.class);
            sessionDao = initTable(sessionDao, ImSession.class);
        } catch (Exception e) {
            LogFacade.error(this,"create message dao failed,msg:%s",e.getMessage());
        }
    }

    /**
     * createOrUpdate overwrites a row with the same id instead of skipping it as saveImMessage
     * does; the session follows this message only when saveSession is true.
     */
    public void forceSaveImMessage(ImMessage msg, boolean saveSession) {
        LogFacade.info(this, "forceSaveImMessage");
        try {
            messageDao.createOrUpdate(msg);
            if (saveSession) {
                updateImSession(msg.getUid(),msg.getFakeType(), msg);
            }
        } catch (Exception e) {
            LogFacade.error(this, "forceSaveImMessage error: %s", e.getMessage());
        }
    }

    /**
     * Lets shouldUpdateSession decide whether the session follows this message.
     */
    public void forceSaveImMessage(ImMessage msg) {
        forceSaveImMessage(msg, shouldUpdateSession(msg));
    }

    // 可保存到会话且类型不是 840、1、2 的消息才更新会话
    private boolean shouldUpdateSession(ImMessage msg) {
        // For example, type 840 with isSaveToSession true gives false, and type 820 with
        // isSaveToSession true gives true.
        int msgType = msg.getMsgType();
        boolean notifyMsg = (msgType == 840) || (msgType == 1) ||
                (2 == msgType);
        boolean result = msg.isSaveToSession() &&!notifyMsg;
        return result;
    }


    /**
     * Force-saves each message in one batch, each deciding its own session update. Unlike
     * saveImMessages the list is left unchanged, and true only means the batch did not throw.
     */
    public boolean forceSaveImMessage(final List<ImMessage> msgs){
        boolean result = true;
        LogFacade.info(this,"forceSaveImMessage,size:%d", msgs.size());
        try {
            messageDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (ImMessage m:msgs) {
                        forceSaveImMessage(m);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            LogFacade.error(this, "saveFeedMessages fail size:%d, msg: %s", msgs.size(), e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Saves each friend message in one batch; saveFriendMessage catches its own errors, so a
     * failing row is only logged and the result stays true unless the batch itself throws.
     */
    public boolean saveFriendMessages(final List<FriendMessage> msgs){
        boolean result = true;
        LogFacade.info(this,"saveFriendMessages,size:%d",msgs.size());
        try {
            friendMessageDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (FriendMessage m:msgs) {
                        saveFriendMessage(m);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            LogFacade.error(this, "saveFeedMessages fail size:%d, msg: %s", msgs.size(), e.getMessage());
            result = false;
        }
        return result;
    }



    /**
     * Sets fakeType to 0 on every message whose uid is in friendUids, moving those rows into the
     * fakeType 0 conversation; session rows keyed by the old fakeType are not changed here.
     */
    public void filterFriendFake(Collection<Long> friendUids) {
        try {
            UpdateBuilder<ImMessage, Long> builder = messageDao.updateBuilder();
            builder.where().in("uid",friendUids.toArray());
            builder.updateColumnValue("fakeType",0);
            builder.update();
        } catch (Exception e) {
          LogFacade.error(this, "filterFriendFake error,%s",e.getMessage());
        }
    }

    /**
     * Highest msgId among messages received, not sent, from uid 10. Returns 0 when there are none
     * and -1 when the query fails, so callers can tell the two apart.
     */
    public long getMaxAssistId() {
        long result;
        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            builder.where().eq("uid",10L).and().eq("isSendByMe",false);
            builder.orderBy("msgId",false);
            ImMessage message = builder.queryForFirst();
            if (message == null) {
                result = 0;
            } else {
                result = message.getMsgId();
            }
        } catch (Exception e) {
            LogFacade.error(this, "getMaxAssistId fail,%s",e.getMessage());
            result = -1;
        }
        return result;
    }

    /**
     * True only when a received message with this msgId from assistUid is stored; a failed query
     * counts as not found.
     */
    public boolean containsMsgId(long msgId, long assistUid) {
        ImMessage result;
        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            builder.where().eq("uid",assistUid).and().
                    eq("isSendByMe",false).and().eq("msgId", msgId);
            result = builder.queryForFirst();
        } catch (Exception e) {
            LogFacade.error(this, "containsMsgId fail , %s", e.getMessage());
            result = null;
        }
        return result != null;
    }

    /**
     * True when the uid has at least one message of msgType, in any fakeType; false on error.
     */
    public boolean containsMsgByType(long uid, int msgType) {
        ImMessage result;
        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            builder.where().eq("uid", uid).and().eq("msgType", msgType);
            result = builder.queryForFirst();
        } catch (Exception e) {
            LogFacade.error(this, "containsMsgId fail , %s", e.getMessage());
            result = null;
        }
        return result != null;
    }

    /**
     * Updates only an existing group session row; when none exists for the group, no row is
     * created and the draft is not stored.
     */
    public void updateGroupImDraft(long groupId, String newDraft) {
        try {
            UpdateBuilder<ImSession, String> builder = sessionDao.updateBuilder();
            Where<ImSession, String> where = builder.where();
            where.idEq(ImSession.parseGroupId(groupId));
            builder.setWhere(where);
            builder.updateColumnValue("draft",newDraft);
            builder.update();
        } catch (Exception e) {
            LogFacade.error(this, "updateGroupImDraft fail , %s", e.getMessage());
        }
    }

    /**
     * Returns the stored draft, or an empty string when the session or its draft is absent or the
     * query fails.
     */
    public String getGroupImDraft(long groupId) {
        try {
            ImSession session = sessionDao.queryForId(ImSession.parseGroupId(groupId));
            if (session != null && session.getDraft() != null) {
                return session.getDraft();
            }
        } catch (Exception e) {
            LogFacade.error(this, "getGroupImDraft fail , %s", e.getMessage());
        }
        return "";
    }

    /**
     * Returns the number of session rows updated: 1 when the session exists, 0 when it does not,
     * and -1 when the update throws.
     */
    public int updateGroupImDraft(long uid, int fakeType, String newDraft) {
        int result = -1;
        try {
            UpdateBuilder<ImSession, String> builder = sessionDao.updateBuilder();
            Where<ImSession, String> where = builder.where();
            where.idEq(ImSession.parseId(uid,fakeType));
            builder.setWhere(where);
            builder.updateColumnValue("draft",newDraft);
            result = builder.update();
        } catch (Exception e) {
            LogFacade.error(this, "updateGroupImDraft fail , %s", e.getMessage());
        }
        return result;
    }

    /**
     * Same lookup as the group form but by the one-to-one session id; an empty string when nothing
     * is stored.
     */
    public String getGroupImDraft(long uid,int fakeType) {
        try {
            ImSession session = sessionDao.queryForId(ImSession.parseId(uid,fakeType));
            if (session != null && session.getDraft() != null) {
                return session.getDraft();
            }
        } catch (Exception e) {
            LogFacade.error(this, "getGroupImDraft fail , %s", e.getMessage());
        }
        return "";
    }

    /**
     * Scans at most the 20 highest-msgId rows of msgType 802, 804, 805 or 806, narrowed to
     * targetUid when it is non-zero, converts each to a PKGameMessage and returns the first whose
     * PKId equals pkid. A match older than those 20 rows is not found. A returned message always
     * has a non-null extraMsg, so callers may write into it.
     */
    @Nullable
    public PKGameMessage getPKGameMessageByPKId(long targetUid, String pkid){
        PKGameMessage result = null;
        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.eq("msgType", 802)
                    .or().eq("msgType", 804)
                    .or().eq("msgType", 806)
                    .or().eq("msgType", 805);
            if (targetUid != 0) {
                where.and().eq("uid", targetUid);
            }
            builder.limit(20);
            builder.offset(0);
            builder.orderBy("msgId", false);
            builder.setWhere(where);
            List<ImMessage> list = builder.query();
            for(ImMessage msg : list){
                PKGameMessage pkGameMessage = (PKGameMessage) PKGameMessage.createNew(msg);
                if (StringUtils.equal(pkid, pkGameMessage.PKId)) {
                    result = pkGameMessage;
                    if (result.extraMsg == null) {
                        result.extraMsg = new PKGameMessage.PKGameExtra();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            LogFacade.exception(this, "getPKGameMessageByPKId error", e);
        }

        return result;
    }

    /**
     * Same 20-row scan, but matches on extraMsg.pkId; a message without extra data or with pkId 0
     * is skipped, so gamePkId 0 never matches. A returned message therefore always has extraMsg
     * set.
     */
    @Nullable
    public PKGameMessage getPKGameMessageByPKId(long targetUid, long gamePkId){
        PKGameMessage pkGameMessage;
        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.eq("msgType", 802)
                    .or().eq("msgType", 804)
                    .or().eq("msgType", 806)
                    .or().eq("msgType", 805);
            if (targetUid != 0) {
                where.and().eq("uid", targetUid);
            }
            builder.limit(20);
            builder.offset(0);
            builder.orderBy("msgId", false);
            builder.setWhere(where);
            List<ImMessage> list = builder.query();
            for(ImMessage msg : list){
                pkGameMessage = (PKGameMessage) PKGameMessage.createNew(msg);
                if (pkGameMessage.extraMsg != null && pkGameMessage.extraMsg.pkId != 0 && pkGameMessage.extraMsg.pkId == gamePkId) {
                    return pkGameMessage;
                }
            }
        } catch (Exception e) {
            LogFacade.exception(this, "getPKGameMessageByPKId error", e);
        }

        return null;
    }

    /**
     * 添加游戏centerPkId到pkGameMsg
     * @param targetUid 目标uid
     * @param pkId pkUuid
     * @param gamePkId 游戏pkId
     */
    public void addGamePkIdInPKGameMsg(long targetUid, String pkId, long gamePkId, int gameMode) {
        // The String lookup guarantees a non-null extraMsg, so the fields below can be set without
        // a check.
        PKGameMessage gameMessage = getPKGameMessageByPKId(targetUid, pkId);
        if (gameMessage == null) {
            LogFacade.debug(this, "addGamePkIdInPKGameMsg msg is null");
            return;
        }
        LogFacade.debug(this, "addGamePkIdInPKGameMsg msgId: %d, pkId: %s, gamePkId: %d, gameMode: %d, extraMsg: %s", gameMessage.getSendTime(), pkId, gamePkId , gameMode, gameMessage.getExtra());
        gameMessage.extraMsg.pkId = gamePkId;
        gameMessage.extraMsg.gameMode = gameMode;
        // Changes to extraMsg reach the row only through this JSON copy in the extra field;
        // skipping it would make updateImMessage write the old extra.
        gameMessage.setExtra(JsonHelper.toJson(gameMessage.extraMsg));
        LogFacade.debug(this, "addGamePkIdInPKGameMsg msgId: %d, pkId: %s, gamePkId: %d, gameMode: %d, extraMsg: %s", gameMessage.getSendTime(), pkId, gamePkId , gameMode, gameMessage.getExtra());
        updateImMessage(gameMessage);
    }

    /**
     * 添加排名到pkGameMsg
     * @param targetUid 目标uid
     * @param gamePkId 游戏pkId
     * @param rank 排名
     */
    public void addRankInPkGameMsg(long targetUid, long gamePkId, int rank, int score) {
        LogFacade.debug(this, "addRankInPkGameMsg gamePkId: %d, rank: %d, score: %d", gamePkId, rank, score);
        // Looked up by the numeric game pk id that addGamePkIdInPKGameMsg stores, so a message
        // never given one is not found.
        PKGameMessage gameMessage = getPKGameMessageByPKId(targetUid, gamePkId);
        if (gameMessage == null) {
            LogFacade.debug(this, "addRankInPkGameMsg is null");
            return;
        }
        LogFacade.debug(this, "addRankInPkGameMsg add rank, msgId: %d, pkId: %s, rank: %d, score: %d, extraMsg: %s", gameMessage.getSendTime(), gameMessage.PKId, rank, score, gameMessage.getExtra());
        // Setting a rank also marks the game finished in the same write.
        gameMessage.extraMsg.rank = rank;
        gameMessage.extraMsg.isFinish = true;
        gameMessage.setExtra(JsonHelper.toJson(gameMessage.extraMsg));
        LogFacade.debug(this, "addRankInPkGameMsg add rank, msgId: %d, pkId: %s, rank: %d, score: %d, extraMsg: %s", gameMessage.getSendTime(), gameMessage.PKId, rank, score, gameMessage.getExtra());
        updateImMessage(gameMessage);
    }

    /**
     * 设置接收方是否接受或者忽略pk
     * @param targetUid 目标uid
     * @param pkId pkId
     * @param isAccept 是否接受pk
     */
    public void updateAcceptOrIgnoreInPKGameMsg(long targetUid, String pkId, boolean isAccept) {
        LogFacade.debug(this, "updateAcceptOrIgnoreInPKGameMsg targetUid: %d, pkId: %s, isAccept: %b", targetUid, pkId, isAccept);
        PKGameMessage gameMessage = getPKGameMessageByPKId(targetUid, pkId);
        if (gameMessage == null) {
            LogFacade.debug(this, "updateAcceptOrIgnoreInPKGameMsg is null");
            return;
        }
        gameMessage.extraMsg.isAccept = isAccept;
        // isIgnore is always the opposite of isAccept, so exactly one of the two is true after
        // this call.
        gameMessage.extraMsg.isIgnore = isAccept ? false : true;
        gameMessage.setExtra(JsonHelper.toJson(gameMessage.extraMsg));
        updateImMessage(gameMessage);
    }

    /**
     * Replaces the whole extra string with the caller's value instead of editing fields;
     * isSaveSession is passed as the notify argument, so it decides whether MsgRepositoryCallBack
     * observers hear of the change, not whether a session is written.
     */
    public void updatePkMsgExtra(long id, String pkId, String extra, boolean isSaveSession) {
        LogFacade.debug(this, "updatePkMsgExtra pkId: %s, extra: %s, notify: %b", pkId, extra, isSaveSession);
        PKGameMessage gameMessage = getPKGameMessageByPKId(id, pkId);
        if (gameMessage == null) {
            LogFacade.debug(this, "updatePkMsgExtra msg is null");
            return;
        }
        gameMessage.setExtra(extra);
        updateImMessage(gameMessage, isSaveSession);
    }

    /**
     * 通过pkUuId更新pkGameMsg，并且保存到数据库
     * @param gameId gameId
     * @param pkUuId pkId
     * @param winnerUid 赢家uid
     */
    public void updateGameMsgByPKId(String gameId, String pkUuId, long teammate, long winnerUid, int gameMode, int score) {
        // Finds the PK message for pkUuId among the 20 newest rows by sendTime of the four PK
        // types, narrowed to teammate when non-zero, writes the result into its extra and saves
        // it. If none matches and PKModel knows gameId, a new outgoing PK message carrying the
        // result is built and saved instead; an unknown gameId leaves the tables unchanged.
        try {
            QueryBuilder<ImMessage, Long> builder = messageDao.queryBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.eq("msgType", 802)
                    .or().eq("msgType", 804)
                    .or().eq("msgType", 806)
                    .or().eq("msgType", 805);
            if (teammate != 0) {
                where.and().eq("uid", teammate);
            }
            builder.limit(20);
            builder.offset(0);
            builder.orderBy("sendTime", false);
            builder.setWhere(where);
            List<ImMessage> list = builder.query();
            boolean isExist = false;
            for(ImMessage msg : list){
                PKGameMessage pkGameMessage = (PKGameMessage) PKGameMessage.createNew(msg);
                if (StringUtils.equal(pkUuId, pkGameMessage.PKId)) {
                    if (pkGameMessage.extraMsg == null) {
                        pkGameMessage.extraMsg = new PKGameMessage.PKGameExtra();
                        LogFacade.debug(this, "updateGameMsgByPKId extra msg is null");
                    }
                    LogFacade.debug(this, "updateGameMsgByPKId find the msg and update, msgId: %d, pkId: %s, game: %d, score: %d, extraMsg: %s", pkGameMessage.getSendTime(), pkGameMessage.PKId, gameMode, score, pkGameMessage.getExtra());
                    pkGameMessage.extraMsg.isFinish = true;
                    pkGameMessage.extraMsg.winnerUid = winnerUid;
                    pkGameMessage.extraMsg.score = score;
                    pkGameMessage.extraMsg.gameMode = gameMode;
                    pkGameMessage.setExtra(JsonHelper.toJson(pkGameMessage.extraMsg));
                    LogFacade.debug(this, "updateGameMsgByPKId find the msg and update, msgId: %d, pkId: %s, game: %d, score: %d, extraMsg: %s", pkGameMessage.getSendTime(), pkGameMessage.PKId, gameMode, score, pkGameMessage.getExtra());
                    isExist = true;
                    // Observers are told before the row is written, so they receive the updated
                    // message even if updateImMessage then fails.
                    NotificationCenter
                            .INSTANCE
                            .getObserver(IPKCallback.IPKGameResultPKGameMessageCallback.class)
                            .onGameResultPKGameMessage(pkGameMessage);
                    updateImMessage(pkGameMessage);
                    break;
                }
            }
            // Returning here keeps the fallback below from creating a second message for a result
            // already recorded.
            if (isExist) {
                return;
            }
            LogFacade.debug(this, "updateGameMsgByPKId, not found");
            String msgText;
            Types.SPKGameInfoItem item = PKModel.instance.getGameInfoItemById(gameId);
            if (item != null) {
                msgText = MsgUtil
                        .createPkImGameMsg(
                                gameId,
                                item.gameName,
                                item.gameUrl,
                                item.pkImgUrl,
                                item.invalidPkImgUrl,
                                0L,
                                0L,
                                pkUuId,
                                -1.0);

                Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo();
                String pushGameTitle = "";
                // Without the user's own profile the push title stays empty.
                if (personBaseInfo != null) {
                    pushGameTitle = String.format("%s:向你发起挑战 %s", personBaseInfo.nickname, item.gameName);
                }
                // The clock in milliseconds becomes imId and is also recorded in PKModel; the
                // third argument reads the clock again, in whole seconds, e.g. 5000 ms gives 5.
                long imId = System.currentTimeMillis();
                PKModel.instance.setPKImMsgCreateTime(imId);
                ImMessage imMsg = ImMessage.newImMessage(imId,
                        teammate,
                        System.currentTimeMillis() / 1000,
                        msgText);
                imMsg.setPushTitle(pushGameTitle);
                imMsg.setIsRead(true);
                imMsg.setIsSendByMe(true);
                // For teammate 10 the message is stored as already sent; for any other uid it
                // starts as SENDING.
                imMsg.setStatus(teammate == 10L ? Message.MsgStatus.SEND_SUCCESS : Message.MsgStatus.SENDING);
                PKGameMessage result = (PKGameMessage) PKGameMessage.createNew(imMsg);
                if (result.extraMsg == null) {
                    result.extraMsg = new PKGameMessage.PKGameExtra();
                }
                result.extraMsg.isFinish = true;
                result.extraMsg.winnerUid = winnerUid;
                result.extraMsg.gameMode = gameMode;
                result.extraMsg.score = score;
                result.setExtra(JsonHelper.toJson(result.extraMsg));
                NotificationCenter
                        .INSTANCE
                        .getObserver(IPKCallback.IPKGameResultPKGameMessageCallback.class)
                        .onGameResultPKGameMessage(result);
                // saveImMessage skips the insert when a row with this msgId and uid exists, and
                // otherwise may also relink the session to this message.
                saveImMessage(result);
            }
        } catch (Throwable e) {
            LogFacade.error(this, "updateGameMsgByPKId failed error:%s", e.getMessage());
        }
    }

    public void setOnShouldUpdateSession(IShouldUpdateSessionListener onShouldUpdateSession) {
        // Replaces any listener set before; passing null clears it.
        mOnShouldUpdateSession = onShouldUpdateSession;
    }

    /**
     * Marks read every message whose uid is in list, across all fakeType values. Only SQLException
     * is caught, so other runtime failures reach the caller.
     */
    public void markImMessageRead(final List<Long> list) {
        try {
            UpdateBuilder<ImMessage,Long> builder = messageDao.updateBuilder();
            Where<ImMessage, Long> where = builder.where();
            where.in("uid", list);
            builder.setWhere(where);
            builder.updateColumnValue("isRead", true);
            int count = builder.update();
            LogFacade.info(this, "markAllImMessageRead count:%d", count);
        } catch (SQLException e) {
            LogFacade.error(this,"markAllImMessageRead failed error:%s",e.getMessage());
        }
    }

    /**
     * No where clause, so every row in the message table becomes read; friend messages and group
     * unread counts are not affected.
     */
    public void markAllImMessageRead() {
        try {
            UpdateBuilder<ImMessage, Long> builder = messageDao.updateBuilder();
            builder.updateColumnValue("isRead", true);
            int count = builder.update();
            LogFacade.info(this, "markAllImMessageRead count:%d", count);
        } catch (SQLException e) {
            LogFacade.error(this,"markAllImMessageRead failed error:%s",e.getMessage());
        }
    }

    /**
     * Callback that receives a message and returns a boolean; setOnShouldUpdateSession stores one
     * instance.
     */
    public interface IShouldUpdateSessionListener {
        boolean onShouldUpdateSession(ImMessage msg);
    }

}
