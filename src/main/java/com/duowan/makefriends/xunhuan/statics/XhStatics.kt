/*
 * Sends the room module's statistics reports. A shared instance is built on first use and hands
 * out the report objects declared abstract here. The helper methods read room state from
 * IXhRoomCommonLogic or IKxNo, turn the room template into a number and pass the result to one of
 * those reports. Most helpers refresh lastTime from ServerTime just before sending. A one-shot
 * flag gates the click report: markReportPending must come before reportRoomButtonClick, and each
 * call to reportRoomButtonClick clears the flag.
 */
package com.duowan.makefriends.xunhuan.statics

import com.duowan.makefriends.common.provider.relation.api.IKxNo
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.ServerTime
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import net.evnetra.transformer.PortTransformerBuilder
import net.evnetra.transformer.annotation.PortTransformer

@PortTransformer
abstract class XhStatics {
    abstract fun getFollowAndFansReport(): FollowAndFansReport
    abstract fun getRoomListReport(): RoomListReport
    abstract fun getCommonReport(): XhCommonReport
    abstract fun getRoomInnerReport(): XhRoomInnerReport
    abstract fun getExplosionLightReport(): XhRoomExplosionLightReport

    companion object {
        @JvmStatic
        val instance: XhStatics by lazy { PortTransformerBuilder.newBuilder(AppContext.instance.context, XhStatics::class.java).build() as XhStatics }
    }

    /**
     * Server time stored by the most recent updateServerTime call, or -1 until it has run. Only
     * this class can set it.
     */
    var lastTime: Long = -1L
        private set
    private var reportPending: Boolean = false

    fun updateServerTime() {
        lastTime = ServerTime.instance.serverTime
    }

    fun reportRoomLock2(xhRoomType: XhRoomTemplate) {
        // This method maps DATE to 1 and NORMAL to 2, not to 3 and 4 as the others do. Any other
        // template gives 0, and then no report is sent.
        val roomTemplate = when (xhRoomType) {
            XhRoomTemplate.DATE -> 1
            XhRoomTemplate.NORMAL -> 2
            else -> 0
        }
        if (roomTemplate == 0) {
            return
        }
        updateServerTime()
        val myId = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
        getExplosionLightReport().reportRoomLock(roomTemplate, myId, lastTime)
    }

    fun reportWallpaperChange2(url: String) {
        if (!FP.empty(url)) {
            getExplosionLightReport().reportWallpaperChange(url)
        }
    }

    fun markReportPending() {
        reportPending = true
    }

    fun reportRoomButtonClick() {
        // The click is dropped unless markReportPending ran first. The flag is cleared before the
        // room checks, so a later click needs a new mark.
        if (!reportPending) return
        reportPending = false
        val mYid = Transfer.getImpl(IKxNo::class.java).myYYId
        val roomInfo = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()
        val ownerUid = roomInfo?.ownerInfo?.uid ?: 0L
        val type = when (roomInfo?.template) {
            XhRoomTemplate.DATE -> 3
            XhRoomTemplate.NORMAL -> 4
            else -> 0
        }
        val vid = roomInfo?.key?.vid ?: 0L
        val ssid = roomInfo?.key?.ssid ?: 0L
        // If the room is missing or the owner, vid or ssid is zero, nothing is sent, and the
        // pending flag stays cleared.
        if (ownerUid == 0L || vid == 0L || ssid == 0L) return
        updateServerTime()
        getRoomListReport().reportClickButton(ownerUid, lastTime, mYid, type, vid, ssid)
    }

    fun switchRoomTemplate(templateId: Long) {
        val roomInfo = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()
        val ownerUid = roomInfo?.ownerInfo?.uid ?: 0L
        val target = XhRoomTemplate.fromValue(templateId.toInt())
        // The new template is written to the room info before the owner check, so the switch
        // applies even when no report is sent.
        roomInfo?.template = target
        val roomTemplate = when (target) {
            XhRoomTemplate.DATE -> 3
            XhRoomTemplate.NORMAL -> 4
            else -> 0
        }
        if (ownerUid == 0L) return
        updateServerTime()
        getCommonReport().reportRoomSwitch(roomTemplate, ownerUid, lastTime)
    }

    fun reportRoomEdit2() {
        val ownerUid = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()?.ownerInfo?.uid ?: 0L
        if (ownerUid == 0L) return
        updateServerTime()
        getCommonReport().reportRoomEdit(ownerUid, lastTime)
    }

    fun reportRoomLiveList2(template: XhRoomTemplate) {
        val ownerUid = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()?.ownerInfo?.uid ?: 0L
        val roomTemplate = when (template) {
            XhRoomTemplate.DATE -> 3
            XhRoomTemplate.NORMAL -> 4
            else -> 0
        }
        // updateServerTime is not called here, so the report gets the time from the last send, or
        // -1 if there was none. An ownerUid of 0 is not filtered out.
        getCommonReport().reportRoomLiveList(roomTemplate, ownerUid, lastTime)
    }

    fun reportCallFansJump2(type: Long) {
        getCommonReport().reportCallFansJump(type)
    }
}
