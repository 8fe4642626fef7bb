/*
 * Declares the shared report calls for in-room actions, spread over three event ids: 20025947,
 * 20028455 and 20025835. Some calls fix function_id in their annotations, while others take it
 * from the caller, so that the same method can report several actions. Keys come only from the
 * @PortParameter strings, not from the Kotlin parameter names. Every call names MoreInfoProcessor
 * as its processor.
 */
package com.duowan.makefriends.xunhuan.statics

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface XhCommonReport {

    /**
     * The unqualified FOLLOW_AND_FANS_REPORT_ID resolves to this interface's companion (20025947),
     * not to FollowAndFansReport's constant of the same name (20026897).
     */
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = FOLLOW_AND_FANS_REPORT_ID)
    ))
    /**
     * The caller chooses function_id, so one method covers any click under this event.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportClick(@PortParameter("act_uid") actUid : Long, @PortParameter("function_id") functionId : String)


    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = FOLLOW_AND_FANS_REPORT_ID)
    ))
    /**
     * Same event as reportClick, but it also sends ent_id.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportOpenPersonDialog(@PortParameter("ent_id") entId : Int, @PortParameter("act_uid") actUid : Long, @PortParameter("function_id") functionId : String)


    /**
     * The caller supplies function_id under event 20028455; the room type goes out under the key
     * xh_room_type.
     */
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455")
    ))
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportSeatClose(@PortParameter("function_id") function_id: String,
                        @PortParameter("xh_room_type") xh_room_type: Int,
                        @PortParameter("shower_id") shower_id: Long,
                        @PortParameter("session_id") sessionId: Long)

    //人员上下麦
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455")
    ))
    /**
     * Same event and keys as reportSeatClose, plus off_type.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportMic(@PortParameter("function_id") function_id: String,
                  @PortParameter("xh_room_type") xh_room_type: Int,
                  @PortParameter("shower_id") shower_id: Long,
                  @PortParameter("session_id") sessionId: Long,
                  @PortParameter("off_type") off_type: Int)


    //平台榜单点击

    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20025835"),
            PortPair(key = "function_id", value = "rank_click")
    ))
    /**
     * Takes no arguments: both pairs are fixed, so each call sends the same event_id and
     * function_id.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportPlatFormBoardClick()

    /**
     * event_id:20028455
     * xh_room_type 房间类型
     * shower_id 房主id
     * session_id 房间id
     */
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455")
    ))
    /**
     * Under event 20028455, with the caller's function_id and act_uid added to the usual room
     * fields.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportBoard(@PortParameter("function_id") function_id: String,
                    @PortParameter("xh_room_type") xh_room_type: Int,
                    @PortParameter("shower_id") shower_id: Long,
                    @PortParameter("session_id") sessionId: Long,
                    @PortParameter("act_uid") act_uid: Long)

    //进入房间
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20025947")
    ))
    /**
     * The room type is sent under room_type here, not xh_room_type, even though the Kotlin
     * parameter is named xh_room_type.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportJoin(@PortParameter("function_id") function_id: String,
                   @PortParameter("shower_id") shower_id: Long,
                   @PortParameter("room_type") xh_room_type: Int,
                   @PortParameter("session_id") sessionId: Long)

    //离开房间
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20025947")
    ))
    /**
     * Same keys as reportJoin, plus room_time taken from the time argument.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportLeave(@PortParameter("function_id") function_id: String,
                    @PortParameter("shower_id") shower_id: Long,
                    @PortParameter("room_type") xh_room_type: Int,
                    @PortParameter("session_id") sessionId: Long,
                    @PortParameter("room_time") time: Long)


    //打开房间标题设置
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20025947"),
            PortPair(key = "function_id", value = "room_edit")
    ))
    /**
     * function_id is fixed to room_edit; only shower_id and session_id vary.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportRoomEdit(@PortParameter("shower_id") shower_id: Long, @PortParameter("session_id") sessionId: Long)


    //打开房间开播列表
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20025947"),
            PortPair(key = "function_id", value = "online_viewer_menu")
    ))
    /**
     * function_id is fixed to online_viewer_menu; the room type again goes out under room_type.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportRoomLiveList(@PortParameter("room_type") xh_room_type: Int, @PortParameter("shower_id") shower_id: Long, @PortParameter("session_id") sessionId: Long)

    //用户点击切换房间
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20025947"),
            PortPair(key = "function_id", value = "room_switch")
    ))
    /**
     * function_id is fixed to room_switch, with the same three keys as reportRoomLiveList.
     */
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportRoomSwitch(@PortParameter("room_type") xh_room_type: Int, @PortParameter("shower_id") shower_id: Long, @PortParameter("session_id") sessionId: Long)


    /**
     * Event 20025947 with a caller-chosen function_id, and shower_id as the only other key.
     */
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20025947")
    ))
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportFullServiceBroadcast(@PortParameter("function_id") function_id: String,
                                   @PortParameter("shower_id") shower_id: Long)

    /**
     * Event 20028455; the uid argument is sent under the key act_uid.
     */
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20028455")
    ))
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportBanMic(@PortParameter("function_id") function_id: String,
                     @PortParameter("xh_room_type") xh_room_type: Int,
                     @PortParameter("shower_id") shower_id: Long,
                     @PortParameter("session_id") sessionId: Long,
                     @PortParameter("act_uid") uid: Long)

    /**
     * Belongs to event 20025835 with function_id click_im, unlike most calls here.
     */
    @PortPairArray(pairs = arrayOf(
            PortPair(key = "event_id", value = "20025835"),
            PortPair(key = "function_id", value = "click_im")
    ))
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun reportCallFansJump(@PortParameter("shower_id") shower_id: Long)
    companion object {
        // Used by reportClick and reportOpenPersonDialog; it must stay const so the annotations
        // can reference it.
        const val FOLLOW_AND_FANS_REPORT_ID = "20025947"
    }
}
