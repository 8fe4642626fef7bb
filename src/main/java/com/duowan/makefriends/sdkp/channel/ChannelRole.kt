/*
 * Maps the integer role codes carried in channel role events to named roles; fromValue scans the
 * constants in declaration order and falls back to NULL for any code it does not list.
 */
package com.duowan.makefriends.sdkp.channel

enum class ChannelRole(val role: Int) {
    NULL(0),
    VISITOR(20),
    NORMAL(25),
    DELETED(50),
    TEMP_VIP(66),
    VIP(88),
    MEMBER(100),
    CA(150),
    PA(175),
    MANAGER(200),
    VP(230),
    OW(255),
    CS(300),
    POLICE(400),
    SA(1000),
    ;

    companion object {
        fun fromValue(value: Int): ChannelRole {
            ChannelRole.values().forEach {
                if (it.role == value) {
                    return it
                }
            }

            return ChannelRole.NULL
        }
    }
}
