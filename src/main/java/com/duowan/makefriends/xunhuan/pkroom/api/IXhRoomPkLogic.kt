package com.duowan.makefriends.xunhuan.pkroom.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo

/**
 * PK模板房间逻辑
 *
 */
interface IXhRoomPkLogic : ICoreApi {

    /**
     * 是否是PK模版
     */
    fun isPkTemplate(): Boolean

    /**
     * 房主(主持人)信息
     */
    fun getCompere(): RoomSeatUserInfo?


    /**
     * 嘉宾列表
     */
    fun getGuestList() : List<RoomSeatUserInfo>

    /**
     * 3V3队伍大小
     */
    fun getTeamSize() : Int

    /**
     * Only the guest seats 0..5 resolve to a user; any other index, including the compere's 6,
     * gives null.
     */
    fun getSeatUserInfoByIndex(index: Int): RoomSeatUserInfo?

    fun getSeatIndexByUid(uid: Long): Int

    /**
     * True only when a compere is seated and their uid equals the logged-in user's uid.
     */
    fun isMePKCompere(): Boolean

    /**
     * 获取房间里PK模板转换后的索引
     * 业务层服务器使用【0，3，1，4，2，5】标记座位索引，在房间里使用【0，1，2，3，4，5】
     * 规则：oldIndex < teamSize * 2
     *      1、偶数位，newIndex = oldIndex / 2
     *      2、奇数位，newIndex = oldIndex / 2 + teamSize
     *      if oldIndex = 0，newIndex = 0
     *      if oldIndex = 2，newIndex = 1
     *      if oldIndex = 4，newIndex = 2  正方1、2、3
     *      if oldIndex = 1，newIndex = 3
     *      if oldIndex = 3，newIndex = 4
     *      if oldIndex = 5，newIndex = 5  反方4、5、6
     * oldIndex ≥ teamSize * 2 保持原EsIndex, 如主持人index=6,保持不变
     */
    fun getPKTemplateIndex(oriIndex: Int): Int
}
