// Stand-in for the game room's challenge server (svc app KxdGameRoomAppId, PkxdGameRoom.GameRoomProto;
// what voiceroom.gameroom.dispather.KxdGameRoomDispatcher sends): 10 -> 11 the challenge config,
// 12 -> 13 a room's challenge status, 14 -> 15 the room owner starts a round (notice 16 to the room),
// 17 -> 18 a player joins the round (a ticket; notice 26 the prize pool), 19 -> 20 a player reports a
// game result, 21 -> 22 the player's place in the round.
// Rules, and what the code does not settle:
// - The config is the operators' data: none until an operator (a test) sets it (configure); the
//   answer then carries it as the one config for 1 player and one "ensure finish" entry (2 = joins
//   close that many seconds before the round's end).
// - The client reads the status fields under other names than the protocol's: "finished" as "a round
//   is running", "title" as the round's id, "description" as the round's game id, "progress" as the
//   round's start (s), "remaining" as the prize pool, config.topN as the round's length (s),
//   config.timeLimit as the joins a player has per round, config.winnerCount as the cost of a start;
//   the status answer's challengeId is the server's clock (s) (the client works out the end from it).
//   The prize pool notice carries the round's id in "message" (the client matches it to the round).
//   The answers are written the way the client reads them.
// - A start (the request's userId is the room; by the room's owner only (VoiceRooms), else code 1) is
//   refused while a round runs (code 1), costs the owner winnerCount happy beans
//   (HappyBeans.move; code 9500 when the balance is short) and puts them in the prize pool. A join
//   is refused when no round runs (9505), costs joinCost beans into the pool (9500 when short) and
//   answers a new ticket.
// - A result report carries the game's result string (in the request's roomId field) and the ticket
//   (in result); the result format is the game's: here a JSON object whose "score" is the score (as
//   PkGames). A player's best score counts; the place is among the round's players by best score
//   (equal: who got it first). The report answer carries type "", the score and the place in the
//   fields the client reads them from (gameId = score, score = place).
// - Only this client is in the process: the room's notices (16, 26) go to the client whose request
//   caused them (the other members' clients are not here).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameRoomChallenges implements SignalServer.Module {

    /** Operators' config: {round seconds, start cost, join cost, joins per round, close before end (s)}. */
    private long[] config;

    /** A round of a room. */
    static final class Round {
        final String id;
        final String gameId;
        final long start;
        long pool;
        final Map<Long, Integer> joins = new HashMap<>();
        final Map<String, Long> tickets = new HashMap<>();
        final List<long[]> best = new ArrayList<>();

        Round(String id, String gameId, long start) {
            this.id = id;
            this.gameId = gameId;
            this.start = start;
        }
    }

    private final Map<Long, Round> rounds = new HashMap<>();
    private int seq;

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** An operator sets the challenge config. */
    public synchronized void configure(long roundSeconds, long startCost, long joinCost, long joinsPerRound,
                                       long closeBeforeEnd) {
        config = new long[]{roundSeconds, startCost, joinCost, joinsPerRound, closeBeforeEnd};
    }

    synchronized long[] config() {
        return config == null ? null : config.clone();
    }

    /** The running round of the room, or null. */
    synchronized Round running(long roomId) {
        Round r = rounds.get(roomId);
        return r != null && config != null && now() < r.start + config[0] ? r : null;
    }

    PkxdGameRoom.ChallengeConfig configMessage() {
        long[] c = config();
        PkxdGameRoom.ChallengeConfig m = new PkxdGameRoom.ChallengeConfig();
        m = Nano.withVarint(m, 1, 1);
        m = Nano.withVarint(m, 2, 1);
        m = Nano.withVarint(m, 3, c[1]);
        m = Nano.withVarint(m, 6, c[0]);
        m = Nano.withVarint(m, 9, c[3]);
        m.joinCost = c[2];
        return m;
    }

    PkxdGameRoom.GameRoomChallengeStatus status(long roomId) {
        Round r = running(roomId);
        PkxdGameRoom.GameRoomChallengeStatus s = new PkxdGameRoom.GameRoomChallengeStatus();
        if (r != null) {
            s = Nano.withVarint(s, 1, 1);
            s = Nano.withVarint(s, 2, r.start);
            s = Nano.withVarint(s, 3, r.start);
            s = Nano.withString(s, 4, r.id);
            s = Nano.withString(s, 6, r.gameId);
            s = Nano.withVarint(s, 8, pool(r));
        }
        if (config() != null) {
            s.config = configMessage();
        }
        return s;
    }

    synchronized long pool(Round r) {
        return r.pool;
    }

    /** Starts a round: 0, or the refusal code (see the top). */
    synchronized int start(SignalServer server, long roomId, long owner, String gameId) {
        if (config == null || running(roomId) != null) {
            return 1;
        }
        if (!server.store(HappyBeans.class).move(server, owner, -config[1], 0, "game room challenge")) {
            return 9500;
        }
        Round r = new Round(roomId + "-" + (++seq), gameId, now());
        r.pool = config[1];
        rounds.put(roomId, r);
        return 0;
    }

    /** A join: the ticket, or null with the refusal code in code[0]. */
    synchronized String join(SignalServer server, long roomId, long uid, int[] code) {
        Round r = running(roomId);
        Integer n = r == null ? null : r.joins.get(uid);
        if (r == null || (n != null && n >= config[3])) {
            code[0] = 9505;
            return null;
        }
        if (!server.store(HappyBeans.class).move(server, uid, -config[2], 0, "game room challenge")) {
            code[0] = 9500;
            return null;
        }
        int times = n == null ? 1 : n + 1;
        r.joins.put(uid, times);
        r.pool += config[2];
        String ticket = r.id + ":" + uid + ":" + times;
        r.tickets.put(ticket, uid);
        return ticket;
    }

    /** A report: {score, place}, or null when the ticket is not one of this player's in the room's round. */
    synchronized long[] report(long roomId, long uid, String ticket, String result) {
        Round r = running(roomId);
        if (r == null || ticket == null || !Long.valueOf(uid).equals(r.tickets.get(ticket))) {
            return null;
        }
        int score;
        try {
            score = new JSONObject(result).optInt("score", 0);
        } catch (Exception e) {
            score = 0;
        }
        long[] mine = null;
        for (long[] b : r.best) {
            if (b[0] == uid) {
                mine = b;
            }
        }
        if (mine == null) {
            r.best.add(new long[]{uid, score, ++seq});
        } else if (score > mine[1]) {
            mine[1] = score;
            mine[2] = ++seq;
        }
        return new long[]{best(r, uid), place(r, uid)};
    }

    private static long best(Round r, long uid) {
        for (long[] b : r.best) {
            if (b[0] == uid) {
                return b[1];
            }
        }
        return 0;
    }

    private static int place(Round r, long uid) {
        long[] mine = null;
        for (long[] b : r.best) {
            if (b[0] == uid) {
                mine = b;
            }
        }
        if (mine == null) {
            return 0;
        }
        int place = 1;
        for (long[] b : r.best) {
            if (b[1] > mine[1] || (b[1] == mine[1] && b[2] < mine[2])) {
                place++;
            }
        }
        return place;
    }

    synchronized long[] result(long roomId, long uid) {
        Round r = running(roomId);
        return r == null ? new long[]{0, 0} : new long[]{best(r, uid), place(r, uid)};
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.KxdGameRoomAppId, PkxdGameRoom.GameRoomProto.class)
                .on(10, new SvcService.Route<PkxdGameRoom.GameRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdGameRoom.GameRoomProto> call) {
                        GameRoomChallenges g = server.store(GameRoomChallenges.class);
                        PkxdGameRoom.GameRoomProto res = call.reply(11);
                        res.getChallengeConfigRes = new PkxdGameRoom.GameRoomGetChallengeConfigRes();
                        long[] c = g.config();
                        if (c != null) {
                            res.getChallengeConfigRes.configs = new PkxdGameRoom.ChallengeConfig[]{g.configMessage()};
                            PkxdGameRoom.ChallengeEnsureFinishConfig e = new PkxdGameRoom.ChallengeEnsureFinishConfig();
                            e = Nano.withVarint(e, 1, 2);
                            res.getChallengeConfigRes.ensureFinishConfigs = new PkxdGameRoom.ChallengeEnsureFinishConfig[]{
                                    Nano.withVarint(e, 2, c[4])};
                        }
                        call.send(res);
                    }
                }).on(12, new SvcService.Route<PkxdGameRoom.GameRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdGameRoom.GameRoomProto> call) {
                        long roomId = call.request.getChallengeStatusReq == null ? 0 : Nano.read(call.request.getChallengeStatusReq, "userId");
                        PkxdGameRoom.GameRoomProto res = call.reply(13);
                        PkxdGameRoom.GameRoomGetChallengeStatusRes body = new PkxdGameRoom.GameRoomGetChallengeStatusRes();
                        body = Nano.withVarint(body, 1, now());
                        body.status = server.store(GameRoomChallenges.class).status(roomId);
                        res.getChallengeStatusRes = body;
                        call.send(res);
                    }
                }).on(14, new SvcService.Route<PkxdGameRoom.GameRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdGameRoom.GameRoomProto> call) {
                        GameRoomChallenges g = server.store(GameRoomChallenges.class);
                        PkxdGameRoom.GameRoomStartChallengeReq req = call.request.startChallengeReq;
                        long roomId = req == null ? 0 : Nano.read(req, "userId");
                        Object gameId = req == null ? null : Nano.field(req, "roomId");
                        VoiceRooms.Room room = server.store(VoiceRooms.class).room(roomId);
                        int code = room == null || room.owner != call.uid ? 1
                                : g.start(server, roomId, call.uid, gameId == null ? "" : gameId.toString());
                        if (code != 0) {
                            call.fail(15, code, "");
                            return;
                        }
                        PkxdGameRoom.GameRoomProto res = call.reply(15);
                        res.startChallengeRes = new PkxdGameRoom.GameRoomStartChallengeRes();
                        res.startChallengeRes.status = g.status(roomId);
                        call.send(res);
                        PkxdGameRoom.GameRoomProto notice = call.reply(16);
                        PkxdGameRoom.GameRoomStartChallengeNotify n = new PkxdGameRoom.GameRoomStartChallengeNotify();
                        n = Nano.withVarint(n, 1, now());
                        n = Nano.withVarint(n, 3, now());
                        n.status = g.status(roomId);
                        notice.startChallengeNotify = n;
                        call.send(notice);
                    }
                }).on(17, new SvcService.Route<PkxdGameRoom.GameRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdGameRoom.GameRoomProto> call) {
                        GameRoomChallenges g = server.store(GameRoomChallenges.class);
                        long roomId = call.request.playGameReq == null ? 0 : Nano.read(call.request.playGameReq, "userId");
                        int[] code = new int[1];
                        String ticket = g.join(server, roomId, call.uid, code);
                        if (ticket == null) {
                            call.fail(18, code[0], "");
                            return;
                        }
                        PkxdGameRoom.GameRoomProto res = call.reply(18);
                        res.playGameRes = Nano.withString(new PkxdGameRoom.GameRoomPlayGameRes(), 1, ticket);
                        call.send(res);
                        Round r = g.running(roomId);
                        PkxdGameRoom.GameRoomProto notice = call.reply(26);
                        PkxdGameRoom.GameRoomChallengePrizePoolChangeNotify n = new PkxdGameRoom.GameRoomChallengePrizePoolChangeNotify();
                        n = Nano.withVarint(n, 1, now());
                        n = Nano.withString(n, 2, r.id);
                        notice.challengePrizePoolChangeNotify = Nano.withVarint(n, 3, g.pool(r));
                        call.send(notice);
                    }
                }).on(19, new SvcService.Route<PkxdGameRoom.GameRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdGameRoom.GameRoomProto> call) {
                        PkxdGameRoom.GameRoomReportGameResultReq req = call.request.reportGameResultReq;
                        long roomId = req == null ? 0 : Nano.read(req, "userId");
                        Object result = req == null ? null : Nano.field(req, "roomId");
                        Object ticket = req == null ? null : Nano.field(req, "result");
                        long[] r = server.store(GameRoomChallenges.class).report(roomId, call.uid,
                                ticket == null ? null : ticket.toString(), result == null ? "" : result.toString());
                        if (r == null) {
                            call.fail(20, 1, "");
                            return;
                        }
                        PkxdGameRoom.GameRoomProto res = call.reply(20);
                        PkxdGameRoom.GameRoomReportGameResultRes body = Nano.withString(new PkxdGameRoom.GameRoomReportGameResultRes(), 1, "");
                        body = Nano.withVarint(body, 2, r[0]);
                        res.reportGameResultRes = Nano.withVarint(body, 3, r[1]);
                        call.send(res);
                    }
                }).on(21, new SvcService.Route<PkxdGameRoom.GameRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdGameRoom.GameRoomProto> call) {
                        long roomId = call.request.getUserGameResultReq == null ? 0 : Nano.read(call.request.getUserGameResultReq, "userId");
                        long[] r = server.store(GameRoomChallenges.class).result(roomId, call.uid);
                        PkxdGameRoom.GameRoomProto res = call.reply(22);
                        PkxdGameRoom.GameRoomGetUserGameResultRes body = Nano.withString(new PkxdGameRoom.GameRoomGetUserGameResultRes(), 1, "");
                        body = Nano.withVarint(body, 2, r[0]);
                        res.getUserGameResultRes = Nano.withVarint(body, 3, r[1]);
                        call.send(res);
                    }
                });
    }
}
