// Stand-in for the voice-room server's room backgrounds (svc app SmallRoomAppId, FtsRoom.FtsRoomProto, what
// xunhuan.proto.FtsRoomLannoVo sends for the owner tools' background dialog): 117 asks for the theme list (answer
// 118: the catalogue below, the theme the asker's room holds marked isUsing), 119 sets the room's theme (answer 120,
// the header only), 74 asks for the theme of the room a user owns (answer 75: a JSON array of the client's
// data.RoomTheme). A set request names no room: it is the room the sender is in (Rooms), which must exist and be the
// sender's own; the theme must be one of the catalogue, with the catalogue's theme and template types. The room then
// holds it, and every member of the room (the owner too) gets the theme broadcast 5214 (PSetRoomThemeBroadcast with
// the theme's catalogue entry), which is what moves the client's shown background.
// Not settled by the code, so chosen here: the catalogue is three backgrounds, each with one picture for every
// screen (rate "720_1280"; the client takes the first entry when no rate fits its screen), theme type 1 and
// template type 1, no label and no expiry (-1); the pictures' addresses are under roombg.example, where nothing is
// served (the client's image loader then shows no picture); a new room holds no theme (74 answers "[]"); the theme a
// room holds is answered under the room's present template (Rooms' template value, which the client's
// getRoomTheme matches), whatever template the room has when asked; the error codes (Rooms' codes: 404 no room, 403
// not the owner, 400 a theme not in the catalogue).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsRoom;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RoomThemes implements SignalServer.Module {
    static final int URI_GET_THEME = 74;
    static final int URI_THEME_LIST = 117;
    static final int URI_SET_THEME = 119;
    static final int URI_THEME_BROADCAST = 5214;
    static final int CODE_NOT_OWNER = 403;
    static final int CODE_NO_SUCH_THEME = 400;
    static final int THEME_TYPE = 1;
    static final int TEMPLATE_TYPE = 1;
    static final String RATE = "720_1280";

    /** The catalogue: theme id and name. */
    static final Object[][] CATALOGUE = {{101, "Starry night"}, {102, "Seaside"}, {103, "Forest"}};

    /** room sid -> the theme id the room holds. */
    private final Map<Long, Integer> held = new HashMap<>();

    /** The theme id the room holds (0 when none), for tests. */
    public static int theme(Rooms.Room room) {
        RoomThemes state = SignalServer.get().store(RoomThemes.class);
        synchronized (state) {
            Integer id = state.held.get(room.sid);
            return id == null ? 0 : id;
        }
    }

    synchronized int heldBy(Rooms.Room room) {
        Integer id = room == null ? null : held.get(room.sid);
        return id == null ? 0 : id;
    }

    synchronized void hold(Rooms.Room room, int themeId) {
        held.put(room.sid, themeId);
    }

    static Object[] entry(int themeId) {
        for (Object[] e : CATALOGUE) {
            if ((Integer) e[0] == themeId) {
                return e;
            }
        }
        return null;
    }

    static String bgUrl(int themeId) {
        return "http://roombg.example/bg/" + themeId + ".png";
    }

    static FtsRoom.PRoomThemeInfo info(Object[] e, boolean using) {
        int id = (Integer) e[0];
        FtsRoom.PRoomThemeInfo t = new FtsRoom.PRoomThemeInfo();
        t.themeId = id;
        t.themeType = THEME_TYPE;
        t.templateType = TEMPLATE_TYPE;
        t.rate = RATE;
        t.bgIcon = "http://roombg.example/icon/" + id + ".png";
        t.bgName = (String) e[1];
        t.bgUrl = bgUrl(id);
        t.lableName = "";
        t.lableUrl = "";
        t.seatIcon = "";
        t.expireTimestamp = -1;
        t.isUsing = using;
        return t;
    }

    /** The client's RoomTheme list (JSON) of the theme the room holds, under the room's present template. */
    static String themeJson(Rooms.Room room, int themeId) {
        JSONArray all = new JSONArray();
        if (themeId != 0) {
            try {
                JSONObject t = new JSONObject();
                synchronized (room) {
                    t.put("templateType", room.template);
                }
                t.put("themeType", THEME_TYPE);
                t.put("themeId", themeId);
                t.put("bgUrl", bgUrl(themeId));
                all.put(t);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return all.toString();
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.SmallRoomAppId, FtsRoom.FtsRoomProto.class)
                .on(URI_THEME_LIST, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        int using = server.store(RoomThemes.class).heldBy(server.store(Rooms.class).roomWith(call.uid));
                        FtsRoom.FtsRoomProto res = call.reply(URI_THEME_LIST + 1);
                        res.getRoomThemeListRes = new FtsRoom.PGetRoomThemeListRes();
                        FtsRoom.PRoomThemeInfo[] all = new FtsRoom.PRoomThemeInfo[CATALOGUE.length];
                        for (int i = 0; i < CATALOGUE.length; i++) {
                            all[i] = info(CATALOGUE[i], (Integer) CATALOGUE[i][0] == using);
                        }
                        res.getRoomThemeListRes.themeInfos = all;
                        call.send(res);
                    }
                })
                .on(URI_SET_THEME, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        Rooms.Room room = server.store(Rooms.class).roomWith(call.uid);
                        if (room == null) {
                            call.fail(URI_SET_THEME + 1, Rooms.CODE_NO_SUCH_ROOM, "not in a room");
                            return;
                        }
                        if (room.owner != call.uid) {
                            call.fail(URI_SET_THEME + 1, CODE_NOT_OWNER, "not the room's owner");
                            return;
                        }
                        FtsRoom.PSetRoomThemeReq req = call.request.setRoomThemeReq;
                        Object[] e = req == null ? null : entry(req.themeId);
                        if (e == null || req.themeType != THEME_TYPE || req.templateType != TEMPLATE_TYPE) {
                            call.fail(URI_SET_THEME + 1, CODE_NO_SUCH_THEME, "no such theme");
                            return;
                        }
                        server.store(RoomThemes.class).hold(room, req.themeId);
                        call.send(call.reply(URI_SET_THEME + 1));
                        List<Long> to = room.memberList();
                        for (long uid : to) {
                            FtsRoom.FtsRoomProto notice = call.reply(URI_THEME_BROADCAST);
                            notice.setRoomThemeBroadcast = new FtsRoom.PSetRoomThemeBroadcast();
                            notice.setRoomThemeBroadcast.themeInfos = new FtsRoom.PRoomThemeInfo[]{info(e, true)};
                            call.push(uid, notice);
                        }
                    }
                })
                .on(URI_GET_THEME, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        FtsRoom.PGetRoomThemeReq req = call.request.getRoomThemeReq;
                        Rooms.Room room = req == null ? null : server.store(Rooms.class).roomOf(req.getUid());
                        if (room == null) {
                            call.fail(URI_GET_THEME + 1, Rooms.CODE_NO_SUCH_ROOM, "the user owns no room");
                            return;
                        }
                        FtsRoom.FtsRoomProto res = call.reply(URI_GET_THEME + 1);
                        res.getRoomThemeRes = new FtsRoom.PGetRoomThemeRes();
                        res.getRoomThemeRes.theme = themeJson(room, server.store(RoomThemes.class).heldBy(room));
                        call.send(res);
                    }
                });
    }
}
