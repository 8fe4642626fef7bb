package com.duowan.makefriends.common.provider.xunhuan.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey

import net.lannovo.ProtoReceiver

/**
 * Declares the core API for room protocol requests. Results arrive through callbacks rather than
 * return values: optional lambdas, or a ProtoReceiver for room info by uid.
 */
interface IXhRoomProtoApi : ICoreApi {

    fun sendCreateRoomRequest(roomName: String, callback: (() -> Unit)?, errorCallback: ((errorCode: Int) -> Unit)?)

    fun sendGetRoomInfoForUidRequest(uidList: List<Long>, callback: ProtoReceiver<List<RoomInfo>>?)

    /**
     * noneRoomCall is a separate callback for when no room is returned, apart from the
     * timestamp-and-key callback.
     */
    fun sendQueryRandRoom(type: String, callback: ((timestamp: Long, key: RoomKey)->Unit)? , noneRoomCall: (()->Unit)?)

    /**
     * On success the callback gets a timestamp and a LongArray of game ids; on failure
     * errorCallback gets an Int code.
     */
    fun sendPSetRoomTemplate(templateType: Int, gangUpGameIds: LongArray,
                             callback: ((timestamp: Long, gameIds: LongArray) -> Unit)?,
                             errorCallback: ((error: Int) -> Unit)?)

    fun sendPGetRandomName(callback: ((Array<String>) -> Unit)?)

    /**
     * The three sendPUpdateRoomInfo overloads take either name, subject and introduction, or a
     * lock flag, or a name alone. All share the same success and error callback shapes.
     */
    fun sendPUpdateRoomInfo(roomName: String, subject: String, introduction: String, callback: (() -> Unit)?, errorCallback: ((error: Int, msg: String) -> Unit)?)

    fun sendPUpdateRoomInfo(locked: Boolean, callback: (() -> Unit)?, errorCallback: ((error: Int, msg: String) -> Unit)?)

    fun sendPUpdateRoomInfo(roomName: String, callback: (() -> Unit)?, errorCallback: ((error: Int, msg: String) -> Unit)?)

    fun sendPGameGangUpGetConfig(callback: (() -> Unit)?, errorCallback: ((error: Int) -> Unit)?)
    /**
     * Takes a Long type and returns nothing, with no callback parameter.
     */
    fun createOrJoinRoom(mType: Long)
}
