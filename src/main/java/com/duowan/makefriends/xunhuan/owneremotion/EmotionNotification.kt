/*
 * Callback for delivering loaded emotion animations, either one at a time or as a batch.
 */
package com.duowan.makefriends.xunhuan.owneremotion

import com.duowan.makefriends.xunhuan.owneremotion.ui.EmotionUsedWrapper

interface EmotionNotification {
    fun onEmotion(emotionUsedWrapper: EmotionUsedWrapper)

    fun onTogetherEmotion(emotionUsedWrappers: MutableList<EmotionUsedWrapper>)
}
