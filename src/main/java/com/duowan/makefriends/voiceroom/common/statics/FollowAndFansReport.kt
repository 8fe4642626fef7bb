/*
 * Declares one analytics report whose event_id comes from FOLLOW_AND_FANS_REPORT_ID, with five
 * caller-supplied keys and MoreInfoProcessor named as its processor. Callers obtain the
 * implementation from VoiceRoomCommonStatics.getFollowAndFansReport.
 */
package com.duowan.makefriends.voiceroom.common.statics

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

/**
事件id：20026897
业务相关参数：
ent_id：
act_uid：在麦上主播 uid
room_type：
shower_id：
function_id：调用位置的id
 */
@PortInterface
interface FollowAndFansReport {

    @PortPairArray(pairs = arrayOf(PortPair(key = "event_id", value = FOLLOW_AND_FANS_REPORT_ID)))
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun report(
        @PortParameter("ent_id") entId: String,
        @PortParameter("act_uid") actUid: Long,
        @PortParameter("room_type") roomType: Int,
        @PortParameter("shower_id") showerId: Long,
        @PortParameter("function_id") functionId: String
    )

    /**
     * The id is a const val because annotation arguments must be compile-time constants; other
     * code can read it as FollowAndFansReport.FOLLOW_AND_FANS_REPORT_ID.
     */
    companion object {
        const val FOLLOW_AND_FANS_REPORT_ID = "20026897"
    }
}
