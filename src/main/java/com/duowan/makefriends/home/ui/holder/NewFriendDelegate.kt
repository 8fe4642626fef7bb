/*
 * Binds one row of the new-friend request list. It wires the avatar, row, agree and ignore taps,
 * and picks the buttons or status tip to show from the request status. It fills nickname, avatar
 * frame and sex icon from user info observed through LiveData. updateItem runs on every rebind and
 * detaches the previous observer before observing the new uid, so a reused row does not receive
 * updates meant for an earlier entry. The status on the bean itself may be rewritten during
 * binding.
 */
package com.duowan.makefriends.home.ui.holder

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.common.provider.friend.FriendMsg
import com.duowan.makefriends.common.provider.friend.IFriendOp
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.kt.findActivity
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.friend.R
import com.duowan.makefriends.friend.statis.FriendStatis
import com.duowan.makefriends.friend.ui.newfriend.NewFriendAdpaterBean
import com.duowan.makefriends.friend.ui.newfriend.NewFriendFragment
import com.duowan.makefriends.im.newfriend.NewFriendViewModel
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps per-row observer state across rebinds, so one instance belongs to one itemView.
 */
class NewFriendDelegate(
    val itemView: View,
    private val baseRecyclerAdapter: BaseRecyclerAdapter<BaseAdapterViewModel>
) {
    /**
     * Resolved on first access from the item view's context, not at construction.
     */
    private val viewModel: NewFriendViewModel by lazy {
        ModelProvider.getModel(itemView.context, NewFriendViewModel::class.java)
    }
    /**
     * The LiveData and observer from the last bind, kept only so the next bind can remove that
     * observer before adding its own.
     */
    private var userInfoLiveData: LiveData<UserInfo>? = null
    private var userInfoObserver: Observer<UserInfo>? = null
    /**
     * position is used only in a log line inside the observer; all row content comes from data.
     */
    fun updateItem(data: NewFriendAdpaterBean, position: Int) {
        SLog.i("xxd", "NewFriendDelegate mViewModel=${viewModel.hashCode()}")
        with(itemView) {

            findViewById<AvatarFrameHead>(R.id.portrait)!!.run {
                setOnClickListener {
                    // The profile opens only when the view context supports fragments; otherwise
                    // the tap does nothing.
                    if (it.context is IFragmentSupport) {
                        Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(it.findActivity() as IFragmentSupport, data.uid)
                    }
                }
            }
            findViewById<TextView>(R.id.agree)!!.run {
                setOnClickListener {
                    // Without network a toast is shown and nothing is sent; with network, every
                    // request field is passed unchanged to agreeFriend.
                    if (NetworkUtils.isNetworkAvailable(it.context)) {
                        FriendStatis.getInstance(AppContext.instance.getContext()).reportMessage("click_ok", "friend", data.uid, 4)
                        Transfer.getService(IFriendOp::class.java).agreeFriend(
                            data.uid,
                            data.info,
                            data.timestamp,
                            data.isRead,
                            data.fake,
                            data.status,
                            data.extra
                        )
                    } else {
                        ToastUtil.showStringResToast(R.string.fw_no_network_tip)
                    }
                }
            }
            findViewById<TextView>(R.id.ignore)!!.run {
                setOnClickListener {
                    // Unlike agree, ignore shows no toast when offline. It also reports the click
                    // after the call rather than before it.
                    if (NetworkUtils.isNetworkAvailable(it.context)) {
                        Transfer.getService(IFriendOp::class.java).ignoreFriend(
                            data.uid,
                            data.info,
                            data.timestamp,
                            data.isRead,
                            data.fake,
                            data.status,
                            data.extra
                        )
                        FriendStatis.getInstance(AppContext.instance.getContext()).reportMessage("click_miss", "friend", data.uid, 4)
                    }
                }
            }
            // The bean is mutated, not just the view, so the new status stays in the adapter data.
            // For example, a pending request from a uid that is already a friend hides both
            // buttons and shows the "already added" tip.
            if (viewModel.isFriend(data.uid)) {
                SLog.i("xxd", "NewFriendDelegate data.status agree=0,pending=2,ignore=3,delete=4,reject=1,status=${data.status};will be agree")
                data.status = FriendMsg.VERIFY_OK_STATUS
            }
            // Agree and ignore show only for pending requests, and the tip shows for every other
            // status.
            findViewById<TextView>(R.id.agree)!!.visibility = if (data.status == FriendMsg.PENDING_STATUS) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.ignore)!!.visibility = if (data.status == FriendMsg.PENDING_STATUS) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tip)!!.visibility = if (data.status == FriendMsg.PENDING_STATUS) View.GONE else View.VISIBLE
            // Only the ignore and verify-ok statuses set tip text; any other non-pending status
            // leaves the tip's text as it was.
            if (data.status == FriendMsg.IGNORE_STATUS) {
                findViewById<TextView>(R.id.tip)!!.setText(R.string.im_msg_already_ignore)
            } else if (data.status == FriendMsg.VERIFY_OK_STATUS) {
                findViewById<TextView>(R.id.tip)!!.setText(R.string.im_msg_already_add)
            }
            // A tap on the whole row opens the same profile as a tap on the avatar.
            setOnClickListener {
                if (it.context is IFragmentSupport) {
                    Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(it.findActivity() as IFragmentSupport, data.uid)
                }
            }

            // Removing the observer first stops an earlier uid's LiveData from writing into this
            // reused row.
            userInfoObserver?.let { userInfoLiveData?.removeObserver(it) }
            userInfoLiveData = Transfer.getImpl(IPersonal::class.java).getUserInfo(data.uid)
            // If the user info or its nickname is null, the observer returns early, so nick,
            // avatar and sex icon keep their previous contents.
            userInfoObserver = Observer<UserInfo> {
                val nick = findViewById<TextView>(R.id.nick)
                if (it != null && it.nickname != null) {
                    nick?.text = it.nickname
                } else {
                    return@Observer
                }
                val portrait = findViewById<AvatarFrameHead>(R.id.portrait)
                val act = SupportFragmentFinder.findFragmentSafely(itemView.context, NewFriendFragment::class.java)
                portrait?.loadAvatarFrame(act, it.uid, it.portrait)

                // Only EFemale gets the female icon; any other sex value gets the male icon.
                findViewById<ImageView>(R.id.sex)!!.setImageResource(if (it.sex == TSex.EFemale) R.drawable.friend_icon_female else R.drawable.friend_icon_male)
                SLog.i("xxd","NewFriendDelegat userinfo update pos=$position")
            }
            // The observer is bound to the NewFriendFragment's lifecycle, so it receives updates
            // only while that fragment is active.
            userInfoLiveData?.observe(SupportFragmentFinder.findFragment(itemView.context, NewFriendFragment::class.java) as LifecycleOwner, userInfoObserver!!)
            SLog.i("xxd", "NewFriendDelegate data.extra=${data.extra}")
            // When extra is null, the note view is left untouched.
            var sourceText = data.extra
            if (sourceText != null) {
                // extra may be JSON holding the add-friend source type; show the matching tip instead
                if(sourceText.contains("addFriendFrom")){
                    // If parsing fails or the key is absent, the exception is printed and the raw
                    // extra string is shown. Otherwise, for example, {"addFriendFrom":3} shows the
                    // tip the view model returns for type 3.
                    try {
                        val jsonObject = JSONObject(sourceText)
                        sourceText = viewModel.getAddFriendFromTipByFromType(jsonObject.getInt("addFriendFrom"))

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                findViewById<TextView>(R.id.note)!!.text = sourceText
            }


        }


    }
}
