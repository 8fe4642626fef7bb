/*
 * Declares the report for single-game process events. Each reportSingleGameProcess call sends the
 * fixed event_id with function_id, time_stamp, session_id and gid, and names MoreInfoProcessor as
 * its processor.
 */
package com.duowan.makefriends.game.statics

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface SingleGameProcessReport {
    /**
     * Unlike the match and stage reports, no match_type pair is added here.
     */
    @PortPairArray(pairs = [PortPair(key = "event_id", value = "20027261")])
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportSingleGameProcess(
        @PortParameter("function_id") functionId: String,
        @PortParameter("time_stamp") timeStamp: Long,
        @PortParameter("session_id") sessionId: Long,
        @PortParameter("gid") gid: String
    )
}
