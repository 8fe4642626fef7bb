// Stand-in for the game-record part of the PK info server: svc PKInfoAppId (XhPkInfo.PKInfoProto):
// 72021 -> 72022 a user's finished PK games (the profile's game row and the recently-played page).
// Rules, and what the code does not settle:
// - A record is kept for each player when PkGames finishes a game (PkGames.finish calls played):
//   the game's id, name and icon from the catalogue (Games), the player's and the first other
//   player's scores, the result (1 win, 0 draw, -1 loss: the client passes the number on unread),
//   end time = the finish (seconds); the start is not known to this server, so start = end and
//   duration 0.
// - The answer lists the asked user's records, newest first, all of them (no page size in the
//   request).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PkRecords implements SignalServer.Module {

    /** uid -> records, oldest first. */
    private final Map<Long, List<XhPkInfo.PKGameRecord>> records = new HashMap<>();

    /** A finished game of uid (outcome 1 win, 0 draw, -1 loss). */
    public synchronized void played(Games.Game game, String gameId, long[] uids, long uid, int outcome,
                                    Map<Long, Integer> scores) {
        long opponent = 0;
        for (long u : uids) {
            if (u != uid && opponent == 0) {
                opponent = u;
            }
        }
        long now = System.currentTimeMillis() / 1000;
        XhPkInfo.PKGameRecord r = new XhPkInfo.PKGameRecord()
                .setGameId(gameId)
                .setGameName(game == null ? "" : game.name)
                .setGameIcon(game == null ? "" : game.iconUrl)
                .setResult(outcome)
                .setScore(scores.containsKey(uid) ? scores.get(uid) : 0)
                .setOpponentUid(opponent)
                .setOpponentScore(scores.containsKey(opponent) ? scores.get(opponent) : 0)
                .setStartTime(now)
                .setEndTime(now)
                .setDuration(0);
        r.uids = uids.clone();
        List<XhPkInfo.PKGameRecord> l = records.get(uid);
        if (l == null) {
            l = new ArrayList<>();
            records.put(uid, l);
        }
        l.add(r);
    }

    synchronized XhPkInfo.PKGameRecord[] of(long uid) {
        List<XhPkInfo.PKGameRecord> l = records.get(uid);
        int n = l == null ? 0 : l.size();
        XhPkInfo.PKGameRecord[] a = new XhPkInfo.PKGameRecord[n];
        for (int i = 0; i < n; i++) {
            a[i] = l.get(n - 1 - i);
        }
        return a;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.PKInfoAppId, XhPkInfo.PKInfoProto.class).on(72021, new SvcService.Route<XhPkInfo.PKInfoProto>() {
            @Override
            public void answer(SvcService.Call<XhPkInfo.PKInfoProto> call) {
                XhPkInfo.PKGameRecordReq req = call.request.gameRecordReq;
                long uid = req == null || req.getUid() == 0 ? call.uid : req.getUid();
                XhPkInfo.PKInfoProto res = call.reply(72022);
                res.gameRecordRes = new XhPkInfo.PKGameRecordRes();
                res.gameRecordRes.setUid(uid);
                res.gameRecordRes.records = server.store(PkRecords.class).of(uid);
                call.send(res);
            }
        });
    }
}
