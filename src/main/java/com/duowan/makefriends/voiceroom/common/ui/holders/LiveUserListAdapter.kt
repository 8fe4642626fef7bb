/*
 * Renders live room users in a RecyclerView. setData copies a supplied list into the adapter's own
 * list and redraws everything. Each bind first reports the list size and position to an optional
 * OnItemLoad listener, then fills the row. bindUser fills in avatar, sex, age, nickname, owner tag
 * and template colours from the user record and installs a click handler that opens a user card
 * and reports the click. bindGrownInfo shows or hides the level badge based on a privilege check.
 * The room owner uid, template and current room are read from IRoomLogic through Transfer on every
 * bind.
 */
package com.duowan.makefriends.voiceroom.common.ui.holders

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.LevelTagView
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.PersonUtils
import com.duowan.makefriends.voiceroom.common.data.KxdRoomLiveUserInfo
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseComponent
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.UserInfoCardDialog
import com.yy.duowan.voiceroom.R

/**
 * fragment is used to load images and to bind the user card dialog to the room.
 */
class LiveUserListAdapter(val fragment: BaseComponent) : RecyclerView.Adapter<LiveUserListAdapter.MyHolder>() {

    private val list: MutableList<KxdRoomLiveUserInfo> by lazy { ArrayList<KxdRoomLiveUserInfo>() }
    private var onItemLoadListener: OnItemLoad? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.vr_live_user_list_item, parent, false)
        return MyHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // The listener runs before the row is filled, so it can start a page load while the user
        // scrolls near the end.
        onItemLoadListener?.onItemLoad(itemCount, position)
        val data = list[position]
        bindUser(holder, data.personInfo)
        bindGrownInfo(holder,data.grownInfo)
    }
    /**
     * Elements are copied into the adapter's own list, so later changes to userList are not seen
     * until setData is called again; an empty list clears all rows.
     */
    fun setData(userList: List<KxdRoomLiveUserInfo>) {
        list.clear()
        list.addAll(userList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    /**
     * Views are looked up once per holder and reused on every bind, so each bind must overwrite
     * every view it changes.
     */
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView = itemView
        private val avatarView = itemView.findViewById<PersonCircleImageView>(R.id.head_img)
        private val tagView = itemView.findViewById<TextView>(R.id.txt_tag)
        private var boundUid: Long = 0
        //性别和年龄
        private val sexAgeView = itemView.findViewById<TextView>(R.id.sex_and_age)
        private val nickNameView = itemView.findViewById<TextView>(R.id.nick_name)
        private val levelView = itemView.findViewById<LevelTagView>(R.id.ltv_lv)
        private val bottomLine = itemView.findViewById<View>(R.id.bottom_line)

        fun getAvatarView() = avatarView
        fun getTagView() = tagView
        fun getSexAgeView() = sexAgeView
        fun getNickNameView() = nickNameView
        fun getLevelView() = levelView
        fun getBottomLine() = bottomLine

        fun setItemId(itemId: Long) {
            this.boundUid = itemId
        }

    }

    private fun bindUser(holder: MyHolder, user: UserInfo?) {
        // When personInfo is null the id, avatar, name and click listener are cleared so a recycled
        // holder does not show its previous row's user.
        if (user == null) {
            holder.setItemId(0)
            (holder.getAvatarView() as ImageView).setImageDrawable(null)
            holder.getNickNameView()?.text = ""
            holder.itemView.setOnClickListener(null)
        }
        user?.run {
            //1.设置id
            holder.setItemId(uid)
            //2.设置头像
            Images.with(fragment).loadPortrait(portrait).into(holder.getAvatarView() as ImageView)
            //3.设置性别
            if (sex == TSex.EFemale) {
                // Only TSex.EFemale picks the female icon and background; every other sex value
                // falls into the male branch.
                holder.getSexAgeView()?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fw_icon_female, 0, 0, 0)
                holder.getSexAgeView()?.setBackgroundResource(R.drawable.fw_female_bg)
            } else {
                holder.getSexAgeView()?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fw_icon_male, 0, 0, 0)
                holder.getSexAgeView()?.setBackgroundResource(R.drawable.fw_male_bg)
            }
            //4.设置标签
            val roomOwnerId = Transfer.get(IRoomLogic::class.java).roomOwnerUid()
            // The tag is shown only when this row's uid equals the room owner's uid; other rows
            // clear the text and hide the tag, so a recycled holder drops it.
            if (uid == roomOwnerId) {
                holder.getTagView()?.visibility = View.VISIBLE
                holder.getTagView()?.text = "房主"
                holder.getTagView()?.setBackgroundResource(R.drawable.vr_room_owner_tag_bg)
            } else {
                holder.getTagView()?.text = ""
                holder.getTagView()?.visibility = View.GONE
            }
            //设置模板
            if (Transfer.get(IRoomLogic::class.java).template() == 0) {
                // Template 0 selects one pair of nickname and divider colours, and every other
                // template value selects the other pair; the template is read again from
                // IRoomLogic on each bind.
                holder.getNickNameView()?.setTextColor(Color.parseColor("#313131"))
                holder.getBottomLine()?.setBackgroundColor(Color.parseColor("#29472a3a"))
            } else {
                holder.getNickNameView()?.setTextColor(Color.parseColor("#ffffff"))
                holder.getBottomLine()?.setBackgroundColor(Color.parseColor("#29dbdeff"))
            }
            //5.设置年龄
            val age = PersonUtils.getAge(birthday)
            // The age derived from the birthday is written as plain digits into the same view that
            // carries the sex icon. Below it, a nickname whose FP.length is 15 or more, say 20
            // characters, is cut to its first 12 characters plus "...", 15 characters in all.
            holder.getSexAgeView()?.text = age.toString()
            //6.设置昵称
            holder.getNickNameView()?.text = if (FP.length(nickname) < 15) nickname else nickname.substring(0, 12) + "..."
            // The click opens the user card for this row's uid. Only when a current room exists
            // does it report the click, with second argument 1 if the logged-in uid equals that
            // room's owner and 2 otherwise.
            holder.itemView.setOnClickListener {
                UserInfoCardDialog.newInstance(user.uid).bindRoomFragment(fragment)
                val currentInfo = Transfer.get(IRoomLogic::class.java).currRoomInfo()
                if (currentInfo != null) {
                    val uid = Transfer.get(ILogin::class.java).getMyUid()
                    if (uid == currentInfo.owner) {
                            GameRoomStatics.getInstance().gameRoomAndCardReport.reportProfileClick(4,1,user.uid)

                    }else {
                        GameRoomStatics.getInstance().gameRoomAndCardReport.reportProfileClick(4,2,user.uid)
                    }
                }
            }
        }
    }

    /**
     * The badge is shown with the user's level only when IXhPrivilegeApi grants the level-mark
     * privilege for this grown info; otherwise it is hidden.
     */
    private fun bindGrownInfo(holder: MyHolder, grownInfo: XhUserGrownInfo?) {
        grownInfo?.run {
            if(Transfer.get(IXhPrivilegeApi::class.java).hasLevelMarkPrivilege(this)){
                holder.getLevelView()?.visibility=View.VISIBLE
                holder.getLevelView()?.setLevel(level)
            }else{
                holder.getLevelView()?.visibility=View.GONE
            }
        }

    }

    /**
     * Receives the current item count and the position being bound; the fragment uses these to
     * decide when to load more.
     */
    interface OnItemLoad {
        fun onItemLoad(count: Int, pos: Int)
    }

    fun setOnItemLoadListener(listener: OnItemLoad?) {
        onItemLoadListener = listener
    }
}
