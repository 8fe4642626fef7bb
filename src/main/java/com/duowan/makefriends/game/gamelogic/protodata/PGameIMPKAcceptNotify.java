/*
 * Holds an IMPK accept or decline notification. fromProto copies each field out of the XhPkgame
 * protobuf message, and toJoinInfo moves the same values into a PGameIMJoinInfo under its own
 * field names. toString renders the fields as a JSON-like string.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

import com.duowan.makefriends.common.protocol.nano.XhPkgame;
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameIMJoinInfo;
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameJoinResource;

public class PGameIMPKAcceptNotify {
    /***
     * pk id
     */
    public String pkId = "";
    public PGameJoinResource joinResource;
    public boolean isAccept;
    public long acceptUid;
    public String gameId = "";
    /***请求来源*/
    public int imPKFromType;

    public String routeInfo;
    public long heartbeatIntervalS;

    public boolean hasInvitedGame;

    /**
     * Never returns null. A null message yields an instance whose pkId and gameId are empty, whose
     * joinResource and routeInfo are null, and whose numbers and flags are zero or false.
     */
    public static PGameIMPKAcceptNotify fromProto(XhPkgame.PPkGameImPkAcceptNotify pImPkAcceptReq) {
        PGameIMPKAcceptNotify notify = new PGameIMPKAcceptNotify();

        if (pImPkAcceptReq == null) {
            return notify;
        }

        notify.pkId = pImPkAcceptReq.getPkId();
        // joinResource is read as a plain field, not through a getter, and its conversion is left
        // to PGameJoinResource.fromProto.
        notify.joinResource = PGameJoinResource.fromProto(pImPkAcceptReq.joinResource);
        notify.isAccept = pImPkAcceptReq.getIsAccept();
        notify.acceptUid = pImPkAcceptReq.getAcceptUid();
        notify.gameId = pImPkAcceptReq.getGameId();
        // The proto's from-type value is narrowed to int with an explicit cast.
        notify.imPKFromType = (int) pImPkAcceptReq.getImPkFromType();
        notify.routeInfo = pImPkAcceptReq.getRouteInfo();
        notify.heartbeatIntervalS = pImPkAcceptReq.getHeartbeatIntervalS();
        notify.hasInvitedGame = pImPkAcceptReq.getHasInvitedGame();

        return notify;
    }

    public PGameIMJoinInfo toJoinInfo() {
        PGameIMJoinInfo info = new PGameIMJoinInfo();
        info.pkId = pkId;
        // A new PGameJoinResource is built from joinResource instead of handing over the same
        // reference.
        info.joinResource = new PGameJoinResource(joinResource);
        info.isAccept = isAccept;
        // The accepting user's uid becomes the join info's targetUid, and imPKFromType becomes
        // fromType.
        info.targetUid = acceptUid;
        info.gameId = gameId;
        info.fromType = imPKFromType;
        info.routeInfo = routeInfo;
        info.heartbeatIntervalS = heartbeatIntervalS;
        info.hasInviteGame = hasInvitedGame;
        return info;
    }

    @Override
    public String toString() {
        // String fields are wrapped in double quotes and joinResource prints through its own
        // toString, so a null routeInfo shows as "null" inside quotes.
        return "{" +
                "\"pkId\":\"" + pkId + '\"' +
                ",\"joinResource\":" + joinResource +
                ",\"isAccept\":" + isAccept +
                ",\"acceptUid\":" + acceptUid +
                ",\"gameId\":\"" + gameId + '\"' +
                ",\"imPKFromType\":" + imPKFromType +
                ",\"routeInfo\":\"" + routeInfo + '\"' +
                ",\"heartbeatIntervalS\":" + heartbeatIntervalS +
                ",\"hasInvitedGame\":" + hasInvitedGame +
                '}';
    }
}
