/*
 * Declares four report calls under event_id 20028455, each with its own fixed function_id. The
 * callers supply only the values that change. MoreInfoProcessor is named as the processor for
 * every call.
 */
package com.duowan.makefriends.xunhuan.statics

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

/**
 * The ownerId arguments below are sent under the key shower_id, and roomType under xh_room_type.
 */
@PortInterface
interface XhRoomExplosionLightReport {

    //换壁纸
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455"),
            PortPair(key = "function_id", value = "wallpaper_change")
    ))
    /**
     * function_id wallpaper_change; only the url is added, with no room or owner keys.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportWallpaperChange(@PortParameter("url") url: String)


    //爆灯
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455"),
            PortPair(key = "function_id", value = "like_result_show")
    ))
    /**
     * function_id like_result_show, sent with the room type, the owner and the session.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportExplosionLight(@PortParameter("xh_room_type") roomType: Int,
                             @PortParameter("shower_id") ownerId: Long,
                             @PortParameter("session_id") sessionId: Long)

    //锁房
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455"),
            PortPair(key = "function_id", value = "room_lock")
    ))
    /**
     * function_id room_lock, with the same three keys as reportExplosionLight.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportRoomLock(@PortParameter("xh_room_type") roomType: Int,
                       @PortParameter("shower_id") ownerId: Long,
                       @PortParameter("session_id") sessionId: Long)

    //选择爆灯
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455"),
            PortPair(key = "function_id", value = "like_select_click")
    ))
    /**
     * function_id like_select_click; it adds act_uid to the room fields.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportSelectLike(@PortParameter("xh_room_type") roomType: Int,
                         @PortParameter("shower_id") ownerId: Long,
                         @PortParameter("session_id") sessionId: Long,
                         @PortParameter("act_uid") actUid: Long)
}
