/*
 * Declares statistics reports only through annotations: each method sends fixed key/value pairs
 * such as event_id, plus its arguments under the names given in PortParameter. All three methods
 * route through MoreInfoProcessor. The implementation comes from
 * PersonInfoStatics.getFollowAndFansReport().
 */
package com.duowan.makefriends.personaldata.statics

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface FollowAndFansReport {

    /**
     * Event ids used in the annotations below; they must be const because Kotlin annotation
     * arguments have to be compile-time constants.
     */
    companion object {
        const val REPORT_BLACK_ID = "20025947"
        const val FOLLOW_AND_FANS_REPORT_ID = "20026897"
        const val FOLLOW_AND_FANS_LIST_REPORT_ID = "20017103"
    }

    @PortProcessor(processor = MoreInfoProcessor::class)
    @PortPairArray(
        pairs = [
            PortPair(key = "event_id", value = FOLLOW_AND_FANS_LIST_REPORT_ID),
            PortPair(key = "page_id", value = "2"),
            PortPair(key = "function_id", value = "follow_list_click")
        ]
    )
    /**
     * This overload fixes page_id and function_id, so callers supply only the acting uid and the
     * list type.
     */
    fun report(@PortParameter("act_uid") actUid: Long, @PortParameter("follow_list_type") followListType: String)

    @PortProcessor(processor = MoreInfoProcessor::class)
    @PortPairArray(
        pairs = [
            PortPair(key = "event_id", value = FOLLOW_AND_FANS_REPORT_ID)
        ]
    )
    /**
     * Unlike the two-argument overload, this one takes function_id from the caller, with room and
     * shower fields alongside.
     */
    fun report(
        @PortParameter("ent_id") entId: String,
        @PortParameter("act_uid") actUid: Long,
        @PortParameter("room_type") roomType: Int,
        @PortParameter("shower_id") showerId: Int,
        @PortParameter("function_id") functionId: String
    )

    @PortProcessor(processor = MoreInfoProcessor::class)
    @PortPairArray(
        pairs = [
            PortPair(key = "event_id", value = REPORT_BLACK_ID)
        ]
    )
    /**
     * Sends under REPORT_BLACK_ID with a caller-chosen function_id.
     */
    fun reportReport(@PortParameter("act_uid") actUid: Long, @PortParameter("function_id") functionId: String)
}
