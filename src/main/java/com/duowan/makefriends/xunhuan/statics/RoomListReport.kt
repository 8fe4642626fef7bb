/*
 * Declares three report calls for the room list, all under event_id 20025835. Each one fixes its
 * own function_id in the annotations, so callers pass only the remaining values, each under the
 * key named by its @PortParameter. MoreInfoProcessor is named as the processor for every call.
 */
package com.duowan.makefriends.xunhuan.statics

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface RoomListReport {

    /**
     * Fixed pairs: event_id 20025835 with function_id xh_banner_click; the caller adds the banner
     * url and shower_id.
     */
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20025835"),
            PortPair(key = "function_id", value = "xh_banner_click")
    ))
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportBannerClick(@PortParameter("url") url : String, @PortParameter("shower_id") showerId : Long)

    /**
     * Same event_id, with function_id card_in; the caller supplies shower_id, tab_id, session_id
     * and room_type.
     */
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20025835"),
            PortPair(key = "function_id", value = "card_in")
    ))
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportXhRoomClick(@PortParameter("shower_id") showerId : Long,
                          @PortParameter("tab_id") tabId : Int,
                          @PortParameter("session_id") sessionId : Long,
                          @PortParameter("room_type") roomType : Int)

    /**
     * Same event_id, with function_id click_button; the parameter names shower_kx_no and
     * sub_channel_id are the exact keys sent.
     */
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20025835"),
            PortPair(key = "function_id", value = "click_button")
    ))
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportClickButton(@PortParameter("shower_id") showerId: Long,
                          @PortParameter("session_id") sessionId: Long,
                          @PortParameter("shower_kx_no") shower_kx_no: Long,
                          @PortParameter("room_type") roomType: Int,
                          @PortParameter("shower_room_id") roomId: Long,
                          @PortParameter("sub_channel_id") sub_channel_id: Long)
}
