/*
 * Maps integer channel style codes to named styles; any code other than 0, 1 or 2 falls back to
 * MicQueue rather than Free.
 */
package com.duowan.makefriends.sdkp.channel

enum class ChannelStyle(val value: Int) {
    Free(0),
    Admin(1),
    MicQueue(2),
    ;

    companion object {
        fun fromValue(value: Int): ChannelStyle {
            ChannelStyle.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return ChannelStyle.MicQueue
        }
    }
}
