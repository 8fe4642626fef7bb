// Stand-in for the voice-room server (svc app SmallRoomAppId, FtsRoom.FtsRoomProto, the requests
// xunhuan.proto.FtsRoomLannoVo sends): 10 creates the user's own room (one per user; answer 11 with the
// room), 12 joins a room (answer 13: the room with its seats, a join token and the heartbeat timing;
// the owner sits apart (the seat areas' compere area; no seat entry), anyone else on the lowest free seat, or
// stays among the listeners when all are taken; a locked room wants its password: code 12 when the join carries
// none, 54 when it carries a wrong one, as the client's password prompt reads them), 14 leaves it (answer 15; the
// seat is freed), 24 moves a member to another seat (the mic position; answer 25 with the seats: the new seat
// must be free) or, action 2, frees the sender's own seat. Seats are listed all, a free one with uid 0 (the seat
// areas' onSeatClick looks each index up),
// numbered as the seat areas lay them out: seat1..seat8 = 0..7 (normal and date template), the PK template
// 0..5 the players and 6 the compere (XhRoomPkLogicImpl.getGuestList / getCompere). 32 is the in-room heartbeat (answer 33), 40 answers
// (41) the rooms owned by the asked users (the app asks for the user's own room after a login), 16 (17) the rooms of
// the asked room ids (sid). 82 answers (83) the room tabs: 热门 (5: the rooms someone is in, the fullest first) and
// 关注 (7: the rooms of the users the asker follows, Relationships); the client adds 最新 (8: every room, the newest
// first) itself. 80 answers (81) the owners of a tab's rooms, from the request's tabOrderId (the offset) for
// nextRoomTime rooms (the count), as IRoomListInfoImpl sends them; no recommendations. Room ids (sid, ssid, vid)
// are handed out in order.
// Errors come as the header's result code: a room that does not exist, a wrong password, a second
// room, a heartbeat or leave from someone not in the room, an unknown tab.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsCommon;
import com.duowan.makefriends.common.protocol.nano.FtsRoom;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Rooms implements SignalServer.Module {
    static final int URI_CREATE = 10;
    static final int URI_JOIN = 12;
    static final int URI_LEAVE = 14;
    static final int URI_HEARTBEAT = 32;
    static final int URI_CHANGE_SEAT = 24;
    static final int URI_ROOMS_OF_USERS = 40;
    static final int URI_ROOM_INFO = 16;
    static final int URI_TAB_LIST = 82;
    static final int URI_ROOMS_BY_TAB = 80;
    static final int TAB_HOT = 5;
    static final int TAB_FOLLOW = 7;
    static final int TAB_NEWEST = 8;
    static final int CODE_SEAT_TAKEN = 411;
    static final int SEATS = 8;
    static final int TEMPLATE_PK = 3;
    static final int TEMPLATE_NORMAL = 1;
    static final long FIRST_SID = 70000001L;
    /** Heartbeat timing handed to a joining client (milliseconds). */
    static final long HEARTBEAT_INTERVAL = 10000;
    static final long HEARTBEAT_TIMEOUT = 30000;
    static final int CODE_NO_SUCH_ROOM = 404;
    static final int CODE_PASSWORD_WANTED = 12;
    static final int CODE_WRONG_PASSWORD = 54;
    static final int CODE_ALREADY_HAS_ROOM = 409;
    static final int CODE_NOT_IN_ROOM = 410;
    static final int CODE_BAD_NAME = 400;

    /** One room as the server keeps it. */
    public static final class Room {
        final long sid;
        final long owner;
        /** The owner may rename the room (OwnRooms). */
        String name;
        final long createTime;
        boolean locked;
        /** The owner has been in the room before (the first join of the owner is marked). */
        boolean ownerEntered;
        String password = "";
        /** The template offset (PkRoomTemplates' route 66 changes it) and its gang-up games. */
        int template = TEMPLATE_NORMAL;
        long[] gangUpGameIds = new long[0];
        /** seat index -> uid (0 when free). */
        final long[] seats = new long[SEATS];
        final Set<Long> members = new LinkedHashSet<>();

        Room(long sid, long owner, String name) {
            this.sid = sid;
            this.owner = owner;
            this.name = name;
            this.createTime = System.currentTimeMillis() / 1000;
        }

        /** The seats of the room's template (the PK template has 7: six players and the compere). */
        synchronized int seatCount() {
            return template == TEMPLATE_PK ? 7 : SEATS;
        }

        public synchronized int seatOf(long uid) {
            for (int i = 0; i < seatCount(); i++) {
                if (seats[i] == uid) {
                    return i;
                }
            }
            return -1;
        }

        public synchronized boolean hasMember(long uid) {
            return members.contains(uid);
        }

        /** The members now, a copy: pushes to them go out without holding the room. */
        synchronized List<Long> memberList() {
            return new ArrayList<>(members);
        }

        synchronized void enter(long uid) {
            members.add(uid);
            if (seatOf(uid) >= 0) {
                return;
            }
            if (uid == owner) {
                return;
            }
            for (int i = 0; i < seatCount(); i++) {
                if (seats[i] == 0) {
                    seats[i] = uid;
                    return;
                }
            }
        }

        synchronized void exit(long uid) {
            members.remove(uid);
            int s = seatOf(uid);
            if (s >= 0) {
                seats[s] = 0;
            }
        }

        /** Moves a member to a free seat; false when the seat is taken or out of range. */
        synchronized boolean move(long uid, int to) {
            if (to < 0 || to >= seatCount() || seats[to] != 0 || !members.contains(uid)) {
                return false;
            }
            int from = seatOf(uid);
            if (from >= 0) {
                seats[from] = 0;
            }
            seats[to] = uid;
            return true;
        }

        /** Frees the member's own seat at; false when the member does not sit there. */
        synchronized boolean leave(long uid, int at) {
            if (at < 0 || at >= seatCount() || seats[at] != uid) {
                return false;
            }
            seats[at] = 0;
            return true;
        }

        synchronized FtsCommon.SeatUserInfo[] seatsProto() {
            return toProto().seatUserInfo;
        }

        synchronized FtsCommon.RoomInfo toProto() {
            FtsCommon.RoomInfo r = new FtsCommon.RoomInfo();
            r.roomId = new FtsCommon.RoomId().setSid(sid).setSsid(sid).setVid(owner);
            r.name = name;
            r.masterInfo = new FtsCommon.MasterInfo();
            r.masterInfo.uid = owner;
            r.masterInfo.time = createTime;
            r.userCount = members.size();
            r.isLocked = locked;
            r.createTime = createTime;
            // A new room has the normal template (offset 1 of XhRoomTemplateType, the one the create list offers).
            r.templateType = template;
            r.gangUpGameIds = gangUpGameIds;
            List<FtsCommon.SeatUserInfo> seated = new ArrayList<>();
            for (int i = 0; i < seatCount(); i++) {
                FtsCommon.SeatUserInfo s = new FtsCommon.SeatUserInfo();
                s.uid = seats[i];
                s.seatIndex = i;
                seated.add(s);
            }
            r.seatUserInfo = seated.toArray(new FtsCommon.SeatUserInfo[0]);
            return r;
        }
    }

    private final Map<Long, Room> bySid = new LinkedHashMap<>();

    public synchronized Room roomOf(long owner) {
        for (Room r : bySid.values()) {
            if (r.owner == owner) {
                return r;
            }
        }
        return null;
    }

    public synchronized Room room(long sid) {
        return bySid.get(sid);
    }

    /** The room the user is in (a member of), or null. */
    public synchronized Room roomWith(long uid) {
        for (Room r : bySid.values()) {
            if (r.hasMember(uid)) {
                return r;
            }
        }
        return null;
    }

    synchronized Room create(long owner, String name) {
        Room r = new Room(FIRST_SID + bySid.size(), owner, name);
        bySid.put(r.sid, r);
        return r;
    }

    /** The owners of the tab's rooms, in the tab's order, or null for a tab the server does not have. */
    synchronized List<Long> ownersOf(int tab, long asker, Relationships follows) {
        List<Room> rooms = new ArrayList<>(bySid.values());
        if (tab == TAB_NEWEST) {
            java.util.Collections.reverse(rooms);
        } else if (tab == TAB_HOT) {
            rooms.removeIf(r -> r.memberList().isEmpty());
            rooms.sort((a, b) -> Integer.compare(b.memberList().size(), a.memberList().size()));
        } else if (tab == TAB_FOLLOW) {
            rooms.removeIf(r -> !follows.follows(asker, r.owner));
        } else {
            return null;
        }
        List<Long> owners = new ArrayList<>();
        for (Room r : rooms) {
            owners.add(r.owner);
        }
        return owners;
    }

    private static FtsRoom.PRoomTabInfo tab(int id, String name) {
        FtsRoom.PRoomTabInfo t = new FtsRoom.PRoomTabInfo();
        t.tabId = id;
        t.tabName = name;
        return t;
    }

    private static long sidOf(FtsCommon.RoomId id) {
        return id == null ? 0 : id.getSid();
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.SmallRoomAppId, FtsRoom.FtsRoomProto.class)
                .on(URI_CREATE, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        Rooms state = server.store(Rooms.class);
                        String name = call.request.createRoomReq == null ? ""
                                : (String) Nano.field(call.request.createRoomReq, "name");
                        if (name == null || name.trim().isEmpty()) {
                            call.fail(URI_CREATE + 1, CODE_BAD_NAME, "room name is empty");
                            return;
                        }
                        synchronized (state) {
                            if (state.roomOf(call.uid) != null) {
                                call.fail(URI_CREATE + 1, CODE_ALREADY_HAS_ROOM, "already has a room");
                                return;
                            }
                            state.create(call.uid, name.trim());
                        }
                        FtsRoom.FtsRoomProto res = call.reply(URI_CREATE + 1);
                        res.createRoomRes = new FtsRoom.PUserCreateRoomRes();
                        res.createRoomRes.roomInfo = state.roomOf(call.uid).toProto();
                        call.send(res);
                    }
                })
                .on(URI_JOIN, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        FtsRoom.PUserLoginRoomReq req = call.request.userLoginRoomReq;
                        Room room = server.store(Rooms.class).room(sidOf(req == null ? null : req.roomId));
                        if (room == null) {
                            call.fail(URI_JOIN + 1, CODE_NO_SUCH_ROOM, "no such room");
                            return;
                        }
                        String pwd = (String) Nano.field(req, "password");
                        if (room.locked && call.uid != room.owner && !room.password.equals(pwd == null ? "" : pwd)) {
                            boolean none = pwd == null || pwd.isEmpty();
                            call.fail(URI_JOIN + 1, none ? CODE_PASSWORD_WANTED : CODE_WRONG_PASSWORD,
                                    none ? "the room wants a password" : "wrong password");
                            return;
                        }
                        boolean first;
                        synchronized (room) {
                            first = call.uid == room.owner && !room.ownerEntered;
                            if (call.uid == room.owner) {
                                room.ownerEntered = true;
                            }
                        }
                        room.enter(call.uid);
                        FtsRoom.FtsRoomProto res = call.reply(URI_JOIN + 1);
                        res.userLoginRoomRes = new FtsRoom.PUserLoginRoomRes();
                        res.userLoginRoomRes.roomInfo = room.toProto();
                        res.userLoginRoomRes.token = (room.sid + ":" + call.uid).getBytes();
                        res.userLoginRoomRes.firstTimeLoginMyRoom = first;
                        res.userLoginRoomRes.interval = HEARTBEAT_INTERVAL;
                        res.userLoginRoomRes.timeout = HEARTBEAT_TIMEOUT;
                        res.userLoginRoomRes.timestamp = System.currentTimeMillis();
                        call.send(res);
                    }
                })
                .on(URI_LEAVE, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        FtsRoom.PUserLogoutRoomReq req = call.request.userLogoutRoomReq;
                        Room room = server.store(Rooms.class).room(sidOf(req == null ? null : req.roomId));
                        if (room == null || !room.hasMember(call.uid)) {
                            call.fail(URI_LEAVE + 1, CODE_NOT_IN_ROOM, "not in the room");
                            return;
                        }
                        room.exit(call.uid);
                        call.send(call.reply(URI_LEAVE + 1));
                    }
                })
                .on(URI_ROOMS_OF_USERS, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        List<FtsCommon.RoomInfo> found = new ArrayList<>();
                        long[] uids = call.request.getRoomInfoByUidReq == null ? new long[0] : call.request.getRoomInfoByUidReq.uids;
                        for (long uid : uids) {
                            Room r = server.store(Rooms.class).roomOf(uid);
                            if (r != null) {
                                found.add(r.toProto());
                            }
                        }
                        FtsRoom.FtsRoomProto res = call.reply(URI_ROOMS_OF_USERS + 1);
                        res.getRoomInfoByUidRes = new FtsRoom.PGetRoomInfoByUidRes();
                        res.getRoomInfoByUidRes.roomInfos = found.toArray(new FtsCommon.RoomInfo[0]);
                        call.send(res);
                    }
                })
                .on(URI_ROOM_INFO, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        List<FtsCommon.RoomInfo> found = new ArrayList<>();
                        FtsCommon.RoomId[] ids = call.request.getRoomInfoReq == null ? new FtsCommon.RoomId[0] : call.request.getRoomInfoReq.roomIds;
                        for (FtsCommon.RoomId id : ids) {
                            Room r = server.store(Rooms.class).room(sidOf(id));
                            if (r != null) {
                                found.add(r.toProto());
                            }
                        }
                        FtsRoom.FtsRoomProto res = call.reply(URI_ROOM_INFO + 1);
                        res.getRoomInfoRes = new FtsRoom.PGetRoomInfoRes();
                        res.getRoomInfoRes.roomInfo = found.toArray(new FtsCommon.RoomInfo[0]);
                        call.send(res);
                    }
                })
                .on(URI_TAB_LIST, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        FtsRoom.FtsRoomProto res = call.reply(URI_TAB_LIST + 1);
                        res.getRoomTabListRes = new FtsRoom.PGetRoomTabListRes();
                        res.getRoomTabListRes.tabs = new FtsRoom.PRoomTabInfo[] {tab(TAB_HOT, "热门"), tab(TAB_FOLLOW, "关注")};
                        call.send(res);
                    }
                })
                .on(URI_ROOMS_BY_TAB, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        FtsRoom.PGetRoomListByTabReq req = call.request.getRoomListByTabReq;
                        List<Long> owners = req == null ? null
                                : server.store(Rooms.class).ownersOf(req.getTabId(), call.uid, server.store(Relationships.class));
                        if (owners == null) {
                            call.fail(URI_ROOMS_BY_TAB + 1, CODE_BAD_NAME, "no such tab");
                            return;
                        }
                        int from = Math.max(0, req.getTabOrderId());
                        List<Long> page = owners.subList(Math.min(from, owners.size()), Math.min(owners.size(), from + Math.max(0, req.getNextRoomTime())));
                        FtsRoom.FtsRoomProto res = call.reply(URI_ROOMS_BY_TAB + 1);
                        res.getRoomListByTabRes = new FtsRoom.PGetRoomListByTabRes();
                        res.getRoomListByTabRes.uids = new long[page.size()];
                        for (int i = 0; i < page.size(); i++) {
                            res.getRoomListByTabRes.uids[i] = page.get(i);
                        }
                        call.send(res);
                    }
                })
                .on(URI_CHANGE_SEAT, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        FtsRoom.PUserChangeSeatReq req = call.request.userChangeSeatReq;
                        Room room = server.store(Rooms.class).room(sidOf(req == null ? null : req.roomId));
                        if (room == null || !room.hasMember(call.uid)) {
                            call.fail(URI_CHANGE_SEAT + 1, CODE_NOT_IN_ROOM, "not in the room");
                            return;
                        }
                        int from = room.seatOf(call.uid);
                        int to = (int) Nano.read(req, "newSeat");
                        // The first field is the action (XhRoomCommonLogicImpl): 1 takes seat newSeat, 2 leaves the
                        // sender's own seat (its one caller, the user card, sends leaveSeat()'s default index 0).
                        boolean leave = Nano.read(req, "oldSeat") == 2;
                        if (leave ? !room.leave(call.uid, from) : !room.move(call.uid, to)) {
                            call.fail(URI_CHANGE_SEAT + 1, CODE_SEAT_TAKEN, "seat not free");
                            return;
                        }
                        FtsRoom.FtsRoomProto res = call.reply(URI_CHANGE_SEAT + 1);
                        res.userChangeSeatRes = new FtsRoom.PUserChangeSeatRes();
                        res.userChangeSeatRes.roomId = req.roomId;
                        res.userChangeSeatRes.oldSeat = from;
                        res.userChangeSeatRes.newSeat = to;
                        res.userChangeSeatRes.seatUsers = room.seatsProto();
                        res.userChangeSeatRes.token = (room.sid + ":" + call.uid + ":" + to).getBytes();
                        call.send(res);
                    }
                })
                .on(URI_HEARTBEAT, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        FtsRoom.PHeartbeatReq req = call.request.heartbeatReq;
                        Room room = server.store(Rooms.class).room(sidOf(req == null ? null : req.roomId));
                        if (room == null || !room.hasMember(call.uid)) {
                            call.fail(URI_HEARTBEAT + 1, CODE_NOT_IN_ROOM, "not in the room");
                            return;
                        }
                        call.send(call.reply(URI_HEARTBEAT + 1));
                    }
                });
    }
}
