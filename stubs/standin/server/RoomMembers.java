// Stand-in for the small room server's participant list (svc app SmallRoomAppId, FtsRoom uri 22 -> 23, what
// FtsRoomLannoVo.sendRoomParticipantRequest sends for the room's live user list): the users in the room (Rooms), in
// the order they came in, from offset, at most limit of them; the owner has the master role (0), everyone else the
// guest role (1), as XhRoomUserRole.fromValue reads them. A room that does not exist gets the room server's 404.
// Not settled by the code, so chosen here: the order (arrival), and that no user has the audit/manager role (2)
// (no route hands out managers).
// The mic queue of the room the sender is in (what FtsRoomLannoVo.enterRoomQueue / exitRoomQueue / getRoomQueue send):
// 57 -> 58 puts the sender at the end of the queue (the request's seat field carries the user's gender, which
// XhRoomQueueApiImpl.requireQueue sends; it is kept with the entry and not used), 59 -> 60 takes the sender out,
// 63 -> 64 answers the queued uids in order. Each change is broadcast (5206, PRoomQueueBroadcast with the queue)
// to the users in the room, the acting uid in the header's seqid (as onRoomQueueBroadcast reads it).
// Not settled by the code, so chosen here: the change types (1 joined, 2 left; 4, taken from the queue onto a seat,
// needs the owner's pick, which no route here makes), that a second enter is a no-op answered 0, that an exit of
// a user not queued is answered 0 too, and that a user in no room gets the room server's 410.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsCommon;
import com.duowan.makefriends.common.protocol.nano.FtsRoom;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.List;

public final class RoomMembers implements SignalServer.Module {
    static final int URI_PARTICIPANTS = 22;
    static final int ROLE_MASTER = 0;
    static final int ROLE_GUEST = 1;
    static final int URI_QUEUE_ENTER = 57;
    static final int URI_QUEUE_EXIT = 59;
    static final int URI_QUEUE_GET = 63;
    static final int URI_QUEUE_BROADCAST = 5206;
    static final int CHANGE_JOINED = 1;
    static final int CHANGE_LEFT = 2;

    /** room sid -> the queued uids, in order. */
    private final java.util.Map<Long, java.util.List<Long>> queues = new java.util.HashMap<>();

    synchronized List<Long> queue(long sid) {
        List<Long> q = queues.get(sid);
        if (q == null) {
            q = new ArrayList<>();
            queues.put(sid, q);
        }
        return q;
    }

    static Rooms.Room roomOfMember(SignalServer server, long uid) {
        Rooms rooms = server.store(Rooms.class);
        for (long sid = Rooms.FIRST_SID; rooms.room(sid) != null; sid++) {
            if (rooms.room(sid).hasMember(uid)) {
                return rooms.room(sid);
            }
        }
        return null;
    }

    private static void queueAnswer(SignalServer server, SvcService.Call<FtsRoom.FtsRoomProto> call, int change) {
        Rooms.Room room = roomOfMember(server, call.uid);
        if (room == null) {
            call.fail(call.uri + 1, Rooms.CODE_NOT_IN_ROOM, "not in a room");
            return;
        }
        RoomMembers state = server.store(RoomMembers.class);
        long[] uids;
        boolean changed;
        synchronized (state) {
            List<Long> q = state.queue(room.sid);
            changed = change == CHANGE_JOINED ? !q.contains(call.uid) && q.add(call.uid)
                    : change == CHANGE_LEFT && q.remove(call.uid);
            uids = new long[q.size()];
            for (int i = 0; i < uids.length; i++) {
                uids[i] = q.get(i);
            }
        }
        FtsRoom.FtsRoomProto res = call.reply(call.uri + 1);
        if (change == 0) {
            res.getRoomQueueRes = new FtsRoom.PGetRoomQueueRes();
            res.getRoomQueueRes.uids = uids;
        }
        call.send(res);
        if (changed) {
            List<Long> members = room.memberList();
            for (long to : members) {
                FtsRoom.FtsRoomProto b = call.reply(URI_QUEUE_BROADCAST);
                if (b.header != null) {
                    b.header.setSeqid(call.uid);
                }
                b.roomQueueBroadcast = new FtsRoom.PRoomQueueBroadcast();
                b.roomQueueBroadcast.operationType = change;
                b.roomQueueBroadcast.uids = uids;
                call.push(to, b);
            }
        }
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.SmallRoomAppId, FtsRoom.FtsRoomProto.class)
                .on(URI_PARTICIPANTS, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        FtsRoom.PGetRoomParticipantReq req = call.request.getRoomParticipantReq;
                        Rooms.Room room = req == null || req.roomId == null ? null
                                : server.store(Rooms.class).room(req.roomId.getSid());
                        if (room == null) {
                            call.fail(URI_PARTICIPANTS + 1, Rooms.CODE_NO_SUCH_ROOM, "no such room");
                            return;
                        }
                        List<Long> members = room.memberList();
                        int from = Math.max(0, req.getOffset());
                        int to = Math.min(members.size(), from + Math.max(0, req.getLimit()));
                        List<FtsCommon.ParticipantInfo> page = new ArrayList<>();
                        for (int i = from; i < to; i++) {
                            FtsCommon.ParticipantInfo p = new FtsCommon.ParticipantInfo();
                            p.uid = members.get(i);
                            p.role = p.uid == room.owner ? ROLE_MASTER : ROLE_GUEST;
                            page.add(p);
                        }
                        FtsRoom.FtsRoomProto res = call.reply(URI_PARTICIPANTS + 1);
                        res.getRoomParticipantRes = new FtsRoom.PGetRoomParticipantRes();
                        res.getRoomParticipantRes.participantInfos = page.toArray(new FtsCommon.ParticipantInfo[0]);
                        call.send(res);
                    }
                })
                .on(URI_QUEUE_ENTER, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        queueAnswer(server, call, CHANGE_JOINED);
                    }
                })
                .on(URI_QUEUE_EXIT, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        queueAnswer(server, call, CHANGE_LEFT);
                    }
                })
                .on(URI_QUEUE_GET, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        queueAnswer(server, call, 0);
                    }
                });
    }
}
