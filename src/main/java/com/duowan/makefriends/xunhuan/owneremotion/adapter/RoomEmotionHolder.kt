/*
 * Binds one room emotion entry to a list row. On each bind the holder loads one frame of the
 * emotion as its icon and shows the config's cnname. A click on the row sends the emotion id to
 * XhToolViewModel.useEmotion. It reports RoomEmotionUIData's layout id so the diff adapter pairs
 * this holder with that data.
 */
package com.duowan.makefriends.xunhuan.owneremotion.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.provider.game.EmotionUtil
import com.duowan.makefriends.framework.adapter.diffadapter.BaseDiffViewHolder
import com.duowan.makefriends.framework.adapter.diffadapter.DiffAdapter
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.owneremotion.XhToolViewModel

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class RoomEmotionHolder(itemView: View, diffAdapter: DiffAdapter) :
    BaseDiffViewHolder<RoomEmotionUIData>(itemView, diffAdapter) {

    /**
     * Looked up once, on first use; the !! throws if the row layout has no view with this id.
     */
    private val mEmotionIcon: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.room_emotion_icon)!!
    }

    private val mEmotionName: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_emotion)!!
    }

    override fun getItemViewId(): Int = RoomEmotionUIData.ITEM_ID

    override fun updateItem(data: RoomEmotionUIData, position: Int) {

        // The frame shown is the config's iconImageIndex, converted with toInt, so each emotion
        // always shows the same fixed frame as its icon.
        Images.with(attachedFragment).load(
                EmotionUtil.buildFrameUrl(
                        data.emotionConfig,
                        data.emotionConfig.iconImageIndex.toInt()
                )
        ).into(mEmotionIcon)
        mEmotionName.text = data.emotionConfig.cnname


        // The listener is replaced on every bind, so a recycled row sends the emotion id of the
        // data it shows now, not the id of an earlier item.
        itemView.setOnClickListener {
            getViewModel(XhToolViewModel::class.java).useEmotion(data.emotionConfig.emotionId)
        }
    }
}
