// Stand-in for the take-turns (likes) server (svc app TakeTurnsAppId, XhTaketurns.XHTaketurnsProto,
// messageType as the uri; what personaldata.dispather.XhTaketurnsLannoVo sends). A user likes another
// user once: 27017 likes the user in value (answer 27018: that user's uid and their like count);
// liking the same user again changes nothing and answers the same; a user without an account, or
// oneself, cannot be liked (non-zero result code). 27015 answers (27016) the like count of each asked
// uid (PXHTakeTurnsLikeNumber: the uid in likes, the count in total, as the client reads them); 27019
// answers (27020) for each asked uid whether the asking user liked them (PXHTakeTurnsLikeStat: uid,
// 1 = liked). 27035 answers (27036) the seconds since the asked user (sent in lastActivityTime) was
// last active, as TimeUtil.formatShortRelativeTime shows it: the signed-in user is active now (1),
// a user whose session ended was last active at their last heartbeat (OnlineStatus), and 0 is a user
// the server never saw active. Whether likes are limited per day is not known from the code: they
// are not.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.XhTaketurns;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Likes implements SignalServer.Module {
    static final int URI_LIKE_NUMBERS = 27015;
    static final int URI_LIKE = 27017;
    static final int URI_LIKE_STATS = 27019;
    static final int URI_LAST_ACTIVE = 27035;
    static final int CODE_CANNOT_LIKE = 403;

    /** uid -> the users who liked them. */
    private final Map<Long, Set<Long>> likers = new HashMap<>();

    private Set<Long> likersOf(long uid) {
        Set<Long> s = likers.get(uid);
        if (s == null) {
            s = new HashSet<>();
            likers.put(uid, s);
        }
        return s;
    }

    synchronized long like(long from, long to) {
        Set<Long> s = likersOf(to);
        s.add(from);
        return s.size();
    }

    synchronized long count(long uid) {
        Set<Long> s = likers.get(uid);
        return s == null ? 0 : s.size();
    }

    synchronized boolean liked(long from, long to) {
        Set<Long> s = likers.get(to);
        return s != null && s.contains(from);
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<XhTaketurns.XHTaketurnsProto> app = server.svc().app(SvcApp.TakeTurnsAppId, XhTaketurns.XHTaketurnsProto.class);
        app.uriField = "messageType";
        app.on(URI_LIKE, new SvcService.Route<XhTaketurns.XHTaketurnsProto>() {
            @Override
            public void answer(SvcService.Call<XhTaketurns.XHTaketurnsProto> call) {
                long to = call.request.likeSomeOneReq == null ? 0 : call.request.likeSomeOneReq.value;
                if (to == call.uid || server.accounts().find(to) == null) {
                    call.fail(URI_LIKE + 1, CODE_CANNOT_LIKE, "cannot like");
                    return;
                }
                XhTaketurns.XHTaketurnsProto res = call.reply(URI_LIKE + 1);
                res.likeSomeOneRes = new XhTaketurns.PXHTakeTurnsLikeSomeOneRes();
                res.likeSomeOneRes.firstValue = to;
                res.likeSomeOneRes.secondValue = server.store(Likes.class).like(call.uid, to);
                call.send(res);
            }
        }).on(URI_LIKE_NUMBERS, new SvcService.Route<XhTaketurns.XHTaketurnsProto>() {
            @Override
            public void answer(SvcService.Call<XhTaketurns.XHTaketurnsProto> call) {
                long[] uids = call.request.getLikeNumReq == null ? new long[0] : call.request.getLikeNumReq.values;
                XhTaketurns.XHTaketurnsProto res = call.reply(URI_LIKE_NUMBERS + 1);
                res.getLikeNumRes = new XhTaketurns.PXHTakeTurnsGetLikeNumRes();
                res.getLikeNumRes.likeNumbers = new XhTaketurns.PXHTakeTurnsLikeNumber[uids.length];
                for (int i = 0; i < uids.length; i++) {
                    XhTaketurns.PXHTakeTurnsLikeNumber n = new XhTaketurns.PXHTakeTurnsLikeNumber();
                    n.likes = uids[i];
                    n.total = server.store(Likes.class).count(uids[i]);
                    res.getLikeNumRes.likeNumbers[i] = n;
                }
                call.send(res);
            }
        }).on(URI_LIKE_STATS, new SvcService.Route<XhTaketurns.XHTaketurnsProto>() {
            @Override
            public void answer(SvcService.Call<XhTaketurns.XHTaketurnsProto> call) {
                long[] uids = call.request.getLikeStatReq == null ? new long[0] : call.request.getLikeStatReq.ids;
                XhTaketurns.XHTaketurnsProto res = call.reply(URI_LIKE_STATS + 1);
                res.getLikeStatRes = new XhTaketurns.PXHTakeTurnsGetLikeStatRes();
                res.getLikeStatRes.likeStat = new XhTaketurns.PXHTakeTurnsLikeStat[uids.length];
                for (int i = 0; i < uids.length; i++) {
                    XhTaketurns.PXHTakeTurnsLikeStat st = new XhTaketurns.PXHTakeTurnsLikeStat();
                    st.firstValue = uids[i];
                    st.secondValue = server.store(Likes.class).liked(call.uid, uids[i]) ? 1 : 0;
                    res.getLikeStatRes.likeStat[i] = st;
                }
                call.send(res);
            }
        }).on(URI_LAST_ACTIVE, new SvcService.Route<XhTaketurns.XHTaketurnsProto>() {
            @Override
            public void answer(SvcService.Call<XhTaketurns.XHTaketurnsProto> call) {
                long uid = call.request.getLastActivityTimeReq == null ? 0 : call.request.getLastActivityTimeReq.lastActivityTime;
                XhTaketurns.XHTaketurnsProto res = call.reply(URI_LAST_ACTIVE + 1);
                res.getLastActivityTimeRes = new XhTaketurns.PXHTakeTurnsGetLastActivityTimeRes();
                res.getLastActivityTimeRes.lastActivityTime = OnlineStatus.state(server).secondsSinceActive(uid);
                call.send(res);
            }
        });
    }
}
