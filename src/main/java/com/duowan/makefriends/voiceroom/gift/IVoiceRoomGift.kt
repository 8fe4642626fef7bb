package com.duowan.makefriends.voiceroom.gift

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.gift.data.GiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

/**
 * 交友房间礼物的模块化接口定义
 *
 */
interface IVoiceRoomGift : ICoreApi{

    /**
     * 当前选中的受礼用户ID
     *
     */
    var selectedUserId:Long

    /**
     *　更新礼物信息
     *
     */
    fun updateVoiceRoomGift()

    /**
     * 给好友送礼物
     *
     * @param giftId  礼物ID
     * @param targetUid  受礼人
     * @param number 礼物数量
     */
    fun sendGift(giftId:Long, targetUid:Long, number:Int)

    /**
     * 接收到礼物信息，将礼物接收信息数据添加到公屏中
     *
     * @param receiveGift 礼物消息内容
     */
    fun giftBoardMessage(receiveGift: ReceiveGift)

    /**
     * 代理方法，通过礼物ID获取当前交友房礼物信息
     *
     * @param giftId　礼物ID
     * @return 礼物信息
     */
    fun voiceRoomGiftInfo(giftId: Long): GiftInfo?

    /**
     * 获取向界面提供使用的礼物数据
     *
     */
    fun giftUIDatas(): SafeLiveData<List<VoiceRoomGiftBean>>

    /**
     * 设置当前选中的礼物
     *
     * @param giftId 选中的礼物id
     */
    fun setCurrentSelectGift(giftId: Long)

    /**
     * 获取当前选中的礼物
     *
     */
    fun currentSelectGift(): SafeLiveData<Long>
    /**
     * 重置当前选中的礼物，若当前未选中礼物，则默认选中第一项
     *
     */
    fun resetSelectedGift()

    /**
     * 记录当前选中的礼物数量
     *
     */
    var currentSelectedGiftNum:Int
    /**
     * 礼物接收监听接口
     */
    interface GiftReceiverListener {
        /**
         * Takes the same ReceiveGift type that giftBoardMessage renders onto the public board.
         */
        fun onGiftReceive(receiveGift: ReceiveGift)
    }

}
