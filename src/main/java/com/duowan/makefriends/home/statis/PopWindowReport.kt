/*
 * Declares the home pop-up click report. Each report call carries a fixed event_id pair and the
 * caller's function id under the key function_id. The call is routed through MoreInfoProcessor.
 */
package com.duowan.makefriends.home.statis

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface PopWindowReport {

    /**
     * 首页弹窗点击事件
     */
    @PortPairArray(
        pairs = [PortPair(key = "event_id", value = POP_WINDOW_REPORT_ID)]
    )
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun report(@PortParameter("function_id") functionId: String)

    companion object {
        // Kept as a const in the companion because annotation arguments, such as the event_id pair
        // on report, must be compile-time constants.
        const val POP_WINDOW_REPORT_ID = "20025233"
    }
}
