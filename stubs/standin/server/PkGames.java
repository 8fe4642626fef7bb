// Stand-in for the 1v1 PK game server (the play after a match): svc PKAppId (XhPk.PKGameProto):
// 72001 -> 72002 join / leave the matched room's game, 72005 -> 72006 game heartbeat, 72011 -> 72012
// game info, 72067 -> 72068 load failure, 72009 -> 72010 result report, 72104 the finish notice,
// 72003 -> 72004 a player's call (voice line) change, 72101 the call-change notice.
// Rules, and what the code does not settle:
// - A game is the room PkMatch paired the player into (PkMatch.roomOf); its pkId is the room's
//   channel sid (unique per room). A join of a player without a room fails (result 404); a leave
//   (isJoin false) marks the player offline.
// - The result the game page hands the app (the onPKFinish string) goes to the server unread by
//   the client; its format is the game's. Here it is a JSON object whose "score" (a number) is the
//   player's score; anything else counts as score 0.
// - Once every player of the room has reported, each gets the finish notice: the higher score
//   wins, equal scores are a draw (no winner); the players' scores and seats go with it.
// - Other players' clients are not in this process: a test (acting for the other client) reports
//   for it with report(server, uid, resultJson).
// - At the finish each player's grade moves (PkGrades.play: a win +1 star, a loss -1 star) and the
//   player gets the grade summary notice (PKInfoAppId 72116: new grade and stars, grade/star change).
//   The game's win points move too (PkWinPoints.play, notice 72117); each player's record is kept (PkRecords)
//   and the game counts as a play of each player (Games.recordPlay: recent and most played).
// - Calls: each player's voice line is open or closed; no line is open when a game starts. A call
//   request opens the sender's line (actions 6 open mic, 8 unmute) or closes it (7 close mic, 9 no
//   talk); another action is refused (400), a player not in a game too (404). The answer carries
//   the sender's seat (also as the seat affected); then both players get the call-change notice: the
//   action, the sender (from and op), the other player (to), the game's next sequence number (also
//   the call id), the pkId and the players whose line is open.
// - Heartbeat interval 5 s, load timeout 30 s (the client reads them from the join answer).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhPk;
import com.duowan.makefriends.common.protocol.nano.XhPkGrade;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PkGames implements SignalServer.Module {

    static final int HEARTBEAT_S = 5;
    static final int LOAD_TIMEOUT_S = 30;

    /** pkId -> uid -> reported score. */
    private final Map<Long, Map<Long, Integer>> scores = new HashMap<>();
    /** pkId -> players that joined and did not leave. */
    private final Map<Long, Set<Long>> online = new HashMap<>();
    private final Set<Long> finished = new HashSet<>();
    /** pkId -> players whose voice line is open. */
    private final Map<Long, Set<Long>> openLines = new HashMap<>();
    /** pkId -> the last call-change sequence number. */
    private final Map<Long, Long> callSeq = new HashMap<>();

    /** A player's line opens or closes; the call's sequence number. */
    synchronized long call(PkMatch.Room r, long uid, boolean open) {
        long pkId = pkIdOf(r);
        Set<Long> s = openLines.get(pkId);
        if (s == null) {
            s = new HashSet<>();
            openLines.put(pkId, s);
        }
        if (open) {
            s.add(uid);
        } else {
            s.remove(uid);
        }
        long seq = (callSeq.containsKey(pkId) ? callSeq.get(pkId) : 0) + 1;
        callSeq.put(pkId, seq);
        return seq;
    }

    /** The players of the room whose line is open, in seat order. */
    synchronized long[] openLines(PkMatch.Room r) {
        Set<Long> s = openLines.get(pkIdOf(r));
        java.util.List<Long> out = new java.util.ArrayList<>();
        for (long u : r.uids) {
            if (s != null && s.contains(u)) {
                out.add(u);
            }
        }
        long[] a = new long[out.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = out.get(i);
        }
        return a;
    }

    static long pkIdOf(PkMatch.Room r) {
        return r.sid;
    }

    /** The score a result string carries (see the top). */
    static int scoreOf(String resultJson) {
        try {
            return new JSONObject(resultJson).optInt("score", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** uid -> score of the game, as far as reported. */
    public synchronized Map<Long, Integer> scores(long pkId) {
        Map<Long, Integer> m = scores.get(pkId);
        return m == null ? new HashMap<Long, Integer>() : new HashMap<>(m);
    }

    synchronized void join(long pkId, long uid, boolean in) {
        Set<Long> s = online.get(pkId);
        if (s == null) {
            s = new HashSet<>();
            online.put(pkId, s);
        }
        if (in) {
            s.add(uid);
        } else {
            s.remove(uid);
        }
    }

    synchronized boolean isOnline(long pkId, long uid) {
        Set<Long> s = online.get(pkId);
        return s != null && s.contains(uid);
    }

    /** Records a report; true when it completes the room's reports (the game is then over). */
    synchronized boolean record(PkMatch.Room r, long uid, int score) {
        long pkId = pkIdOf(r);
        if (finished.contains(pkId)) {
            return false;
        }
        Map<Long, Integer> m = scores.get(pkId);
        if (m == null) {
            m = new HashMap<>();
            scores.put(pkId, m);
        }
        m.put(uid, score);
        for (long u : r.uids) {
            if (!m.containsKey(u)) {
                return false;
            }
        }
        finished.add(pkId);
        return true;
    }

    /** The other client of this uid reports its result (see the top). */
    public void report(SignalServer server, long uid, String resultJson) {
        PkMatch.Room r = server.store(PkMatch.class).roomOf(uid);
        if (r != null && record(r, uid, scoreOf(resultJson))) {
            finish(server, r);
        }
    }

    XhPk.PKGameResult result(PkMatch.Room r) {
        long pkId = pkIdOf(r);
        Map<Long, Integer> m = scores(pkId);
        int best = Integer.MIN_VALUE;
        int bestCount = 0;
        for (long u : r.uids) {
            int s = m.containsKey(u) ? m.get(u) : 0;
            if (s > best) {
                best = s;
                bestCount = 1;
            } else if (s == best) {
                bestCount++;
            }
        }
        boolean draw = bestCount > 1;
        XhPk.PKGameResult res = new XhPk.PKGameResult();
        res.setPkId(pkId);
        res.setDraw(draw);
        res.setGameMode(1);
        res.players = new XhPk.PKPlayer[r.uids.length];
        for (int i = 0; i < r.uids.length; i++) {
            long u = r.uids[i];
            int s = m.containsKey(u) ? m.get(u) : 0;
            res.players[i] = player(u, i, isOnline(pkId, u), s).setWin(!draw && s == best);
        }
        return res;
    }

    static XhPk.PKPlayer player(long uid, int seat, boolean isOnline, int score) {
        XhPk.PKPlayer p = new XhPk.PKPlayer();
        p.setSeat(seat);
        p = Nano.withVarint(p, 1, uid);
        if (isOnline) {
            p = Nano.withVarint(p, 2, 1);
        }
        if (score != 0) {
            p = Nano.withVarint(p, 3, score & 0xffffffffL);
        }
        return p;
    }

    void finish(SignalServer server, PkMatch.Room r) {
        XhPk.PKGameResult result = result(r);
        for (long to : r.uids) {
            XhPk.PKGameProto n = new XhPk.PKGameProto();
            n.uri = 72104;
            n.header = new XhCommon.WerwolfPHeader();
            n.header.result = new XhCommon.WerwolfResult();
            Nano.set(n.header.result, "code", 0);
            n.setPkId(pkIdOf(r));
            n.gameFinishNotify = new XhPk.PKGameFinishNotify();
            n.gameFinishNotify.setGameId(r.gameId);
            n.gameFinishNotify.setGameMode(1);
            n.gameFinishNotify.setPkId(pkIdOf(r));
            n.gameFinishNotify.report = result;
            if (to == server.sessionUid()) {
                server.svc().deliver(SvcApp.PKAppId.getCurrentAppId(), MessageNano.toByteArray(n));
            } else {
                server.svc().inbox(to).add(n);
            }
        }
        for (XhPk.PKPlayer p : result.players) {
            int outcome = result.isDraw() ? 0 : p.isWin() ? 1 : -1;
            int[] g = server.store(PkGrades.class).play(p.getUid(), outcome);
            server.store(PkWinPoints.class).play(server, pkIdOf(r), p.getUid(), r.gameId, outcome);
            server.store(PkRecords.class).played(server.store(Games.class).game(r.gameId), r.gameId, r.uids, p.getUid(), outcome, scores(pkIdOf(r)));
            server.store(Games.class).recordPlay(p.getUid(), r.gameId);
            XhPkInfo.PKInfoProto n = new XhPkInfo.PKInfoProto();
            n.uri = 72116;
            n.header = new XhCommon.WerwolfPHeader();
            n.header.result = new XhCommon.WerwolfResult();
            Nano.set(n.header.result, "code", 0);
            n.pkGameSummaryNotify = new XhPkInfo.PKGameSummaryNotify();
            n.pkGameSummaryNotify.setPkId(pkIdOf(r));
            XhPkInfo.PKUserGradeSummary sum = new XhPkInfo.PKUserGradeSummary();
            sum.gradeInfo = new XhPkGrade.PKGradeInfo();
            sum.gradeInfo.setGrade(g[0]);
            sum.gradeInfo.setScore(g[1]);
            sum.setGradeChange(g[2]);
            sum.setStarChange(g[3]);
            sum.setGradeScore(g[1]);
            sum.setGradeName("");
            n.pkGameSummaryNotify.gradeSummary = sum;
            if (p.getUid() == server.sessionUid()) {
                server.svc().deliver(SvcApp.PKInfoAppId.getCurrentAppId(), MessageNano.toByteArray(n));
            } else {
                server.svc().inbox(p.getUid()).add(n);
            }
        }
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.PKAppId, XhPk.PKGameProto.class)
                .on(72001, new SvcService.Route<XhPk.PKGameProto>() {
                    @Override
                    public void answer(SvcService.Call<XhPk.PKGameProto> call) {
                        PkGames g = server.store(PkGames.class);
                        PkMatch.Room r = server.store(PkMatch.class).roomOf(call.uid);
                        if (r == null) {
                            call.fail(72002, 404, "no game");
                            return;
                        }
                        XhPk.PKJoinReq req = call.request.joinReq;
                        boolean in = req == null || req.isJoin();
                        g.join(pkIdOf(r), call.uid, in);
                        int seat = 0;
                        for (int i = 0; i < r.uids.length; i++) {
                            if (r.uids[i] == call.uid) {
                                seat = i;
                            }
                        }
                        XhPk.PKGameProto res = call.reply(72002);
                        XhPk.PKJoinRes body = new XhPk.PKJoinRes();
                        body.setSeat(seat);
                        body.setPkId(pkIdOf(r));
                        body.setGameHeartbeatInterval(HEARTBEAT_S);
                        body.setGameLoadTimeout(LOAD_TIMEOUT_S);
                        if (in) {
                            body = Nano.withVarint(body, 2, 1);
                        }
                        res.joinRes = body;
                        call.send(res);
                    }
                }).on(72005, new SvcService.Route<XhPk.PKGameProto>() {
                    @Override
                    public void answer(SvcService.Call<XhPk.PKGameProto> call) {
                        PkMatch.Room r = server.store(PkMatch.class).roomOf(call.uid);
                        if (r == null || !server.store(PkGames.class).isOnline(pkIdOf(r), call.uid)) {
                            call.fail(72006, 404, "not in a game");
                            return;
                        }
                        XhPk.PKGameProto res = call.reply(72006);
                        res.heartbeatRes = new XhPk.PKHeartbeatRes();
                        call.send(res);
                    }
                }).on(72011, new SvcService.Route<XhPk.PKGameProto>() {
                    @Override
                    public void answer(SvcService.Call<XhPk.PKGameProto> call) {
                        PkGames g = server.store(PkGames.class);
                        PkMatch.Room r = server.store(PkMatch.class).roomOf(call.uid);
                        if (r == null) {
                            call.fail(72012, 404, "no game");
                            return;
                        }
                        long pkId = pkIdOf(r);
                        XhPk.PKGameProto res = call.reply(72012);
                        XhPk.PKGetGameInfoRes body = new XhPk.PKGetGameInfoRes();
                        body.setPkId(pkId);
                        body.setGameId(r.gameId);
                        body.setGameMode(1);
                        body.players = new XhPk.PKPlayer[r.uids.length];
                        Map<Long, Integer> s = g.scores(pkId);
                        for (int i = 0; i < r.uids.length; i++) {
                            long u = r.uids[i];
                            body.players[i] = player(u, i, g.isOnline(pkId, u), s.containsKey(u) ? s.get(u) : 0);
                        }
                        res.getGameInfoRes = body;
                        call.send(res);
                    }
                }).on(72067, new SvcService.Route<XhPk.PKGameProto>() {
                    @Override
                    public void answer(SvcService.Call<XhPk.PKGameProto> call) {
                        PkMatch.Room r = server.store(PkMatch.class).roomOf(call.uid);
                        if (r != null) {
                            server.store(PkGames.class).join(pkIdOf(r), call.uid, false);
                        }
                        XhPk.PKGameProto res = call.reply(72068);
                        res.gameLoadFailRes = new XhPk.PKGameLoadFailRes();
                        call.send(res);
                    }
                }).on(72003, new SvcService.Route<XhPk.PKGameProto>() {
                    @Override
                    public void answer(SvcService.Call<XhPk.PKGameProto> call) {
                        PkGames g = server.store(PkGames.class);
                        PkMatch.Room r = server.store(PkMatch.class).roomOf(call.uid);
                        if (r == null || !g.isOnline(pkIdOf(r), call.uid)) {
                            call.fail(72004, 404, "not in a game");
                            return;
                        }
                        int action = call.request.callReq == null ? 0 : call.request.callReq.action;
                        if (action < 6 || action > 9) {
                            call.fail(72004, 400, "unknown call action");
                            return;
                        }
                        long seq = g.call(r, call.uid, action == 6 || action == 8);
                        int seat = 0;
                        for (int i = 0; i < r.uids.length; i++) {
                            if (r.uids[i] == call.uid) {
                                seat = i;
                            }
                        }
                        XhPk.PKGameProto res = call.reply(72004);
                        res.callRes = new XhPk.PKCallRes().setSeat(seat).setEffectSeat(seat);
                        call.send(res);
                        long[] open = g.openLines(r);
                        for (long to : r.uids) {
                            XhPk.PKGameProto n = new XhPk.PKGameProto();
                            n.uri = 72101;
                            n.header = new XhCommon.WerwolfPHeader();
                            n.header.result = new XhCommon.WerwolfResult();
                            Nano.set(n.header.result, "code", 0);
                            n.setPkId(pkIdOf(r));
                            XhPk.PKCallNotify c = new XhPk.PKCallNotify();
                            c.action = action;
                            c = Nano.withVarint(c, 2, seq);
                            c = Nano.withVarint(c, 3, call.uid);
                            c = Nano.withVarint(c, 4, r.uids[0] == call.uid ? r.uids[1] : r.uids[0]);
                            n.callNotify = c.setOpUid(call.uid).setSeq(seq).setPkId(pkIdOf(r)).setOpenMicPlayers(open);
                            if (to == server.sessionUid()) {
                                server.svc().deliver(SvcApp.PKAppId.getCurrentAppId(), MessageNano.toByteArray(n));
                            } else {
                                server.svc().inbox(to).add(n);
                            }
                        }
                    }
                }).on(72009, new SvcService.Route<XhPk.PKGameProto>() {
                    @Override
                    public void answer(SvcService.Call<XhPk.PKGameProto> call) {
                        PkGames g = server.store(PkGames.class);
                        PkMatch.Room r = server.store(PkMatch.class).roomOf(call.uid);
                        XhPk.PKResultReportReq req = call.request.resultReportReq;
                        if (r == null || req == null || req.gameId != pkIdOf(r)) {
                            call.fail(72010, 404, "no such game");
                            return;
                        }
                        boolean over = g.record(r, call.uid, scoreOf(req.result));
                        XhPk.PKGameProto res = call.reply(72010);
                        res.resultReportRes = new XhPk.PKResultReportRes();
                        call.send(res);
                        if (over) {
                            g.finish(server, r);
                        }
                    }
                });
    }
}
