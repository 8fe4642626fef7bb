/*
 * Nullable-RoomInfo base for room list rows; subclasses pick the row layout.
 */
package com.duowan.makefriends.xunhuan.roomlist.data

import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData

abstract class BaseRoomItemData(
        val roomInfo: RoomInfo?
) : BaseAdapterData
