/*
 * Declares a reporting port with one call that sends a game result. Each call is tagged with a
 * fixed event_id pair and names MoreInfoProcessor as its processor.
 */
package com.duowan.makefriends.game.report

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface SingleGameReport {
    companion object {
        /**
         * Used as the event_id value on reportResult.
         */
        const val SINGLE_GAME_ID = "20025949"
    }

    @PortPair(key = "event_id", value = SINGLE_GAME_ID)
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportResult(
        @PortParameter("function_id") functionId: String,
        @PortParameter("gid") gameId: String
    )
}
