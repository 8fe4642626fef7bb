/*
 * Declares the reporting interface for new-user events: each report call sends a fixed event_id
 * pair along with function_id, gid and position taken from its arguments.
 */
package com.duowan.makefriends.newuser.statics

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface NewUserReport {

    /**
     * MoreInfoProcessor is attached as the processor for every report call.
     */
    @PortPair(key = "event_id", value = "20026417")
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun report(
        @PortParameter(value = "function_id") funcId: String,
        @PortParameter(value = "gid") gid: String,
        @PortParameter(value = "position") position: Int
    )

}
