/*
 * Binds one followed-room row: owner portrait and nickname, room name, label chips, user count,
 * relative time, a user mark and a template-dependent background. The adapter calls updateItem,
 * which casts and hands off to bindData; bindData sets the click listeners, then fills the views
 * from the item's RoomInfo. Owner details come from IPersonal, either from a value its LiveData
 * already holds or from a one-shot observer. Label chips go through a nested horizontal adapter
 * built once in init and refilled on each bind.
 */
package com.duowan.makefriends.xunhuan.roomlist.holder

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.TimeUtil
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.data.RoomItemConstant
import com.duowan.makefriends.xunhuan.roomlist.data.FollowRoomItem
import com.duowan.makefriends.xunhuan.roomlist.data.RoomTagData

class FollowRoomViewHolder(item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {
    private var portraitView: ImageView? = item.findViewById<ImageView>(R.id.portrait)
    private var nickNameView: TextView? = item.findViewById<TextView>(R.id.nick_name)
    private var userMarkView: TextView? = item.findViewById<TextView>(R.id.user_mark)
    private var backgroundView: ImageView? = item.findViewById<ImageView>(R.id.bk)
    private var clickArea: View? = item.findViewById<View>(R.id.click_area)

    private var introduceView: TextView? = item.findViewById<TextView>(R.id.room_introduce)
    private var markList: RecyclerView? = item.findViewById<RecyclerView>(R.id.room_mark)
    private var peopleCountView: TextView? = item.findViewById<TextView>(R.id.room_people_count)
    private var timeView: TextView? = item.findViewById<TextView>(R.id.time)


    /**
     * Built once in init and reused for every row this holder binds; only its data changes.
     */
    private var tagAdapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null


    /**
     * Runs once per holder: a horizontal layout manager and an adapter that knows only
     * RoomTagHolder rows.
     */
    init {
        markList?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        tagAdapter = BaseRecyclerAdapter(attachedFragment)
        tagAdapter?.registerHolder(RoomTagHolder::class.java, RoomTagHolder.layoutId)
        markList?.adapter = tagAdapter
    }

    override fun getItemViewId(): Int {
        return RoomItemConstant.XhRoomImItemViewId.followListItemLayout
    }

    /**
     * Data must be a FollowRoomItem or null; another type makes the cast throw, while null reaches
     * bindData and is ignored.
     */
    override fun updateItem(data: BaseAdapterData?, position: Int) {
        val item = data as FollowRoomItem?
        bindData(item, position)
    }

    fun bindData(item: FollowRoomItem?, position: Int) {
        if (item == null) return


        // Listeners are replaced on each bind, so they use the current item; the profile opened is
        // item.uid, while the portrait shown comes from roomInfo.ownerInfo.uid.
        portraitView?.setOnClickListener {
            Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(attachedFragment as BaseSupportFragment, item.uid)
        }

        val roomInfo = item.roomInfo
        // With no RoomInfo only the portrait listener is set; all other views keep what the
        // previous binding left.
        if (roomInfo == null) return
        clickArea?.setOnClickListener {
            Transfer.getImpl(IXhRoomApi::class.java).joinRoom(attachedFragment as BaseSupportFragment, false, roomInfo.key, null)
        }


        // Reads the LiveData's current value at once; if it is null, the branch below waits for
        // the first update.
        val userInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(roomInfo.ownerInfo.uid).value
        if (userInfo == null) {
            val userInfoLiveData = Transfer.getImpl(IPersonal::class.java).getUserInfo(roomInfo.ownerInfo.uid)
            // the tag lets a late result be dropped if this holder was rebound to another owner
            portraitView?.tag = roomInfo.ownerInfo.uid
            // The observer handles exactly one callback, then removes itself, so a null first
            // value leaves portrait and nickname unchanged.
            userInfoLiveData.safeObserve(attachedFragment, object : Observer<UserInfo> {
                override fun onChanged(temp: UserInfo?) {
                    if (temp != null) {
                        if (temp.uid == portraitView?.tag as Long) {
                            Images.with(attachedFragment).loadPortrait(temp.portrait).into(portraitView)
                            nickNameView?.text = temp.nickname
                        }
                    }
                    userInfoLiveData.removeObserver(this)
                }
            })
        } else {
            // Setting the tag here too makes a pending observer from an earlier binding see a
            // different uid and drop its result.
            portraitView?.tag = roomInfo.ownerInfo.uid
            Images.with(attachedFragment).loadPortrait(userInfo?.portrait).into(portraitView)
            nickNameView?.text = userInfo?.nickname
        }


        introduceView?.text = roomInfo.name
        // One chip per room label, color converted with toInt(); no labels gives an empty list.
        val list = ArrayList<RoomTagData>()
        for (tag in roomInfo.roomLabels) {
            list.add(RoomTagData(tag.name, tag.color.toInt()))
        }
        tagAdapter?.setData(list.toList())
        peopleCountView?.text = roomInfo.userCount.toString()
        timeView?.text = TimeUtil.getRelativeTimeWithDate(item.time)
        // A userMark of 0 hides the mark and sets the nickname's right margin to 0; any other
        // value shows it with margin 46.
        if (item.userMark == 0L) {
            userMarkView?.visibility = View.GONE
            // The cast needs the nickname's parent to be a LinearLayout; reassigning layoutParams
            // applies the new margin.
            val layoutParams = nickNameView?.layoutParams as LinearLayout.LayoutParams
            layoutParams.rightMargin = 0
            nickNameView?.layoutParams = layoutParams
        } else {
            userMarkView?.visibility = View.VISIBLE
            val layoutParams = nickNameView?.layoutParams as LinearLayout.LayoutParams
            layoutParams.rightMargin = 46
            nickNameView?.layoutParams = layoutParams
        }

        // Only DATE gets the second background; every other template gets the first.
        if (roomInfo.template == XhRoomTemplate.DATE) {
            backgroundView?.setImageResource(R.drawable.xh_home_follow_item_bk2)
        } else {
            backgroundView?.setImageResource(R.drawable.xh_home_follow_item_bk1)
        }
    }
}
