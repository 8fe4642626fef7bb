// Stand-in for the CP (couple) room server of the voice rooms (svc app PKxdCpRoomAppId,
// PkxdCpRoom.CpRoomProto, what voiceroom.cproom.dispatcher.PKxdCpRoomLannoVo sends; the room is the one
// named in the message's timestamp field, where the client puts its current room id, and its owner is
// the voice room's owner (VoiceRooms)): 100/102 put the user on or take them off the room's mic
// waiting list (and tell the room's owner and users so: notice 151, the user and 1 = asked, 2 = withdrew), 104 answers the list, 106 (the owner) takes a user from the list onto the lowest free
// guest seat (1..8), 108 takes a user off the mic (the owner, or the user), 110 answers who is on the
// mic (uid, mute, seat), 114 opens (1) or closes (2) the sender's own mic, 200 likes a user (once
// per pair), 202 answers whether the sender likes each asked user, 206 how many likes each has. 204
// (a user's CP partner, asked at start outside any room) answers no partner: the rules by which the
// server pairs users are not known here, so it pairs none. 220 answers the room's like rank: the users liked in the
// room, the most liked first, each RankItem with rank (from 1), score = the uid and change = the likes, as
// CpDataConvertExt reads them, and the asker's own item (rank 0 when not ranked). The evaluation: 208 answers the
// tags offered for rating a woman (sex 0) or a man (sex 1), asked outside any room: the operators' content, none at
// the start, set up with addTag(); 210 takes the sender's rating of a user (score and tags; at least one tag, one
// rating per pair), 224 answers whether (and when) the sender has rated a user. Each answer is the request's uri + 1; a
// refusal has a non-zero result code.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CpRooms implements SignalServer.Module {
    static final int URI_APPLY = 100;
    static final int URI_CANCEL = 102;
    static final int URI_APPLY_LIST = 104;
    static final int URI_MIC_ON = 106;
    static final int URI_MIC_OFF = 108;
    static final int URI_ON_MIC_USERS = 110;
    static final int URI_MIC_OPERATION = 114;
    static final int URI_LIKE = 200;
    static final int URI_LIKE_STATUS = 202;
    static final int URI_LIKE_COUNT = 206;
    static final int URI_CP_STATUS = 204;
    static final int URI_APPLY_NOTICE = 151;
    static final int URI_TAG_CONFIG = 208;
    static final int URI_SUBMIT_RATING = 210;
    static final int URI_LIKE_RANK = 220;
    static final int URI_RATING_STATUS = 224;
    static final int GUEST_SEATS = 8;
    static final int CODE_BAD_REQUEST = 400;
    static final int CODE_NOT_OWNER = 403;
    static final int CODE_NO_SUCH_ROOM = 404;
    static final int CODE_NOT_WAITING = 405;
    static final int CODE_MIC_FULL = 406;
    static final int CODE_ALREADY = 409;

    /** The mic and like state of one room. */
    public static final class Cp {
        final Set<Long> waiting = new LinkedHashSet<>();
        /** seat (1..8) -> uid. */
        final Map<Integer, Long> seats = new HashMap<>();
        final Set<Long> muted = new HashSet<>();
        /** liker -> liked users. */
        final Map<Long, Set<Long>> likes = new HashMap<>();

        /** The users waiting for the mic, in asking order (a copy). */
        public synchronized List<Long> waitingList() {
            return new ArrayList<>(waiting);
        }

        public synchronized int seatOf(long uid) {
            for (Map.Entry<Integer, Long> e : seats.entrySet()) {
                if (e.getValue() == uid) {
                    return e.getKey();
                }
            }
            return -1;
        }

        synchronized int likesOf(long uid) {
            int n = 0;
            for (Set<Long> l : likes.values()) {
                if (l.contains(uid)) {
                    n++;
                }
            }
            return n;
        }
    }

    private final Map<Long, Cp> rooms = new HashMap<>();
    /** sex (0 woman, 1 man) -> the tags offered for rating such a user. */
    private final Map<Long, List<String>> tags = new HashMap<>();
    /** rater + " " + rated user -> the time of the rating (seconds). */
    private final Map<String, Long> ratings = new HashMap<>();

    /** Sets up a tag offered for rating a woman (sex 0) or a man (sex 1). */
    public synchronized void addTag(long sex, String tag) {
        List<String> l = tags.get(sex);
        if (l == null) {
            l = new ArrayList<>();
            tags.put(sex, l);
        }
        l.add(tag);
    }

    synchronized String[] tagsOf(long sex) {
        List<String> l = tags.get(sex);
        return l == null ? new String[0] : l.toArray(new String[0]);
    }

    /** Records a rating; false when the rater rated the user before. */
    synchronized boolean rate(long rater, long rated) {
        return ratings.putIfAbsent(rater + " " + rated, System.currentTimeMillis() / 1000) == null;
    }

    /** The time the rater rated the user (seconds), or 0. */
    public synchronized long ratedAt(long rater, long rated) {
        Long t = ratings.get(rater + " " + rated);
        return t == null ? 0 : t;
    }

    public synchronized Cp cp(long roomId) {
        Cp c = rooms.get(roomId);
        if (c == null) {
            c = new Cp();
            rooms.put(roomId, c);
        }
        return c;
    }

    private static PkxdCpRoom.RankItem rankItem(int rank, long uid, int likes) {
        return Nano.withVarint(Nano.withVarint(Nano.withVarint(new PkxdCpRoom.RankItem(), 1, rank), 2, uid), 3, likes);
    }

    private interface Handler {
        /** Fills the answer and returns 0, or returns the refusal's result code. */
        int handle(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, Cp cp, PkxdCpRoom.CpRoomProto res);
    }

    private static void on(final SignalServer server, SvcService.App<PkxdCpRoom.CpRoomProto> app, final int uri, final Handler h) {
        app.on(uri, new SvcService.Route<PkxdCpRoom.CpRoomProto>() {
            @Override
            public void answer(SvcService.Call<PkxdCpRoom.CpRoomProto> call) {
                long roomId = Nano.read(call.request, "timestamp");
                VoiceRooms.Room room = server.store(VoiceRooms.class).room(roomId);
                if (room == null) {
                    call.fail(uri + 1, CODE_NO_SUCH_ROOM, "no such room");
                    return;
                }
                Cp cp = server.store(CpRooms.class).cp(roomId);
                PkxdCpRoom.CpRoomProto res = call.reply(uri + 1);
                int code;
                synchronized (cp) {
                    code = h.handle(call, room, cp, res);
                }
                if (code != 0) {
                    call.fail(uri + 1, code, "refused");
                } else {
                    call.send(res);
                    if (uri == URI_APPLY || uri == URI_CANCEL) {
                        applyNotice(call, room, uri == URI_APPLY ? 1 : 2);
                    }
                }
            }
        });
    }

    /** Tells the room's owner and users (151) that this user asked for the mic (1) or withdrew (2). */
    private static void applyNotice(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, int type) {
        Set<Long> to;
        synchronized (room) {
            to = new LinkedHashSet<>(room.members);
        }
        to.add(room.owner);
        for (long uid : to) {
            PkxdCpRoom.CpRoomProto n = new PkxdCpRoom.CpRoomProto();
            Nano.set(n, "uri", URI_APPLY_NOTICE);
            n.header = new com.duowan.makefriends.common.protocol.nano.KxdCommon.KXDPHeader();
            n.header.result = new com.duowan.makefriends.common.protocol.nano.KxdCommon.KXDResult();
            Nano.set(n.header.result, "code", 0);
            n.micApplyOrCancelNotify = Nano.withVarint(Nano.withVarint(new PkxdCpRoom.MicApplyOrCancelNotify(), 1, call.uid), 2, type);
            call.push(uid, n);
        }
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<PkxdCpRoom.CpRoomProto> app = server.svc().app(SvcApp.PKxdCpRoomAppId, PkxdCpRoom.CpRoomProto.class);
        app.on(URI_CP_STATUS, new SvcService.Route<PkxdCpRoom.CpRoomProto>() {
            @Override
            public void answer(SvcService.Call<PkxdCpRoom.CpRoomProto> call) {
                PkxdCpRoom.CpRoomProto res = call.reply(URI_CP_STATUS + 1);
                res.getCpRes = new PkxdCpRoom.GetCpRes();
                call.send(res);
            }
        });
        app.on(URI_TAG_CONFIG, new SvcService.Route<PkxdCpRoom.CpRoomProto>() {
            @Override
            public void answer(SvcService.Call<PkxdCpRoom.CpRoomProto> call) {
                PkxdCpRoom.GetTagConfigReq req = call.request.tagConfigReq;
                long sex = req == null || req.sex == null ? -1 : Nano.read(req.sex, "value");
                if (sex != 0 && sex != 1) {
                    call.fail(URI_TAG_CONFIG + 1, CODE_BAD_REQUEST, "no such sex");
                    return;
                }
                PkxdCpRoom.CpRoomProto res = call.reply(URI_TAG_CONFIG + 1);
                res.tagConfigRes = new PkxdCpRoom.GetTagConfigRes();
                res.tagConfigRes.tags = server.store(CpRooms.class).tagsOf(sex);
                call.send(res);
            }
        });
        app.on(URI_SUBMIT_RATING, new SvcService.Route<PkxdCpRoom.CpRoomProto>() {
            @Override
            public void answer(SvcService.Call<PkxdCpRoom.CpRoomProto> call) {
                PkxdCpRoom.SubmitTagAndScoreReq req = call.request.submitTagAndScoreReq;
                long rated = req == null ? 0 : Nano.read(req, "cpId");
                if (rated == 0 || rated == call.uid || req.tags == null || req.tags.length == 0) {
                    call.fail(URI_SUBMIT_RATING + 1, CODE_BAD_REQUEST, "bad rating");
                    return;
                }
                if (!server.store(CpRooms.class).rate(call.uid, rated)) {
                    call.fail(URI_SUBMIT_RATING + 1, CODE_ALREADY, "rated before");
                    return;
                }
                PkxdCpRoom.CpRoomProto res = call.reply(URI_SUBMIT_RATING + 1);
                res.submitTagAndScoreRes = new PkxdCpRoom.SubmitTagAndScoreRes();
                call.send(res);
            }
        });
        app.on(URI_RATING_STATUS, new SvcService.Route<PkxdCpRoom.CpRoomProto>() {
            @Override
            public void answer(SvcService.Call<PkxdCpRoom.CpRoomProto> call) {
                PkxdCpRoom.GetTagAndScoreSubmitStatusReq req = call.request.tagAndScoreSubmitStatusReq;
                long at = server.store(CpRooms.class).ratedAt(call.uid, req == null ? 0 : Nano.read(req, "uid"));
                PkxdCpRoom.CpRoomProto res = call.reply(URI_RATING_STATUS + 1);
                res.tagAndScoreSubmitStatusRes = Nano.withVarint(Nano.withVarint(
                        new PkxdCpRoom.GetTagAndScoreSubmitStatusRes(), 1, at), 2, at > 0 ? 1 : 0);
                call.send(res);
            }
        });
        on(server, app, URI_LIKE_RANK, new Handler() {
            @Override
            public int handle(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, Cp cp, PkxdCpRoom.CpRoomProto res) {
                Map<Long, Integer> counts = new HashMap<>();
                for (Set<Long> liked : cp.likes.values()) {
                    for (long u : liked) {
                        counts.merge(u, 1, Integer::sum);
                    }
                }
                List<Map.Entry<Long, Integer>> ranked = new ArrayList<>(counts.entrySet());
                ranked.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
                res.likeRankListRes = new PkxdCpRoom.GetLikeRankListRes();
                res.likeRankListRes.rankItems = new PkxdCpRoom.RankItem[ranked.size()];
                res.likeRankListRes.myRank = rankItem(0, call.uid, 0);
                for (int i = 0; i < ranked.size(); i++) {
                    Map.Entry<Long, Integer> e = ranked.get(i);
                    res.likeRankListRes.rankItems[i] = rankItem(i + 1, e.getKey(), e.getValue());
                    if (e.getKey() == call.uid) {
                        res.likeRankListRes.myRank = res.likeRankListRes.rankItems[i];
                    }
                }
                return 0;
            }
        });
        on(server, app, URI_APPLY, new Handler() {
            @Override
            public int handle(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, Cp cp, PkxdCpRoom.CpRoomProto res) {
                if (cp.seatOf(call.uid) >= 0 || !cp.waiting.add(call.uid)) {
                    return CODE_ALREADY;
                }
                res.micApplyRes = new PkxdCpRoom.MicApplyRes();
                return 0;
            }
        });
        on(server, app, URI_CANCEL, new Handler() {
            @Override
            public int handle(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, Cp cp, PkxdCpRoom.CpRoomProto res) {
                if (!cp.waiting.remove(call.uid)) {
                    return CODE_NOT_WAITING;
                }
                res.micCancelRes = new PkxdCpRoom.MicCancelRes();
                return 0;
            }
        });
        on(server, app, URI_APPLY_LIST, new Handler() {
            @Override
            public int handle(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, Cp cp, PkxdCpRoom.CpRoomProto res) {
                res.getMicApplyListRes = new PkxdCpRoom.GetMicApplyListRes();
                long[] uids = new long[cp.waiting.size()];
                int i = 0;
                for (long u : cp.waiting) {
                    uids[i++] = u;
                }
                res.getMicApplyListRes.uids = uids;
                return 0;
            }
        });
        on(server, app, URI_MIC_ON, new Handler() {
            @Override
            public int handle(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, Cp cp, PkxdCpRoom.CpRoomProto res) {
                long uid = call.request.micOnReq == null ? 0 : Nano.read(call.request.micOnReq, "uid");
                if (call.uid != room.owner) {
                    return CODE_NOT_OWNER;
                }
                if (!cp.waiting.contains(uid)) {
                    return CODE_NOT_WAITING;
                }
                for (int seat = 1; seat <= GUEST_SEATS; seat++) {
                    if (!cp.seats.containsKey(seat)) {
                        cp.waiting.remove(uid);
                        cp.seats.put(seat, uid);
                        res.micOnRes = new PkxdCpRoom.MicOnRes();
                        return 0;
                    }
                }
                return CODE_MIC_FULL;
            }
        });
        on(server, app, URI_MIC_OFF, new Handler() {
            @Override
            public int handle(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, Cp cp, PkxdCpRoom.CpRoomProto res) {
                long uid = call.request.micOffReq == null ? 0 : Nano.read(call.request.micOffReq, "uid");
                if (call.uid != room.owner && call.uid != uid) {
                    return CODE_NOT_OWNER;
                }
                int seat = cp.seatOf(uid);
                if (seat < 0) {
                    return CODE_BAD_REQUEST;
                }
                cp.seats.remove(seat);
                cp.muted.remove(uid);
                res.micOffRes = new PkxdCpRoom.MicOffRes();
                return 0;
            }
        });
        on(server, app, URI_ON_MIC_USERS, new Handler() {
            @Override
            public int handle(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, Cp cp, PkxdCpRoom.CpRoomProto res) {
                List<PkxdCpRoom.MicUser> users = new ArrayList<>();
                for (int seat = 1; seat <= GUEST_SEATS; seat++) {
                    Long uid = cp.seats.get(seat);
                    if (uid != null) {
                        PkxdCpRoom.MicUser u = new PkxdCpRoom.MicUser();
                        u = Nano.withVarint(u, 1, uid);
                        u = Nano.withVarint(u, 3, cp.muted.contains(uid) ? 1 : 0);
                        u = Nano.withVarint(u, 4, seat);
                        users.add(u);
                    }
                }
                res.getOnMicUserRes = new PkxdCpRoom.GetOnMicUserRes();
                res.getOnMicUserRes.users = users.toArray(new PkxdCpRoom.MicUser[0]);
                return 0;
            }
        });
        on(server, app, URI_MIC_OPERATION, new Handler() {
            @Override
            public int handle(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, Cp cp, PkxdCpRoom.CpRoomProto res) {
                long op = call.request.micOperationReq == null ? 0 : Nano.read(call.request.micOperationReq, "operation");
                if (cp.seatOf(call.uid) < 0 || (op != 1 && op != 2)) {
                    return CODE_BAD_REQUEST;
                }
                if (op == 1) {
                    cp.muted.remove(call.uid);
                } else {
                    cp.muted.add(call.uid);
                }
                res.micOperationRes = new PkxdCpRoom.MicOperationRes();
                return 0;
            }
        });
        on(server, app, URI_LIKE, new Handler() {
            @Override
            public int handle(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, Cp cp, PkxdCpRoom.CpRoomProto res) {
                long uid = call.request.likeReq == null ? 0 : Nano.read(call.request.likeReq, "uid");
                if (uid == 0 || uid == call.uid) {
                    return CODE_BAD_REQUEST;
                }
                Set<Long> mine = cp.likes.get(call.uid);
                if (mine == null) {
                    mine = new HashSet<>();
                    cp.likes.put(call.uid, mine);
                }
                if (!mine.add(uid)) {
                    return CODE_ALREADY;
                }
                res.likeRes = new PkxdCpRoom.LikeRes();
                return 0;
            }
        });
        on(server, app, URI_LIKE_STATUS, new Handler() {
            @Override
            public int handle(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, Cp cp, PkxdCpRoom.CpRoomProto res) {
                Set<Long> mine = cp.likes.get(call.uid);
                res.getLikeStatusRes = new PkxdCpRoom.GetLikeStatusRes();
                res.getLikeStatusRes.statuses = new HashMap<>();
                long[] uids = call.request.getLikeStatusReq == null ? new long[0] : call.request.getLikeStatusReq.uids;
                for (long u : uids) {
                    res.getLikeStatusRes.statuses.put(u, mine != null && mine.contains(u));
                }
                return 0;
            }
        });
        on(server, app, URI_LIKE_COUNT, new Handler() {
            @Override
            public int handle(SvcService.Call<PkxdCpRoom.CpRoomProto> call, VoiceRooms.Room room, Cp cp, PkxdCpRoom.CpRoomProto res) {
                res.likeCountRes = new PkxdCpRoom.GetLikeCountRes();
                res.likeCountRes.likeCounts = new HashMap<>();
                long[] uids = call.request.likeCountReq == null ? new long[0] : call.request.likeCountReq.uids;
                for (long u : uids) {
                    res.likeCountRes.likeCounts.put(u, cp.likesOf(u));
                }
                return 0;
            }
        });
    }
}
