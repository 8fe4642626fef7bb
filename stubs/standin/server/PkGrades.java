// Stand-in for the grade (segment) part of the PK info server: svc PKInfoAppId (XhPkInfo.PKInfoProto):
// 72083 -> 72084 the current grade season, 72085 -> 72086 the user's rank by grade.
// Rules, and what the code does not settle:
// - Seasons are the operators' data: none until an operator (a test) opens one (openSeason); the
//   answer then carries the last season opened, else no season.
// - A user's grade is a grade id and a star count (setGrade; how games move them is not known from
//   the code; PkGames moves them after each PK game, see play()). The rank is the user's place among all graded users, by grade then stars (1 = first),
//   0 for a user without a grade. The request's location (province, city) is not used: the server
//   does not know where the other users are.
// - 72069 -> 72070 the grade rank list: every graded user by grade then stars (the same order as the
//   rank), for each rank type (country / province / city) alike, for the same reason; each item's
//   score is the stars; the asker's own grade goes with it.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.HashMap;
import java.util.Map;

public final class PkGrades implements SignalServer.Module {

    private XhPkInfo.PKGradeSeasonInfo season;
    /** uid -> {grade id, stars} */
    private final Map<Long, int[]> grades = new HashMap<>();

    /** An operator opens a season (times as the page shows them, e.g. "2026.12.01"). */
    public synchronized void openSeason(int id, String name, String startTime, String endTime) {
        XhPkInfo.PKGradeSeasonInfo s = new XhPkInfo.PKGradeSeasonInfo();
        s.setSeasonId(id);
        s.setSeasonName(name);
        s.setTitle(name);
        s.setStartTime(startTime);
        s.setEndTime(endTime);
        season = s;
    }

    /** Stars of a grade: one more star steps up to the next grade (not settled by the code, see PkGames). */
    static final int STARS_PER_GRADE = 3;

    /**
     * A finished PK game moves the player's stars (PkGames): a win +1 star (a full grade's stars
     * step up a grade, id + 1, from 0 stars), a loss -1 star (not below 0), a draw
     * none; a player without a grade starts at grade 1, 0 stars. The new {grade, stars, grade
     * change, star change}.
     */
    synchronized int[] play(long uid, int outcome) {
        int[] g = grades.get(uid);
        if (g == null) {
            g = new int[]{1, 0};
            grades.put(uid, g);
        }
        int gradeChange = 0;
        int starChange = 0;
        if (outcome > 0) {
            starChange = 1;
            g[1]++;
            if (g[1] > STARS_PER_GRADE) {
                g[0]++;
                g[1] = 0;
                gradeChange = 1;
            }
        } else if (outcome < 0 && g[1] > 0) {
            starChange = -1;
            g[1]--;
        }
        return new int[]{g[0], g[1], gradeChange, starChange};
    }

    public synchronized void setGrade(long uid, int gradeId, int stars) {
        grades.put(uid, new int[]{gradeId, stars});
    }

    synchronized XhPkInfo.PKGradeSeasonInfo season() {
        return season;
    }

    synchronized int rankOf(long uid) {
        int[] mine = grades.get(uid);
        if (mine == null) {
            return 0;
        }
        int rank = 1;
        for (Map.Entry<Long, int[]> e : grades.entrySet()) {
            int[] g = e.getValue();
            if (e.getKey() != uid && (g[0] > mine[0] || (g[0] == mine[0] && g[1] > mine[1]))) {
                rank++;
            }
        }
        return rank;
    }

    /** The graded users, best first (grade, then stars). */
    synchronized XhPkInfo.PKRankItem[] rankList() {
        java.util.List<Map.Entry<Long, int[]>> all = new java.util.ArrayList<>(grades.entrySet());
        java.util.Collections.sort(all, new java.util.Comparator<Map.Entry<Long, int[]>>() {
            @Override
            public int compare(Map.Entry<Long, int[]> a, Map.Entry<Long, int[]> b) {
                int c = Integer.compare(b.getValue()[0], a.getValue()[0]);
                return c != 0 ? c : Integer.compare(b.getValue()[1], a.getValue()[1]);
            }
        });
        XhPkInfo.PKRankItem[] items = new XhPkInfo.PKRankItem[all.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new XhPkInfo.PKRankItem();
            items[i].setUid(all.get(i).getKey());
            items[i].setScore(all.get(i).getValue()[1]);
            items[i].grade = gradeInfo(all.get(i).getValue());
        }
        return items;
    }

    static com.duowan.makefriends.common.protocol.nano.XhPkGrade.PKGradeInfo gradeInfo(int[] g) {
        com.duowan.makefriends.common.protocol.nano.XhPkGrade.PKGradeInfo info = new com.duowan.makefriends.common.protocol.nano.XhPkGrade.PKGradeInfo();
        info.setGrade(g[0]);
        info.setScore(g[1]);
        return info;
    }

    synchronized int[] gradeOf(long uid) {
        int[] g = grades.get(uid);
        return g == null ? null : g.clone();
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<XhPkInfo.PKInfoProto> app = server.svc().app(SvcApp.PKInfoAppId, XhPkInfo.PKInfoProto.class);
        // see PkCodes: PKInfo uris without a route stay unanswered
        app.unroutedAsUnserved = true;
        app.on(72083, new SvcService.Route<XhPkInfo.PKInfoProto>() {
            @Override
            public void answer(SvcService.Call<XhPkInfo.PKInfoProto> call) {
                XhPkInfo.PKInfoProto res = call.reply(72084);
                res.pkGetGradeSeasonInfoRes = new XhPkInfo.PKGetGradeSeasonInfoRes();
                res.pkGetGradeSeasonInfoRes.seasonInfo = server.store(PkGrades.class).season();
                call.send(res);
            }
        }).on(72069, new SvcService.Route<XhPkInfo.PKInfoProto>() {
            @Override
            public void answer(SvcService.Call<XhPkInfo.PKInfoProto> call) {
                PkGrades g = server.store(PkGrades.class);
                XhPkInfo.PKInfoProto res = call.reply(72070);
                res.pkGetUserGradeRankListRes = new XhPkInfo.PKGetUserGradeRankListRes();
                res.pkGetUserGradeRankListRes.setType(call.request.pkGetUserGradeRankListReq == null ? 1
                        : call.request.pkGetUserGradeRankListReq.getRankType());
                res.pkGetUserGradeRankListRes.items = g.rankList();
                int[] mine = g.gradeOf(call.uid);
                res.pkGetUserGradeRankListRes.gradeInfo = mine == null ? null : gradeInfo(mine);
                call.send(res);
            }
        }).on(72085, new SvcService.Route<XhPkInfo.PKInfoProto>() {
            @Override
            public void answer(SvcService.Call<XhPkInfo.PKInfoProto> call) {
                long uid = call.request.pkGetGradeRankReq == null ? call.uid : call.request.pkGetGradeRankReq.getUid();
                XhPkInfo.PKInfoProto res = call.reply(72086);
                res.pkGetGradeRankRes = new XhPkInfo.PKGetGradeRankRes();
                res.pkGetGradeRankRes.setUid(uid);
                res.pkGetGradeRankRes.setRank(server.store(PkGrades.class).rankOf(uid));
                call.send(res);
            }
        });
    }
}
