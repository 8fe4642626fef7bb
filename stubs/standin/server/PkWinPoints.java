// Stand-in for the win-point part of the PK info server: svc PKInfoAppId (XhPkInfo.PKInfoProto):
// 72117 the win-point notice after a PK game, 72071 -> 72072 a game's win-point rank list,
// 72073 -> 72074 a game's hall of fame, 72075 -> 72076 a player's win points in some games,
// 72089 -> 72090 the player's place in a game's rank list (the result page's badge).
// Rules, and what the code does not settle:
// - Win points ("战力") are counted per player and game and per week (the rank page shows "本周战力"
//   and the end of this week): the week starts Monday 00:00 on this machine's clock, as the app's
//   TimeUtil counts weeks; a new week starts everyone at 0.
// - How a game moves them is not known from the code: here a win +WIN, a loss -LOSS (not below 0),
//   a draw nothing (PkGames.finish calls play() for each player and the player gets the notice).
// - The rank list: this week's players of the game with more than 0 points, most points first
//   (equal points: who reached them first); each item's score is the points; the asker's own
//   points go with it. Every rank type (city / province / country) alike: the server does not know
//   where the other players are (as PkGrades).
// - The hall of fame: each player's best week in the game (this week included, more than 0
//   points), best first; "total" is the asker's own best (the old model reads it as the asker's
//   score).
// - The place (72089, 72075) is the player's place in this week's list, 0 when not on it.
// - Other players' games are not played in this process: a test records them with
//   played(uid, gameId, outcome).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PkWinPoints implements SignalServer.Module {

    static final int WIN = 20;
    static final int LOSS = 10;

    /** One player's points in one game in one week; seq orders equal points (who got there first). */
    private static final class Points {
        final long uid;
        int points;
        long seq;

        Points(long uid) {
            this.uid = uid;
        }
    }

    /** gameId -> week start -> uid -> points. */
    private final Map<String, Map<Long, Map<Long, Points>>> weeks = new HashMap<>();
    private long seq;

    static long weekStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return c.getTimeInMillis();
    }

    private Map<Long, Points> week(String gameId, long weekStart) {
        Map<Long, Map<Long, Points>> game = weeks.get(gameId);
        if (game == null) {
            game = new HashMap<>();
            weeks.put(gameId, game);
        }
        Map<Long, Points> w = game.get(weekStart);
        if (w == null) {
            w = new HashMap<>();
            game.put(weekStart, w);
        }
        return w;
    }

    /** A finished game of uid in gameId (outcome 1 win, 0 draw, -1 loss): {new points, change}. */
    public synchronized int[] played(long uid, String gameId, int outcome) {
        Map<Long, Points> w = week(gameId, weekStart(System.currentTimeMillis()));
        Points p = w.get(uid);
        if (p == null) {
            p = new Points(uid);
            w.put(uid, p);
        }
        int before = p.points;
        if (outcome > 0) {
            p.points += WIN;
        } else if (outcome < 0) {
            p.points = Math.max(0, p.points - LOSS);
        }
        if (p.points != before) {
            p.seq = ++seq;
        }
        return new int[]{p.points, p.points - before};
    }

    private static List<Points> ordered(Iterable<Points> all) {
        List<Points> l = new ArrayList<>();
        for (Points p : all) {
            if (p.points > 0) {
                l.add(p);
            }
        }
        Collections.sort(l, new Comparator<Points>() {
            @Override
            public int compare(Points a, Points b) {
                int c = Integer.compare(b.points, a.points);
                return c != 0 ? c : Long.compare(a.seq, b.seq);
            }
        });
        return l;
    }

    /** This week's list of a game, best first. */
    synchronized List<Points> rankList(String gameId) {
        return ordered(week(gameId, weekStart(System.currentTimeMillis())).values());
    }

    /** Each player's best week in the game, best first. */
    synchronized List<Points> hallOfFame(String gameId) {
        Map<Long, Points> best = new HashMap<>();
        Map<Long, Map<Long, Points>> game = weeks.get(gameId);
        if (game != null) {
            for (Map<Long, Points> w : game.values()) {
                for (Points p : w.values()) {
                    Points b = best.get(p.uid);
                    if (b == null || p.points > b.points || (p.points == b.points && p.seq < b.seq)) {
                        best.put(p.uid, p);
                    }
                }
            }
        }
        return ordered(best.values());
    }

    synchronized int pointsOf(long uid, String gameId) {
        Points p = week(gameId, weekStart(System.currentTimeMillis())).get(uid);
        return p == null ? 0 : p.points;
    }

    static int placeOf(List<Points> list, long uid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).uid == uid) {
                return i + 1;
            }
        }
        return 0;
    }

    static XhPkInfo.PKRankItem[] items(List<Points> list) {
        XhPkInfo.PKRankItem[] items = new XhPkInfo.PKRankItem[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new XhPkInfo.PKRankItem();
            items[i].setUid(list.get(i).uid);
            items[i].setScore(list.get(i).points);
        }
        return items;
    }

    /** PkGames: a player's finished PK game moves the points and the player gets the notice (72117). */
    void play(SignalServer server, long pkId, long uid, String gameId, int outcome) {
        int[] p = played(uid, gameId, outcome);
        XhPkInfo.PKInfoProto n = new XhPkInfo.PKInfoProto();
        n.uri = 72117;
        n.header = new XhCommon.WerwolfPHeader();
        n.header.result = new XhCommon.WerwolfResult();
        Nano.set(n.header.result, "code", 0);
        n.pkWinPointNotify = new XhPkInfo.PKWinPointNotify();
        n.pkWinPointNotify.setUid(uid);
        n.pkWinPointNotify.setPkId(pkId);
        n.pkWinPointNotify.gameId = gameId;
        n.pkWinPointNotify.setWinPoint(p[0]);
        n.pkWinPointNotify.setWinPointChange(p[1]);
        n.pkWinPointNotify.setChangeTip("");
        if (uid == server.sessionUid()) {
            server.svc().deliver(SvcApp.PKInfoAppId.getCurrentAppId(), MessageNano.toByteArray(n));
        } else {
            server.svc().inbox(uid).add(n);
        }
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<XhPkInfo.PKInfoProto> app = server.svc().app(SvcApp.PKInfoAppId, XhPkInfo.PKInfoProto.class);
        app.on(72071, new SvcService.Route<XhPkInfo.PKInfoProto>() {
            @Override
            public void answer(SvcService.Call<XhPkInfo.PKInfoProto> call) {
                PkWinPoints w = server.store(PkWinPoints.class);
                XhPkInfo.PKGetWinPointRankListReq req = call.request.pkGetWinPointRankListReq;
                String gameId = req == null || req.getGameId() == null ? "" : req.getGameId();
                XhPkInfo.PKInfoProto res = call.reply(72072);
                res.pkGetWinPointRankListRes = new XhPkInfo.PKGetWinPointRankListRes();
                res.pkGetWinPointRankListRes.setGameId(gameId);
                res.pkGetWinPointRankListRes.setType(req == null ? 1 : req.getRankType());
                res.pkGetWinPointRankListRes.items = items(w.rankList(gameId));
                res.pkGetWinPointRankListRes.setWinPoint(w.pointsOf(call.uid, gameId));
                call.send(res);
            }
        }).on(72073, new SvcService.Route<XhPkInfo.PKInfoProto>() {
            @Override
            public void answer(SvcService.Call<XhPkInfo.PKInfoProto> call) {
                XhPkInfo.PKGetWinPointHallOfFameReq req = call.request.pkGetWinPointHallOfFameReq;
                String gameId = req == null || req.getGameId() == null ? "" : req.getGameId();
                long uid = req == null || req.getUid() == 0 ? call.uid : req.getUid();
                List<Points> fame = server.store(PkWinPoints.class).hallOfFame(gameId);
                int mine = 0;
                for (Points p : fame) {
                    if (p.uid == uid) {
                        mine = p.points;
                    }
                }
                XhPkInfo.PKInfoProto res = call.reply(72074);
                res.pkGetWinPointHallOfFameRes = new XhPkInfo.PKGetWinPointHallOfFameRes();
                res.pkGetWinPointHallOfFameRes.items = items(fame);
                res.pkGetWinPointHallOfFameRes.setTotal(mine);
                call.send(res);
            }
        }).on(72075, new SvcService.Route<XhPkInfo.PKInfoProto>() {
            @Override
            public void answer(SvcService.Call<XhPkInfo.PKInfoProto> call) {
                PkWinPoints w = server.store(PkWinPoints.class);
                XhPkInfo.PKGetWinPointInfoReq req = call.request.pkGetWinPointInfoReq;
                long uid = req == null || req.getUid() == 0 ? call.uid : req.getUid();
                String[] gameIds = req == null || req.gameIds == null ? new String[0] : req.gameIds;
                XhPkInfo.PKInfoProto res = call.reply(72076);
                res.pkGetWinPointInfoRes = new XhPkInfo.PKGetWinPointInfoRes();
                res.pkGetWinPointInfoRes.setUid(uid);
                res.pkGetWinPointInfoRes.location = req != null && req.location != null ? req.location
                        : new XhPkInfo.PKRankLocation();
                res.pkGetWinPointInfoRes.items = new XhPkInfo.PKWinPointInfoItem[gameIds.length];
                for (int i = 0; i < gameIds.length; i++) {
                    String g = gameIds[i] == null ? "" : gameIds[i];
                    res.pkGetWinPointInfoRes.items[i] = new XhPkInfo.PKWinPointInfoItem()
                            .setGameId(g).setWinPoint(w.pointsOf(uid, g)).setRanking(placeOf(w.rankList(g), uid));
                }
                call.send(res);
            }
        }).on(72089, new SvcService.Route<XhPkInfo.PKInfoProto>() {
            @Override
            public void answer(SvcService.Call<XhPkInfo.PKInfoProto> call) {
                XhPkInfo.PKGetPointRankReq req = call.request.pkGetPointRankReq;
                long uid = req == null || req.getUid() == 0 ? call.uid : req.getUid();
                String gameId = req == null || req.getGameId() == null ? "" : req.getGameId();
                XhPkInfo.PKInfoProto res = call.reply(72090);
                res.pkGetPointRankRes = new XhPkInfo.PKGetPointRankRes();
                res.pkGetPointRankRes.setUid(uid);
                res.pkGetPointRankRes.setGameId(gameId);
                res.pkGetPointRankRes.setRank(placeOf(server.store(PkWinPoints.class).rankList(gameId), uid));
                call.send(res);
            }
        });
    }
}
