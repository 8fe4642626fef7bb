// Stand-in for the online-status server (svc app OnlineApp, XhOnline.XHOnlineProto, msgType as the
// uri; what online.OnlineStatusLannoVo and login.svc.XhOnlineLannoVo send). A user is online while
// they hold a session on this server (SignalServer.signedIn: the client's signed-in session, or one
// of another device, SignalServer.signInElsewhere). 50600 answers (50601) one status per asked uid,
// in the order asked: online, and for the client's session since when it began (joinTime, seconds)
// and its last heartbeat (activeTime), and "in a game" (the field the
// client reads as inGame, UserOnlineStatus.invisible) while the user has entered a single-player game
// (50610 -> 50611) and not left it (50612 -> 50613, or the end of the session). The request's second
// field (the game id the client asks about, sent in PXHOnlineGetUserStatusReq.userId) comes back as
// the answer's cursor, where OnlineStatusLannoVo reads it. 50606 (tell me when this user is online)
// is taken (50607); the notice that would follow has no format the client code reads, so none is
// sent. 50614 is the session heartbeat: the answer (50615) carries the seconds until the next one,
// which the client reads from heartbeatRes.serverTime (LoginUserHeaderLogic); the server's interval
// is not known from the code, so the client's own default (60 s) is used. Not known either, so not
// answered: busy, level and client type (always absent).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.XhOnline;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OnlineStatus implements SignalServer.Module {
    static final int URI_STATUS = 50600;
    static final int URI_NOTIFY_ME = 50606;
    static final int URI_GAME_IN = 50610;
    static final int URI_GAME_OUT = 50612;
    static final int URI_HEARTBEAT = 50614;
    /** Seconds between heartbeats the server asks for (the client's default). */
    static final long HEARTBEAT_INTERVAL = 60;

    /** UserOnlineStatus fields without setters. */
    static final int FIELD_USER_ID = 1;
    static final int FIELD_ONLINE = 2;
    static final int FIELD_IN_GAME = 4;
    static final int FIELD_JOIN_TIME = 7;
    static final int FIELD_ACTIVE_TIME = 8;
    /** PXHOnlineGetUserStatusRes.cursor, PXHOnlineHeartbeatRes.serverTime. */
    static final int FIELD_CURSOR = 2;
    static final int FIELD_SERVER_TIME = 1;

    /** The session this state belongs to, its start and last heartbeat (seconds). */
    private long sessionUid;
    private long joinTime;
    private long activeTime;
    /** uid -> last known activity (seconds) of a user whose session ended. */
    private final Map<Long, Long> lastActive = new HashMap<>();
    /** uid -> single-player game the user is in. */
    private final Map<Long, String> games = new HashMap<>();

    /** Follows the server's session: a new session starts now, an ended one leaves its games. */
    synchronized void sync(long uid) {
        if (uid != sessionUid) {
            if (sessionUid != 0) {
                games.remove(sessionUid);
                lastActive.put(sessionUid, activeTime);
            }
            sessionUid = uid;
            joinTime = uid == 0 ? 0 : System.currentTimeMillis() / 1000;
            activeTime = joinTime;
        }
    }

    synchronized XhOnline.UserOnlineStatus status(long uid, boolean online) {
        XhOnline.UserOnlineStatus s = Nano.withVarint(new XhOnline.UserOnlineStatus(), FIELD_USER_ID, uid);
        s = Nano.withVarint(s, FIELD_ONLINE, online ? 1 : 0);
        if (online) {
            s = Nano.withVarint(s, FIELD_IN_GAME, games.containsKey(uid) ? 1 : 0);
        }
        if (online && uid == sessionUid) {
            s = Nano.withVarint(s, FIELD_JOIN_TIME, joinTime);
            s = Nano.withVarint(s, FIELD_ACTIVE_TIME, activeTime);
        }
        return s;
    }

    /**
     * Seconds since the user was last known active (at least 1; the user of the session is active
     * now), 0 when the server has never seen them.
     */
    synchronized long secondsSinceActive(long uid) {
        long now = System.currentTimeMillis() / 1000;
        if (uid != 0 && uid == sessionUid) {
            return 1;
        }
        Long t = lastActive.get(uid);
        return t == null ? 0 : Math.max(1, now - t);
    }

    synchronized void enterGame(long uid, String gameId) {
        games.put(uid, gameId);
    }

    synchronized boolean leaveGame(long uid, String gameId) {
        if (gameId.equals(games.get(uid))) {
            games.remove(uid);
            return true;
        }
        return false;
    }

    synchronized long heartbeat() {
        activeTime = System.currentTimeMillis() / 1000;
        return HEARTBEAT_INTERVAL;
    }

    static OnlineStatus state(SignalServer server) {
        OnlineStatus s = server.store(OnlineStatus.class);
        s.sync(server.sessionUid());
        return s;
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<XhOnline.XHOnlineProto> app = server.svc().app(SvcApp.OnlineApp, XhOnline.XHOnlineProto.class);
        app.uriField = "msgType";
        app.on(URI_STATUS, new SvcService.Route<XhOnline.XHOnlineProto>() {
            @Override
            public void answer(SvcService.Call<XhOnline.XHOnlineProto> call) {
                OnlineStatus state = state(server);
                XhOnline.PXHOnlineGetUserStatusReq req = call.request.getUserStatusReq;
                List<XhOnline.UserOnlineStatus> out = new ArrayList<>();
                for (long uid : req == null ? new long[0] : req.userIds) {
                    out.add(state.status(uid, server.signedIn(uid)));
                }
                XhOnline.XHOnlineProto res = call.reply(URI_STATUS + 1);
                res.getUserStatusRes = Nano.withVarint(new XhOnline.PXHOnlineGetUserStatusRes(), FIELD_CURSOR,
                        req == null ? 0 : Nano.read(req, "userId_"));
                res.getUserStatusRes.statuses = out.toArray(new XhOnline.UserOnlineStatus[0]);
                call.send(res);
            }
        }).on(URI_NOTIFY_ME, new SvcService.Route<XhOnline.XHOnlineProto>() {
            @Override
            public void answer(SvcService.Call<XhOnline.XHOnlineProto> call) {
                XhOnline.XHOnlineProto res = call.reply(URI_NOTIFY_ME + 1);
                res.notifyMeRes = new XhOnline.PXHOnlineNotifyMeRes();
                call.send(res);
            }
        }).on(URI_GAME_IN, new SvcService.Route<XhOnline.XHOnlineProto>() {
            @Override
            public void answer(SvcService.Call<XhOnline.XHOnlineProto> call) {
                String gameId = call.request.singlePlayerGameInReq == null ? ""
                        : (String) Nano.field(call.request.singlePlayerGameInReq, "gameId_");
                if (gameId.isEmpty()) {
                    call.fail(URI_GAME_IN + 1, SvcService.RESULT_UNKNOWN_URI, "no game");
                    return;
                }
                state(server).enterGame(call.uid, gameId);
                XhOnline.XHOnlineProto res = call.reply(URI_GAME_IN + 1);
                res.singlePlayerGameInRes = new XhOnline.PXHOnlineSinglePlayerGameInRes();
                call.send(res);
            }
        }).on(URI_GAME_OUT, new SvcService.Route<XhOnline.XHOnlineProto>() {
            @Override
            public void answer(SvcService.Call<XhOnline.XHOnlineProto> call) {
                String gameId = call.request.singlePlayerGameOutReq == null ? ""
                        : (String) Nano.field(call.request.singlePlayerGameOutReq, "gameId_");
                if (!state(server).leaveGame(call.uid, gameId)) {
                    call.fail(URI_GAME_OUT + 1, SvcService.RESULT_UNKNOWN_URI, "not in game " + gameId);
                    return;
                }
                XhOnline.XHOnlineProto res = call.reply(URI_GAME_OUT + 1);
                res.singlePlayerGameOutRes = new XhOnline.PXHOnlineSinglePlayerGameOutRes();
                call.send(res);
            }
        }).on(URI_HEARTBEAT, new SvcService.Route<XhOnline.XHOnlineProto>() {
            @Override
            public void answer(SvcService.Call<XhOnline.XHOnlineProto> call) {
                long interval = state(server).heartbeat();
                XhOnline.XHOnlineProto res = call.reply(URI_HEARTBEAT + 1);
                res.heartbeatRes = Nano.withVarint(new XhOnline.PXHOnlineHeartbeatRes(), FIELD_SERVER_TIME, interval);
                call.send(res);
            }
        });
    }
}
