// Stand-in for the voice-room server of the voiceroom screens (svc app KxdRoomAppId, PkxdRoom.RoomProto,
// what voiceroom.common.dispather.KxdRoomDispather sends): 10 creates a room of one of the two room
// types (1, 2; the client sends the type in createRoomReq.userId; one room per user; answer 11 with the
// room), 14 joins a room (answer 15: the room, a join token - handed to the channel server too - and the owner's state), 16 is the in-room
// heartbeat (answer 17; code 9800 "not in the room", the client's own number for it), 18 leaves (answer
// 19), 39 opens or closes the owner's mic (answer 40; the owner alone). Room ids are handed out in
// order. The room's type goes in both type and status (the client reads the one or the other). In the
// join answer OwnerInfo.uid is 1 while the owner is in the room and OwnerInfo.roomId 1 while the
// owner's mic is open, as KxdRoomDispather reads them (its log names them "inroom" and "mic").
package standin.server;

import com.duowan.makefriends.common.protocol.nano.PkxdRoom;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class VoiceRooms implements SignalServer.Module {
    static final int URI_CREATE = 10;
    static final int URI_JOIN = 14;
    static final int URI_HEARTBEAT = 16;
    static final int URI_LEAVE = 18;
    static final int URI_OWNER_MIC = 39;
    static final long FIRST_ROOM_ID = 2000001L;
    static final int CODE_NOT_IN_ROOM = 9800;
    static final int CODE_BAD_TYPE = 400;
    static final int CODE_NOT_OWNER = 403;
    static final int CODE_NO_SUCH_ROOM = 404;
    static final int CODE_ALREADY_HAS_ROOM = 409;

    public static final class Room {
        final long id;
        final long owner;
        final long type;
        final String name;
        final long createTime = System.currentTimeMillis() / 1000;
        boolean ownerMicOpen;
        final Set<Long> members = new LinkedHashSet<>();

        Room(long id, long owner, long type, String name) {
            this.id = id;
            this.owner = owner;
            this.type = type;
            this.name = name;
        }

        public synchronized boolean hasMember(long uid) {
            return members.contains(uid);
        }

        synchronized PkxdRoom.RoomInfo toProto() {
            PkxdRoom.RoomInfo r = new PkxdRoom.RoomInfo();
            r = Nano.withVarint(r, 1, id);
            r = Nano.withVarint(r, 2, owner);
            r = Nano.withVarint(r, 3, createTime);
            r = Nano.withString(r, 4, name);
            r = Nano.withVarint(r, 5, type);
            r = Nano.withVarint(r, 7, type);
            return r;
        }
    }

    private final Map<Long, Room> rooms = new LinkedHashMap<>();

    /** Every room, in the order they were made (RoomPages lists them). */
    public synchronized java.util.List<Room> all() {
        return new java.util.ArrayList<>(rooms.values());
    }

    public synchronized Room room(long id) {
        return rooms.get(id);
    }

    public synchronized Room roomOf(long owner) {
        for (Room r : rooms.values()) {
            if (r.owner == owner) {
                return r;
            }
        }
        return null;
    }

    synchronized Room create(long owner, long type, String name) {
        Room r = new Room(FIRST_ROOM_ID + rooms.size(), owner, type, name);
        rooms.put(r.id, r);
        return r;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.KxdRoomAppId, PkxdRoom.RoomProto.class)
                .on(URI_CREATE, new SvcService.Route<PkxdRoom.RoomProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdRoom.RoomProto> call) {
                        VoiceRooms state = server.store(VoiceRooms.class);
                        PkxdRoom.RoomCreateRoomReq req = call.request.createRoomReq;
                        long type = req == null ? 0 : Nano.read(req, "userId");
                        String name = req == null ? null : (String) Nano.field(req, "roomName");
                        if (type != 1 && type != 2) {
                            call.fail(URI_CREATE + 1, CODE_BAD_TYPE, "no such room type");
                            return;
                        }
                        Room room;
                        synchronized (state) {
                            if (state.roomOf(call.uid) != null) {
                                call.fail(URI_CREATE + 1, CODE_ALREADY_HAS_ROOM, "already has a room");
                                return;
                            }
                            room = state.create(call.uid, type, name == null ? "" : name);
                        }
                        PkxdRoom.RoomProto res = call.reply(URI_CREATE + 1);
                        res.createRoomRes = new PkxdRoom.RoomCreateRoomRes();
                        res.createRoomRes.roomInfo = room.toProto();
                        call.send(res);
                    }
                })
                .on(URI_JOIN, new SvcService.Route<PkxdRoom.RoomProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdRoom.RoomProto> call) {
                        PkxdRoom.RoomJoinRoomReq req = call.request.joinRoomReq;
                        Room room = server.store(VoiceRooms.class).room(req == null ? 0 : Nano.read(req, "roomId"));
                        if (room == null) {
                            call.fail(URI_JOIN + 1, CODE_NO_SUCH_ROOM, "no such room");
                            return;
                        }
                        PkxdRoom.OwnerInfo owner;
                        synchronized (room) {
                            room.members.add(call.uid);
                            owner = new PkxdRoom.OwnerInfo();
                            owner = Nano.withVarint(owner, 1, room.members.contains(room.owner) ? 1 : 0);
                            owner = Nano.withVarint(owner, 2, room.ownerMicOpen ? 1 : 0);
                        }
                        PkxdRoom.RoomProto res = call.reply(URI_JOIN + 1);
                        PkxdRoom.RoomJoinRoomRes join = new PkxdRoom.RoomJoinRoomRes();
                        join = Nano.withString(join, 3, room.id + ":" + call.uid);
                        // the channel server lets the holder of this token in (SessionChannels)
                        server.store(SessionChannels.class).grant(call.uid, room.id + ":" + call.uid);
                        server.store(SessionChannels.class).name(room.id, room.name);
                        join.roomInfo = room.toProto();
                        join.ownerInfo = owner;
                        res.joinRoomRes = join;
                        call.send(res);
                    }
                })
                .on(URI_HEARTBEAT, new SvcService.Route<PkxdRoom.RoomProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdRoom.RoomProto> call) {
                        PkxdRoom.RoomPingRoomReq req = call.request.pingRoomReq;
                        Room room = server.store(VoiceRooms.class).room(req == null ? 0 : Nano.read(req, "roomId"));
                        if (room == null || !room.hasMember(call.uid)) {
                            call.fail(URI_HEARTBEAT + 1, CODE_NOT_IN_ROOM, "not in the room");
                            return;
                        }
                        call.send(call.reply(URI_HEARTBEAT + 1));
                    }
                })
                .on(URI_LEAVE, new SvcService.Route<PkxdRoom.RoomProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdRoom.RoomProto> call) {
                        PkxdRoom.RoomLeaveRoomReq req = call.request.leaveRoomReq;
                        Room room = server.store(VoiceRooms.class).room(req == null ? 0 : Nano.read(req, "roomId"));
                        if (room == null || !room.hasMember(call.uid)) {
                            call.fail(URI_LEAVE + 1, CODE_NOT_IN_ROOM, "not in the room");
                            return;
                        }
                        synchronized (room) {
                            room.members.remove(call.uid);
                        }
                        call.send(call.reply(URI_LEAVE + 1));
                    }
                })
                .on(URI_OWNER_MIC, new SvcService.Route<PkxdRoom.RoomProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdRoom.RoomProto> call) {
                        PkxdRoom.RoomOwnerOprMicReq req = call.request.ownerOprMicReq;
                        // The client sends the room id in the request's userId field.
                        Room room = server.store(VoiceRooms.class).room(req == null ? 0 : Nano.read(req, "userId"));
                        if (room == null) {
                            call.fail(URI_OWNER_MIC + 1, CODE_NO_SUCH_ROOM, "no such room");
                            return;
                        }
                        if (room.owner != call.uid) {
                            call.fail(URI_OWNER_MIC + 1, CODE_NOT_OWNER, "not the owner");
                            return;
                        }
                        synchronized (room) {
                            room.ownerMicOpen = Nano.read(req, "micOperation") == 1;
                        }
                        call.send(call.reply(URI_OWNER_MIC + 1));
                    }
                });
    }
}
