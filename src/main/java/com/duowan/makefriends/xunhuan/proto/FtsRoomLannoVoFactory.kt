/*
 * A singleton factory whose every call builds a new FtsRoomLannoVo through LannoVoBuilder with the
 * shared BaseLannoVo.sender, then casts the built result.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.lannovo.BaseLannoVo
import net.lannovo.LannoVoBuilder

internal object FtsRoomLannoVoFactory : () -> FtsRoomLannoVo {

    override fun invoke(): FtsRoomLannoVo {
        return LannoVoBuilder // 新建
                .newBuilder(FtsRoomLannoVo::class.java, BaseLannoVo.sender)
                // 创建
                .build()
                as FtsRoomLannoVo
    }
}
