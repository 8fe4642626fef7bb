/*
 * Declares a statistics port for AI audio events. Each report call carries one fixed event_id
 * pair, passes through MoreInfoProcessor, and sends the caller's value as function_id.
 */
package com.duowan.makefriends.settings.statis

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

/**
 * Statistics port reporting AI audio function events.
 */
@PortInterface
interface AiAudioStatis {
    @PortPair(key = "event_id", value = "20030313")
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun report(@PortParameter("function_id")  functionId:String)
}
