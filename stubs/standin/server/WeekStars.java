// Stand-in for the week-star server (svc app WeekStar, FtsWeekstar.FtsTreasureProto, what
// xunhuan.proto.FtsXhWeekStarLannoVo sends): 14220 asks (answer 14221, PGetWeekStarInfoRes) for the gifts of this
// week's star contest in the asker's room; the client marks those gifts in the room's gift panel
// (XhRoomGiftImpl.weekGiftIdsFetched, which also rebuilds the panel's gift list).
// Not settled by the code, so chosen here: which gifts are week stars - the server's configuration, none until
// stars() names some; no gift has a title nickname (nicks empty); no entrance banner or treasure is offered.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsWeekstar;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.List;

public final class WeekStars implements SignalServer.Module {
    static final int URI_INFO = 14220;
    static final int URI_INFO_RES = 14221;

    private final List<Long> stars = new ArrayList<>();

    /** Names this week's star gifts (server configuration). */
    public synchronized void stars(long... giftIds) {
        stars.clear();
        for (long id : giftIds) {
            stars.add(id);
        }
    }

    synchronized long[] starIds() {
        long[] ids = new long[stars.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = stars.get(i);
        }
        return ids;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.WeekStar, FtsWeekstar.FtsTreasureProto.class)
                .on(URI_INFO, new SvcService.Route<FtsWeekstar.FtsTreasureProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsWeekstar.FtsTreasureProto> call) {
                        FtsWeekstar.FtsTreasureProto res = call.reply(URI_INFO_RES);
                        res.weekStarInfoRes = new FtsWeekstar.PGetWeekStarInfoRes();
                        res.weekStarInfoRes.ids = server.store(WeekStars.class).starIds();
                        call.send(res);
                    }
                });
    }
}
