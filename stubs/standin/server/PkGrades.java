// Stand-in for the grade (segment) part of the PK info server: svc PKInfoAppId (XhPkInfo.PKInfoProto):
// 72083 -> 72084 the current grade season, 72085 -> 72086 the user's rank by grade.
// Rules, and what the code does not settle:
// - Seasons are the operators' data: none until an operator (a test) opens one (openSeason); the
//   answer then carries the last season opened, else no season.
// - A user's grade is a grade id and a star count (setGrade; how games move them is not known from
//   the code). The rank is the user's place among all graded users, by grade then stars (1 = first),
//   0 for a user without a grade. The request's location (province, city) is not used: the server
//   does not know where the other users are.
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
