package com.duowan.makefriends.common.provider.xunhuan.data

/**
 * The room's template (mode) with its protocol value: the offset of its XhRoomTemplateType from
 * START_TYPE (normal 1, date/appointment 2, PK 3). NONE (0) stands for no room or an unknown value.
 */
enum class XhRoomTemplate(val value: Int) {
    NONE(0),
    NORMAL(1),
    DATE(2),
    PK(3);

    /** The same protocol value, under the name some callers use. */
    val type: Int
        get() = value

    companion object {

        /** Unknown values give NONE. */
        @JvmStatic
        fun fromValue(value: Int): XhRoomTemplate {
            return values().firstOrNull { it.value == value } ?: NONE
        }

        @JvmStatic
        fun fromIntType(type: Int): XhRoomTemplate = fromValue(type)

        @JvmStatic
        fun of(value: Int): XhRoomTemplate = fromValue(value)
    }
}
