package com.duowan.makefriends.xunhuan.owneremotion.ui

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable

/**
 * 表情使用包装类
 */
data class EmotionUsedWrapper(
    val uid: Long,
    val animDrawable: AnimationDrawable,
    val playTimeMillis: Long,
    val isBigEmotion: Boolean,
    val resultDrawable: Drawable? = null,
    val stopDelayMillis: Long = 0
)
