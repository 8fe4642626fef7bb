/*
 * Supplies the room tab list from the room protocol, plus a fixed follow tab. getRoomTabList
 * queries asynchronously and passes a non-null reply to the callback. A null reply is only logged,
 * so the callback is not called. getFollowTabInfo needs no request.
 */
package com.duowan.makefriends.xunhuan.common.impl

import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomListApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomTabInfo
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo
import com.silencedut.hub_annotation.HubInject
import net.lannovo.ProtoReceiver

@HubInject(api = IXhRoomListApi::class)
class XhRoomListApiImpl : IXhRoomListApi{
    private val logger = SLoggerFactory.getLogger("XhRoomListApiImpl")
    /**
     * Built once on first use with id 7, so every call returns the same object.
     */
    private val followTab by lazy {
        RoomTabInfo(7, "关注")
    }
    override fun getRoomTabList(callback: ((List<RoomTabInfo>?) ->Unit)?) {
        FtsRoomLannoVo.instance.queryRoomTabList(object : ProtoReceiver<List<RoomTabInfo>?> {
            override fun onProto(res: List<RoomTabInfo>?) {
                // The reply must be a list of RoomTabInfo or null.
                handleRoomTabList(res)
            }
            private fun handleRoomTabList(data: List<RoomTabInfo>?) {
                logger.info("getRoomTabList $data")
                if (data != null) {
                    callback?.invoke(data)
                }
            }
        })
    }

    override fun getFollowTabInfo(): RoomTabInfo {
        return followTab
    }

    /**
     * No setup is needed here, because followTab builds itself lazily on first access.
     */
    override fun onCreate() {

    }
}
