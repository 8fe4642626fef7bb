// Stand-in for the room search server (svc app KxdSearchAppId, KxdSearch.KxdSearchProto, uri as the command;
// what home.dispatcher.KxdSearchLannoVo sends from the room page's search): 87001 answers (87002) the rooms
// whose name holds the keyword, from the voice rooms (VoiceRooms, flags 1 = kxd room) and the small rooms
// (Rooms, flags 2 = xh room) the users own now. What the code does not settle, and how it is done here:
// - Matching: the keyword (trimmed) found in the room name, letter case ignored; an empty keyword finds nothing.
// - Order: by owner in the order the accounts were made, a user's voice room before the small room.
// - Paging: pageIndex is an offset in items (RoomSearchFragment adds pageSize to it after each page), so the
//   answer is the results [pageIndex, pageIndex + pageSize).
// - Each result as RoomSearchData.fromSearchResult reads it: field 1 the owner's uid, 2 the room name, 3 the
//   creation time (s), 4 the people in the room, 5 the keyword, 6 the flags, 7 (xh) vid/sid/ssid, 8 (kxd)
//   room id, sid/ssid (0: a voice room has none) and room type.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.KxdSearch;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Searches implements SignalServer.Module {
    static final int URI_ROOM_SEARCH = 87001;
    static final int FLAG_KXD_ROOM = 1;
    static final int FLAG_XH_ROOM = 2;
    static final long FIRST_UID = 100001L;

    static boolean matches(String name, String keyword) {
        return name != null && !keyword.isEmpty()
                && name.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    static List<KxdSearch.PResultOfSearch> search(SignalServer server, String keyword) {
        List<KxdSearch.PResultOfSearch> found = new ArrayList<>();
        for (long uid = FIRST_UID; server.accounts().find(uid) != null; uid++) {
            VoiceRooms.Room kxd = server.store(VoiceRooms.class).roomOf(uid);
            if (kxd != null && matches(kxd.name, keyword)) {
                KxdSearch.PResultOfSearch r = result(uid, kxd.name, kxd.createTime, members(kxd), keyword, FLAG_KXD_ROOM);
                KxdSearch.KxdRoomId id = new KxdSearch.KxdRoomId();
                id = Nano.withVarint(id, 1, kxd.id);
                id = Nano.withVarint(id, 4, kxd.type);
                r.kxdRoom = id;
                found.add(r);
            }
            Rooms.Room xh = server.store(Rooms.class).roomOf(uid);
            if (xh != null && matches(xh.name, keyword)) {
                KxdSearch.PResultOfSearch r = result(uid, xh.name, xh.createTime, members(xh), keyword, FLAG_XH_ROOM);
                // the small room's RoomId as Rooms hands it out: sid = ssid = the room's sid, vid = the owner
                KxdSearch.XhRoomId id = new KxdSearch.XhRoomId();
                id = Nano.withVarint(id, 1, xh.owner);
                id = Nano.withVarint(id, 2, xh.sid);
                id = Nano.withVarint(id, 3, xh.sid);
                r.xhRoom = id;
                found.add(r);
            }
        }
        return found;
    }

    private static int members(VoiceRooms.Room room) {
        synchronized (room) {
            return room.members.size();
        }
    }

    private static int members(Rooms.Room room) {
        synchronized (room) {
            return room.members.size();
        }
    }

    private static KxdSearch.PResultOfSearch result(long owner, String name, long time, int people, String keyword, int flags) {
        KxdSearch.PResultOfSearch r = new KxdSearch.PResultOfSearch();
        r = Nano.withVarint(r, 1, owner);
        r = Nano.withString(r, 2, name);
        r = Nano.withVarint(r, 3, time);
        r = Nano.withVarint(r, 4, people);
        r = Nano.withString(r, 5, keyword);
        r = Nano.withVarint(r, 6, flags);
        return r;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.KxdSearchAppId, KxdSearch.KxdSearchProto.class)
                .on(URI_ROOM_SEARCH, new SvcService.Route<KxdSearch.KxdSearchProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdSearch.KxdSearchProto> call) {
                        KxdSearch.PRoomSearchByKeyWordReq req = call.request.searchReq;
                        Object word = req == null ? null : Nano.field(req, "keyword");
                        String keyword = word == null ? "" : ((String) word).trim();
                        int from = req == null ? 0 : (int) Math.max(0, Nano.read(req, "pageIndex"));
                        int size = req == null ? 0 : (int) Math.max(0, Nano.read(req, "pageSize"));
                        List<KxdSearch.PResultOfSearch> all = search(server, keyword);
                        List<KxdSearch.PResultOfSearch> page =
                                all.subList(Math.min(from, all.size()), (int) Math.min((long) from + size, all.size()));
                        KxdSearch.KxdSearchProto res = call.reply(URI_ROOM_SEARCH + 1);
                        res.searchRes = new KxdSearch.PRoomSearchByKeyWordRes();
                        res.searchRes.results = page.toArray(new KxdSearch.PResultOfSearch[0]);
                        call.send(res);
                    }
                });
    }
}
