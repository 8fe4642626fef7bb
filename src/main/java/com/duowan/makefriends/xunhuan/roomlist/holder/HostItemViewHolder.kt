/*
 * Shows one recommended host in a horizontal strip. It fills in the host's portrait, name,
 * description and sex icon, and sends a tap to a room, a web page or a profile. bindItem first
 * detaches any observer left from the previous binding. It then uses the host's profile if it is
 * already cached, or observes the profile LiveData with the attached fragment as lifecycle owner.
 * bindUser does every view write and is reached from both paths, while boundUid keeps a late
 * profile for an earlier host from overwriting a recycled row. The click listener works from the
 * compereInfo captured when the row was bound.
 */
package com.duowan.makefriends.xunhuan.roomlist.holder

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.StringUtils
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.data.RecommendCompereInfo
import com.duowan.makefriends.xunhuan.roomlist.data.HostItem
import com.duowan.makefriends.xunhuan.statics.XhStatics

class HostItemViewHolder(item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {
    private val portrait by bindView<ImageView>(R.id.iv_image)
    private val tvName by bindView<TextView>(R.id.tv_name)
    private val tvDesc by bindView<TextView>(R.id.tv_desc)
    private val live by bindView<ImageView>(R.id.iv_live)
    /**
     * Closure that removes the observer registered by the last bindItem; it stays null when that
     * binding found the profile already cached.
     */
    private var removeUserObserver: (() -> Unit)? = null
    /**
     * Uid of the host this row shows; it is set only when the item carries host info, and observer
     * callbacks compare against it.
     */
    private var boundUid = 0L

    override fun updateItem(data: BaseAdapterData, i: Int) {
        bindItem(data as HostItem?, i)
    }

    override fun getItemViewId(): Int {
        return layoutId
    }

    companion object {
        val layoutId = R.layout.xh_item_main_hot_tab_recommend_compere
    }

    fun bindItem(item: HostItem?, i: Int) {
        if (item == null) {
            return
        }
        // Detach before rebinding, otherwise a recycled row keeps getting profile updates for its
        // previous host and the observers pile up across binds.
        removeUserObserver?.invoke()
        removeUserObserver = null
        var compereInfo = item.compereInfo
        if (compereInfo != null) {
            boundUid = compereInfo.uid
            // Reads the LiveData's current value; null means the profile is not loaded yet, so the
            // branch below waits for it instead.
            var userInfo: UserInfo? = Transfer.getImpl(IPersonal::class.java).getUserInfo(compereInfo.uid).getValue()
            if (userInfo == null) {
                val userData = Transfer.getImpl(IPersonal::class.java).getUserInfo(compereInfo.uid)
                val userObserver = Observer<UserInfo> {
                    // Null emissions are skipped, and so is a profile for a host other than the
                    // one this row now shows.
                    if (it != null && boundUid == compereInfo.uid) {
                        bindUser(it, compereInfo)
                    }
                }
                // With the fragment as owner, LiveData also drops this observer when the fragment
                // is destroyed, and it delivers only while the fragment is started.
                userData.observe(attachedFragment as LifecycleOwner, userObserver)
                removeUserObserver = { userData.removeObserver(userObserver) }
            } else {
                bindUser(userInfo, compereInfo)
            }
            // Tap priority: a live host opens the room, then a non-empty url opens a web page,
            // otherwise the host's profile opens.
            itemView.setOnClickListener {
                if (compereInfo.isLive) {
                    var info : RoomInfo? = compereInfo.roomInfo
                    if (null != info) {
                        XhStatics.instance.updateServerTime()
                        // The click is reported with code 3 for DATE rooms and 4 for NORMAL rooms;
                        // other templates, or a null roomInfo, report nothing but still join.
                        if (info.template == XhRoomTemplate.DATE) {
                            XhStatics.instance.getRoomListReport().reportXhRoomClick(info.ownerInfo.uid, item.position, XhStatics.instance.lastTime, 3)
                        } else if (info.template == XhRoomTemplate.NORMAL) {
                            XhStatics.instance.getRoomListReport().reportXhRoomClick(info.ownerInfo.uid, item.position, XhStatics.instance.lastTime, 4)
                        }
                    }
                    // The room is joined by compereInfo.roomKey, independent of whether roomInfo
                    // was present.
                    Transfer.getImpl(IXhRoomApi::class.java).joinRoom(attachedFragment as BaseSupportFragment, false, compereInfo.roomKey, null)
                }  else if (!FP.empty(compereInfo.url)) {
                    Transfer.getImpl(IWeb::class.java).toWebPage(attachedFragment as BaseSupportFragment, compereInfo.url, "")
                } else {
                    Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(attachedFragment as BaseSupportFragment, compereInfo.uid)
                }
            }
        }
    }

    private fun bindUser(userInfo: UserInfo, compereInfo1: RecommendCompereInfo) {
        Images.with(attachedFragment).loadPortrait(userInfo.portrait).placeholder(R.drawable.default_portrait).into(portrait)
        var desc: String
        // The description uses the first non-empty of: host subtitle, user motto, then
        // compereInfo.info.
        if (!FP.empty(compereInfo1.subTitle)) {
            desc = compereInfo1.subTitle
            tvDesc.setText(desc)
        } else if (!FP.empty(userInfo.motto)) {
            desc = userInfo.motto
            tvDesc.setText(desc)
        } else {
            desc = compereInfo1.info
            tvDesc.setText(desc)
        }

        // Cut long descriptions and nicknames and append an ellipsis
        var length: IntArray? = StringUtils.calcCutPosition(desc, 28)
        // The text is cut only when the first returned value reaches 28; it then keeps characters
        // up to and including the index in the second value. For example, [30, 19] leaves the
        // first 20 characters plus "...".
        if (length != null) {
            if (length[0] >= 28) {
                var index = length[1]
                tvDesc.setText(desc.substring(0, index + 1) + "...")
            }
        }

        // For example, a 12-character nickname becomes its first 9 characters followed by "...".
        if (userInfo.nickname.length > 8) {
            tvName.setText(userInfo.nickname.substring(0, 9) + "...")
        } else {
            tvName.setText(userInfo.nickname)
        }

        // Any sex other than EMale gets the female icon, drawn at the end of the name.
        if (userInfo.sex == TSex.EMale) {
            var drawable : Drawable? = ContextCompat.getDrawable(context, R.drawable.fw_common_male)
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            var drawable : Drawable? = ContextCompat.getDrawable(context, R.drawable.fw_female)
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }
}
