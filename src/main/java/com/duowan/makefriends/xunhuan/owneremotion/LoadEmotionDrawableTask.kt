/*
 * Loads the drawables for one received room emotion on a background task and reports them as a
 * single EmotionUsedWrapper through the EmotionNotification callback. doInBackground runs
 * loadDrawables, whose list reaches onSuccess and then notifyEmotion. A null result, meaning there
 * was no sender drawable, stops there and sends no notification.
 */
package com.duowan.makefriends.xunhuan.owneremotion

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import com.duowan.makefriends.common.provider.game.EmotionUtil
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.xunhuan.owneremotion.ui.EmotionUsedWrapper
import com.silencedut.taskscheduler.Task

class LoadEmotionDrawableTask(private val roomEmotion: RoomEmotion,private val emotionConfig: RoomEmotionConfig) : Task<Any?>() {

    override fun doInBackground(): Any? {
        return loadDrawables()
    }

    override fun onSuccess(o: Any?) {
        // A null from loadDrawables fails the safe cast and returns early.
        notifyEmotion(o as? List<Drawable> ?: return)
    }

    fun notifyEmotion(result: List<Drawable>){
        // A notification is sent only when the first drawable is an AnimationDrawable, so an empty
        // list sends nothing.
        if(result.isNotEmpty() && result[0] is AnimationDrawable){
            val senderDrawable = result[0] as AnimationDrawable
            // The play time leaves out one frame: for example, repeatCount 3, animationDuration
            // 500 and a frame duration of 100 give 1400.
            val duration  = emotionConfig.repeatCount * emotionConfig.animationDuration - EmotionUtil.getFrameDuration(emotionConfig)
            // A second drawable is the result drawable, and it is passed on together with
            // resultDuration.
            val emotionUsedWrapper = if(result.size==1){
                EmotionUsedWrapper(roomEmotion.senderUid, senderDrawable, duration,roomEmotion.isAnimated)
            }else{
                EmotionUsedWrapper(roomEmotion.senderUid, senderDrawable, duration,roomEmotion.isAnimated,result[1],emotionConfig.resultDuration)
            }
            Transfer.getCallback(EmotionNotification::class.java).onEmotion(emotionUsedWrapper)
        }
    }

    fun loadDrawables() : MutableList<Drawable>?{
        val result = mutableListOf<Drawable>()
        try {
            val senderDrawable = EmotionUtil.getEmotionDrawable(emotionConfig) ?: return null
            val accptDrawable : Drawable?
            if(emotionConfig.type == 1){
                result.add(senderDrawable)
            }else{
                // With together ids and a resultCount of 3, the result is combined from those ids.
                // Otherwise getFrameDrawable gets the sender uid converted with toInt.
                if(roomEmotion.sendTogetherEmotionIds != null && emotionConfig.resultCount.toInt() == 3){
                    accptDrawable = EmotionUtil.createCombinedDrawable(emotionConfig,roomEmotion.sendTogetherEmotionIds)
                }else{
                    accptDrawable = EmotionUtil.getFrameDrawable(emotionConfig,roomEmotion.senderUid.toInt())
                }
                result.add(senderDrawable)
                // If the result drawable is null, the list holds only the sender animation, and
                // notifyEmotion then builds a wrapper without a result.
                if(accptDrawable != null)result.add(accptDrawable)
            }
        }catch (e: Exception){
            // The exception is logged, and whatever was added before it is still returned.
            SLog.e("LoadEmotionDrawableTask","->doInBackground:"+e)
        }
        return result
    }



}
