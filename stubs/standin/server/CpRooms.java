// Stand-in for the CP (couple) room server of the voice rooms (svc app PKxdCpRoomAppId,
// PkxdCpRoom.CpRoomProto, what voiceroom.cproom.dispatcher.PKxdCpRoomLannoVo sends; the room is the one
// named in the message's timestamp field, where the client puts its current room id, and its owner is
// the voice room's owner (VoiceRooms)): 100/102 put the user on or take them off the room's mic
// waiting list (and tell the room's owner and users so: notice 151, the user and 1 = asked, 2 = withdrew), 104 answers the list, 106 (the owner) takes a user from the list onto the lowest free
// guest seat (1..8), 108 takes a user off the mic (the owner, or the user), 110 answers who is on the
// mic (uid, mute, seat), 114 opens (1) or closes (2) the sender's own mic, 200 likes a user (once
// per pair), 202 answers whether the sender likes each asked user, 206 how many likes each has. 204
// (a user's CP partner, asked at start outside any room) answers no partner: the rules by which the
// server pairs users are not known here, so it pairs none. Each answer is the request's uri + 1; a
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

    public synchronized Cp cp(long roomId) {
        Cp c = rooms.get(roomId);
        if (c == null) {
            c = new Cp();
            rooms.put(roomId, c);
        }
        return c;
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
