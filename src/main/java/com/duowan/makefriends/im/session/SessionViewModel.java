package com.duowan.makefriends.im.session;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.im.api.ISessionLogic;
import com.duowan.makefriends.im.callback.MsgCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Session list of the message page: every session pushed by ISessionLogic (through
 * MsgCallback.SessionUpdated) that is marked visible, and whether old messages still wait for
 * migration.
 */
public class SessionViewModel extends BaseViewModel implements MsgCallback.SessionUpdated {

    public final SafeLiveData<List<Session>> sessionsLiveData = new SafeLiveData<>();

    @Override
    protected void onCreate() {
        // BaseViewModel registers this model with Transfer, so onSession receives the pushes.
    }

    /**
     * Asks ISessionLogic to push all sessions again; they arrive in onSession.
     */
    public void notifySessions() {
        Transfer.getImpl(ISessionLogic.class).notifyAllSession();
    }

    public SafeLiveData<Boolean> getNeedMigration() {
        return Transfer.getImpl(ISessionLogic.class).needMigration();
    }

    @Override
    public void onSession(List<Session> sessionList) {
        List<Session> visible = new ArrayList<>();
        if (sessionList != null) {
            for (Session session : sessionList) {
                // GREET and ENCOUNTER sessions are inner ones, listed in their folders (GreetFragment...).
                if (session.visible && session.type == SessionType.Outer_Session) {
                    visible.add(session);
                }
            }
        }
        sessionsLiveData.safeSetValue(visible);
    }
}
