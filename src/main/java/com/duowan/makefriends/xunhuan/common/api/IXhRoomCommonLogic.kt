/*
 * Core room contract shared by every room template. It covers room info and owner, roles, password
 * and safe mode, the caller's status, seats, online count and themes. Queries either return a
 * current snapshot or LiveData. Writes send requests and report back through callbacks,
 * SafeLiveData or a cancellable ProtoDisposable. The on* methods take server broadcasts and
 * responses and feed them into the same state the getters read.
 */
package com.duowan.makefriends.xunhuan.common.api

import android.arch.lifecycle.LiveData
import com.duowan.makefriends.common.protocol.nano.FtsRoom
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomBgData
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.data.RoomTheme
import com.duowan.makefriends.xunhuan.data.XhCommonRespData
import com.duowan.makefriends.xunhuan.data.XhSeatChangeDetailInfo
import com.duowan.makefriends.xunhuan.view.viewholder.XhRoomBgItemBean

import java.util.ArrayList
import java.util.LinkedList

import net.lannovo.ProtoDisposable

/** 房间的通用能力 */
interface IXhRoomCommonLogic : ICoreApi {

    /**
     * Nullable: there is no room info before one has been set.
     */
    fun getRoomInfo(): RoomInfo?

    fun updateRoomInfo(roomInfo: RoomInfo)

    /**
     * Separate nullable accessor kept apart from getRoomInfo.
     */
    fun getNetErrorRoomInfo(): RoomInfo?

    fun getRoomOwnerUid(): Long

    /**
     * getRoomTemplate and getCurRoomTemplate are separate non-null accessors.
     */
    fun getRoomTemplate(): XhRoomTemplate

    fun getCurRoomTemplate(): XhRoomTemplate

    fun isMeRoomOwner(): Boolean

    fun getRoomRoleInfos(): List<FtsRoom.RoomRoleInfo>

    /**
     * Sends a query that returns nothing; role data is read through getRoomRoleInfos and
     * getRoomRoleInfoByUid.
     */
    fun sendQueryRoomRole()

    /**
     * Takes a role broadcast as a full list of role entries.
     */
    fun onRoomRoleChangedBroadcast(roomRoles: List<FtsRoom.RoomRoleInfo>)

    /**
     * Returns null when the uid has no role entry.
     */
    fun getRoomRoleInfoByUid(uid: Long): FtsRoom.RoomRoleInfo?

    fun leaveRoom(destroyUi:Boolean = true, message: String? = null)

    fun sendQueryRoomSafeMode()

    fun isSafeModeForbid(): Boolean

    /**
     * The three callbacks split the outcomes into success, error code and timeout. The returned
     * ProtoDisposable lets the caller cancel the request.
     */
    fun sendPGetRoomPassword(
            timeout: Int,
            callback: ((String) -> Unit)?,
            errorCallback: ((Int) -> Unit)?,
            timeoutCallback: ((String) -> Unit)?
    ): ProtoDisposable

    /**
     * Same callback split as the get request, with the new password and timeout passed in.
     */
    fun sendPSetRoomPassword(
            password: String, timeout: Int,
            callback: ((String) -> Unit)?,
            errorCallback: ((Int) -> Unit)?,
            timeoutCallback: ((String) -> Unit)?
    ): ProtoDisposable

    /** 我是否被房间禁言 */
    fun isMeForbidSpeak(): Boolean

    /** 我是否是房间管理员 */
    fun imManager(): Boolean

    /** 我是否是VIP */
    fun imVip(): Boolean

    /** 获取房间座位信息 */
    fun getRoomSeatInfo(): LiveData<List<RoomSeatUserInfo>>

    /**
     * Nullable, so an index with no seat entry yields null.
     */
    fun getSeatUserInfo(index: Int): RoomSeatUserInfo?

    fun updateSeatList(seatList: List<RoomSeatUserInfo>)

    /**
     * Every argument is nullable, so the broadcast may lack the room key, the seat list or the
     * change details.
     */
    fun onSeatInfoChangeBroadcast(
            roomKey: RoomKey?,
            seatList: List<RoomSeatUserInfo>?, changeDetail: XhSeatChangeDetailInfo?
    )

    /** 获取人数 */
    fun getRoomOnLineCount(): SafeLiveData<Int>

    /** 判断我是否在房间内 */
    fun isMeInRoom(): Boolean

    /** 获取指定uid所在的座位 */
    fun getSeatIndex(uid: Long): Int

    /** 判断当前所有座位是否都没人 */
    fun isAllSeatEmpty(): Boolean

    /** 判断当前所有座位是否都有人 */
    fun isAllSeatOccupied(): Boolean

    /** 自动上麦 */
    fun autoTakeSeat(): SafeLiveData<XhCommonRespData<Any>>

    /** 上麦 */
    fun takeSeat(seatIndex: Int): SafeLiveData<XhCommonRespData<Any>>

    /** 下麦 */
    fun leaveSeat(index: Int = 0): SafeLiveData<XhCommonRespData<Any>>

    /** 踢人出房间 */
    fun kickUserOutRoom(uids: List<Long>)

    /** 是否有异性 */
    fun hasOppositeSex(type: XhRoomTemplate): Boolean

    /** 更新音频token */
    fun updateAudioToken(audioToken: ByteArray?)

    /** 我是否在麦上 */
    fun isMeInSeat(): Boolean

    /** 获取座位用户列表 */
    fun getSeatUserList(): MutableList<RoomSeatUserInfo>

    /** 设置/取消 子管理/管理 */
    fun sendMasterChangeSeatReq(uid: Long, seatType: Int, callback: (Boolean, Any?) -> Unit)

    /** 公屏 禁言/取消禁言 */
    fun sendSeatUserStatusChange(uid: Long, status: Int, callback: (Boolean, Any?) -> Unit)

    /**
     * Takes the seat index, an open flag and an int status, and reports through a callback with a
     * Boolean and an optional payload.
     */
    fun settingSeatVoice(index: Int, isOpen: Boolean, status: Int, callback: (Boolean, Any?) -> Unit)

    fun getRoomTheme(): RoomTheme?

    fun getXhRoomThemeList(): ArrayList<XhRoomBgItemBean>

    fun sendGetRoomThemeListReq()

    /**
     * Receives the theme list response as RoomBgData; getXhRoomThemeList exposes the list as
     * XhRoomBgItemBean.
     */
    fun onGetRoomThemeListRes(roomBgDataList: LinkedList<RoomBgData>)

    /**
     * The template type, theme id and theme type together pick the theme. Both callbacks are
     * nullable, so callers may ignore the outcome.
     */
    fun sendSetRoomThemeReq(
        templateType: Int, themeId: Int, themeType: Int,
        callback: (() -> Unit)?,
        errorCallback: ((Int) -> Unit)?
    )

    fun sendPGetRoomThemeReq(callback: (() -> Unit)?, errorCallback: ((Int) -> Unit)?)

    /**
     * The theme config arrives as a raw String.
     */
    fun onGetRoomThemeRes(config: String)

    /**
     * The broadcast carries only a background url.
     */
    fun onSetRoomThemeBroadcast(bgUrl: String)

    /**
     * Unlike the other seat calls, this callback is nullable and its payload is non-null Any.
     */
    fun openOrCloseSeat(index: Int, isOpen: Boolean, callback: ((Boolean, Any) -> Unit)?)

    /**
     * Observable Int for room page changes.
     */
    fun getRoomPageChangleListener(): SafeLiveData<Int>

}
