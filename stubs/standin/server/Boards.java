// Stand-in for the platform board server (svc app BillboardAppId, FtsBoard.FtsBoardProto; what
// xunhuan.proto.XhBoardLannoVo sends for the room tab's boards): 12000 answers (12001) a page of a board
// (charm = what users received, money = what users gave, room contribution), best score first, ranks from 1;
// the request carries the offset in userId and the page size in roomId (as the client sends them). 12002
// answers (12003) one user's own entry of a board (rank 0 when the user is not on it). An entry carries the
// score in field 2 and the gap to the entry above in field 4 (how the client reads them). Scores come from the
// gift server's tallies: add(), which GiftShop calls for each gift sent (the diamonds paid: the receiver's
// charm, the sender's money, the room's contribution, the room keyed by its channel sid). Not settled by the
// code: when the day/week/month boards restart - here every score counts in each period of the board (the
// stand-in runs within one period).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsBoard;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Boards implements SignalServer.Module {
    static final int CMD_BOARD = 12000;
    static final int CMD_OWN_ENTRY = 12002;

    /** board type -> uid -> score. */
    private final Map<Integer, Map<Long, Long>> scores = new HashMap<>();

    /** Adds to a user's score on a board (FtsBoard.PBoardType: 1 charm, 2 money, 3 room contribution). */
    public synchronized void add(int boardType, long uid, long score) {
        Map<Long, Long> board = scores.get(boardType);
        if (board == null) {
            board = new LinkedHashMap<>();
            scores.put(boardType, board);
        }
        Long old = board.get(uid);
        board.put(uid, (old == null ? 0 : old) + score);
    }

    /** The board's uids, best score first (equal scores: who scored first). */
    synchronized List<Map.Entry<Long, Long>> ranking(int boardType) {
        List<Map.Entry<Long, Long>> list = new ArrayList<>();
        Map<Long, Long> board = scores.get(boardType);
        if (board != null) {
            list.addAll(board.entrySet());
        }
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    /**
     * One entry as the client reads it (xunhuan XhBillBoardImpl: BoardUserInfo(userId, roomId, rank, score)):
     * field 1 the uid, field 2 the score, field 3 the rank, field 4 the gap to the entry above.
     */
    static FtsBoard.PBoardUserInfo entry(long uid, long rank, long score, long gap) {
        FtsBoard.PBoardUserInfo u = new FtsBoard.PBoardUserInfo();
        u = Nano.withVarint(u, 1, uid);
        u = Nano.withVarint(u, 2, score);
        u = Nano.withVarint(u, 3, rank);
        return Nano.withVarint(u, 4, gap);
    }

    static long gap(List<Map.Entry<Long, Long>> ranking, int i) {
        return i == 0 ? 0 : ranking.get(i - 1).getValue() - ranking.get(i).getValue();
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<FtsBoard.FtsBoardProto> app = server.svc().app(SvcApp.BillboardAppId, FtsBoard.FtsBoardProto.class);
        app.uriField = "cmd";
        app.on(CMD_BOARD, new SvcService.Route<FtsBoard.FtsBoardProto>() {
            @Override
            public void answer(SvcService.Call<FtsBoard.FtsBoardProto> call) {
                FtsBoard.PGetBoardReq req = call.request.getBoardReq;
                int type = req == null ? 0 : (int) Nano.read(req, "boardType");
                int period = req == null ? 0 : (int) Nano.read(req, "periodType");
                long offset = req == null ? 0 : Nano.read(req, "userId");
                long limit = req == null ? 0 : Nano.read(req, "roomId");
                List<Map.Entry<Long, Long>> ranking = server.store(Boards.class).ranking(type);
                List<FtsBoard.PBoardUserInfo> page = new ArrayList<>();
                for (int i = (int) Math.max(0, offset); i < ranking.size() && page.size() < limit; i++) {
                    page.add(entry(ranking.get(i).getKey(), i + 1, ranking.get(i).getValue(), gap(ranking, i)));
                }
                FtsBoard.FtsBoardProto res = call.reply(CMD_BOARD + 1);
                FtsBoard.PGetBoardRes body = new FtsBoard.PGetBoardRes();
                body = Nano.withVarint(body, 1, type);
                body = Nano.withVarint(body, 2, period);
                body.userInfos = page.toArray(new FtsBoard.PBoardUserInfo[0]);
                res.getBoardRes = body;
                call.send(res);
            }
        });
        app.on(CMD_OWN_ENTRY, new SvcService.Route<FtsBoard.FtsBoardProto>() {
            @Override
            public void answer(SvcService.Call<FtsBoard.FtsBoardProto> call) {
                FtsBoard.PGetBoardInfoReq req = call.request.getBoardInfoReq;
                int type = req == null ? 0 : (int) Nano.read(req, "boardType");
                int period = req == null ? 0 : (int) Nano.read(req, "periodType");
                long uid = req == null ? 0 : Nano.read(req, "userId");
                List<Map.Entry<Long, Long>> ranking = server.store(Boards.class).ranking(type);
                long rank = 0;
                long score = 0;
                long gap = 0;
                for (int i = 0; i < ranking.size(); i++) {
                    if (ranking.get(i).getKey() == uid) {
                        rank = i + 1;
                        score = ranking.get(i).getValue();
                        gap = gap(ranking, i);
                    }
                }
                FtsBoard.FtsBoardProto res = call.reply(CMD_OWN_ENTRY + 1);
                FtsBoard.PGetBoardInfoRes body = new FtsBoard.PGetBoardInfoRes();
                body = Nano.withVarint(body, 1, type);
                body = Nano.withVarint(body, 2, period);
                body.userInfo = entry(uid, rank, score, gap);
                res.getBoardInfoRes = body;
                call.send(res);
            }
        });
    }
}
