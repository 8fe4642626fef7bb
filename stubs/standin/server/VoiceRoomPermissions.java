// Stand-in for the voice-room server's "rooms and permissions" answer (svc app KxdRoomAppId,
// PkxdRoom.RoomProto uri 46 -> 47, what voiceroom.common.dispather.KxdRoomDispather
// .sendGetRoomAndPermissionReq sends when the room tab's create button is pressed): the room types the
// user may create and the rooms the user already owns (from VoiceRooms). Not settled by the code, chosen
// here: every user may create either room type (1, 2; VoiceRooms makes both), and there is no page to
// apply for more (message empty). Kept apart from VoiceRooms (helper "servers") as a route of the same app.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.PkxdRoom;
import com.duowan.makefriends.sdkp.svc.SvcApp;

public final class VoiceRoomPermissions implements SignalServer.Module {
    static final int URI_ROOMS_AND_PERMISSIONS = 46;

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.KxdRoomAppId, PkxdRoom.RoomProto.class)
                .on(URI_ROOMS_AND_PERMISSIONS, new SvcService.Route<PkxdRoom.RoomProto>() {
                    @Override
                    public void answer(SvcService.Call<PkxdRoom.RoomProto> call) {
                        VoiceRooms.Room mine = server.store(VoiceRooms.class).roomOf(call.uid);
                        PkxdRoom.RoomProto res = call.reply(URI_ROOMS_AND_PERMISSIONS + 1);
                        res.getRoomAndPermissionRes = new PkxdRoom.RoomGetRoomAndPermissionRes();
                        res.getRoomAndPermissionRes.permissions = new long[]{1, 2};
                        res.getRoomAndPermissionRes.rooms = mine == null ? new PkxdRoom.RoomInfo[0]
                                : new PkxdRoom.RoomInfo[]{mine.toProto()};
                        call.send(res);
                    }
                });
    }
}
