/*
 * Room template types numbered as ids offset from a start marker, with a check for real room ids
 * and each type's offset.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

enum class XhRoomTemplateType(val typeId: Long) {

    /**
     * 开始节点
     */
    START_TYPE(2L),

    /**
     * 普通房间
     */
    NORMAL(START_TYPE.typeId + 1),

    /**
     * 预约房间
     */
    APPOINTMENT(START_TYPE.typeId + 2),

    PK(START_TYPE.typeId + 3);

    companion object {

        @JvmStatic
        fun isRoomType(roomTypeId: Long): Boolean {
            // Accepts only 3, 4 or 5; START_TYPE's 2 is rejected.
            return roomTypeId == NORMAL.typeId ||
                    roomTypeId == APPOINTMENT.typeId ||
                    roomTypeId == PK.typeId
        }

        /**
         * 相对开始节点的偏移量，相当于类型差
         */
        fun toOffset(xhRoomTemplateType: XhRoomTemplateType): Long {
            // For example, PK gives 5 - 2 = 3.
            return xhRoomTemplateType.typeId - (START_TYPE.typeId)
        }
    }
}
