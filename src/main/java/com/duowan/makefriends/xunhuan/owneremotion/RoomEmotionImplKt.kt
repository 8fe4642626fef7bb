/*
 * Holds the emotion id that diceTogether sends to the room plugin.
 */
package com.duowan.makefriends.xunhuan.owneremotion

const val OWNER_DICE_EMOJI_ID = 17
