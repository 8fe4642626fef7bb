/*
 * Declares eight report calls for queue, mic, kick and ranking actions inside a room. All of them
 * send event_id 20028455, and each fixes its own function_id. Every call sends xh_room_type,
 * shower_id and session_id, taken from roomType, ownerId and sessionId. Some calls add one more
 * key: act_uid, on_type or mic_view. MoreInfoProcessor is named as the processor throughout.
 */
package com.duowan.makefriends.xunhuan.statics

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface XhRoomInnerReport {
    //点击加入队列
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455"),
            PortPair(key = "function_id", value = "connect_mic_send")
    ))
    /**
     * function_id connect_mic_send, with the three room keys only.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportEnterQueue(@PortParameter("xh_room_type") roomType: Int,
                         @PortParameter("shower_id") ownerId: Long,
                         @PortParameter("session_id") sessionId: Long)

    //点击取消加入队列
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455"),
            PortPair(key = "function_id", value = "connect_mic_cancel")
    ))
    /**
     * function_id connect_mic_cancel; it sends the same keys as reportEnterQueue.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportCancelQueue(@PortParameter("xh_room_type") roomType: Int,
                          @PortParameter("shower_id") ownerId: Long,
                          @PortParameter("session_id") sessionId: Long)

    //点击上麦
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455"),
            PortPair(key = "function_id", value = "connect_join")
    ))
    /**
     * function_id connect_join, with the three room keys.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportJoinClick(@PortParameter("xh_room_type") roomType: Int,
                        @PortParameter("shower_id") ownerId: Long,
                        @PortParameter("session_id") sessionId: Long)


    //房主将一个用户踢出房间：
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455"),
            PortPair(key = "function_id", value = "kick_out")
    ))
    /**
     * The function_id sent is kick_out, whatever the method name suggests; act_uid is the extra
     * key.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportLeaveRoom(@PortParameter("xh_room_type") roomType: Int,
                        @PortParameter("shower_id") ownerId: Long,
                        @PortParameter("session_id") sessionId: Long,
                        @PortParameter("act_uid") actUid: Long)

    //点击进房将用户设置为闭麦状态：
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455"),
            PortPair(key = "function_id", value = "set_mic_off")
    ))
    /**
     * function_id set_mic_off, with act_uid added.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportMicOff(@PortParameter("xh_room_type") roomType: Int,
                     @PortParameter("shower_id") ownerId: Long,
                     @PortParameter("session_id") sessionId: Long,
                     @PortParameter("act_uid") actUid: Long)



    /**
     * 用户开启麦
     */
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455"),
            PortPair(key = "function_id", value = "mic_on")
    ))
    /**
     * function_id mic_on, with an extra on_type value chosen by the caller.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportMicOn(@PortParameter("xh_room_type") roomType: Int,
                    @PortParameter("shower_id") ownerId: Long,
                    @PortParameter("session_id") sessionId: Long,
                    @PortParameter("on_type") onType: Int)

    //房内面板
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455"),
            PortPair(key = "function_id", value = "connect_wait_show")
    ))
    /**
     * function_id connect_wait_show. Callers that leave out micView send mic_view = 1, because the
     * default value applies to calls made through this interface.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportQueuePanelShow(@PortParameter("xh_room_type") roomType: Int,
                             @PortParameter("shower_id") ownerId: Long,
                             @PortParameter("session_id") sessionId: Long,
                             @PortParameter("mic_view") micView: Int = 1)

    //点击榜单
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455"),
            PortPair(key = "function_id", value = "top_click")
    ))
    /**
     * function_id top_click, with act_uid added to the room keys.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportGodRichClick(@PortParameter("xh_room_type") roomType: Int,
                           @PortParameter("shower_id") ownerId: Long,
                           @PortParameter("session_id") sessionId: Long,
                           @PortParameter("act_uid") actUid: Long)
}
