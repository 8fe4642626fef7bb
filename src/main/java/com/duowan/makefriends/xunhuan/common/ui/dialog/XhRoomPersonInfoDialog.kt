/*
 * Builds a room profile card for the user id passed in through show(). onViewCreated reads that
 * id, looks up the user's seat index, the room owner and the viewer's small-room role, then sends
 * requests to several services. It binds LiveData observers, mostly from the view model, that fill
 * in the name, avatar, charm, wealth, fans, follow state, level and flower button. The viewer's
 * role, and whether the target holds a seat, decide which ActionView actions appear. In a running
 * type-2 room action between opposite-sex seated users, a heartbeat button is inflated;
 * lover-callback replies are matched by the timestamp the request returned. Click handlers share
 * one 1000 ms ActionInterval, and onDestroyView cancels the flower countdown and unsubscribes.
 */
package com.duowan.makefriends.xunhuan.common.ui.dialog

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.im.api.ITrueWord
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.common.provider.relation.api.IAttention
import com.duowan.makefriends.common.provider.xunhuan.api.IRoomTemplateData
import com.duowan.makefriends.common.provider.xunhuan.api.IXhBoardApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomTemplateCallback
import com.duowan.makefriends.common.provider.xunhuan.data.ActionCharmInfo
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo
import com.duowan.makefriends.common.provider.xunhuan.data.FlowerStatus
import com.duowan.makefriends.common.provider.xunhuan.data.LoverInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionStatus
import com.duowan.makefriends.common.provider.xunhuan.data.RoomSetLoverType
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead
import com.duowan.makefriends.framework.kt.DataObject2
import com.duowan.makefriends.framework.kt.DataObject3
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.framework.ui.widget.LevelTagView
import com.duowan.makefriends.framework.ui.widget.layout.PersonGenderAgeLayout
import com.duowan.makefriends.framework.util.ActionInterval
import com.duowan.makefriends.framework.util.PersonUtils
import com.duowan.makefriends.framework.util.TimeUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.util.ValueUtils
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.XhCommonCallbacks
import com.duowan.makefriends.xunhuan.common.api.IXhDateRoomApi
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.dialog.BaseRoomDialogLike
import com.duowan.makefriends.xunhuan.common.ui.viewmmodel.XhPersonInfoDialogViewMoel
import com.duowan.makefriends.xunhuan.common.ui.widget.ActionView
import com.duowan.makefriends.xunhuan.pkroom.api.IXhRoomPkLogic
import com.duowan.makefriends.xunhuan.statics.XhStatics

import java.util.ArrayList

/**
 * 寻欢房间中 点击头像获得的个人信息卡
 */
class XhRoomPersonInfoDialog : BaseRoomDialogLike(), IXhRoomTemplateCallback.IRoomLoverUserCallback {

    /**
     * Views are looked up by id in xh_layout_room_person_info through the bindView delegate, so
     * they should only be touched once the view has been created, from onViewCreated on.
     */
    private val reportTv : TextView by bindView(R.id.room_person_report)
    private val ageTv : PersonGenderAgeLayout by bindView(R.id.room_person_age)
    private val giftTv : TextView by bindView(R.id.room_person_gift)
    private val followTv : TextView by bindView(R.id.room_person_follow)
    private val portraitIv : AvatarFrameHead by bindView(R.id.room_person_head)
    private val tvFlower : TextView by bindView(R.id.room_person_send_flower)
    private val nameTv : TextView by bindView(R.id.room_person_name)

    /**
     * charmArea is the tap target that opens the charm page; charmTv is filled from one of three
     * sources chosen in onViewCreated, and charmNameTv is relabelled only for the two per-session
     * sources.
     */
    private val charmArea : TextView by bindView(R.id.room_person_charm)
    private val charmNameTv : TextView by bindView(R.id.room_person_charm_name)
    private val charmTv : TextView by bindView(R.id.room_person_charm_value)

    private val fansTv : TextView by bindView(R.id.room_person_fans)

    /**
     * moneyArea opens the wealth page; moneyTv is filled from the getMoney observer.
     */
    private val moneyArea : TextView by bindView(R.id.room_person_money)
    private val moneyTv : TextView by bindView(R.id.room_person_money_value)

    private val levelView: LevelTagView by bindView(R.id.room_person_level)

    /**
     * lineVertical is hidden together with followTv on the viewer's own card; actionLine is hidden
     * together with ownerActionView in hideActions.
     */
    private val lineVertical : View by bindView(R.id.room_person_line)
    private val actionLine : View by bindView(R.id.room_person_action_line)

    private val ownerActionView  : ActionView by bindView(R.id.room_person_owner_action)

    /**
     * Stub for the heartbeat button; initHeartbeatView inflates it at most once and keeps the
     * inflated TextView in heartbeatButton.
     */
    private val heartBeatButton: ViewStub by bindView(R.id.room_person_card_select_heartbeat_area)

    /**
     * The viewer's smallRoomRole as an Int, or null when no role info is found. onViewCreated
     * branches only on null, 1, 3 and 4; any other value leaves the action view as laid out.
     */
    private var myRole : Int? = null
    /**
     * True when the target holds a seat (seatIndex is not -1); it selects between the seat actions
     * and kick-only.
     */
    private var inSeat = false
    private var viewModel : XhPersonInfoDialogViewMoel? = null


    /**
     * At most one flower countdown runs: initFlower cancels the old timer before starting a new
     * one, and onDestroyView cancels it.
     */
    private var countDownTimer : CountDownTimer? = null

    /**
     * Value returned by sendPSetLoverUserReq; lover callbacks compare against it so only replies
     * to this card's own request trigger a toast. It stays 0 until the first send.
     */
    private var loverTimestamp: Long = 0
    /**
     * Null until the heartbeat stub is inflated; the null check keeps the stub from being inflated
     * twice.
     */
    private var heartbeatButton: TextView? = null
    private var uid: Long = 0
    /**
     * Read once when the dialog is constructed; initFlower and initHeartbeat fetch the id again
     * into locals.
     */
    private var myUid: Long = Transfer.getImpl(ILogin::class.java).getMyUid()
    /**
     * -1 means the target has no seat; NoSpeakAction and CloseSaetAction act on this index, and
     * the heartbeat request sends it as a Long.
     */
    private var seatIndex: Int = -1
    /**
     * Nullable owner id. A null owner counts as "target is not the owner" in the charm and role
     * checks, while the follow, off-mic and kick handlers do nothing when it is null.
     */
    private var ownerUid: Long? = 0

    private var actions = ArrayList<ActionView.Action>()

    /**
     * Set on each heartbeat click before the request goes out; the success and error callbacks
     * read it to pick the choose or cancel message.
     */
    private var loverType: RoomSetLoverType = RoomSetLoverType.SetLoverTypeDefault

    /**
     * Action interval to avoid repeated clicks
     */
    val actionInterval = ActionInterval(1000)

    companion object {

        val TAG = "XhRoomPersonInfoDialog"

        // Stores the target uid under "uid" in the arguments; onViewCreated reads it back with 0
        // as the fallback.
        fun show(uid: Long, fragmeng: BaseSupportFragment) {
            val bundle = Bundle().apply {
                putLong("uid", uid)
            }
            val dialog = XhRoomPersonInfoDialog().apply {
                arguments = bundle
            }
            dialog.showOn(fragmeng)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.xh_layout_room_person_info;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // consume clicks on the card itself
        rootView.setOnClickListener {}
        // A missing argument yields uid 0; initHeartbeat treats 0 as a reason to stop.
        this.uid = arguments?.getLong("uid") ?: 0
        val targetUid = this.uid
        seatIndex = Transfer.getImpl(IXhRoomCommonLogic::class.java).getSeatIndex(targetUid)
        ownerUid = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
        // The seat lookup's -1 means "not seated", so a user off the mic gets only the kick action
        // or no actions.
        inSeat = seatIndex != -1
        // The null-safe chain gives null when the viewer has no role record, which takes the
        // myRole == null branch below.
        myRole = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomRoleInfoByUid(myUid)?.smallRoomRole?.toInt()
        SLog.info(TAG, "uid: $uid, ownerUid: $ownerUid, inSeat: $inSeat  myRole: $myRole")

        // The model is scoped to this dialog, and avatar-frame privilege loading starts for the
        // target uid right away.
        viewModel = ModelProvider.getModel(this, XhPersonInfoDialogViewMoel::class.java).apply {
                this?.apply {
                    initAvatarFramePrivilege(targetUid)
                }
            }

        // On every flower status update the button is rebuilt by initFlower first, then a toast is
        // shown for the not-enough or send-to-self states reported in flowerState.
        viewModel?.flowerStatusLiveData?.observe(this, Observer<FlowerStatus> { flowerState ->
            flowerState?.apply {
                initFlower(this)
                val integer = flowerState.flowerState
                if (integer != null && integer == XhPersonInfoDialogViewMoel.FLOWER_NOT_ENOUGH) {
                    MFToast.show("小鲜花不够,请稍后再送")
                } else {
                    val state = flowerState.flowerState
                    if (state != null && state == XhPersonInfoDialogViewMoel.FLOWER_SEND_SELF) {
                        MFToast.show("不能送给自己")
                    }
                }
            }
        })

        // Asks for the current flower status; the countdown in initFlower sends the same request
        // when it finishes.
        Transfer.getImpl(ITrueWord::class.java).sendPGetFlowerStatusReq()



        // Null emissions are ignored; otherwise the name, the avatar with its frame, and the
        // gender/age badge (age derived from birthday) are set.
        Transfer.getImpl(IPersonal::class.java).getUserInfo(targetUid).observe(this, Observer<UserInfo?> { userInfo ->
            userInfo?.apply {
                nameTv.text = nickname
                portraitIv.loadAvatarFrame(this@XhRoomPersonInfoDialog,uid,
                    portrait)
                ageTv.setGenderAgeView(sex.value, PersonUtils.getAge(birthday))
            }
        })

        // Opens the full profile from the enclosing XhRoomFragment and reports the click for this
        // uid.
        portraitIv.setOnClickListener {
            Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(findFragment(com.duowan.makefriends.xunhuan.XhRoomFragment::class.java) as IFragmentSupport, uid)

            XhStatics.instance.getCommonReport().reportClick(uid, "main_profile_click")
        }

        // Chooses the charm source. In a date room with an action running and a target who is not
        // the owner, the per-session guest charm is requested. In a PK room, a target who is
        // neither owner nor compere gets the current PK charm. Everyone else gets the board score.
        if (Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate() == XhRoomTemplate.DATE && Transfer.getImpl(IRoomTemplateData::class.java).isActionGoing()
                && (ownerUid == null || targetUid != ownerUid)) { //约会房有活动，显示活动魅力值
            charmNameTv.text = "本场魅力值"
            Transfer.getImpl(IRoomTemplateData::class.java).sendPGetGuestActionCharmReq(uid)
            viewModel?.guestCharmLiveData?.observe(this, Observer<ArrayList<ActionCharmInfo>?> {
                if (it != null) {
                    // Scans the reply for this uid; if no entry matches, charmTv keeps its
                    // previous text.
                    it.forEach {
                        if (it.uid == uid) {
                            charmTv.text = ValueUtils.formatCount(it.score)
                        }
                    }
                }
            })
        } else { // pk场或者普通房不显示活动
            if (Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate() == XhRoomTemplate.PK
                    && (ownerUid == null || targetUid != ownerUid) && targetUid != Transfer.getImpl(IXhRoomPkLogic::class.java).getCompere()?.uid) {

                charmNameTv.text = "本场魅力值"
                // Read directly from the PK template service, with no request and no observer.
                charmTv.text = ValueUtils.formatCount(Transfer.getImpl(IXhPkTemplateApi::class.java).getCurPKCharm(uid))
            } else {
                // Board request with type one and period one for this user; the reply arrives
                // through boardUserInfoLiveData.
                Transfer.getImpl(IXhBoardApi::class.java).sendGetBoardInfoReq(BoardUserInfo.getBoardTypeOne(), BoardUserInfo.getPeriodTypeOne(), targetUid)
                viewModel?.boardUserInfoLiveData?.observe(this, Observer<BoardUserInfo?> {
                    SLog.info(TAG, "getCharm  ${it?.score}")
                    if (it != null) {
                        // A reply for another user shows "0" rather than leaving the old text in
                        // place.
                        if (uid == it.uid) {
                            charmTv.text = ValueUtils.formatCount(it.score)
                        } else {
                            charmTv.text = "0"
                        }
                    }
                })
            }
        }

        charmArea.setOnClickListener {
            Transfer.getImpl(IPersonal::class.java).showPersonalCharmFragment(findFragment(com.duowan.makefriends.xunhuan.XhRoomFragment::class.java) as BaseSupportFragment, uid)
        }

        // Wealth comes from the same board info type; a null reply leaves the text unchanged.
        Transfer.getImpl(IXhBoardApi::class.java).getMoney(targetUid).observe(this, Observer<BoardUserInfo?> { boardUserInfo: BoardUserInfo? ->
            SLog.info(TAG, "getMoney " + boardUserInfo?.score);
            if (boardUserInfo != null) {
                moneyTv.text = ValueUtils.formatCount(boardUserInfo.score);
            }
        });

        moneyArea.setOnClickListener {
            Transfer.getImpl(IPersonal::class.java).showPersonalMoneyFragment(findFragment(com.duowan.makefriends.xunhuan.XhRoomFragment::class.java) as BaseSupportFragment, uid)
        }


        // The count comes back through attentionNumLiveData as (uid, ?, fans); only entries whose
        // field1 matches this uid update the fans text.
        Transfer.getImpl(IAttention::class.java).getAttentionNum(targetUid);
        viewModel?.attentionNumLiveData?.observe(this, Observer<DataObject3<Long, Long, Long>> {
            if (it != null) {
                if (it.field1 == uid) {
                    fansTv.text = "粉丝:${it.field3}"
                }
            }
        })

        // Role branches, using the roles as the inline comments name them. An owner (1) viewing a
        // seated guest gets mute, off-mic, close-seat and kick, and gets only kick for an unseated
        // one. An admin (3) gets the same, except that the owner's card hides the actions. Role 4
        // and a null role only see leave-seat on their own card, and only while seated.
        if (myRole == null){
            if (uid == myUid) {
                reportTv.visibility = View.GONE
                showLeaveSeatOnly()
            } else {
                hideActions()
            }
        } else if (myRole == 3) {
            if (uid == myUid) { //管理员这会显示离开麦位
                reportTv.visibility = View.GONE
                showLeaveSeatOnly()
            } else if (ownerUid == null || uid != ownerUid) { // 其他在麦位人操作麦位人
                if (inSeat) {
                    ownerActionView.setActions(NoSpeakAction(), OffMicAction(), CloseSaetAction(), LeaveRoomAction())
                    // NoSpeakAction reads the seat's forbid-speak flag when it is constructed, so
                    // a speak-status update rebuilds all actions to refresh the mute/unmute label.
                    viewModel?.speakStatusUpate?.observe(this, Observer<Boolean> {
                        if (it == true) {
                            ownerActionView.setActions(NoSpeakAction(), OffMicAction(), CloseSaetAction(), LeaveRoomAction())
                        }
                    })
                } else {
                    ownerActionView.setActions(LeaveRoomAction())
                }
            } else {
                hideActions()
            }

        } else if (myRole == 1) { //房主可以操作所有人
            if (uid == myUid) {
                reportTv.visibility = View.GONE
                hideActions()
            } else if (inSeat) {
                ownerActionView.setActions(NoSpeakAction(), OffMicAction(), CloseSaetAction(), LeaveRoomAction())
                viewModel?.speakStatusUpate?.observe(this, Observer<Boolean> {
                    if (it == true) {
                        ownerActionView.setActions(NoSpeakAction(), OffMicAction(), CloseSaetAction(), LeaveRoomAction())
                    }
                })
            } else {
                ownerActionView.setActions(LeaveRoomAction())
            }
        } else if (myRole == 4) {
            if (uid == myUid) {// 用户自己显示下麦或者隐藏
                reportTv.visibility = View.GONE
                showLeaveSeatOnly()
            } else {
                hideActions()
            }
        }

        // Runs after the role actions are set, and only inflates the heartbeat button when its
        // guards pass.
        initHeartbeat()

        // Report type: NORMAL gives 8, DATE gives 7, any other template gives -1. The report is
        // skipped entirely when no template is known.
        var type = -1
        var tmp = Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate()
        tmp?.apply {
            if (tmp == XhRoomTemplate.NORMAL) {
                type = 8
            } else if (tmp == XhRoomTemplate.DATE) {
                type = 7
            }
            XhStatics.instance.getCommonReport().reportOpenPersonDialog(type, uid, "profile_click")
        }

        // checkFollowed answers through followStatusLiveData as (uid, followed); replies for other
        // uids are ignored.
        Transfer.getImpl(IAttention::class.java).checkFollowed(uid)
        viewModel?.followStatusLiveData?.observe(this, Observer<DataObject2<Long, Boolean>> {
            if (it != null) {
                if (it.first == uid) {
                    if (it.second == true) {
                        followTv.text = "已关注"
                    } else {
                        followTv.text = "关注"
                    }
                }
            }
        })


        // Dismisses the card, then asks gift panel subscribers to open the panel for this uid.
        giftTv.setOnClickListener {
            if (actionInterval.isIntervalElapsed()) {
                actionInterval.recordTime()
                dismissInternal(false)
                Transfer.getDispatcher(XhCommonCallbacks.GiftPanel::class.java).showGiftPanel(true, uid)
            }
        }

        followTv.setOnClickListener {
            if (actionInterval.isIntervalElapsed()) {
                actionInterval.recordTime()
                ownerUid?.let {
                    // The follow status passed comes from the current follow state: 2 when already
                    // followed, 1 otherwise. The report label is read from the same value before
                    // any reply changes it, so "unfollow" means the user was following.
                    Transfer.getImpl(IAttention::class.java).changeAttentionStatus(5, uid, getAttentionStatus(viewModel?.followStatusLiveData?.value?.second == true))
                    Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate()?.let {
                        // Follow report scene: DATE gives 3, NORMAL gives 4, others give -1; no
                        // report is sent without a template.
                        val sceneId: Int = when (it) {
                            XhRoomTemplate.DATE -> 3
                            XhRoomTemplate.NORMAL -> 4
                            else -> -1
                        }
                        XhStatics.instance.getFollowAndFansReport().report(1, uid, sceneId,
                                ownerUid!!, if (viewModel?.followStatusLiveData?.value?.second == true) "unfollow" else "follow")
                    }
                }
            }
        }

        reportTv.setOnClickListener {
            Transfer.getImpl(IPersonal::class.java).showReportAndBlackDialog(this@XhRoomPersonInfoDialog as BaseSupportFragment, uid)
        }

        // The viewer's own card hides follow and its divider; the report button is hidden
        // separately in the role branches.
        if (myUid == uid) {
            followTv.visibility = View.GONE
            lineVertical.visibility = View.GONE
        }
        initLevel()
    }



    /**
     * Maps the current follow state to the status code sent to changeAttentionStatus: followed
     * gives 2, not followed gives 1.
     */
    private fun getAttentionStatus(followed: Boolean): Int {
        return if (followed) {
            2
        } else {
            1
        }
    }

    /**
     * 只显示下麦位
     */
    private fun showLeaveSeatOnly() {
        // Leave-seat is shown only when the card's user holds a seat; otherwise the whole action
        // row is hidden.
        if (inSeat) {
            ownerActionView.setActions(LeaveSeatAction())
        } else {
            hideActions()
        }
    }

    private fun hideActions() {
        ownerActionView.visibility = View.GONE
        actionLine.visibility = View.GONE
    }

    private fun initLevel() {
        // The level tag is shown only when the privilege service grants the level mark for this
        // grown info; null emissions are skipped.
        viewModel?.userGrownInfoLiveData?.run {
            observe(this@XhRoomPersonInfoDialog, Observer<XhUserGrownInfo> { xhUserGrownInfo ->
                if (xhUserGrownInfo == null) {
                    return@Observer
                }
                SLog.info(TAG, "initLevel level:${xhUserGrownInfo.level}")
                xhUserGrownInfo?.let {
                    if (Transfer.getImpl(IXhPrivilegeApi::class.java).hasLevelMarkPrivilege(xhUserGrownInfo)) {
                        levelView.setLevel(it.level)
                        levelView.visibility = View.VISIBLE
                    } else {
                        levelView.visibility = View.GONE
                    }

                }
            })
        }
    }

    /**
     * Runs on every flower status update. The viewer's own card hides the button; otherwise the
     * click listener is set again and the enabled state, colours and text follow curFlowerCount.
     */
    private fun initFlower(flowerState: FlowerStatus) {
        SLog.info(TAG, "initFlower $flowerState")
        val uid = Transfer.getImpl(ILogin::class.java).getMyUid()

        if (uid == this.uid) {  //是自己不显示
            tvFlower.visibility = View.GONE
        } else {
            tvFlower.visibility = View.VISIBLE
            tvFlower.setOnClickListener {
                val targetUid = this.uid
                // The click reads the latest LiveData count, not the flowerState captured here. It
                // sends one flower, disables the button and closes the card, then reports with
                // scene DATE 7, NORMAL 8, otherwise -1.
                if (viewModel?.flowerStatusLiveData?.value?.curFlowerCount!! > 0) {
                    Transfer.getImpl(ITrueWord::class.java).sendFlowerReq(this.uid, 1, false)
                    tvFlower.isEnabled = false

                    dismissInternal(false)

                    val sceneId = when (Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate()) {
                        XhRoomTemplate.DATE -> 7
                        XhRoomTemplate.NORMAL -> 8
                        else -> -1
                    }

                    XhStatics.instance.getCommonReport().reportOpenPersonDialog(sceneId, targetUid, "rose_send")
                }
            }

            if (flowerState.curFlowerCount!! > 0) {
                tvFlower.isEnabled = true
                tvFlower.setText(R.string.room_give_flower)
                tvFlower.setBackgroundResource(R.drawable.xh_icon_flower)
                tvFlower.setTextColor(0xff383100.toInt())
            } else {
                tvFlower.isEnabled = false

                tvFlower.setBackgroundResource(R.drawable.xh_icon_flower_unclick)
                tvFlower.setTextColor(0xff9d9d9d.toInt())

                // Seconds left before the next flower. With no send time recorded (-1), it is the
                // full addFlowerInterval; otherwise the elapsed seconds since the send are
                // subtracted. Example: interval 300 and a send 120 s ago give 180 s, so the timer
                // runs 180000 ms.
                val curTimeMillis: Long = if (Transfer.getImpl(ITrueWord::class.java).getSendFlowerTimeStamp() == -1L) {
                    flowerState.addFlowerInterval!!.toLong()
                } else {
                    flowerState.addFlowerInterval!!.toLong() - (System.currentTimeMillis() / 1000 - Transfer.getImpl(ITrueWord::class.java).getSendFlowerTimeStamp())
                }

                countDownTimer?.cancel()
                // The timer is built in milliseconds (seconds times 1000) and ticks once per
                // second.
                countDownTimer = object : CountDownTimer(curTimeMillis * 1000, 1000) {
                    override fun onFinish() {
                        // When the wait is over, the status is requested again; its update reruns
                        // initFlower with the new count.
                        Transfer.getImpl(ITrueWord::class.java).sendPGetFlowerStatusReq()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Shows the remaining time as minutes and seconds inside the wait-time
                        // string.
                        tvFlower.text = getString(R.string.room_give_flower_wait_time, TimeUtil.formatMinuteSecond(millisUntilFinished))
                    }

                }.start()
            }
        }
    }

    /**
     * Stops the countdown so it no longer writes to the destroyed view, and drops this dialog's
     * Transfer subscriptions.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        Transfer.unSubscribe(this)
    }

    /**
     * The heartbeat button needs all of these: nonzero viewer, target and owner ids; a viewer who
     * is neither the owner nor the target; a target who is not the owner; both users seated; and a
     * current action of type 2 in the start status.
     */
    private fun initHeartbeat() {
        val myUid = Transfer.getImpl(ILogin::class.java).getMyUid()
        val ownerUid = ownerUid ?: return
        if (myUid == 0L || uid == 0L) return
        if (ownerUid == 0L) return
        if (myUid == ownerUid || myUid == uid) {
            return
        }

        if (ownerUid == uid) {
            return
        }

        if (!inSeat || Transfer.getImpl(IXhRoomCommonLogic::class.java).getSeatIndex(myUid) == -1) {
            return
        }

        val actionInfo = Transfer.getImpl(IRoomTemplateData::class.java).getCurrentRoomActionInfo() ?: return
        if (actionInfo.actionType != 2L
                || actionInfo.actionStatus !== RoomActionStatus.ActionStatusStart) {
            return
        }

        val list = ArrayList<Long>()
        list.add(uid)
        list.add(myUid)
        // Fetches [target, viewer] together. The observer acts only on exactly two results and
        // treats index 0 as the target and index 1 as the viewer, so it relies on the order of the
        // reply.
        Transfer.getImpl(IPersonal::class.java).getListUserInfo(list, true)
                .observe(this, Observer<List<UserInfo>?> { listUserInfo: List<UserInfo>? ->
                    if (listUserInfo != null) {
                        if (listUserInfo.size == 2) {
                            initHeartbeatView(actionInfo, listUserInfo[0], listUserInfo[1])
                        }
                    }
                })

    }

    /**
     * Only opposite-sex pairs get the button. The stub is inflated on the first call only, and
     * later calls only restyle it.
     */
    private fun initHeartbeatView(actionInfo: RoomActionInfo, seatUserInfo: UserInfo, myUserInfo: UserInfo) {
        SLog.info(TAG, "initHeartbeatView: my = ${myUserInfo.sex}, seat = ${seatUserInfo.sex}")
        if (seatUserInfo.sex != myUserInfo.sex) {
            if (heartbeatButton == null) {
                heartbeatButton = heartBeatButton.inflate().findViewById(R.id.bnt_select_heartbeat)
                heartbeatButton?.setOnClickListener {
                    // The action is checked again at click time, because the one captured when the
                    // card opened may have ended since.
                    val currentActionInfo = Transfer.getImpl(IRoomTemplateData::class.java).getCurrentRoomActionInfo()
                    if (currentActionInfo == null || currentActionInfo.actionType != 2L
                            || currentActionInfo.actionStatus !== RoomActionStatus.ActionStatusStart) {
                        ToastUtil.show6("心动选择环节已过")
                        return@setOnClickListener
                    }

                    // Tapping the current lover cancels the choice; any other target is chosen and
                    // reported with the owner uid and the last-time value.
                    if (Transfer.getImpl(IXhDateRoomApi::class.java).getMyLoverUid() == seatUserInfo.uid) {
                        loverType = RoomSetLoverType.SetLoverTypeCancel
                    } else {
                        loverType = RoomSetLoverType.SetLoverTypeChoose

                        XhStatics.instance.getExplosionLightReport().reportSelectLike(
                                1, Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid(),
                                XhStatics.instance.lastTime, seatUserInfo.uid)
                    }

                    // Uses actionId from the info captured when the card opened, and keeps the
                    // returned timestamp for matching the reply.
                    loverTimestamp = Transfer.getImpl(IRoomTemplateData::class.java).sendPSetLoverUserReq(actionInfo.actionId, seatIndex.toLong(), loverType.getValue())

                    SLog.info(TAG, "sendPSetLoverUserReq: $loverType, $loverTimestamp")
                }
            }

            // Styling follows whether the target is already the viewer's lover: white text, first
            // selector and "select" text if not, otherwise highlighted text, second selector and
            // "cancel" text.
            heartbeatButton?.apply {
                val notLover = seatUserInfo.uid != Transfer.getImpl(IXhDateRoomApi::class.java).getMyLoverUid()

                val textColor = if (notLover) {
                    this@XhRoomPersonInfoDialog.resources.getColor(R.color.fw_white)
                } else {
                    this@XhRoomPersonInfoDialog.resources.getColor(R.color.xh_topic_main_item)
                }

                val bg = if (notLover) {
                    R.drawable.room_person_card_bnt_bk_selector
                } else {
                    R.drawable.xh_room_person_card_bnt_bk_selector2
                }

                val text = if (notLover) {
                    R.string.xh_room_select_love
                } else {
                    R.string.xh_room_cancel_select_love
                }
                setTextColor(textColor)
                setText(text)
                this.setBackgroundResource(bg)
            }
        }
    }

    /**
     * Only the reply carrying this card's request timestamp shows a toast and closes the card.
     */
    override fun onSetLoverUser(info:LoverInfo) {
        SLog.info(TAG, "onSetLoverUser: $info")
        if (info.timestamp == loverTimestamp) {
            ToastUtil.show6(if (loverType == RoomSetLoverType.SetLoverTypeChoose) "选择成功" else "取消成功")
            dismissInternal(false)
        }
    }

    override fun onGetLoverUser(infos: ArrayList<LoverInfo>) {

    }

    override fun onLoverMatchBroadcast(infos: ArrayList<LoverInfo> ) {

    }

    override fun onSeatLoverUserBroadcast(infos: ArrayList<LoverInfo> ) {
    }

    /**
     * A null timestamp or one from another request is ignored; otherwise a failure toast matching
     * loverType is shown and the card stays open.
     */
    override fun onSetLoverUserError(timestamp: Long?, error: Int?) {
        SLog.info(TAG, "onSetLoverUserError: $timestamp, $error")
        val sentTimestamp = loverTimestamp
        if (timestamp != null && timestamp == sentTimestamp) {
            ToastUtil.show6(if (loverType == RoomSetLoverType.SetLoverTypeChoose) "选择心动失败，请稍后再试" else "取消心动失败，请稍后再试")
        }
    }

    /**
     * Captures the seat user and its forbid-speak flag when constructed. After sending allow or
     * mute, it flips noSpeak locally so the label can change before any server update.
     */
    inner class NoSpeakAction : ActionView.Action {

        private var seatUserInfo = Transfer.getImpl(IXhRoomCommonLogic::class.java).getSeatUserInfo(seatIndex)

        private var noSpeak = seatUserInfo?.isForbidSpeak

        override fun getText():Int {
            return if (noSpeak == true) R.string.xh_action_allow_speak else R.string.xh_action_no_speak
        }

        override fun getIcon(): Int {
            return R.drawable.action_room_gift
        }

        override fun onTriggered() {
            if (actionInterval.isIntervalElapsed()){
                actionInterval.recordTime()
                seatUserInfo?.apply {
                    if(noSpeak == true){
                        viewModel?.allowSeatVoice(seatIndex, uid, this)
                        noSpeak = false
                    }else {
                        viewModel?.muteSeat(seatIndex, uid, this)
                        noSpeak = true
                    }
                }
            }
        }
    }

    /**
     * Moves the target off the mic with code 2 and ignores the result callback. Only NORMAL (2)
     * and DATE (1) rooms are reported, and nothing happens while ownerUid is null.
     */
    inner class OffMicAction : ActionView.Action {
        override fun getText():Int {
            return R.string.xh_action_off_mic
        }

        override fun getIcon(): Int {
            return R.drawable.action_room_cancel_follow
        }

        override fun onTriggered() {
            if (actionInterval.isIntervalElapsed()) {
                actionInterval.recordTime()
                ownerUid?.let { ownerUid ->
                    Transfer.getImpl(IXhRoomCommonLogic::class.java).sendMasterChangeSeatReq(uid, 2) { _, _ -> }
                    when (Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate()) {
                        XhRoomTemplate.NORMAL -> XhStatics.instance.getRoomInnerReport().reportMicOff(2, ownerUid, XhStatics.instance.lastTime, uid)
                        XhRoomTemplate.DATE -> XhStatics.instance.getRoomInnerReport().reportMicOff(1, ownerUid, XhStatics.instance.lastTime, uid)
                    }
                    dismissInternal(false)
                }
            }
        }
    }

    /**
     * Asks for confirmation first; confirming kicks the target, reports NORMAL as 2 and DATE as 1,
     * then closes both the box and the card.
     */
    inner class LeaveRoomAction : ActionView.Action {
        override fun getText(): Int {
            return R.string.xh_action_leave_room
        }

        override fun getIcon(): Int {
            return R.drawable.action_room_cancel_follow
        }

        override fun onTriggered() {
            if (actionInterval.isIntervalElapsed()) {
                actionInterval.recordTime()
                ownerUid?.let {
                    val box = MessageBox(context)
                    box.setTitleText("确定踢出该嘉宾吗")
                    box.setButtons("确定", View.OnClickListener {
                        Transfer.getImpl(IXhRoomCommonLogic::class.java).kickUserOutRoom(listOf(uid))

                        when (Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate()) {
                            XhRoomTemplate.NORMAL -> XhStatics.instance.getRoomInnerReport().reportLeaveRoom(2, ownerUid!!, XhStatics.instance.lastTime, uid)
                            XhRoomTemplate.DATE -> XhStatics.instance.getRoomInnerReport().reportLeaveRoom(1, ownerUid!!, XhStatics.instance.lastTime, uid)
                        }

                        dismissInternal(false)
                        box.dismissBox()
                    }, "取消", View.OnClickListener {
                        box.dismissBox()
                    })
                    box.show()
                }
            }
        }
    }

    /**
     * Closes the target's seat by index through the view model, then closes the card.
     */
    inner class CloseSaetAction : ActionView.Action {
        override fun getText():Int {
            return R.string.xh_action_close_seat
        }

        override fun getIcon(): Int {
            return R.drawable.action_room_info
        }

        override fun onTriggered() {
            if (actionInterval.isIntervalElapsed()) {
                actionInterval.recordTime()
                viewModel?.closeSeat(seatIndex)
                dismissInternal(false)
            }
        }
    }

    /**
     * Leaves the viewer's own seat after closing the card, then reports "mic_off" with scene 2 for
     * NORMAL or 1 for DATE, and nothing for other templates.
     */
    inner class LeaveSeatAction : ActionView.Action {
        override fun getText(): Int {
            return R.string.leave_seat
        }

        override fun getIcon(): Int {
            return R.drawable.action_room_leave_seat
        }

        override fun onTriggered() {
            if (actionInterval.isIntervalElapsed()) {
                actionInterval.recordTime()
                dismissInternal(false)
                Transfer.getImpl(IXhRoomCommonLogic::class.java).leaveSeat()

                val sceneId = Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate()
                val topSid = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
                if (sceneId == XhRoomTemplate.NORMAL) {
                    XhStatics.instance.getCommonReport().reportMic("mic_off", 2, topSid, XhStatics.instance.lastTime, 1)
                } else if (sceneId == XhRoomTemplate.DATE) {
                    XhStatics.instance.getCommonReport().reportMic("mic_off", 1, topSid, XhStatics.instance.lastTime, 1)
                }
            }
        }
    }


}
