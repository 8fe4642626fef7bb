/*
 * Maps a RoomBgData to an XhRoomBgItemBean field by field, in the constructor's argument order.
 */
@file:JvmName("XhRoomBgItemBeanKt")

package com.duowan.makefriends.xunhuan.view.viewholder

import com.duowan.makefriends.common.provider.xunhuan.data.RoomBgData

fun RoomBgData.toBgItemBean(): XhRoomBgItemBean {
    return XhRoomBgItemBean(themeId, themeType, templateType, isUsing, bgIcon, bgName, lableUrl,lableName, bgUrl)
}
