/*
 * Shows the two CP room seats, host and guest, each as a CPGuestView with a user, a mic state, a
 * link state and a speaking level. guestListUpdateListener delivers a list with the host first and
 * the guest second. Each seat's user info is applied at once if cached, or otherwise when its
 * LiveData emits. pendingHostUid and pendingGuestUid make the observers ignore info for a user who
 * has since been replaced. Volume events reach both views while the fragment is visible. Tapping
 * the host opens a profile card. Tapping the guest seat either scrolls the cards to that user or
 * opens the like/apply-mic list.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.fragment

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.ui.widget.IntervalOnClickListener
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseComponent
import com.duowan.makefriends.voiceroom.cproom.callback.ICardInfoCallback
import com.duowan.makefriends.voiceroom.cproom.ui.dialog.CpLikeAndApplyMicListDialog
import com.duowan.makefriends.voiceroom.cproom.ui.view.CPGuestView
import com.duowan.makefriends.voiceroom.cproom.ui.viewmodel.CpGuestInfoFragmentViewModel
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.UserInfoCardDialog
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.callback.OnImageLoad
import com.yy.duowan.voiceroom.R

class CpGuestInfoFragment : BaseComponent() {

    companion object {
        fun newInstance(): CpGuestInfoFragment {
            return CpGuestInfoFragment()
        }
    }

    private var viewModel: CpGuestInfoFragmentViewModel? = null
    private var hostView: CPGuestView? = null
    private var guestView: CPGuestView? = null
    /**
     * The uid each seat is waiting for. Observers compare against it, so late info for an earlier
     * occupant is dropped.
     */
    private var pendingHostUid = 0L
    private var pendingGuestUid = 0L

    override fun getLayoutId(): Int {
        return R.layout.vr_cp_guest_info_fragment_layout
    }

    override fun initViews(v: View?) {
        viewModel = ModelProvider.getModel(this, CpGuestInfoFragmentViewModel::class.java)
        super.initViews(v)
        hostView = v?.findViewById(R.id.host_view)
        guestView = v?.findViewById(R.id.guest_view)
        viewModel?.initGuests()
        initObserver()
        viewModel?.setVolumeListener(object: CpGuestInfoFragmentViewModel.VolumeListener {
            override fun onChange(uid: Long, volume: Int) {
                // Volume updates are dropped while the fragment is not visible. Each event goes to
                // both views, together with its uid.
                if (this@CpGuestInfoFragment.isSupportVisible){
                    hostView?.onSpeakingLevel(uid, volume)
                    guestView?.onSpeakingLevel(uid, volume)
                }
            }
        })
        // A host with uid 0 does nothing. Otherwise a profile card opens, and the click is
        // reported with 1 when the logged-in user owns the current room, or 2 if not.
        hostView?.setOnClickListener {
            val uid = hostView?.uid ?: return@setOnClickListener
            if (uid != 0L){
                UserInfoCardDialog.newInstance(uid).bindRoomFragment(this)
                val loginUid = Transfer.getImpl(ILogin::class.java).myUid
                val roomInfo = Transfer.getImpl(IRoomLogic::class.java).currRoomInfo()
                if (roomInfo != null && loginUid == roomInfo.owner){
                    GameRoomStatics.getInstance().gameRoomAndCardReport.reportProfileClick(3, 1, uid)
                } else {
                    GameRoomStatics.getInstance().gameRoomAndCardReport.reportProfileClick(3, 2, uid)
                }
            }
        }
        // Taps are debounced by IntervalOnClickListener. An occupied seat dispatches
        // onScrollToUidCard for its uid. An empty seat opens CpLikeAndApplyMicListDialog in mode 1
        // for a non-owner and mode 2 otherwise; a null viewModel also gives mode 2, because null
        // is not equal to false.
        guestView?.setOnClickListener(object : IntervalOnClickListener(){
            override fun onIntervalClick(v: View?, obj: Void?) {
                val uid = guestView?.uid ?: return
                if (uid != 0L) {
                    Transfer.getDispatcher(ICardInfoCallback.ICardScrollCallback::class.java).onScrollToUidCard(uid)
                } else {
                    if (viewModel?.isRoomOwner() == false){
                        CpLikeAndApplyMicListDialog.newInstance(1).bindRoomFragment(this@CpGuestInfoFragment)
                    } else {
                        CpLikeAndApplyMicListDialog.newInstance(2).bindRoomFragment(this@CpGuestInfoFragment)
                    }
                }
            }
        })
        // One loader is shared by both views. It loads each image through Images bound to this
        // fragment.
        val onImageLoad = object: OnImageLoad {
            override fun onImageLoad(imageView: ImageView?, imageUrl: String?) {
                Images.with(this@CpGuestInfoFragment)
                        .load(imageUrl)
                        .into(imageView)
            }
        }
        hostView?.setImageLoad(onImageLoad)
        hostView?.setRole(CPGuestView.Role.HOST)
        guestView?.setImageLoad(onImageLoad)
        guestView?.setRole(CPGuestView.Role.GUEST)
    }

    private fun initObserver() {
        // The list must hold at least two entries: index 0 is the host seat and index 1 the guest
        // seat.
        viewModel?.guestListUpdateListener?.observe(this, Observer { runningForUserList ->
            if (runningForUserList != null) {
                val blockClickArg = runningForUserList[0]
                pendingHostUid = blockClickArg.uid
                //固定模型，第一个是主持人，第二个是嘉宾
                if (blockClickArg.uid == 0L) { //主持人
                    val observerHost = Observer<UserInfo> { userInfo ->
                        userInfo?.takeIf { it.uid == pendingHostUid }?.apply {
                            hostView?.updateUser(uid, nickname, portrait)
                            hostView?.updateLinkState(false)
                        }
                    }
                    // An empty host seat shows the user whose id getRoomId returns, with the link
                    // state off. pendingHostUid is overwritten with that id, so the observer
                    // accepts the info.
                    viewModel?.getRoomId()?.let { ownerUid ->
                        pendingHostUid = ownerUid
                        viewModel?.getUserInfo(ownerUid)?.let { data ->
                            // use the cached value if present, otherwise wait for it
                            val cachedInfo = data.value
                            if (cachedInfo != null) {
                                observerHost.onChanged(cachedInfo)
                            } else {
                                data.observe(this, observerHost)
                            }
                        }
                    }
                } else {
                    // An occupied host seat shows that user with the entry's micOpen flag and the
                    // link state on.
                    val observerHost = Observer<UserInfo> { userInfo ->
                        userInfo?.takeIf { it.uid == pendingHostUid }?.apply {
                            hostView?.updateUser(uid, nickname, portrait)
                            hostView?.setMicOpen(blockClickArg.micOpen)
                            hostView?.updateLinkState(true)
                        }
                    }
                    viewModel?.getUserInfo(blockClickArg.uid)?.let { data ->
                        val cachedInfo = data.value
                        if (cachedInfo != null) {
                            observerHost.onChanged(cachedInfo)
                        } else {
                            data.observe(this, observerHost)
                        }
                    }
                }

                // An empty guest seat is cleared at once, and no user info is requested.
                val blockClickArg2 = runningForUserList[1]
                pendingGuestUid = blockClickArg2.uid
                if (blockClickArg2.uid == 0L) {
                    guestView?.updateUser(0, "", "")
                    guestView?.updateLinkState(false)
                } else {
                    val observerGuest = Observer<UserInfo> { userInfo ->
                        userInfo?.takeIf { it.uid == pendingGuestUid }?.apply {
                            guestView?.updateUser(uid, nickname, portrait)
                            guestView?.setMicOpen(blockClickArg2.micOpen)
                            guestView?.updateLinkState(true)
                        }
                    }
                    viewModel?.getUserInfo(blockClickArg2.uid)?.let { data ->
                        val cachedInfo = data.value
                        if (cachedInfo != null) {
                            observerGuest.onChanged(cachedInfo)
                        } else {
                            data.observe(this, observerGuest)
                        }
                    }
                }
            }
        })
        // Skipped entirely for the room owner. A null value shows no toast.
        viewModel?.meInGuestState?.observe(this, Observer {
            val model = viewModel ?: return@Observer
            if (model.isRoomOwner()) return@Observer
            if (null != it) {
                if (!it) {
                    MFToast.show("您已下麦")
                } else {
                    // The "on mic" toast is suppressed when isLastUserCloseMic is set; the "off
                    // mic" toast always shows.
                    if (!model.isLastUserCloseMic()){
                        MFToast.show("您已上麦，可语音说话")
                    }
                }
            }
        })
    }

    override fun isDarkFont(): Boolean {
        return false
    }

}
