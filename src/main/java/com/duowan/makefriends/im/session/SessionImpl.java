package com.duowan.makefriends.im.session;

import com.duowan.makefriends.common.provider.db.im.api.IIMMigrateApi;
import com.duowan.makefriends.common.provider.db.im.api.ISessionDaoApi;
import com.duowan.makefriends.common.provider.db.im.api.IImMessageDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean;
import com.duowan.makefriends.common.provider.db.im.bean.SessionDBBean;
import com.duowan.makefriends.common.provider.friend.FriendMsg;
import com.duowan.makefriends.common.provider.im.api.ISessionProvider;
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.im.api.ISessionLogic;
import com.duowan.makefriends.im.callback.MsgCallback;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.session.sessioninterceptor.CpInterceptor;
import com.duowan.makefriends.im.session.sessioninterceptor.EncounterInterceptor;
import com.duowan.makefriends.im.session.sessioninterceptor.FeedNewsInterceptor;
import com.duowan.makefriends.im.session.sessioninterceptor.GreetInterceptor;
import com.duowan.makefriends.im.session.sessioninterceptor.ISessionInterceptor;
import com.duowan.makefriends.im.session.sessioninterceptor.InvaliInterceptor;
import com.duowan.makefriends.im.session.sessioninterceptor.NormalSessionProcessor;
import com.duowan.makefriends.im.session.sessioninterceptor.SessionInterceptorChain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The session list behind the message page (ISessionLogic) and the other parts' view of it
 * (ISessionProvider). Sessions are kept by uid in memory and in the Session table; each incoming
 * or updated message runs through the interceptor chain (invalid, game/room news, CP, encounter,
 * greet, normal), which decides which session it lands in. Every change is pushed to
 * MsgCallback.SessionUpdated and to the unread count.
 */
public class SessionImpl implements ISessionLogic, ISessionProvider {

    private static final String TAG = "SessionImpl";
    /** The "new friends" entry (SessionFactory.createFromFriendMsg). */
    private static final long NEW_FRIEND_SESSION_UID = 100L;
    /** The outer entry that holds the greetings (SessionFactory.createGreetSession). */
    private static final long GREET_SESSION_UID = 102L;

    private final Map<Long, Session> sessions = new LinkedHashMap<>();
    private final Map<Long, String> drafts = new HashMap<>();
    private final SafeLiveData<Integer> unreadCount = new SafeLiveData<>();
    private final SafeLiveData<Boolean> migration = new SafeLiveData<>();
    private List<ISessionInterceptor> interceptors;

    @Override
    public void onCreate() {
        interceptors = new ArrayList<>();
        interceptors.add(new InvaliInterceptor());
        interceptors.add(new FeedNewsInterceptor());
        interceptors.add(new CpInterceptor());
        interceptors.add(new EncounterInterceptor());
        interceptors.add(new GreetInterceptor());
        interceptors.add(new NormalSessionProcessor());
        unreadCount.safeSetValue(0);
        migration.safeSetValue(false);
    }

    @Override
    public void onLogin(boolean login) {
        synchronized (sessions) {
            sessions.clear();
        }
        drafts.clear();
        if (!login) {
            notifyAllSession();
            return;
        }
        Transfer.getImpl(ISessionDaoApi.class).getAllSession().subscribe(new SafeConsumer<List<SessionDBBean>>() {
            @Override
            public void safeAccept(List<SessionDBBean> beans) {
                synchronized (sessions) {
                    for (SessionDBBean bean : beans) {
                        Session session = SessionFactory.fromDbBean(bean);
                        sessions.put(session.uid, session);
                    }
                }
                SLog.info(TAG, "sessions loaded: %d", beans.size());
                notifyAllSession();
            }
        });
        // Messages of the old IM store are copied once; the copy ends in sessionMigrationByDbBean.
        IIMMigrateApi migrateApi = Transfer.getImpl(IIMMigrateApi.class);
        if (migrateApi.needMigrate()) {
            migration.safeSetValue(true);
            migrateApi.startIMMigrate();
        }
    }

    @Override
    public void updateImSession(ImMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        // getSessionById is called by the interceptors, so the chain runs outside the lock.
        Session session = new SessionInterceptorChain(interceptors, 0).proceed(imMessage);
        if (session == null || session.type == SessionType.INVALID) {
            return;
        }
        Session saved;
        synchronized (sessions) {
            Session old = sessions.get(session.uid);
            saved = old == null ? session : old.mergeFrom(session);
            sessions.put(saved.uid, saved);
        }
        save(saved);
        if (saved.type == SessionType.GREET) {
            dealGreetOutSession();
        }
        notifyAllSession();
    }

    @Override
    public void updateSessionByLatestMsg(final long sessionUid) {
        Transfer.getImpl(IImMessageDaoApi.class).getMsgByUid(sessionUid, 0, 1).subscribe(new SafeConsumer<List<ImMessageDBBean>>() {
            @Override
            public void safeAccept(List<ImMessageDBBean> latest) {
                Session session = getSessionById(sessionUid);
                if (session == null) {
                    return;
                }
                if (latest == null || latest.isEmpty()) {
                    session.content = "";
                } else {
                    ImMessage message = MsgFactory.fromDbBean(latest.get(0));
                    session.content = MsgFactory.createMsg(message).text;
                    session.msgTimeSecond = message.msgTimeSecond;
                }
                save(session);
                notifyAllSession();
            }
        });
    }

    @Override
    public String getDraft(long sessionUid) {
        String draft = drafts.get(sessionUid);
        return draft == null ? "" : draft;
    }

    @Override
    public void updateSessionDraft(long sessionUid, String draft) {
        if (draft == null || draft.isEmpty()) {
            drafts.remove(sessionUid);
        } else {
            drafts.put(sessionUid, draft);
        }
    }

    /** Builds the outer greetings entry, showing the latest greeting (the newest GREET session). */
    @Override
    public void dealGreetOutSession() {
        Session greetOut = SessionFactory.createGreetSession(null);
        synchronized (sessions) {
            for (Session session : sessions.values()) {
                if (session.type == SessionType.GREET && session.msgTimeSecond >= greetOut.msgTimeSecond) {
                    greetOut.content = session.content;
                    greetOut.msgTimeSecond = session.msgTimeSecond;
                }
            }
            sessions.put(greetOut.uid, greetOut);
        }
        save(greetOut);
    }

    @Override
    public void markImSessionsRead(List<Long> sessionUids) {
        if (sessionUids == null || sessionUids.isEmpty()) {
            return;
        }
        long[] uids = new long[sessionUids.size()];
        for (int i = 0; i < uids.length; i++) {
            uids[i] = sessionUids.get(i);
            Session session = getSessionById(uids[i]);
            if (session != null) {
                session.clearUnread();
                save(session);
            }
        }
        Transfer.getImpl(IImMessageDaoApi.class).markImMessageRead(uids).subscribe(new SafeConsumer<Integer>() {
            @Override
            public void safeAccept(Integer count) {
                SLog.info(TAG, "marked read: %d", count);
            }
        });
        notifyAllSession();
    }

    @Override
    public void markImSessionRead(long sessionUid) {
        List<Long> uids = new ArrayList<>();
        uids.add(sessionUid);
        markImSessionsRead(uids);
    }

    /** Pushes all sessions (sorted: priority, then newest first) and the total unread count. */
    @Override
    public void notifyAllSession() {
        List<Session> all = getAllSession();
        Collections.sort(all);
        int unread = 0;
        for (Session session : all) {
            if (session.type != SessionType.INVALID) {
                unread += session.getUnreadCount();
            }
        }
        unreadCount.safeSetValue(unread);
        Transfer.getDispatcher(MsgCallback.SessionUpdated.class).onSession(all);
    }

    @Override
    public Session getSessionById(long uid) {
        synchronized (sessions) {
            return sessions.get(uid);
        }
    }

    @Override
    public List<Session> getAllSession() {
        synchronized (sessions) {
            return new ArrayList<>(sessions.values());
        }
    }

    @Override
    public void deleteSession(long uid) {
        synchronized (sessions) {
            sessions.remove(uid);
        }
        drafts.remove(uid);
        Transfer.getImpl(ISessionDaoApi.class).deleteSession(uid);
        notifyAllSession();
    }

    @Override
    public void deleteSessions(List<Session> deleteSessions) {
        if (deleteSessions == null) {
            return;
        }
        for (Session session : deleteSessions) {
            synchronized (sessions) {
                sessions.remove(session.uid);
            }
            drafts.remove(session.uid);
            Transfer.getImpl(ISessionDaoApi.class).deleteSession(session.uid);
        }
        notifyAllSession();
    }

    /** On showing the list (true) asks for the online state of the people in it; false asks nothing. */
    @Override
    public void queryOnLine(boolean loadFromCache) {
        if (!loadFromCache) {
            return;
        }
        List<Long> uids = new ArrayList<>();
        for (Session session : getAllSession()) {
            if (session.type == SessionType.Outer_Session && session.visible && session.uid > 0) {
                uids.add(session.uid);
            }
        }
        if (!uids.isEmpty()) {
            Transfer.getImpl(IUserOnlineStatus.class).queryOnlineStatus(uids, 0);
        }
    }

    @Override
    public SafeLiveData<Boolean> needMigration() {
        return migration;
    }

    @Override
    public void markNewFriendMsgRead() {
        Session session = getSessionById(NEW_FRIEND_SESSION_UID);
        if (session != null) {
            session.clearUnread();
            save(session);
            notifyAllSession();
        }
    }

    @Override
    public void addFriendSessionUpdate(FriendMsg friendMsgData) {
        Session session = SessionFactory.createFromFriendMsg(friendMsgData);
        Session saved;
        synchronized (sessions) {
            Session old = sessions.get(session.uid);
            saved = old == null ? session : old.mergeFrom(session);
            sessions.put(saved.uid, saved);
        }
        save(saved);
        notifyAllSession();
    }

    @Override
    public SafeLiveData<Integer> getUnReadMsgCount() {
        return unreadCount;
    }

    /** Builds the sessions from the latest message of each uid after the old IM store was migrated. */
    @Override
    public void sessionMigrationByDbBean(List<ImMessageDBBean> beanList) {
        if (beanList != null) {
            for (ImMessageDBBean bean : beanList) {
                updateImSession(MsgFactory.fromDbBean(bean));
            }
        }
        migration.safeSetValue(false);
    }

    @Override
    public boolean isEncounter(long uid) {
        Session session = getSessionById(uid);
        return session != null && session.type == SessionType.ENCOUNTER;
    }

    @Override
    public boolean isGreet(long chatUid) {
        Session session = getSessionById(chatUid);
        return session != null && session.type == SessionType.GREET;
    }

    private void save(Session session) {
        Transfer.getImpl(ISessionDaoApi.class).saveOrReplaceSession(SessionFactory.toDbBean(session));
    }
}
