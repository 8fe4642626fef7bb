/*
 * Holds the outcome of an IM PK accept response as public fields plus a private active flag.
 * fromPkAcceptRes copies a protobuf response into a new instance and hands the nested game
 * resource to PGameJoinResource.fromProto. toString renders every field, including that flag, as a
 * JSON-like string.
 */
package com.duowan.makefriends.common.provider.game.gamelogic.data;

import com.duowan.makefriends.common.protocol.nano.XhPkgame;

public class PGameIMJoinInfo {
    public String pkId = "";
    public PGameJoinResource joinResource ;
    public boolean isAccept;
    public long targetUid;
    public String gameId;
    public int fromType;
    public String routeInfo;
    public long heartbeatIntervalS;
    public boolean hasInviteGame = true;
    /**
     * Starts true and is only cleared by deactivate. Nothing here sets it back, so a deactivated
     * instance stays inactive.
     */
    private boolean active = true;

    public static PGameIMJoinInfo fromPkAcceptRes(XhPkgame.PPkGameImPkAcceptRes res) {
        PGameIMJoinInfo info = new PGameIMJoinInfo();
        // A null response still yields an instance with defaults: an empty pkId, null
        // joinResource, gameId and routeInfo, zero numbers, and hasInviteGame true.
        if (res != null) {
            info.pkId = res.getPkId();
            info.joinResource = PGameJoinResource.fromProto(res.gameResource);
            info.isAccept = res.getIsAccept();
            info.targetUid = res.getTargetUid();
            info.gameId = res.getGameId();
            info.fromType = (int) res.getFromType();
            info.routeInfo = res.getRouteInfo();
            info.heartbeatIntervalS = res.getHeartbeatIntervalS();
        }
        return info;
    }

    public void deactivate() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        // Quotes are placed around the string fields, but their contents are inserted unchanged.
        // joinResource prints through its own toString, or as null.
        return "{" +
                "\"pkId\":\"" + pkId + "\"" +
                ",\"joinResource\":" + joinResource +
                ",\"isAccept\":" + isAccept +
                ",\"targetUid\":" + targetUid +
                ",\"gameId\":\"" + gameId + "\"" +
                ",\"fromType\":" + fromType +
                ",\"routeInfo\":\"" + routeInfo + "\"" +
                ",\"heartbeatIntervalS\":" + heartbeatIntervalS +
                ",\"hasInviteGame\":" + hasInviteGame +
                ",\"isActive\":" + active +
                '}';
    }
}
