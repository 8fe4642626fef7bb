/*
 * Declares analytics report calls for the CP room, each turned by the port annotations into a call
 * whose arguments become the named keys given in PortParameter. Each call also carries the fixed
 * pairs from its PortPairArray, with MoreInfoProcessor named as its processor. Every method here
 * sends the same event_id, 20027161, so reports are told apart only by function_id. Most callers
 * pass function_id themselves, but the last two methods fix it in the annotation. Callers get an
 * implementation from VoiceRoomCommonStatics.getCpRoomReport rather than writing one.
 */
package com.duowan.makefriends.voiceroom.common.statics

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface CpRoomReport {

    /**
     * cp前进入感情
     * event_id  	20027161
    function_id
    shower_id    	房主yy
    session_id   	sid
    break_show
     */
    @PortPairArray(pairs = arrayOf(PortPair(key = "event_id", value = "20027161")))
    /**
     * The fourth argument is named act_uid in Kotlin but is sent under the break_show key, so
     * renaming the annotation key changes the reported field while call sites stay the same.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportCpUnlock(
        @PortParameter("function_id") function_id: String,
        @PortParameter("shower_id") shower_id: Long,
        @PortParameter("session_id") session_id: Long,
        @PortParameter("break_show") act_uid: Long
    )

    /**
     * cp后进入感情
     * event_id  	20027161
    function_id
    shower_id    	房主yy
    session_id   	sid
    act_uid   	麦位uid
     */
    @PortPairArray(
        pairs = [
            PortPair(key = "event_id", value = "20027161")
        ]
    )
    /**
     * Takes the same argument types as reportCpUnlock, but its last value goes out under act_uid.
     * function_id is free text, so the caller alone decides which stage this report marks.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportCpEvalute(
        @PortParameter("function_id") function_id: String,
        @PortParameter("shower_id") shower_id: Long,
        @PortParameter("session_id") session_id: Long,
        @PortParameter("act_uid") act_uid: Long
    )

    /**
     * 情感评价页面提交：
    event_id    	20027161
    function_id
    shower_id   	房主yy
    session_id 		sid
    act_uid 		麦位uid
    rank    		情感评级
    tag_count   		心动点评数
     */
    @PortPairArray(
        pairs = [
            PortPair(key = "event_id", value = "20027161")
        ]
    )
    /**
     * rank and tag_count are plain Ints with no range check here, so any value a caller passes,
     * including zero or a negative number, is reported as is.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportCpEvaluteCommit(
        @PortParameter("function_id") function_id: String,
        @PortParameter("shower_id") shower_id: Long,
        @PortParameter("session_id") session_id: Long,
        @PortParameter("act_uid") act_uid: Long,
        @PortParameter("rank") rank: Int,
        @PortParameter("tag_count") tag_count: Int
    )

    /**
     * 印象墙页面打点
    event_id  	20027161
    function_id
    shower_id   	房主yy
    session_id  	sid
    act_uid  	麦位uid
     */
    @PortPairArray(
        pairs = [
            PortPair(key = "event_id", value = "20027161")
        ]
    )
    /**
     * Sends the same four keys as reportCpEvalute, so the two stay apart only through the
     * function_id the caller supplies.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportShowCpContent(
        @PortParameter("function_id") functionId: String,
        @PortParameter("shower_id") showerId: Long,
        @PortParameter("session_id") sessionId: Long,
        @PortParameter("act_uid") actUid: Long
    )

    /**
     * cp连接麦位前后收集数据
     * 连接麦位前   event_id  	20027161
    function_id
    shower_id   	房主yy
    session_id  	sid
     */
    @PortPairArray(
        pairs = [
            PortPair(key = "event_id", value = "20027161")
        ]
    )
    /**
     * reportLinkMic is overloaded. This three-argument form carries no act_uid and covers the
     * moment before a mic seat is linked. The four-argument form below adds act_uid for after
     * linking, and Kotlin picks between them by argument count.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportLinkMic(
        @PortParameter("function_id") functionId: String,
        @PortParameter("shower_id") showerId: Long,
        @PortParameter("session_id") sessionId: Long
    )

    /**
     * cp连接麦位前后收集数据
     * 连接麦位后   event_id  	20027161
    function_id
    shower_id   	房主yy
    session_id  	sid
    act_uid
     */
    @PortPairArray(
        pairs = [
            PortPair(key = "event_id", value = "20027161")
        ]
    )
    /**
     * Any change to these parameters must keep this signature distinct from the three-argument
     * overload, or the two reportLinkMic declarations clash.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportLinkMic(
        @PortParameter("function_id") functionId: String,
        @PortParameter("shower_id") showerId: Long,
        @PortParameter("session_id") sessionId: Long,
        @PortParameter("act_uid") actUid: Long
    )

    /**
     * 喜欢我页面展现
     * event_id  	20027161
    function_id  	like_me_show
    shower_id    	房主yy
    session_id   	sid
    like_me_list   	喜欢我列表的用户总数
    red_point 是否带红点
     */
    @PortPairArray(
        pairs = [
            PortPair(key = "event_id", value = "20027161"),
            PortPair(key = "function_id", value = "like_me_show")
        ]
    )
    /**
     * function_id is fixed to like_me_show by the annotation, so callers pass only the room ids
     * and the two counts. red_point is an Int, so the caller chooses how the flag is encoded.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportLikeMeOpen(
        @PortParameter("shower_id") showerId: Long,
        @PortParameter("session_id") sessionId: Long,
        @PortParameter("like_me_list") likeMeList: Int,
        @PortParameter("red_point") redPoint: Int
    )

    /**
     * 点开上麦后上报事件
     * event_id  	20027161
    function_id  	connect_mic_show
    shower_id    	房主yy
    session_id   	sid
    mic_view   	麦位展现
     */
    @PortPairArray(
        pairs = [
            PortPair(key = "event_id", value = "20027161"),
            PortPair(key = "function_id", value = "connect_mic_show")
        ]
    )
    /**
     * function_id is fixed to connect_mic_show here, and mic_view is passed through unchanged as
     * an Int.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportLinkMicOpen(
        @PortParameter("shower_id") showerId: Long,
        @PortParameter("session_id") sessionId: Long,
        @PortParameter("mic_view") micView: Int
    )
}
