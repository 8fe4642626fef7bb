// Stand-in for the room PK ("team battle") template server: the small room server's template change (svc app
// SmallRoomAppId, FtsRoom uri 66 -> 67, what FtsRoomLannoVo.setRoomTemplate sends: only the owner of a room
// changes its template; the room keeps it and hands it out with the room's info, and its members hear of the change
// (broadcast 5202 with the room's id; the client then asks for the room's info, Rooms' 16) and the PK template app (svc app
// SmallPkRoomTemplateAppId, FtsPkProto.FtsPKTemplateProto, with the command in protocolVersion; what
// xunhuan.proto.FtsPKTemplateLannoVo sends): 14200 starts or stops the PK of the sender's own room (answer 14201
// with the game status), 14202 answers (14203) the game status of the room the sender is in, 14208 (14209) the
// users ranked by their PK score, 14206 (14207) the running games of the asked rooms (by sub channel id). A start
// or stop is also pushed (14204, with a header as every message of the app) to the users in the room.
// The GameStatus fields are filled as DataConvertExt.toXhPKGameStatus reads them (in its order: gameId = the
// room's sub channel, startTime = the game id, option = the config, state = the stage, round = the stage's
// countdown in seconds, winnerScore = the MVP, loserScore / duration = team 1 / team 2 score, elapsed = the
// status time (ms), scores = uid -> score (ScoresEntry score/bonus), bonus / totalScore = the start / stop time
// (ms), rank = the PK type).
// Not settled by the code, so chosen here: stage 1 (the battle) lasts the config's pkDuration seconds, then stage 2
// (the punishment) its punishDuration seconds, then the game is over (stage 0); the stage is worked out from the
// clock at each request. Scores start at 0 and rise only through score() (gift charges, which the gift shop
// stand-in never completes: so 0); team 1 is seats 0-2, team 2 seats 3-5 (the PK page's six player seats); the MVP is the best scorer (0 while
// nobody scored). Errors: a start from a user without a room of a PK template, a status request from a user in no
// room (result codes 404 / 409 / 410).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsPkProto;
import com.duowan.makefriends.common.protocol.nano.FtsRoom;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PkRoomTemplates implements SignalServer.Module {
    static final int URI_SET_TEMPLATE = 66;
    static final int URI_TEMPLATE_BROADCAST = 5202;
    static final int URI_SET_STATUS = 14200;
    static final int URI_GET_STATUS = 14202;
    static final int URI_PUSH = 14204;
    static final int URI_RUNNING = 14206;
    static final int URI_RANKING = 14208;
    static final int TEMPLATE_PK = 3;
    static final int CODE_NOT_OWNER = 409;

    /** One PK game of a room. */
    public static final class Game {
        final long id;
        final long sid;
        final int pkDuration;
        final int punishDuration;
        final String intro;
        final int type;
        final long startMs;
        long stoppedMs;
        final Map<Long, Long> scores = new LinkedHashMap<>();

        Game(long id, long sid, int pkDuration, int punishDuration, String intro, int type, long startMs) {
            this.id = id;
            this.sid = sid;
            this.pkDuration = pkDuration;
            this.punishDuration = punishDuration;
            this.intro = intro;
            this.type = type;
            this.startMs = startMs;
        }

        /** The stage at this time: 1 battle, 2 punishment, 0 over. */
        public synchronized int stage(long now) {
            long end = stoppedMs > 0 ? stoppedMs : Long.MAX_VALUE;
            if (now >= end) {
                return 0;
            }
            long t = now - startMs;
            if (t < pkDuration * 1000L) {
                return 1;
            }
            return t < (pkDuration + (long) punishDuration) * 1000L ? 2 : 0;
        }

        /** Seconds left of the stage at this time. */
        synchronized int countdown(long now) {
            long t = now - startMs;
            int s = stage(now);
            long left = s == 1 ? pkDuration * 1000L - t : s == 2 ? (pkDuration + (long) punishDuration) * 1000L - t : 0;
            return (int) ((left + 999) / 1000);
        }
    }

    private final Map<Long, Game> bySid = new HashMap<>();
    private long nextId = 1;

    public synchronized Game gameOf(long sid) {
        return bySid.get(sid);
    }

    /** A gift worth this much reached uid in the room's running PK (stage 1). */
    public synchronized void score(long sid, long uid, long amount) {
        Game g = bySid.get(sid);
        if (g != null && g.stage(System.currentTimeMillis()) == 1) {
            synchronized (g) {
                Long had = g.scores.get(uid);
                g.scores.put(uid, (had == null ? 0 : had) + amount);
            }
        }
    }

    synchronized Game start(long sid, FtsPkProto.Option option, int type, long now) {
        Game g = new Game(nextId++, sid, option == null ? 0 : option.mode, option == null ? 0 : option.count,
                option == null ? "" : option.getLabel(), type, now);
        bySid.put(sid, g);
        return g;
    }

    static Rooms.Room roomWith(SignalServer server, long uid) {
        Rooms rooms = server.store(Rooms.class);
        Rooms.Room own = rooms.roomOf(uid);
        if (own != null && own.hasMember(uid)) {
            return own;
        }
        for (long sid = Rooms.FIRST_SID; rooms.room(sid) != null; sid++) {
            if (rooms.room(sid).hasMember(uid)) {
                return rooms.room(sid);
            }
        }
        return own;
    }

    static FtsPkProto.GameStatus status(Rooms.Room room, Game g, long now) {
        FtsPkProto.GameStatus s = new FtsPkProto.GameStatus();
        s.gameId = room.sid;
        s.elapsed = now;
        s.option = new FtsPkProto.Option();
        s.host = new FtsPkProto.UserInfo();
        s.guest = new FtsPkProto.UserInfo();
        if (g == null) {
            return s;
        }
        s.startTime = g.id;
        s.option.mode = g.pkDuration;
        s.option.count = g.punishDuration;
        s.option.setLabel(g.intro);
        s.state = g.stage(now);
        s.round = g.countdown(now);
        s.bonus = g.startMs;
        s.totalScore = g.startMs + g.pkDuration * 1000L;
        s.rank = g.type;
        long team1 = 0;
        long team2 = 0;
        long mvp = 0;
        long best = 0;
        List<FtsPkProto.GameStatus.ScoresEntry> entries = new ArrayList<>();
        synchronized (g) {
            for (Map.Entry<Long, Long> e : g.scores.entrySet()) {
                int seat = room.seatOf(e.getKey());
                if (seat >= 0 && seat <= 2) {
                    team1 += e.getValue();
                } else if (seat >= 3 && seat <= 5) {
                    team2 += e.getValue();
                }
                if (e.getValue() > best) {
                    best = e.getValue();
                    mvp = e.getKey();
                }
                FtsPkProto.GameStatus.ScoresEntry se = new FtsPkProto.GameStatus.ScoresEntry();
                Nano.set(se, "score", e.getKey());
                Nano.set(se, "bonus", e.getValue());
                entries.add(se);
            }
        }
        s.winnerScore = mvp;
        s.loserScore = team1;
        s.duration = team2;
        s.scores = entries.toArray(new FtsPkProto.GameStatus.ScoresEntry[0]);
        return s;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.SmallRoomAppId, FtsRoom.FtsRoomProto.class)
                .on(URI_SET_TEMPLATE, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        FtsRoom.PSetRoomTemplateReq req = call.request.setRoomTemplateReq;
                        Rooms.Room room = server.store(Rooms.class).roomOf(call.uid);
                        if (room == null || req == null) {
                            call.fail(URI_SET_TEMPLATE + 1, Rooms.CODE_NO_SUCH_ROOM, "no room of the user");
                            return;
                        }
                        synchronized (room) {
                            room.template = (int) req.getTemplate();
                            room.gangUpGameIds = req.gangUpGameIds == null ? new long[0] : req.gangUpGameIds.clone();
                        }
                        FtsRoom.FtsRoomProto res = call.reply(URI_SET_TEMPLATE + 1);
                        res.setRoomTemplateRes = new FtsRoom.PSetRoomTemplateRes();
                        res.setRoomTemplateRes.template = room.template;
                        res.setRoomTemplateRes.gangUpGameIds = room.gangUpGameIds;
                        call.send(res);
                        for (long uid : room.memberList()) {
                            FtsRoom.FtsRoomProto notice = call.reply(URI_TEMPLATE_BROADCAST);
                            notice.changeRoomTemplateBroadcast = new FtsRoom.PChangeRoomTemplateBroadcast();
                            notice.changeRoomTemplateBroadcast.roomId = room.toProto().roomId;
                            call.push(uid, notice);
                        }
                    }
                });
        SvcService.App<FtsPkProto.FtsPKTemplateProto> pk =
                server.svc().app(SvcApp.SmallPkRoomTemplateAppId, FtsPkProto.FtsPKTemplateProto.class);
        pk.uriField = "protocolVersion";
        pk.on(URI_SET_STATUS, new SvcService.Route<FtsPkProto.FtsPKTemplateProto>() {
            @Override
            public void answer(SvcService.Call<FtsPkProto.FtsPKTemplateProto> call) {
                FtsPkProto.PSetGameStatusReq req = call.request.setStatusReq;
                Rooms.Room room = server.store(Rooms.class).roomOf(call.uid);
                if (room == null || req == null || room.template != TEMPLATE_PK) {
                    call.fail(URI_SET_STATUS + 1, CODE_NOT_OWNER, "no PK room of the user");
                    return;
                }
                PkRoomTemplates state = server.store(PkRoomTemplates.class);
                long now = System.currentTimeMillis();
                Game g;
                if (req.enabled) {
                    g = state.start(room.sid, req.option, (int) Nano.read(req, "status"), now);
                } else {
                    g = state.gameOf(room.sid);
                    if (g != null) {
                        synchronized (g) {
                            g.stoppedMs = now;
                        }
                    }
                }
                FtsPkProto.FtsPKTemplateProto res = call.reply(URI_SET_STATUS + 1);
                res.gameStatus = status(room, g, now);
                call.send(res);
                for (long uid : room.memberList()) {
                    FtsPkProto.FtsPKTemplateProto push = call.reply(URI_PUSH);
                    push.gameStatusPush = status(room, g, now);
                    call.push(uid, push);
                }
            }
        }).on(URI_GET_STATUS, new SvcService.Route<FtsPkProto.FtsPKTemplateProto>() {
            @Override
            public void answer(SvcService.Call<FtsPkProto.FtsPKTemplateProto> call) {
                Rooms.Room room = roomWith(server, call.uid);
                if (room == null || !room.hasMember(call.uid)) {
                    call.fail(URI_GET_STATUS + 1, Rooms.CODE_NOT_IN_ROOM, "not in a room");
                    return;
                }
                FtsPkProto.FtsPKTemplateProto res = call.reply(URI_GET_STATUS + 1);
                res.gameStatusNotify = status(room, server.store(PkRoomTemplates.class).gameOf(room.sid), System.currentTimeMillis());
                call.send(res);
            }
        }).on(URI_RANKING, new SvcService.Route<FtsPkProto.FtsPKTemplateProto>() {
            @Override
            public void answer(SvcService.Call<FtsPkProto.FtsPKTemplateProto> call) {
                Rooms.Room room = roomWith(server, call.uid);
                Game g = room == null ? null : server.store(PkRoomTemplates.class).gameOf(room.sid);
                List<Map.Entry<Long, Long>> ranked = new ArrayList<>();
                if (g != null) {
                    synchronized (g) {
                        ranked.addAll(g.scores.entrySet());
                    }
                }
                ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                FtsPkProto.FtsPKTemplateProto res = call.reply(URI_RANKING + 1);
                res.rankingRes = new FtsPkProto.PGetGameRankingListRes();
                FtsPkProto.UserInfo[] users = new FtsPkProto.UserInfo[ranked.size()];
                for (int i = 0; i < users.length; i++) {
                    users[i] = new FtsPkProto.UserInfo();
                    users[i].userId = ranked.get(i).getKey();
                    users[i].score = ranked.get(i).getValue();
                }
                res.rankingRes.users = users;
                call.send(res);
            }
        }).on(URI_RUNNING, new SvcService.Route<FtsPkProto.FtsPKTemplateProto>() {
            @Override
            public void answer(SvcService.Call<FtsPkProto.FtsPKTemplateProto> call) {
                long[] ids = call.request.getRunningGamesReq == null ? new long[0] : call.request.getRunningGamesReq.gameIds;
                long now = System.currentTimeMillis();
                List<FtsPkProto.PGetRunningGamesRes.GamesEntry> games = new ArrayList<>();
                for (long sid : ids) {
                    Game g = server.store(PkRoomTemplates.class).gameOf(sid);
                    if (g != null && g.stage(now) != 0) {
                        FtsPkProto.PGetRunningGamesRes.GamesEntry e = new FtsPkProto.PGetRunningGamesRes.GamesEntry();
                        Nano.set(e, "rankValue", sid);
                        e.info = new FtsPkProto.RunningInfo();
                        e.info.timestamp = now;
                        e.info.state = g.stage(now);
                        games.add(e);
                    }
                }
                FtsPkProto.FtsPKTemplateProto res = call.reply(URI_RUNNING + 1);
                res.getRunningGamesRes = new FtsPkProto.PGetRunningGamesRes();
                res.getRunningGamesRes.games = games.toArray(new FtsPkProto.PGetRunningGamesRes.GamesEntry[0]);
                call.send(res);
            }
        });
    }
}
