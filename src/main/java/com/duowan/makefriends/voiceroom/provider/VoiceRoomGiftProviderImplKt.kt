/*
 * Fixed ids used when querying voice-room gifts and packages.
 */
package com.duowan.makefriends.voiceroom.provider

    internal const val VOICE_ROOM_APP_ID = 19
    internal const val GIFT_CHANNEL_ANCHOR_VOICE_ROOM = 61
