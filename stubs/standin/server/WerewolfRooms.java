// Stand-in for the game-room allocator of the old native core's werewolf service (WerewolfTransmit
// opcodes 581 "get a room from the proxy" = quick match, 582 "room by channel sid"): it hands a
// player a seat in an open room of the asked game template (1 werewolf, 2 spy, 3 guard), game mode
// and region, opening a new room when none has a free place, and answers through the request's
// callback (dispatch 340 / 341) as the core does.
// Not settled by the code, so chosen here: a room takes at most 12 players (the seat slots the app's
// WerewolfModel keeps); room ids count up from 1000 per server, a room's channel sid is 50000 + its
// id and its public-chat room id is 60000 + its id; the channel token names room and player
// ("ww-<room>-<uid>", Base64 as the app decodes it before joining the channel; granted to the player
// at the channel server); the first player of a room is its owner. 544 (join or leave the game of the
// room the player was given, answered on callback 303) seats a joining player on the seat of its
// place in the room's arrival order (0 first), with no time limits and no rule texts (the rule
// texts and time limits the real server sends are not in the code); a leave frees the place. A
// player with no room gets kRoomResultTypeErrorReq.
package standin.server;

import com.yy.wrapper.PacketWriter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import nativemap.java.Types;

public final class WerewolfRooms implements SignalServer.Module {
    static final int OP_GET_PROXY_GAME_ROOM = 581;
    static final int OP_GET_GAME_ROOM_BY_SID = 582;
    static final int OP_JOIN_GAME = 544;
    static final int CB_JOIN_GAME = 303;
    /** Core.onNativeEvent(context, dispatchId, data) ids of the two answers. */
    static final int CB_GET_PROXY_GAME_ROOM = 340;
    static final int CB_GET_GAME_ROOM_BY_SID = 341;
    static final int ROOM_CAPACITY = 12;

    static final class Room {
        final long id;
        final int template;
        final int mode;
        final int region;
        final LinkedHashSet<Long> players = new LinkedHashSet<>();

        Room(long id, int template, int mode, int region) {
            this.id = id;
            this.template = template;
            this.mode = mode;
            this.region = region;
        }

        long sid() {
            return 50000 + id;
        }
    }

    private final List<Room> rooms = new ArrayList<>();
    private long nextId = 1000;

    /** The room the player is put in for this template, mode and region. */
    synchronized Room match(long uid, int template, int mode, int region) {
        for (Room r : rooms) {
            if (r.players.contains(uid)) {
                return r;
            }
        }
        for (Room r : rooms) {
            if (r.template == template && r.mode == mode && r.region == region && r.players.size() < ROOM_CAPACITY) {
                r.players.add(uid);
                return r;
            }
        }
        Room r = new Room(nextId++, template, mode, region);
        r.players.add(uid);
        rooms.add(r);
        return r;
    }

    /** Id of the room the player was given, -1 for none. */
    public synchronized long roomIdOf(long uid) {
        for (Room r : rooms) {
            if (r.players.contains(uid)) {
                return r.id;
            }
        }
        return -1;
    }

    /** The player's seat (arrival order in its room), -1 without a room. */
    public synchronized int seatOf(long uid) {
        for (Room r : rooms) {
            int i = 0;
            for (long p : r.players) {
                if (p == uid) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    synchronized void leave(long uid) {
        for (Room r : rooms) {
            r.players.remove(uid);
        }
    }

    synchronized Room bySid(long sid) {
        for (Room r : rooms) {
            if (r.sid() == sid) {
                return r;
            }
        }
        return null;
    }

    static String tokenText(Room r, long uid) {
        return "ww-" + r.id + "-" + uid;
    }

    static Types.SWerewolfGameRoomInfo info(Room r, long uid) {
        Types.SWerewolfGameRoomInfo i = new Types.SWerewolfGameRoomInfo();
        i.roomId = r.id;
        i.publicRoomId = 60000 + r.id;
        i.sid = r.sid();
        i.ssid = r.sid();
        i.token = java.util.Base64.getEncoder().encodeToString(tokenText(r, uid).getBytes());
        i.gameTemplate = r.template;
        i.gameMode = r.mode;
        i.region = r.region;
        i.isOwner = !r.players.isEmpty() && r.players.iterator().next() == uid;
        i.errMsg = "";
        i.publicHappycoinCount = new ArrayList<>();
        return i;
    }

    private static PacketWriter answer(Types.TRoomResultType result, Types.SWerewolfGameRoomInfo info) {
        PacketWriter w = new PacketWriter();
        w.writeInt(result.getValue());
        w.writeMarshallable(info);
        return w;
    }

    @Override
    public void install(final SignalServer server) {
        server.nativeMap().on(OP_GET_PROXY_GAME_ROOM, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                int cid = c.in.readInt();
                int template = c.in.readInt();
                int mode = c.in.readInt();
                int region = c.in.readInt();
                if (c.uid == 0) {
                    Types.SWerewolfGameRoomInfo none = new Types.SWerewolfGameRoomInfo();
                    none.token = "";
                    none.errMsg = "not logged in";
                    none.publicHappycoinCount = new ArrayList<>();
                    c.callback(cid, CB_GET_PROXY_GAME_ROOM, answer(Types.TRoomResultType.kRoomResultTypeNoAuth, none));
                    return null;
                }
                Room r = server.store(WerewolfRooms.class).match(c.uid, template, mode, region);
                // the channel server lets the holder of the room's token into its channel
                server.store(SessionChannels.class).grant(c.uid, tokenText(r, c.uid));
                c.callback(cid, CB_GET_PROXY_GAME_ROOM, answer(Types.TRoomResultType.kRoomResultTypeOk, info(r, c.uid)));
                return null;
            }
        }).on(OP_JOIN_GAME, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                int cid = c.in.readInt();
                boolean join = c.in.readBoolean();
                WerewolfRooms state = server.store(WerewolfRooms.class);
                int seat = state.seatOf(c.uid);
                Types.SWerewolfJoinGameResultInfo res = new Types.SWerewolfJoinGameResultInfo();
                res.isJoin = join;
                res.seat = seat;
                res.errMsg = seat < 0 ? "no room" : "";
                res.roleRule = "";
                res.winCondition = "";
                res.micToken = "";
                if (!join && seat >= 0) {
                    state.leave(c.uid);
                }
                PacketWriter w = new PacketWriter();
                w.writeInt((seat < 0 ? Types.TRoomResultType.kRoomResultTypeErrorReq : Types.TRoomResultType.kRoomResultTypeOk).getValue());
                w.writeMarshallable(res);
                c.callback(cid, CB_JOIN_GAME, w);
                return null;
            }
        }).on(OP_GET_GAME_ROOM_BY_SID, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                int cid = c.in.readInt();
                long sid = c.in.readLong();
                c.in.readLong();
                Room r = server.store(WerewolfRooms.class).bySid(sid);
                if (r == null) {
                    Types.SWerewolfGameRoomInfo none = new Types.SWerewolfGameRoomInfo();
                    none.token = "";
                    none.errMsg = "no such room";
                    none.publicHappycoinCount = new ArrayList<>();
                    c.callback(cid, CB_GET_GAME_ROOM_BY_SID, answer(Types.TRoomResultType.kRoomResultTypeErrorReq, none));
                    return null;
                }
                c.callback(cid, CB_GET_GAME_ROOM_BY_SID, answer(Types.TRoomResultType.kRoomResultTypeOk, info(r, c.uid)));
                return null;
            }
        });
    }
}
