/*
 * Wraps a RoomEmotionConfig as an immutable list item for the diff adapter. emotionId decides
 * whether two entries are the same item, and cnname decides whether that item's row must be bound
 * again.
 */
package com.duowan.makefriends.xunhuan.owneremotion.adapter

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig
import com.duowan.makefriends.framework.adapter.diffadapter.BaseImmutableData
import com.duowan.makefriends.xunhuan.R

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class RoomEmotionUIData(var emotionConfig : RoomEmotionConfig) : BaseImmutableData<RoomEmotionUIData>() {

    companion object {
        val ITEM_ID: Int = R.layout.xh_room_emotion_item
    }
    override fun areSameItem(newData: RoomEmotionUIData?): Boolean {
        return emotionConfig.emotionId == newData?.emotionConfig?.emotionId
    }

    /**
     * Only cnname is compared, so a change to iconImageIndex alone is not treated as a UI change
     * and the icon is not reloaded.
     */
    override fun areUISame(newData: RoomEmotionUIData?): Boolean {
        return emotionConfig.cnname == newData?.emotionConfig?.cnname
    }

    override fun getItemViewId(): Int {
         return ITEM_ID
    }


}
