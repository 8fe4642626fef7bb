/*
 * Builds drawables for a batch of room emotions that share one config on a background task, then
 * reports them all in one onTogetherEmotion callback. loadDrawables makes one inner list per
 * emotion, shaped like the single-emotion task's list. notifyTogetherEmotion turns each qualifying
 * list into a wrapper tagged with the logged-in user's uid and marked as not animated.
 */
package com.duowan.makefriends.xunhuan.owneremotion

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import com.duowan.makefriends.common.provider.game.EmotionUtil
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.sdkp.login.LoginApi
import com.duowan.makefriends.xunhuan.owneremotion.ui.EmotionUsedWrapper
import com.silencedut.taskscheduler.Task

class LoadTogetherEmotionDrawableTask(private val roomEmotions: List<RoomEmotion>, private val emotionConfig: RoomEmotionConfig) : Task<Any?>() {

    override fun doInBackground(): Any? {
        return loadDrawables()
    }

    override fun onSuccess(o: Any?) {
        // The cast holds because loadDrawables always returns a list, never null.
        notifyTogetherEmotion(o as List<List<Drawable>>)
    }

    fun notifyTogetherEmotion(result: List<List<Drawable>>){
        val emotionUsedWrappers = mutableListOf<EmotionUsedWrapper>()
        result.forEach {
            // Inner lists that do not start with an AnimationDrawable are skipped. The wrapper
            // list can therefore be shorter than the input, or empty, and the callback still
            // fires.
            if(it.isNotEmpty() && it[0] is AnimationDrawable){
                val senderDrawable = it[0] as AnimationDrawable
                // This is computed for each entry, but it is the same for all of them because it
                // depends only on the shared config.
                val duration  = emotionConfig.repeatCount * emotionConfig.animationDuration - EmotionUtil.getFrameDuration(emotionConfig)
                emotionUsedWrappers.add(if(it.size == 1){
                    // Uses LoginApi.uid instead of each emotion's senderUid, and always sets
                    // isAnimated to false.
                    EmotionUsedWrapper(LoginApi.uid,  senderDrawable, duration,false)
                }else{
                    EmotionUsedWrapper(LoginApi.uid, senderDrawable, duration,false,it[1],emotionConfig.resultDuration)
                })
            }
        }
        Transfer.getCallback(EmotionNotification::class.java).onTogetherEmotion(emotionUsedWrappers)
    }

    fun loadDrawables() : List<List<Drawable>>{
        var result = mutableListOf<List<Drawable>>()
        try {
            roomEmotions.forEach {
                val temp = mutableListOf<Drawable>()
                val senderDrawable = EmotionUtil.getEmotionDrawable(emotionConfig)
                val accptDrawable : Drawable?
                if(emotionConfig.type == 1){
                    temp.add(senderDrawable)
                }else{
                    // Same rule as the single-emotion task, applied to each emotion's own together
                    // ids or sender uid.
                    if(it.sendTogetherEmotionIds != null && emotionConfig.resultCount.toInt() == 3){
                        accptDrawable = EmotionUtil.createCombinedDrawable(emotionConfig,it.sendTogetherEmotionIds)
                    }else{
                        accptDrawable = EmotionUtil.getFrameDrawable(emotionConfig,it.senderUid.toInt())
                    }
                    temp.add(senderDrawable)
                    if(accptDrawable != null)temp.add(accptDrawable)
                }
                result.add(temp)
            }
        }catch (e:Exception){
            // An exception ends the loop. Emotions already processed are kept and returned, and
            // the remaining ones are dropped.
            SLog.e("LoadEmotionDrawableTask", "->doInBackground:$e")
        }
        return result
    }





}
