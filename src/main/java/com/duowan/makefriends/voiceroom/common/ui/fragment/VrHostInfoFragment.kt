/*
 * Shows the room owner's nickname and follow relation in a HostInfoView and reacts to follow
 * events. initViews gets the view model and subscribes the fragment to Transfer, so the attention
 * callbacks arrive here until onDestroyView unsubscribes. initBeforeView fills the nickname from
 * the view model's owner LiveData. It then sets the relation to 4 when the user owns the room, or
 * otherwise calls IAttention.checkFollowed, whose answer comes back through onCheckFollowed. A
 * relation click asks to follow, and onChangedStatus receives the result, posts a chat notice and
 * updates the relation. onNewFansAttention posts a notice for the owner when someone follows.
 */
package com.duowan.makefriends.voiceroom.common.ui.fragment

import android.arch.lifecycle.Observer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.relation.api.IAttention
import com.duowan.makefriends.common.provider.relation.callback.IAttentionCallback
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.api.IRoomChat
import com.duowan.makefriends.voiceroom.common.callback.RoomFragmentCallbacks
import com.duowan.makefriends.voiceroom.common.statics.VoiceRoomCommonStatics
import com.duowan.makefriends.voiceroom.common.ui.viewmodel.VrHostInfoViewModel
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.UserInfoCardDialog
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.HostInfoView
import com.yy.duowan.voiceroom.R

class VrHostInfoFragment : BaseComponent(), IAttentionCallback.IFollowsStatusCallback, IAttentionCallback.INewFansCallback, RoomFragmentCallbacks {


    companion object {

        /**
         * The following flag is kept in a plain field and only decides isDarkFont.
         */
        fun newInstance(following: Boolean): VrHostInfoFragment {
            val fragment = VrHostInfoFragment()
            fragment.setFollowing(following)
            return fragment
        }
    }

    private var viewModel: VrHostInfoViewModel? = null
    private var hostInfoView: HostInfoView? = null
    override fun getLayoutId() = R.layout.vr_fragment_host_info

    override fun initViews(view: View?) {
        // With no view, the view model and subscription are skipped, so later calls through them
        // do nothing.
        view ?: return
        viewModel = ModelProvider.getModel(this, VrHostInfoViewModel::class.java)
        hostInfoView = view.findViewById(R.id.host_info)

        Transfer.subscribe(this@VrHostInfoFragment)
    }

    override fun initBeforeView() {
        // The current value is applied at once, and the observer below then applies later owner
        // updates.
        val roomOwnerInfo = viewModel?.getRoomOwnerInfo()
        val userInfo = roomOwnerInfo?.value
        userInfo?.let {
            updateHostInfo(it)
        }
        // 关系状态：4 已关注或自己是房主，3 未关注
        if (Transfer.getImpl(IRoomLogic::class.java).isRoomOwner()) {
            hostInfoView?.updateRelation(4)
        } else {
            Transfer.getImpl(IAttention::class.java).checkFollowed(Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid())
        }
        roomOwnerInfo?.observe(this@VrHostInfoFragment, Observer {
            it?.let{ info -> updateHostInfo(info)}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Transfer.unSubscribe(this)
    }

    /**
     * Both click listeners are set again on every update and capture this UserInfo, so they act on
     * the latest owner data.
     */
    private fun updateHostInfo(b: UserInfo) {
        hostInfoView?.setHostNick(b.nickname)
        hostInfoView?.setOnClickListener {
            val userInfoCardDialog = UserInfoCardDialog.newInstance(b.uid)
            userInfoCardDialog.bindRoomFragment(supportFragment)
            val currRoomInfo: RoomInfo? = Transfer.getImpl(IRoomLogic::class.java).currRoomInfo()
            // No click report is sent when there is no current room; the second argument is 1 when
            // the logged-in user owns the room and 2 otherwise.
            if (currRoomInfo != null) {
                val iLogin = Transfer.getImpl(ILogin::class.java)
                if (iLogin.getMyUid() == currRoomInfo.owner) {
                    GameRoomStatics.getInstance().gameRoomAndCardReport
                        .reportProfileClick(2, 1, b.uid)
                } else {
                    GameRoomStatics.getInstance().gameRoomAndCardReport
                        .reportProfileClick(2, 2, b.uid)
                }
            }
        }
        hostInfoView?.setOnRelationClickListener(object : HostInfoView.OnRelationViewClickListener{
            override fun onClick(i: Int) {
                Transfer.getImpl(IAttention::class.java).changeAttentionStatus(2, b.uid, 1)
                val template = Transfer.getImpl(IRoomLogic::class.java).template()
                // The reported room id is template plus one, and the type field is the owner uid
                // unless template is -1: template -1 reports 0 and 0, template 2 reports 3 and the
                // owner uid.
                val roomId = template + 1
                var templateType = 0L
                if (template != -1) {
                    templateType = Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid()
                }
                VoiceRoomCommonStatics.instance.getFollowAndFansReport().report("3",b.uid , roomId, templateType, "follow")
            }

        })
    }

    override fun onChangedStatus(uid: Long, opType: Int, success: Boolean) {

        // Only a successful follow (opType 1) of this room's owner posts the chat notice.
        if (uid == Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid() && opType == 1 && success) {
            hostInfoView?.updateRelation(4)
            ToastUtil.show6("已关注")
            // The notice names the current user, shown as "[null]" when their info has no value
            // yet.
            val nickName = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().value?.nickname
            val hostName = "[${nickName}]"
            val spanString = SpannableStringBuilder()
            spanString.apply {
                append("${hostName}关注了主播")
                // Both spans run from 0 to the full length, colouring and sizing the whole notice.
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.fw_main_item_backgroup_5)),
                    0,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(DimensionUtil.dipToPx(13f)),
                    0,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            Transfer.getImpl(IRoomChat::class.java).addTextToBoard(spanString)
        }
        // Any opType other than 1, or a failed follow, is passed on as not followed.
        onCheckFollowed(uid, opType == 1 && success)
    }

    override fun onCheckFollowed(uid: Long, isFollowed: Boolean) {
        // Events for other users are ignored, and the owner's own view keeps relation 4 whatever
        // the result.
        if (uid == Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid() && !Transfer.getImpl(
                IRoomLogic::class.java).isRoomOwner()) {
            if (isFollowed) {
                hostInfoView?.updateRelation(4)
            } else {
                hostInfoView?.updateRelation(3)
            }
        }
    }

    override fun onNewFansAttention(uid: Long) {
        // Only the room owner posts new-fan notices; each call observes that fan's info with this
        // fragment's lifecycle and posts whenever a non-null value arrives.
        if (Transfer.getImpl(IRoomLogic::class.java).isRoomOwner()) {
            Transfer.getImpl(IPersonal::class.java)
                .getUserInfo(uid).observe(this, Observer {
                    it ?: return@Observer
                    ToastUtil.show6("已关注")
                    val spanString = SpannableStringBuilder()
                    spanString.apply {
                        append("[${it.nickname}]关注了主播")
                        setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.fw_main_item_backgroup_5)),
                            0,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(DimensionUtil.dipToPx(13f)),
                            0,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    Transfer.getImpl(IRoomChat::class.java).addTextToBoard(spanString)
                })
        }
    }

    private var following: Boolean = false

    fun setFollowing(boolean: Boolean) {
        following = boolean
    }

    override fun isDarkFont(): Boolean {
        // The flag passed to newInstance decides whether the immersion bar uses a dark font.
        return following
    }

    override fun roomFragmentInvisible() {
        // Reapplies the immersion bar when the room fragment becomes invisible.
        setupImmersionBar()
    }
}
