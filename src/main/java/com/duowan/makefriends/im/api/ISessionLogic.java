/*
 * Declares session operations keyed by uid: deleting one or many sessions, and listing or fetching
 * them. It also covers refreshing a session from its latest message or an ImMessage, keeping
 * drafts, marking sessions read, login and online-status queries, and a SafeLiveData for
 * migration.
 */
package com.duowan.makefriends.im.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.session.Session;

import java.util.List;

public interface ISessionLogic extends ICoreApi {
    void deleteSession(long uid);

    void deleteSessions(final List<Session> deleteSessions);

    List<Session> getAllSession();

    void updateSessionByLatestMsg(long sessionUid);

    String getDraft(long sessionUid);

    void updateSessionDraft(long sessionUid, String draft);

    void updateImSession(ImMessage imMessage);

    void dealGreetOutSession();

    void markImSessionsRead(List<Long> sessions);

    void notifyAllSession();

    void markImSessionRead(long sessionUid);

    Session getSessionById(long uid);

    void onLogin(boolean login);

    void queryOnLine(boolean loadFromCache);

    SafeLiveData<Boolean> needMigration();
}
