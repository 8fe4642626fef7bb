/*
 * Declares two room search reports. Both use the same event_id and differ only by their fixed
 * function_id. Only the click report also takes the acted-on user id, keyed as act_uid.
 */
package com.duowan.makefriends.home.statis

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface RoomSearchReport {
    /**
     * 点击房间搜索界面
     */
    @PortPairArray(
        pairs = [PortPair(key = "event_id", value = "20025835"), PortPair(key = "function_id", value = "room_search")]
    )
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportRoomSearch()

    /**
     * 点击关注或查看房间按钮
     */
    @PortPairArray(
        pairs = [PortPair(key = "event_id", value = "20025835"), PortPair(key = "function_id", value = "room_search_click")]
    )
    /**
     * The uid is the only value supplied per call. Every other pair is fixed in the annotations
     * above.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportRoomSearchClick(
        @PortParameter("act_uid") uid: Long
    )
}
