// Stand-in for the small room server's role query (svc app SmallRoomAppId, FtsRoom uri 14024 -> 14025, what
// FtsRoomLannoVo.queryRoomRole sends after a join; XhRoomCommonLogicImpl.updateRoomRoles keeps the list and
// XhRoomPersonInfoDialog reads RoomRoleInfo.smallRoomRole: 1 the owner (may act on everyone), 3 a manager,
// 4 a noble; a user with no entry is an ordinary user). The answer comes from the room Rooms keeps: the owner
// with role 1. A room that does not exist gets the room server's 404.
// Not to be confused with RoomMembers' participant roles (uri 22: master 0 / guest 1, XhRoomUserRole).
// Not settled by the code, so chosen here: the owner's number (the card reads 1 as the owner, while
// XhRoomRole.fromValue reads 1 as default and 2 as master; the card's reading is taken, it is the one that acts
// on it), and that nobody else has a role (no route hands out managers or nobles).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsRoom;
import com.duowan.makefriends.sdkp.svc.SvcApp;

public final class RoomRoles implements SignalServer.Module {
    static final int URI_ROLES = 14024;
    static final int ROLE_OWNER = 1;

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.SmallRoomAppId, FtsRoom.FtsRoomProto.class)
                .on(URI_ROLES, new SvcService.Route<FtsRoom.FtsRoomProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsRoom.FtsRoomProto> call) {
                        FtsRoom.PGetRoomRoleReq req = call.request.getRoomRoleReq;
                        Rooms.Room room = req == null || req.roomid == null ? null
                                : server.store(Rooms.class).room(req.roomid.getSid());
                        if (room == null) {
                            call.fail(URI_ROLES + 1, Rooms.CODE_NO_SUCH_ROOM, "no such room");
                            return;
                        }
                        FtsRoom.RoomRoleInfo owner = new FtsRoom.RoomRoleInfo().setUid(room.owner);
                        owner.smallRoomRole = ROLE_OWNER;
                        FtsRoom.FtsRoomProto res = call.reply(URI_ROLES + 1);
                        res.getRoomRoleRes = new FtsRoom.PGetRoomRoleRes();
                        res.getRoomRoleRes.roomRoles = new FtsRoom.RoomRoleInfo[] {owner};
                        call.send(res);
                    }
                });
    }
}
