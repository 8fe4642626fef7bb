/*
 * Binds a RecommendItemData into a card in a horizontal recommendation row: title, subtitle, cover
 * image, the room owner's portrait and margins that depend on position. The portrait comes from
 * IPersonal's user-info LiveData. A cached value is drawn at once; otherwise the holder observes
 * the LiveData and keeps the expected uid in a view tag, so answers meant for an item it showed
 * earlier are ignored. A tap reports the click when room info is present, then joins the room by
 * its key.
 */
package com.duowan.makefriends.xunhuan.roomlist.holder

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.roomlist.data.RecommendItemData
import com.duowan.makefriends.xunhuan.statics.XhStatics

class RecommendItemViewHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val layout by bindView<View>(R.id.recommend_layout)
    private val showPic by bindView<ImageView>(R.id.iv_room_pic_show)
    private val portrait by bindView<PersonCircleImageView>(R.id.iv_room_owner)
    private val title by bindView<TextView>(R.id.tv_room_title)
    private val subTitle by bindView<TextView>(R.id.tv_room_sub_title)

    /**
     * The dp-to-pixel conversions run on first use and are reused for every later bind of this
     * holder.
     */
    private val edgePadding by lazy {
        DimensionUtil.dpToPx(12f)
    }
    private val normalPadding by lazy {
        DimensionUtil.dpToPx(5f)
    }

    override fun getItemViewId(): Int = layoutId

    override fun updateItem(data: BaseAdapterData, position: Int) {
        bind(data = data as RecommendItemData?, position = position)
    }

    fun bind(data: RecommendItemData?, position: Int) {
        data ?: return
        // The cast needs the card's parent to be a LinearLayout. The first card gets the 12dp edge
        // margin on its left. Every card has 5dp on its right and later cards 5dp on their left,
        // so neighbouring cards sit 10dp apart.
        val layoutParams = layout.layoutParams as LinearLayout.LayoutParams
        if (position == 0) {
            layoutParams.setMargins(edgePadding, 0, normalPadding, 0)
        } else {
            layoutParams.setMargins(normalPadding, 0, normalPadding, 0)
        }

        // With a null roomRecommendInfo only the margins change; text, images and listener keep
        // their previous values.
        data.roomRecommendInfo?.let {
            title.text = it.mainTitle
            subTitle.text = it.subTitle
            Images.with(attachedFragment).load(it.url).into(showPic)
            // The LiveData's current value serves as the cache; null means the user info hasn't
            // arrived yet.
            val cachedUserInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(it.uid).getValue()
            if (cachedUserInfo != null) {
                // The tag is written in both branches, so any observer left from an earlier bind
                // compares against this item's uid.
                title.setTag(R.id.tv_room_title, it.uid)
                Images.with(attachedFragment).loadPortrait(cachedUserInfo.portrait).into(portrait)
            } else {
                Transfer.getImpl(IPersonal::class.java).getUserInfo(it.uid).also { liveData ->
                    title.setTag(R.id.tv_room_title, it.uid)
                    // Each bind for an uncached user adds another observer tied to the fragment's
                    // lifecycle, so observers from earlier binds can still fire; the uid check
                    // below drops their results.
                    liveData.observe(
                            attachedFragment as LifecycleOwner,
                            Observer { userInfo ->
                                userInfo?.let {userInfo ->
                                    if (userInfo.uid == title.getTag(R.id.tv_room_title) as Long) {
                                        Images.with(attachedFragment).loadPortrait(userInfo.portrait).into(portrait)
                                    }
                                }
                            }
                    )
                }
            }
            // The report needs roomInfo, but the join uses roomKey from the recommend info and
            // runs even when roomInfo is null.
            itemView.setOnClickListener { _ ->
                it.roomInfo?.let {roomInfo ->
                    XhStatics.instance.updateServerTime()
                    if (roomInfo.template == XhRoomTemplate.DATE) {
                        // Every recommended card reports the fixed value 5 in place of a tab id.
                        // Templates map to 3 and 4 as in the normal row, and other templates send
                        // no report.
                        XhStatics.instance.getRoomListReport().reportXhRoomClick(roomInfo.ownerInfo.uid, 5, XhStatics.instance.lastTime, 3)
                    } else if (roomInfo.template == XhRoomTemplate.NORMAL){
                        XhStatics.instance.getRoomListReport().reportXhRoomClick(roomInfo.ownerInfo.uid, 5,  XhStatics.instance.lastTime, 4)
                    }
                }
                val service = Transfer.getImpl(IXhRoomApi::class.java)

                service.joinRoom(attachedFragment as BaseSupportFragment, false, it.roomKey, null)
            }

        }
    }

    companion object {
        /**
         * Exposed on the companion so the layout can be read without an instance; getItemViewId
         * returns the same value.
         */
        val layoutId: Int
            get() = R.layout.xh_layout_top_recommend_adapter
    }
}
