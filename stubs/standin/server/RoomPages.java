// Stand-in for the voice-room list server (svc app PKxdRoomAppId, PkxdRoomPage.RoomPageProto, what
// voiceroom.outside.dispather.KxdRoomPageDispatcher sends): 1000 answers (1001) a page of the voice rooms
// that VoiceRooms holds, in the order they were made, each with its room info and the uids in it. The
// request carries the offset in startId and the page size in endId (as the client sends them); rooms
// past the page are left for the next request. Not settled by the code: the real server's ordering
// (popularity?) - here it is the order of creation.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.PkxdRoom;
import com.duowan.makefriends.common.protocol.nano.PkxdRoomPage;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.List;

public final class RoomPages implements SignalServer.Module {
    static final int URI_ROOM_LIST = 1000;

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.PKxdRoomAppId, PkxdRoomPage.RoomPageProto.class)
                .on(URI_ROOM_LIST, new SvcService.Route<PkxdRoomPage.RoomPageProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdRoomPage.RoomPageProto> call) {
                        PkxdRoomPage.GetRoomListReq req = call.request.request;
                        long offset = req == null ? 0 : Nano.read(req, "startId");
                        long limit = req == null ? 0 : Nano.read(req, "endId");
                        List<VoiceRooms.Room> rooms = server.store(VoiceRooms.class).all();
                        List<PkxdRoomPage.RoomPageInfo> pages = new ArrayList<>();
                        for (int i = (int) Math.max(0, offset); i < rooms.size() && pages.size() < limit; i++) {
                            VoiceRooms.Room room = rooms.get(i);
                            PkxdRoomPage.RoomPageInfo page = new PkxdRoomPage.RoomPageInfo();
                            page.roomList = new PkxdRoom.RoomListInfo();
                            synchronized (room) {
                                page.roomList.roomInfo = room.toProto();
                                page.roomList.onlineUids = new long[room.members.size()];
                                int k = 0;
                                for (long uid : room.members) {
                                    page.roomList.onlineUids[k++] = uid;
                                }
                            }
                            pages.add(page);
                        }
                        PkxdRoomPage.RoomPageProto res = call.reply(URI_ROOM_LIST + 1);
                        res.response = new PkxdRoomPage.GetRoomListRes();
                        res.response.pages = pages.toArray(new PkxdRoomPage.RoomPageInfo[0]);
                        call.send(res);
                    }
                });
    }
}
