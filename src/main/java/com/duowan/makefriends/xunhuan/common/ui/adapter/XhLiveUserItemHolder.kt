/*
 * Binds one room live-user row by filling its avatar frame, nickname, sex-and-age badge, room-role
 * tag, seat tag, kick button and level tag from an XhRoomLiveUserInfo. Role, login and privilege
 * state are read through Transfer-provided services at bind time, so each bind reflects the
 * current room state. Taps on the kick button go to triggerOnClick and taps on the whole row go to
 * onHolderClicked, each carrying the bound data and position.
 */
package com.duowan.makefriends.xunhuan.common.ui.adapter

import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.kt.ifAllNotNull
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.LevelTagView
import com.duowan.makefriends.framework.util.PersonUtils
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomLiveUserLogic
import com.duowan.makefriends.xunhuan.data.XhRoomLiveUserInfo
import com.duowan.makefriends.xunhuan.data.XhRoomRole
import com.duowan.makefriends.xunhuan.data.XhRoomUserRole

class XhLiveUserItemHolder(itemView: View?, baseRecyclerAdapter: BaseRecyclerAdapter<*>?) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    /**
     * The cast throws if the adapter hands this holder any data that is not an XhRoomLiveUserInfo.
     */
    override fun updateItem(data: BaseAdapterData, position: Int) {
        bindUserInfo(data as XhRoomLiveUserInfo, position)
    }

    /**
     * The layout comes from the companion's layoutId, so every instance inflates the same row
     * layout.
     */
    override fun getItemViewId(): Int {
        return layoutId
    }

    private val portrait: AvatarFrameHead by bindView(R.id.head_img)

    private val tag1: TextView by bindView(R.id.txt_tag_1)

    private val tag2: TextView by bindView(R.id.txt_tag_2)

    private val name: TextView by bindView(R.id.nick_name)

    private val sexAndAge: TextView by bindView(R.id.sex_and_age)

    private val tagView: LevelTagView by bindView(R.id.ltv_lv)

    private val btnKick: TextView by bindView(R.id.txt_kick_out)

    /**
     * When roomContribute is null, nothing is rebound. When personInfo is null, only the level tag
     * can change. Views not touched by a branch keep whatever an earlier bind set.
     */
    fun bindUserInfo(roomContribute: XhRoomLiveUserInfo?, position: Int) {
        // The avatar frame loads only when both the item and its personInfo are non-null, and it
        // is passed the item's grownInfo alongside the portrait.
        ifAllNotNull(roomContribute, roomContribute?.personInfo) { roomContribute, personInfo ->
            this.portrait.loadPrivilegeFrame(attachedFragment, personInfo.portrait, roomContribute.grownInfo)
        }

        roomContribute?.run {
            val person = personInfo

            person?.run {
                name.text = nickname
                // Any sex value other than EFemale, including unset ones, gets the male icon and
                // background.
                if (person.sex == TSex.EFemale) {
                    sexAndAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fw_icon_female, 0, 0, 0)
                    sexAndAge.setBackgroundResource(R.drawable.fw_female_bg)
                } else {
                    sexAndAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fw_icon_male, 0, 0, 0)
                    sexAndAge.setBackgroundResource(R.drawable.fw_male_bg)
                }
                sexAndAge.text = PersonUtils.getAge(person.birthday).toString()

                // With no role record for this uid, the first tag is cleared and hidden.
                val roomRoleInfo = Transfer.getImpl(IXhRoomLiveUserLogic::class.java).findRoleByUid(person.uid)
                if (roomRoleInfo == null) {
                    tag1.text = ""
                    tag1.visibility = View.GONE
                } else {
                    // The owner tag wins if either the live base role or the stored room role says
                    // master. That check comes before manager and VIP, so an owner who is also
                    // listed as manager still shows the owner tag.
                    if (roomContribute.liveBaseInfo.role == XhRoomUserRole.ERoomUserRoleMaster
                            || roomRoleInfo.roomRole.value == XhRoomRole.xhRoomRoleMaster.value) {
                        tag1.visibility = View.VISIBLE
                        tag1.text = "房主"
                        tag1.setBackgroundResource(R.drawable.xh_room_owner_tag_bg)
                    } else if (roomRoleInfo.roomRole.value == XhRoomRole.xhRoomRoleManager.value) {
                        tag1.visibility = View.VISIBLE
                        tag1.text = "管理"
                        tag1.setBackgroundResource(R.drawable.xh_room_manager_tag_bg)
                    } else if (roomRoleInfo.roomRole.value == XhRoomRole.xhRoomRoleVIP.value) {
                        tag1.visibility = View.VISIBLE
                        tag1.text = "贵宾"
                        tag1.setBackgroundResource(R.drawable.xh_room_vip_tag_bg)
                    }
                }
                // The second tag depends only on the live base role and shows just for guests.
                if (roomContribute.liveBaseInfo.role == XhRoomUserRole.ERoomUserRoleGuest) {
                    tag2.text = "上麦"
                    tag2.setBackgroundResource(R.drawable.xh_room_seated_tag_bg)
                    tag2.visibility = View.VISIBLE
                } else {
                    tag2.visibility = View.GONE
                }

                if ((Transfer.getImpl(ILogin::class.java).myUid != person.uid) && Transfer.getImpl(IXhRoomCommonLogic::class.java).isMeRoomOwner()
                        || (Transfer.getImpl(IXhRoomCommonLogic::class.java).imManager() && Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid() != person.uid
                        && Transfer.getImpl(ILogin::class.java).myUid != person.uid)) {
                    btnKick.visibility = View.VISIBLE
                } else {
                    btnKick.visibility = View.GONE
                }

                // Listeners are replaced on every bind so they capture this bind's data and
                // position rather than a recycled row's.
                btnKick.setOnClickListener {
                    triggerOnClick(it.id, roomContribute, position)
                }

                itemView.setOnClickListener {
                    onHolderClicked(position, roomContribute)
                }
            }

            val grownInfo: XhUserGrownInfo? = this.grownInfo
            grownInfo?.run {
                // The level tag shows only if the privilege service grants a level mark for this
                // grownInfo.
                if (Transfer.getImpl(IXhPrivilegeApi::class.java).hasLevelMarkPrivilege(this)) {
                    tagView.visibility = View.VISIBLE
                    tagView.setLevel(level)
                } else {
                    tagView.visibility = View.GONE
                }

            }

        }
    }

    companion object {
        val layoutId: Int = R.layout.xh_room_live_user_list_item
    }
}
