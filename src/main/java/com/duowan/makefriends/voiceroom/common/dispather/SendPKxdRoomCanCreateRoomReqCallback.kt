/*
 * Handles a can-create-room response as a (RoomProto) -> Unit function object. When the header
 * result code is 0, it copies the response's result code, room info and message into a
 * RoomCreateInfo and passes it to callBack. On any other code it only logs.
 */
package com.duowan.makefriends.voiceroom.common.dispather

import com.duowan.makefriends.common.protocol.nano.PkxdRoom
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.common.provider.voiceroom.data.RoomCreateInfo
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import net.lannovo.ProtoReceiver

private class SendPKxdRoomCanCreateRoomReqCallback(
    private val dispather: KxdRoomDispather,
    private val callBack: ProtoReceiver<RoomCreateInfo>
) : (PkxdRoom.RoomProto) -> Unit {
    override fun invoke(it: PkxdRoom.RoomProto) {
        val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
        dispather.logger.info("sendPKxdRoomCanCreateRoomReq result:$result")
        if (result == 0) {
            val info = RoomCreateInfo()
            // status holds the response body's own result code, which is separate from the header
            // result already checked above.
            info.status = it.canCreateRoomRes.getResultCode()
            info.roomInfo = RoomInfo.fromProto(it.canCreateRoomRes.roomInfo)
            info.applyUrl = it.canCreateRoomRes.getMessage()
            dispather.logger.info("sendPKxdRoomCanCreateRoomReq ${info}")
            callBack.onProto(info)
        }
    }
}
