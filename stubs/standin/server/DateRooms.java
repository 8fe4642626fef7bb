// Stand-in for the date room's template server (svc app SmallRoomTemplateAppId, FtsXhtemplate.FtsXHTemplateProto,
// what xunhuan.proto.FtsXhTemplateQueue sends): the date round ("action") of a room whose template is the date
// template (offset 2 of XhRoomTemplateType; PkRoomTemplates' route 66 sets it). 14000 moves the round of the
// sender's own room to the asked status (answer 14001 with the round; only the owner of a date room may), 14002
// answers (14003) the round of the room the sender is in, 14005 chooses or cancels (loverType 1 / 2) the sender's
// heart choice: the user on the asked seat (answer 14006 with the choice), 14007 answers (14008) the choices of the
// round. A status change is pushed (14004) to the room's members, a choice (14009: the seated guests with their
// choices) too, and when the round goes public the mutual choices (14013: the matched pairs).
// Field order as the client reads it (RoomActionInfo.updateFrom, LoverInfo.updateFrom, FtsXhTemplateQueue):
// XHActionInfo 1 action id, 2 action type (the room's template: 2 date), 3 changed by the master, 4 status (0 not started or ended,
// 1 choosing, 2 public), 6 start time, 7 update time, 8 seconds left; LoverInfo 1 the chooser's seat, 2 the
// chooser, 3 the chosen one's seat, 4 the chosen one (0: no choice); the responses' first field (named timestamp)
// is the action id; PSetLoverUserReq 1 action id, 2 the chosen seat, 3 loverType; PMasterSetActionInfoReq 1 action
// id, 2 the new status.
// Not settled by the code, so chosen here: a round has no time limit (seconds left 0; the owner's tools move it
// 0 -> 1 -> 2 -> 0); moving to status 1 opens a new round (a new action id, no choices); guests are the users on
// the seats (the owner sits apart, not chosen); a choice needs the status 1, the sender seated as a
// guest and another guest on the asked seat; one choice per guest (a new one replaces it). Errors (result codes):
// 409 no own date room (14000), 410 not in a room / not a seated guest, 412 no such status or no choosing round
// of that id, 411 no other guest on the seat. Hats (14010) and guests' charm (14014) are not answered: nothing in the program's
// reach raises them (the gift shop never completes a gift).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsXhtemplate;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DateRooms implements SignalServer.Module {
    static final int URI_MASTER_SET = 14000;
    static final int URI_GET_ACTION = 14002;
    static final int URI_ACTION_PUSH = 14004;
    static final int URI_SET_LOVER = 14005;
    static final int URI_GET_LOVERS = 14007;
    static final int URI_LOVERS_PUSH = 14009;
    static final int URI_MATCH_PUSH = 14013;
    static final int TEMPLATE_DATE = 2;
    static final int CODE_NOT_OWNER = 409;
    static final int CODE_NO_GUEST = 411;
    static final int CODE_WRONG_STATUS = 412;
    static final int CHOOSE = 1;
    static final int CANCEL = 2;

    /** The date round of one room. */
    public static final class Round {
        long id;
        int status;
        long startMs;
        long updateMs;
        /** chooser uid -> chosen uid. */
        final Map<Long, Long> choices = new LinkedHashMap<>();

        /** Whom the user chose in this round (0: nobody). */
        public synchronized long choiceOf(long uid) {
            Long chosen = choices.get(uid);
            return chosen == null ? 0 : chosen;
        }

        public synchronized long id() {
            return id;
        }

        public synchronized int status() {
            return status;
        }
    }

    private final Map<Long, Round> bySid = new HashMap<>();
    private long nextId = 1;

    /** The round of the room (a room that never had one is at status 0 with action id 0). */
    public synchronized Round roundOf(long sid) {
        Round r = bySid.get(sid);
        if (r == null) {
            r = new Round();
            bySid.put(sid, r);
        }
        return r;
    }

    /** The round of this room. */
    public Round roundOf(Rooms.Room room) {
        return roundOf(room.sid);
    }

    synchronized long newId() {
        return nextId++;
    }

    /** The round as the client reads it; its action type is the room's template (XhDateRoomApiImpl compares the two). */
    static FtsXhtemplate.XHActionInfo info(Rooms.Room room, Round r, boolean byMaster) {
        FtsXhtemplate.XHActionInfo a = new FtsXhtemplate.XHActionInfo();
        int template;
        synchronized (room) {
            template = room.template;
        }
        synchronized (r) {
            a = Nano.withVarint(a, 1, r.id);
            a = Nano.withVarint(a, 2, template);
            a = Nano.withVarint(a, 3, byMaster ? 1 : 0);
            a = Nano.withVarint(a, 4, r.status);
            a = Nano.withVarint(a, 6, r.startMs / 1000);
            a = Nano.withVarint(a, 7, r.updateMs / 1000);
            a = Nano.withVarint(a, 8, 0);
        }
        return a;
    }

    static FtsXhtemplate.LoverInfo lover(Rooms.Room room, long uid, long chosen) {
        FtsXhtemplate.LoverInfo l = new FtsXhtemplate.LoverInfo();
        l = Nano.withVarint(l, 1, room.seatOf(uid));
        l = Nano.withVarint(l, 2, uid);
        l = Nano.withVarint(l, 3, chosen == 0 ? 0 : room.seatOf(chosen));
        return Nano.withVarint(l, 4, chosen);
    }

    /** The seated guests with their choices in this round. */
    static FtsXhtemplate.LoverInfo[] lovers(Rooms.Room room, Round r) {
        List<FtsXhtemplate.LoverInfo> out = new ArrayList<>();
        for (int seat = 0; seat < Rooms.SEATS; seat++) {
            long uid;
            synchronized (room) {
                uid = room.seats[seat];
            }
            if (uid != 0) {
                out.add(lover(room, uid, r.choiceOf(uid)));
            }
        }
        return out.toArray(new FtsXhtemplate.LoverInfo[0]);
    }

    /** The pairs who chose each other (each pair once per side). */
    static FtsXhtemplate.LoverInfo[] matches(Rooms.Room room, Round r) {
        List<FtsXhtemplate.LoverInfo> out = new ArrayList<>();
        synchronized (r) {
            for (Map.Entry<Long, Long> e : r.choices.entrySet()) {
                if (r.choiceOf(e.getValue()) == e.getKey()) {
                    out.add(lover(room, e.getKey(), e.getValue()));
                }
            }
        }
        return out.toArray(new FtsXhtemplate.LoverInfo[0]);
    }

    private static void toRoom(SvcService.Call<FtsXhtemplate.FtsXHTemplateProto> call, Rooms.Room room,
                               FtsXhtemplate.FtsXHTemplateProto push) {
        List<Long> members = room.memberList();
        for (long uid : members) {
            call.push(uid, push);
        }
    }

    private static FtsXhtemplate.FtsXHTemplateProto loversPush(Rooms.Room room, Round r) {
        FtsXhtemplate.FtsXHTemplateProto push = new FtsXhtemplate.FtsXHTemplateProto();
        push.uri = URI_LOVERS_PUSH;
        push.seatLoverUserBroadcast = Nano.withVarint(new FtsXhtemplate.PSeatLoverUserBroadcast(), 1, r.id);
        push.seatLoverUserBroadcast.loverInfos = lovers(room, r);
        return push;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.SmallRoomTemplateAppId, FtsXhtemplate.FtsXHTemplateProto.class)
                .on(URI_MASTER_SET, new SvcService.Route<FtsXhtemplate.FtsXHTemplateProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsXhtemplate.FtsXHTemplateProto> call) {
                        FtsXhtemplate.PMasterSetActionInfoReq req = call.request.masterSetActionInfoReq;
                        Rooms.Room room = server.store(Rooms.class).roomOf(call.uid);
                        if (room == null || req == null || room.template != TEMPLATE_DATE) {
                            call.fail(URI_MASTER_SET + 1, CODE_NOT_OWNER, "no date room of the user");
                            return;
                        }
                        int status = (int) Nano.read(req, "roomId");
                        if (status < 0 || status > 2) {
                            call.fail(URI_MASTER_SET + 1, CODE_WRONG_STATUS, "no such status");
                            return;
                        }
                        DateRooms state = server.store(DateRooms.class);
                        Round r = state.roundOf(room.sid);
                        long now = System.currentTimeMillis();
                        synchronized (r) {
                            if (status == 1 && r.status != 1) {
                                r.id = state.newId();
                                r.choices.clear();
                                r.startMs = now;
                            }
                            r.status = status;
                            r.updateMs = now;
                        }
                        FtsXhtemplate.FtsXHTemplateProto res = call.reply(URI_MASTER_SET + 1);
                        res.masterSetActionInfoRes = new FtsXhtemplate.PMasterSetActionInfoRes();
                        res.masterSetActionInfoRes.actionInfo = info(room, r, true);
                        call.send(res);
                        FtsXhtemplate.FtsXHTemplateProto push = new FtsXhtemplate.FtsXHTemplateProto();
                        push.uri = URI_ACTION_PUSH;
                        push.actionInfoChangeBroadcast = new FtsXhtemplate.PActionInfoChangeBroadcast();
                        push.actionInfoChangeBroadcast.actionInfo = info(room, r, true);
                        toRoom(call, room, push);
                        if (status == 2) {
                            FtsXhtemplate.FtsXHTemplateProto match = new FtsXhtemplate.FtsXHTemplateProto();
                            match.uri = URI_MATCH_PUSH;
                            match.loverMatchBroadcast = Nano.withVarint(new FtsXhtemplate.PLoverMatchBroadcast(), 1, r.id);
                            match.loverMatchBroadcast.loverInfos = matches(room, r);
                            toRoom(call, room, match);
                        }
                    }
                })
                .on(URI_GET_ACTION, new SvcService.Route<FtsXhtemplate.FtsXHTemplateProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsXhtemplate.FtsXHTemplateProto> call) {
                        Rooms.Room room = server.store(Rooms.class).roomWith(call.uid);
                        if (room == null) {
                            call.fail(URI_GET_ACTION + 1, Rooms.CODE_NOT_IN_ROOM, "not in a room");
                            return;
                        }
                        FtsXhtemplate.FtsXHTemplateProto res = call.reply(URI_GET_ACTION + 1);
                        res.getRoomActionInfoRes = new FtsXhtemplate.PGetRoomActionInfoRes();
                        res.getRoomActionInfoRes.actionInfo = info(room, server.store(DateRooms.class).roundOf(room.sid), false);
                        call.send(res);
                    }
                })
                .on(URI_SET_LOVER, new SvcService.Route<FtsXhtemplate.FtsXHTemplateProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsXhtemplate.FtsXHTemplateProto> call) {
                        FtsXhtemplate.PSetLoverUserReq req = call.request.setLoverUserReq;
                        Rooms.Room room = server.store(Rooms.class).roomWith(call.uid);
                        if (room == null || req == null || room.seatOf(call.uid) < 0) {
                            call.fail(URI_SET_LOVER + 1, Rooms.CODE_NOT_IN_ROOM, "not a seated guest");
                            return;
                        }
                        Round r = server.store(DateRooms.class).roundOf(room.sid);
                        if (r.status() != 1 || Nano.read(req, "userId") != r.id) {
                            call.fail(URI_SET_LOVER + 1, CODE_WRONG_STATUS, "no choosing round");
                            return;
                        }
                        int seat = (int) Nano.read(req, "targetUserId");
                        long chosen;
                        synchronized (room) {
                            chosen = seat >= 0 && seat < Rooms.SEATS ? room.seats[seat] : 0;
                        }
                        int type = (int) Nano.read(req, "loverType");
                        if (type == CHOOSE && (chosen == 0 || chosen == call.uid)) {
                            call.fail(URI_SET_LOVER + 1, CODE_NO_GUEST, "no other guest on the seat");
                            return;
                        }
                        synchronized (r) {
                            if (type == CANCEL) {
                                r.choices.remove(call.uid);
                            } else {
                                r.choices.put(call.uid, chosen);
                            }
                        }
                        FtsXhtemplate.FtsXHTemplateProto res = call.reply(URI_SET_LOVER + 1);
                        res.setLoverUserRes = Nano.withVarint(new FtsXhtemplate.PSetLoverUserRes(), 1, r.id);
                        res.setLoverUserRes.loverInfo = lover(room, call.uid, r.choiceOf(call.uid));
                        call.send(res);
                        toRoom(call, room, loversPush(room, r));
                    }
                })
                .on(URI_GET_LOVERS, new SvcService.Route<FtsXhtemplate.FtsXHTemplateProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsXhtemplate.FtsXHTemplateProto> call) {
                        Rooms.Room room = server.store(Rooms.class).roomWith(call.uid);
                        if (room == null) {
                            call.fail(URI_GET_LOVERS + 1, Rooms.CODE_NOT_IN_ROOM, "not in a room");
                            return;
                        }
                        Round r = server.store(DateRooms.class).roundOf(room.sid);
                        FtsXhtemplate.FtsXHTemplateProto res = call.reply(URI_GET_LOVERS + 1);
                        res.getLoverUserRes = Nano.withVarint(new FtsXhtemplate.PGetLoverUserRes(), 1, r.id);
                        res.getLoverUserRes.loverInfos = lovers(room, r);
                        call.send(res);
                    }
                });
    }
}
