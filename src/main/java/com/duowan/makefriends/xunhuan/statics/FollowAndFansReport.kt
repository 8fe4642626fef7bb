/*
 * Declares a single report call. Its annotations pair a fixed event_id with five caller-supplied
 * values, one under each named key, and name MoreInfoProcessor as the processor.
 */
package com.duowan.makefriends.xunhuan.statics

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface FollowAndFansReport {

    /**
     * The event_id value comes from this interface's own companion constant.
     */
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = FOLLOW_AND_FANS_REPORT_ID)
    ))
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun report(@PortParameter("ent_id") entId : Int,
               @PortParameter("act_uid") actUid : Long,
               @PortParameter("room_type") roomType : Int,
               @PortParameter("shower_id") showerId : Long,
               @PortParameter("function_id") functionId : String)

    companion object {
        // Must stay a compile-time const to be usable inside the annotation above; XhCommonReport
        // declares a constant of the same name with a different value.
        const val FOLLOW_AND_FANS_REPORT_ID = "20026897"
    }

}
