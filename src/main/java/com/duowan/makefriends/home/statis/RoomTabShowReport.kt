/*
 * Declares the tab-show report. It uses the same event_id literal as RoomSearchReport, with a
 * fixed function_id of tab_show.
 */
package com.duowan.makefriends.home.statis

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface RoomTabShowReport {
    /**
     * 一起开黑tab show
     */
    @PortPairArray(
        pairs = [PortPair(key = "event_id", value = "20025835"), PortPair(key = "function_id", value = "tab_show")]
    )
    /**
     * The tab id is the only value the caller supplies, keyed as tab_id. The rest comes from the
     * annotations.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportXhRoomTabShow(
        @PortParameter("tab_id") tabId: String
    )
}
