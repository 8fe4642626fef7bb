// Stand-in for the voice-room server's owner requests (svc app SmallRoomAppId, FtsRoom.FtsRoomProto, what
// xunhuan.proto.FtsRoomLannoVo sends from the owner tools; the rooms themselves are Rooms'): 18 updates the room's
// info (answer 19 with the room: name, subject, introduction, lock; a lock with a password sets it, an unlock clears
// it), 53 asks for the owner's room password (answer 54), 55 sets it and locks the room (answer 56 with the
// password). Only the owner of the room changes it (the set/get requests carry no room: the sender's own room).
// After a change the room's members get the room-info broadcast 5201 (PRoomInfoUpdatedBroadcast), which is what
// moves the client's shown room (its title, the lock tool's label); the update's answer alone only refreshes the
// owner's cached copy.
// Not settled by the code, so chosen here: a password is 4 digits (the client's password screen sends exactly four
// characters); a name is 1..15 characters (the client's editor cuts at 15); subject/introduction are not kept
// (the room proto built by Rooms has none); the error codes (Rooms' codes: 404 no room, 400 bad input, 403 not the
// owner).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsRoom;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.List;

public final class OwnRooms implements SignalServer.Module {
    static final int URI_UPDATE_INFO = 18;
    static final int URI_GET_PASSWORD = 53;
    static final int URI_SET_PASSWORD = 55;
    static final int URI_ROOM_INFO_UPDATED = 5201;
    static final int CODE_NOT_OWNER = 403;
    static final int MAX_NAME = 15;

    /** The room's name as the server holds it, for tests. */
    public static String name(Rooms.Room room) {
        synchronized (room) {
            return room.name;
        }
    }

    /** The room's password as the server holds it ("" when none), for tests. */
    public static String password(Rooms.Room room) {
        synchronized (room) {
            return room.password;
        }
    }

    /** Whether the room is locked, for tests. */
    public static boolean locked(Rooms.Room room) {
        synchronized (room) {
            return room.locked;
        }
    }

    static boolean validPassword(String p) {
        return p != null && p.matches("\\d{4}");
    }

    /** Tells every member of the room (the owner too) the room as it is now. */
    static void broadcast(SvcService.Call<FtsRoom.FtsRoomProto> call, Rooms.Room room) {
        List<Long> to = room.memberList();
        for (long uid : to) {
            FtsRoom.FtsRoomProto notice = call.reply(URI_ROOM_INFO_UPDATED);
            notice.roomInfoUpdatedBroadcast = new FtsRoom.PRoomInfoUpdatedBroadcast();
            notice.roomInfoUpdatedBroadcast.roomInfo = room.toProto();
            call.push(uid, notice);
        }
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.SmallRoomAppId, FtsRoom.FtsRoomProto.class)
                .on(URI_UPDATE_INFO, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        FtsRoom.PUpdateRoomInfoReq req = call.request.updateRoomInfoReq;
                        Rooms.Room room = req == null || req.roomId == null ? null
                                : server.store(Rooms.class).room(req.roomId.getSid());
                        if (room == null) {
                            call.fail(URI_UPDATE_INFO + 1, Rooms.CODE_NO_SUCH_ROOM, "no such room");
                            return;
                        }
                        if (room.owner != call.uid) {
                            call.fail(URI_UPDATE_INFO + 1, CODE_NOT_OWNER, "not the room's owner");
                            return;
                        }
                        String name = req.getName() == null ? "" : req.getName().trim();
                        if (name.isEmpty() || name.length() > MAX_NAME) {
                            call.fail(URI_UPDATE_INFO + 1, Rooms.CODE_BAD_NAME, "bad room name");
                            return;
                        }
                        boolean lock = req.getLocked();
                        String pwd = req.getPassword();
                        synchronized (room) {
                            if (lock && !validPassword(pwd) && !validPassword(room.password)) {
                                call.fail(URI_UPDATE_INFO + 1, Rooms.CODE_BAD_NAME, "a locked room needs a password");
                                return;
                            }
                            room.name = name;
                            room.locked = lock;
                            if (!lock) {
                                room.password = "";
                            } else if (validPassword(pwd)) {
                                room.password = pwd;
                            }
                        }
                        FtsRoom.FtsRoomProto res = call.reply(URI_UPDATE_INFO + 1);
                        res.updateRoomInfoRes = new FtsRoom.PUpdateRoomInfoRes();
                        res.updateRoomInfoRes.roomInfo = room.toProto();
                        call.send(res);
                        broadcast(call, room);
                    }
                })
                .on(URI_GET_PASSWORD, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        Rooms.Room room = server.store(Rooms.class).roomOf(call.uid);
                        if (room == null) {
                            call.fail(URI_GET_PASSWORD + 1, Rooms.CODE_NO_SUCH_ROOM, "no own room");
                            return;
                        }
                        FtsRoom.FtsRoomProto res = call.reply(URI_GET_PASSWORD + 1);
                        res.getRoomPasswordRes = new FtsRoom.PGetRoomPasswordRes();
                        synchronized (room) {
                            res.getRoomPasswordRes.password = room.password;
                        }
                        call.send(res);
                    }
                })
                .on(URI_SET_PASSWORD, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        Rooms.Room room = server.store(Rooms.class).roomOf(call.uid);
                        if (room == null) {
                            call.fail(URI_SET_PASSWORD + 1, Rooms.CODE_NO_SUCH_ROOM, "no own room");
                            return;
                        }
                        String pwd = call.request.setRoomPasswordReq == null ? null
                                : call.request.setRoomPasswordReq.getPassword();
                        if (!validPassword(pwd)) {
                            call.fail(URI_SET_PASSWORD + 1, Rooms.CODE_BAD_NAME, "a password is four digits");
                            return;
                        }
                        synchronized (room) {
                            room.password = pwd;
                            room.locked = true;
                        }
                        FtsRoom.FtsRoomProto res = call.reply(URI_SET_PASSWORD + 1);
                        res.setRoomPasswordRes = new FtsRoom.PSetRoomPasswordRes();
                        res.setRoomPasswordRes.password = pwd;
                        call.send(res);
                        broadcast(call, room);
                    }
                });
    }
}
