// Stand-in for the 1v1 PK match server: svc PKGameAppId (XhPkgame.XHPkGameProto): 28030 -> 28031
// a match request, 28035 -> 28036 the match heartbeat, 28033 -> 28034 cancel, 28032 the match
// notice, 28017 -> 28018 the confirm, 28019 the confirm notice.
// Rules, and what the code does not settle:
// - A request waits in the queue until a player of the same game is waiting (an empty game id, the
//   random match, pairs with anyone waiting; the pair plays the game the other one asked for, or the
//   first game of the catalogue when both asked for none). Both are then told (28032): the opponent
//   as matchUid, the two players as two teams, a room "pk_<n>" with the game's url.
// - Other players' clients are not in this process: a test (acting for the other client) puts a
//   user into the queue with waitFor(uid, gameId) and confirms for it with confirm(uid).
// - The confirm notice (28019, confirmResult = the confirming player's match uid as the client
//   checks it) goes out once every player of the room has confirmed.
// - Each room has a voice channel (sid CHANNEL_BASE + the room's number); each player's match notice
//   carries its own join token for it, handed to the channel server (SessionChannels.grant), and its
//   own audio token for the room's voice (the mic opens with it).
// - Heartbeat status 1 while the user waits or is matched, else 0; the heartbeat interval is 3 s.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhPkgame;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PkMatch implements SignalServer.Module {

    static final int HEARTBEAT_S = 3;
    /** Channel ids of the match rooms: CHANNEL_BASE + the room's number. */
    static final long CHANNEL_BASE = 880000;

    /** A matched pair's room. */
    public static final class Room {
        public final String roomId;
        /** The voice channel of the room (the players join it with their tokens). */
        public final long sid;
        public final String gameId;
        public final long[] uids;
        final Set<Long> confirmed = new HashSet<>();

        Room(String roomId, long sid, String gameId, long[] uids) {
            this.roomId = roomId;
            this.sid = sid;
            this.gameId = gameId;
            this.uids = uids;
        }
    }

    /** uid -> game id asked for ("" for any), in the order they came. */
    private final Map<Long, String> waiting = new LinkedHashMap<>();
    private final List<Room> rooms = new ArrayList<>();
    private int nextRoom = 1;

    /** Another player's client asks to be matched for this game ("" for any). */
    public synchronized void waitFor(long uid, String gameId) {
        waiting.put(uid, gameId == null ? "" : gameId);
    }

    public synchronized boolean isWaiting(long uid) {
        return waiting.containsKey(uid);
    }

    public synchronized Room roomOf(long uid) {
        for (int i = rooms.size() - 1; i >= 0; i--) {
            for (long u : rooms.get(i).uids) {
                if (u == uid) {
                    return rooms.get(i);
                }
            }
        }
        return null;
    }

    /** Pairs uid with a waiting player, or queues it; the room, or null when it waits. */
    synchronized Room match(SignalServer server, long uid, String gameId) {
        waiting.remove(uid);
        for (Map.Entry<Long, String> w : waiting.entrySet()) {
            String other = w.getValue();
            if (gameId.isEmpty() || other.isEmpty() || other.equals(gameId)) {
                String game = !gameId.isEmpty() ? gameId : other;
                if (game.isEmpty()) {
                    List<Games.Game> all = server.store(Games.class).games();
                    if (all.isEmpty()) {
                        continue;
                    }
                    game = all.get(0).gameId;
                }
                waiting.remove(w.getKey());
                int n = nextRoom++;
                Room r = new Room("pk_" + n, CHANNEL_BASE + n, game, new long[]{w.getKey(), uid});
                rooms.add(r);
                return r;
            }
        }
        waiting.put(uid, gameId);
        return null;
    }

    /** A player of a room confirms; true when this completes the room's confirms. */
    synchronized boolean confirmed(Room r, long uid) {
        boolean before = r.confirmed.size() == r.uids.length;
        r.confirmed.add(uid);
        return !before && r.confirmed.size() == r.uids.length;
    }

    /** The other client of this uid confirms its match (see the top). */
    public void confirm(SignalServer server, long uid) {
        Room r = roomOf(uid);
        if (r != null && confirmed(r, uid)) {
            notifyConfirmed(server, r);
        }
    }

    private static XhPkgame.XHPkGameProto notice(int uri) {
        XhPkgame.XHPkGameProto m = new XhPkgame.XHPkGameProto();
        m.uri = uri;
        m.header = new XhCommon.WerwolfPHeader();
        // a notice carries result code 0 (the client reads -1 from a header without a result)
        m.header.result = new XhCommon.WerwolfResult();
        Nano.set(m.header.result, "code", 0);
        return m;
    }

    static void notifyConfirmed(SignalServer server, Room r) {
        for (long to : r.uids) {
            XhPkgame.XHPkGameProto n = notice(28019);
            n.comfirmNotify = new XhPkgame.PPkGameComfirmNotify();
            n.comfirmNotify.uids = r.uids.clone();
            // the client accepts the notice when it names the player it was matched with
            n.comfirmNotify.setConfirmResult(r.uids[0] == to ? r.uids[1] : r.uids[0]);
            send(server, to, n);
        }
    }

    static void send(SignalServer server, long to, XhPkgame.XHPkGameProto m) {
        if (to == server.sessionUid()) {
            server.svc().deliver(SvcApp.PKGameAppId.getCurrentAppId(), com.google.protobuf.nano.MessageNano.toByteArray(m));
        } else {
            server.svc().inbox(to).add(m);
        }
    }

    static XhPkgame.XHPkGameProto matchNotice(SignalServer server, Room r, long to) {
        XhPkgame.XHPkGameProto n = notice(28032);
        XhPkgame.PPkGameUserMatchNotify body = new XhPkgame.PPkGameUserMatchNotify();
        body.setMatchUid(r.uids[0] == to ? r.uids[1] : r.uids[0]);
        body.setGameId(r.gameId);
        body.setMatchGameMode(1);
        body.setRouteInfo(r.roomId);
        XhPkgame.PPkGameGameResource res = new XhPkgame.PPkGameGameResource();
        res.setRoomId(r.roomId);
        // each player gets its own token for the room's channel, which the channel server accepts
        String token = r.roomId + ":" + to;
        server.store(SessionChannels.class).grant(to, token);
        res.setSid(r.sid);
        res.setToken(token.getBytes(java.nio.charset.Charset.forName("UTF-8")));
        res.setAudioToken(("audio:" + token).getBytes(java.nio.charset.Charset.forName("UTF-8")));
        Games.Game g = server.store(Games.class).game(r.gameId);
        res.setGameUrl(g == null ? "" : g.url);
        body.joinResource = res;
        body.teamInfos = new XhPkgame.PPkGameMatchTeamInfo[r.uids.length];
        for (int i = 0; i < r.uids.length; i++) {
            XhPkgame.PPkGameMatchTeamInfo t = new XhPkgame.PPkGameMatchTeamInfo();
            t.setTeamId("team" + (i + 1));
            t.members = new long[]{r.uids[i]};
            body.teamInfos[i] = t;
        }
        n.userMatchNotify = body;
        return n;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.PKGameAppId, XhPkgame.XHPkGameProto.class)
                .on(28030, new SvcService.Route<XhPkgame.XHPkGameProto>() {
                    @Override
                    public void answer(SvcService.Call<XhPkgame.XHPkGameProto> call) {
                        XhPkgame.PPkGameUserMatchReq req = call.request.userMatchReq;
                        String gameId = req == null ? "" : req.getGameId();
                        Room r = server.store(PkMatch.class).match(server, call.uid, gameId);
                        XhPkgame.XHPkGameProto res = call.reply(28031);
                        res.userMatchRes = new XhPkgame.PPkGameUserMatchRes();
                        res.userMatchRes.setMatchHeartbeatInterval(HEARTBEAT_S);
                        res.userMatchRes.setMatchGameMode(req == null ? 0 : req.getMatchGameMode());
                        res.userMatchRes.setRouteInfo(r == null ? "queue_" + call.uid : r.roomId);
                        call.send(res);
                        if (r != null) {
                            for (long to : r.uids) {
                                send(server, to, matchNotice(server, r, to));
                            }
                        }
                    }
                }).on(28035, new SvcService.Route<XhPkgame.XHPkGameProto>() {
                    @Override
                    public void answer(SvcService.Call<XhPkgame.XHPkGameProto> call) {
                        PkMatch m = server.store(PkMatch.class);
                        XhPkgame.XHPkGameProto res = call.reply(28036);
                        res.userMatchHeartbeatRes = new XhPkgame.PPkGameUserMatchHeartbeatRes();
                        res.userMatchHeartbeatRes.setStatus(m.isWaiting(call.uid) || m.roomOf(call.uid) != null ? 1 : 0);
                        call.send(res);
                    }
                }).on(28033, new SvcService.Route<XhPkgame.XHPkGameProto>() {
                    @Override
                    public void answer(SvcService.Call<XhPkgame.XHPkGameProto> call) {
                        PkMatch m = server.store(PkMatch.class);
                        boolean was;
                        synchronized (m) {
                            was = m.waiting.remove(call.uid) != null;
                        }
                        XhPkgame.XHPkGameProto res = call.reply(28034);
                        res.userMatchCancelRes = new XhPkgame.PPkGameUserMatchCancelRes();
                        res.userMatchCancelRes.setStatus(was ? 0 : 1);
                        call.send(res);
                    }
                }).on(28017, new SvcService.Route<XhPkgame.XHPkGameProto>() {
                    @Override
                    public void answer(SvcService.Call<XhPkgame.XHPkGameProto> call) {
                        PkMatch m = server.store(PkMatch.class);
                        Room r = m.roomOf(call.uid);
                        if (r == null) {
                            call.fail(28018, 404, "no match");
                            return;
                        }
                        XhPkgame.XHPkGameProto res = call.reply(28018);
                        res.comfirmRes = new XhPkgame.PPkGameComfirmRes();
                        res.comfirmRes.setTimeout(10);
                        call.send(res);
                        if (m.confirmed(r, call.uid)) {
                            notifyConfirmed(server, r);
                        }
                    }
                });
    }
}
