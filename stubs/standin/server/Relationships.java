// Stand-in for the follow server of the new generation (svc app KxdRelationship, KxdRelationship
// .KxdRelationshipProto with msgType as the uri; what relation.dispatcher.KxdRelationshipDispatcher sends):
// 82001 follows (channel 1) or unfollows (channel 2) a user (82002: the target and the request's source channel
// echoed, as the client reads them; following oneself is refused); the followed user gets the new-fan notice
// 82009 (watchNotify). 82005 answers (82006) a page of a user's fans (type 1) or follows (type 2), newest first,
// [offset, offset + limit) as the client sends them; each entry carries the listed uid, the time of the follow,
// and relationship 2 when the asking user follows the listed one, else 4 (the client's own values,
// AttentionListBaseViewModel). 82007 answers (82008) a user's follow and fan counts, 82010 (82011) whether the
// asking user follows a user. 82003 answers (82004) the live follows: the followed users whose voice room
// (VoiceRooms) has its owner in it, each with uid, targetUid = the room's id, time = the room's type and watchTime =
// the user's fan count (AttentionData reads them as roomId, roomType and fansNum), newest follow first. The new-fans
// feed: 82012 answers (82013, in uid) the time of the oldest follow of the asker not yet fed, 0 when there is none;
// 82014 answers (82015) the follows not yet fed from the time in the request's uid on (oldest first, at most limit;
// each with the fan's uid and the follow's time) and counts them fed. Not settled by the code: the entry's
// targetUid and watchTime fields in the 82005 lists (the client reads them as roomId and fansNum) - left 0.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.KxdRelationship;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Relationships implements SignalServer.Module {
    static final int FOLLOW = 82001;
    static final int LIVE_FOLLOWS = 82003;
    static final int FAN_FEED_TIME = 82012;
    static final int FAN_FEEDS = 82014;
    static final int LIST = 82005;
    static final int COUNTS = 82007;
    static final int NEW_FAN = 82009;
    static final int CHECK = 82010;
    static final int CODE_BAD_REQUEST = 400;

    /** follower -> (followed -> time of the follow, seconds), in the order the follows were made. */
    private final Map<Long, LinkedHashMap<Long, Long>> follows = new HashMap<>();

    /** follower + " " + followed of the follows handed out in the new-fans feed. */
    private final java.util.Set<String> fed = new java.util.HashSet<>();

    /** The asker's fans not yet fed, from the time on (oldest first, at most limit); counts them fed. */
    synchronized List<long[]> feed(long uid, long from, int limit) {
        List<long[]> out = new ArrayList<>();
        List<long[]> fans = list(uid, 1);
        for (int i = fans.size() - 1; i >= 0 && out.size() < limit; i--) {
            if (fans.get(i)[1] >= from && fed.add(fans.get(i)[0] + " " + uid)) {
                out.add(fans.get(i));
            }
        }
        return out;
    }

    /** The time of the oldest follow of the user not yet fed, or 0. */
    synchronized long firstUnfed(long uid) {
        List<long[]> fans = list(uid, 1);
        for (int i = fans.size() - 1; i >= 0; i--) {
            if (!fed.contains(fans.get(i)[0] + " " + uid)) {
                return fans.get(i)[1];
            }
        }
        return 0;
    }

    synchronized boolean follow(long follower, long target) {
        LinkedHashMap<Long, Long> mine = follows.get(follower);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            follows.put(follower, mine);
        }
        return mine.put(target, System.currentTimeMillis() / 1000) == null;
    }

    synchronized void unfollow(long follower, long target) {
        LinkedHashMap<Long, Long> mine = follows.get(follower);
        if (mine != null) {
            mine.remove(target);
        }
        fed.remove(follower + " " + target);
    }

    public synchronized boolean follows(long follower, long target) {
        LinkedHashMap<Long, Long> mine = follows.get(follower);
        return mine != null && mine.containsKey(target);
    }

    /** uid -> time: whom the user follows (type 2) or who follows the user (type 1), newest first. */
    synchronized List<long[]> list(long uid, int type) {
        List<long[]> out = new ArrayList<>();
        if (type == 2) {
            LinkedHashMap<Long, Long> mine = follows.get(uid);
            if (mine != null) {
                for (Map.Entry<Long, Long> e : mine.entrySet()) {
                    out.add(new long[] {e.getKey(), e.getValue()});
                }
            }
        } else {
            for (Map.Entry<Long, LinkedHashMap<Long, Long>> e : follows.entrySet()) {
                Long time = e.getValue().get(uid);
                if (time != null) {
                    out.add(new long[] {e.getKey(), time});
                }
            }
        }
        out.sort((a, b) -> Long.compare(b[1], a[1]));
        return out;
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<KxdRelationship.KxdRelationshipProto> app =
                server.svc().app(SvcApp.KxdRelationship, KxdRelationship.KxdRelationshipProto.class);
        app.uriField = "msgType";
        app.on(FOLLOW, new SvcService.Route<KxdRelationship.KxdRelationshipProto>() {
            @Override
            public void answer(SvcService.Call<KxdRelationship.KxdRelationshipProto> call) {
                KxdRelationship.PRelationshipOpReq req = call.request.opReq;
                if (req == null || req.uid == call.uid || (req.channel != 1 && req.channel != 2)) {
                    call.fail(FOLLOW + 1, CODE_BAD_REQUEST, "bad follow request");
                    return;
                }
                Relationships state = server.store(Relationships.class);
                boolean newFan = false;
                if (req.channel == 1) {
                    newFan = state.follow(call.uid, req.uid);
                } else {
                    state.unfollow(call.uid, req.uid);
                }
                KxdRelationship.KxdRelationshipProto res = call.reply(FOLLOW + 1);
                res.opRes = new KxdRelationship.PRelationshipOpRes();
                res.opRes.uid = req.uid;
                res.opRes.channel = req.opType;
                call.send(res);
                if (newFan) {
                    KxdRelationship.KxdRelationshipProto notice = new KxdRelationship.KxdRelationshipProto();
                    notice.msgType = NEW_FAN;
                    notice.watchNotify = new KxdRelationship.PRelationshipWatchNotify();
                    notice.watchNotify.uid = call.uid;
                    call.push(req.uid, notice);
                }
            }
        });
        app.on(LIST, new SvcService.Route<KxdRelationship.KxdRelationshipProto>() {
            @Override
            public void answer(SvcService.Call<KxdRelationship.KxdRelationshipProto> call) {
                KxdRelationship.PRelationshipListReq req = call.request.listReq;
                if (req == null || (req.type != 1 && req.type != 2)) {
                    call.fail(LIST + 1, CODE_BAD_REQUEST, "bad list request");
                    return;
                }
                Relationships state = server.store(Relationships.class);
                List<long[]> all = state.list(req.uid, req.type);
                List<KxdRelationship.KxdRelationships> page = new ArrayList<>();
                for (int i = Math.max(0, req.offset); i < all.size() && page.size() < req.limit; i++) {
                    KxdRelationship.KxdRelationships r = new KxdRelationship.KxdRelationships();
                    r.uid = all.get(i)[0];
                    r.time = all.get(i)[1];
                    r.type = state.follows(call.uid, r.uid) ? 2 : 4;
                    page.add(r);
                }
                KxdRelationship.KxdRelationshipProto res = call.reply(LIST + 1);
                res.listRes = new KxdRelationship.PRelationshipListRes();
                res.listRes.relationship = page.toArray(new KxdRelationship.KxdRelationships[0]);
                call.send(res);
            }
        });
        app.on(COUNTS, new SvcService.Route<KxdRelationship.KxdRelationshipProto>() {
            @Override
            public void answer(SvcService.Call<KxdRelationship.KxdRelationshipProto> call) {
                long uid = call.request.numReq == null ? 0 : call.request.numReq.uid;
                Relationships state = server.store(Relationships.class);
                KxdRelationship.KxdRelationshipProto res = call.reply(COUNTS + 1);
                res.numRes = new KxdRelationship.PRelationNumRes();
                res.numRes.followCount = state.list(uid, 2).size();
                res.numRes.fansCount = state.list(uid, 1).size();
                call.send(res);
            }
        });
        app.on(LIVE_FOLLOWS, new SvcService.Route<KxdRelationship.KxdRelationshipProto>() {
            @Override
            public void answer(SvcService.Call<KxdRelationship.KxdRelationshipProto> call) {
                Relationships state = server.store(Relationships.class);
                List<KxdRelationship.KxdRelationships> live = new ArrayList<>();
                for (long[] f : state.list(call.uid, 2)) {
                    VoiceRooms.Room room = server.store(VoiceRooms.class).roomOf(f[0]);
                    if (room != null && room.hasMember(f[0])) {
                        KxdRelationship.KxdRelationships r = new KxdRelationship.KxdRelationships();
                        r.uid = f[0];
                        r.targetUid = room.id;
                        r.time = room.type;
                        r.type = 2;
                        r.watchTime = state.list(f[0], 1).size();
                        live.add(r);
                    }
                }
                KxdRelationship.KxdRelationshipProto res = call.reply(LIVE_FOLLOWS + 1);
                res.feedsRes = new KxdRelationship.PRelationFeedsRes();
                res.feedsRes.kxdRelationship = live.toArray(new KxdRelationship.KxdRelationships[0]);
                call.send(res);
            }
        });
        app.on(FAN_FEED_TIME, new SvcService.Route<KxdRelationship.KxdRelationshipProto>() {
            @Override
            public void answer(SvcService.Call<KxdRelationship.KxdRelationshipProto> call) {
                KxdRelationship.KxdRelationshipProto res = call.reply(FAN_FEED_TIME + 1);
                res.fansFeedNotifyRes = new KxdRelationship.PRelationshipFansFeedNotifyRes();
                res.fansFeedNotifyRes.uid = server.store(Relationships.class).firstUnfed(call.uid);
                call.send(res);
            }
        });
        app.on(FAN_FEEDS, new SvcService.Route<KxdRelationship.KxdRelationshipProto>() {
            @Override
            public void answer(SvcService.Call<KxdRelationship.KxdRelationshipProto> call) {
                KxdRelationship.PRelationshipFansFeedListReq req = call.request.fansFeedListReq;
                if (req == null || req.limit <= 0) {
                    call.fail(FAN_FEEDS + 1, CODE_BAD_REQUEST, "bad feed request");
                    return;
                }
                List<KxdRelationship.PRelationshipFansFeedInfo> feeds = new ArrayList<>();
                for (long[] f : server.store(Relationships.class).feed(call.uid, req.uid, req.limit)) {
                    KxdRelationship.PRelationshipFansFeedInfo info = new KxdRelationship.PRelationshipFansFeedInfo();
                    info.uid = f[0];
                    info.timestamp = f[1];
                    feeds.add(info);
                }
                KxdRelationship.KxdRelationshipProto res = call.reply(FAN_FEEDS + 1);
                res.fansFeedListRes = new KxdRelationship.PRelationshipFansFeedListRes();
                res.fansFeedListRes.fansFeeds = feeds.toArray(new KxdRelationship.PRelationshipFansFeedInfo[0]);
                call.send(res);
            }
        });
        app.on(CHECK, new SvcService.Route<KxdRelationship.KxdRelationshipProto>() {
            @Override
            public void answer(SvcService.Call<KxdRelationship.KxdRelationshipProto> call) {
                long uid = call.request.checkFollowReq == null ? 0 : call.request.checkFollowReq.uid;
                KxdRelationship.KxdRelationshipProto res = call.reply(CHECK + 1);
                res.checkFollowRes = new KxdRelationship.PRelationCheckFollowRes();
                res.checkFollowRes.following = server.store(Relationships.class).follows(call.uid, uid);
                call.send(res);
            }
        });
    }
}
