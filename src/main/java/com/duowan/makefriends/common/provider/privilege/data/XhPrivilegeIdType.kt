/*
 * Enumerates the privilege types and maps each to its numeric code. The codes do not follow
 * ordinal order: the basic types use 1 to 9, and the room and activity types start at 10001.
 */
package com.duowan.makefriends.common.provider.privilege.data

enum class XhPrivilegeIdType {
    EPriTypeLevelMark,
    EPriTypeRoomInoutMark,
    EPriTypeBigEmotion,
    EPriTypeRoomQueueHighlight,
    EPriTypeRoomDiyLocation,
    EPriTypeAvatarDecorate,
    EPriTypeFlowerUp,
    EPriTypeSeatDecorate,
    EPriTypeRoomInSpecialEffect,
    EPriTypeRoomActivityRoomInEffect,
    EPriTypeRoomActivitySeatDecoration,
    EPriTypeRoomInUserBack,
    EPriTypeRoomDynamicSeatDecoration,
    EPriTypeRoomSinglesDayDecoration,
    EPriTypeRoomMicEffect,
    EPriTypeRoomTextEffect,
    EPriTypeRoomAvatar_frame,
    /**
     * EPriTypeNone has no explicit branch, so getTypeCode returns 0 for it.
     */
    EPriTypeNone;

    companion object {
        /**
         * Returns the numeric code for a type; for example, EPriTypeRoomActivityRoomInEffect has
         * ordinal 9 but returns 10001. Codes 10005 and 10006 are not produced, and the else branch
         * is reached only by EPriTypeNone.
         */
        fun getTypeCode(type: XhPrivilegeIdType) = when (type) {
            EPriTypeLevelMark -> 1
            EPriTypeRoomInoutMark -> 2
            EPriTypeBigEmotion -> 3
            EPriTypeRoomQueueHighlight -> 4
            EPriTypeRoomDiyLocation -> 5
            EPriTypeAvatarDecorate -> 6
            EPriTypeFlowerUp -> 7
            EPriTypeSeatDecorate -> 8
            EPriTypeRoomInSpecialEffect -> 9
            EPriTypeRoomActivityRoomInEffect -> 10001
            EPriTypeRoomActivitySeatDecoration -> 10002
            EPriTypeRoomInUserBack -> 10003
            EPriTypeRoomDynamicSeatDecoration -> 10004
            EPriTypeRoomSinglesDayDecoration -> 10007
            EPriTypeRoomMicEffect -> 10008
            EPriTypeRoomTextEffect -> 10009
            EPriTypeRoomAvatar_frame -> 10010
            else -> 0
        }
    }
}
