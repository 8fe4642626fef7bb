/*
 * Shows a horizontal strip of CP room user cards and, for the centered card, its like count, rank
 * and like button. Card lists arrive through CpCardViewModel LiveData observers that
 * afterViewCreated registers. Each list replaces cardAdapter's data (cardAdapter is wrapped in an
 * InfiniteScrollAdapter), and a scroll is posted one second later. When the centered card changes,
 * onCurrentItemChanged stores its index in curAdapterPosition, refreshes the like area and replays
 * the heart and like entrance animations; onScrollStart hides those blocks again. The userTouched
 * flag separates finger-driven scrolls, which ask the view model for nearby cards when they end,
 * from scrolls that the code starts.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.cp.api.ICpStatusApi
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.VoiceRoomFragment
import com.duowan.makefriends.voiceroom.common.statics.CpRoomReport
import com.duowan.makefriends.voiceroom.common.statics.VoiceRoomCommonStatics
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseComponent
import com.duowan.makefriends.voiceroom.cproom.api.ICPLikeApi
import com.duowan.makefriends.voiceroom.cproom.api.ICpCountdownLogic
import com.duowan.makefriends.voiceroom.cproom.callback.CpRoomCallbacks
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo
import com.duowan.makefriends.voiceroom.cproom.pref.CpRoomPref
import com.duowan.makefriends.voiceroom.cproom.ui.adapter.card.CardAdapter
import com.duowan.makefriends.voiceroom.cproom.ui.dialog.CpCardDialog
import com.duowan.makefriends.voiceroom.cproom.ui.discretetransformer.AlphaTransformer
import com.duowan.makefriends.voiceroom.cproom.ui.viewmodel.CpCardViewModel
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.silencedut.taskscheduler.TaskScheduler
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yy.duowan.voiceroom.R
import me.yokeyword.fragmentation.SupportHelper

class CpCardFragment : BaseComponent(), DiscreteScrollView.OnItemChangedListener<CardAdapter.CardHolder>,DiscreteScrollView.ScrollStateChangeListener<CardAdapter.CardHolder>{
    companion object {
        fun newInstance(): CpCardFragment {
            return CpCardFragment()
        }
    }


    /**
     * Holds the real card list. Its item count is what every scroll helper checks before it
     * scrolls.
     */
    private val cardAdapter: CardAdapter by lazy {
        CardAdapter(this)
    }
    private val roomReport: CpRoomReport by lazy { VoiceRoomCommonStatics.instance.getCpRoomReport() }
    /**
     * Kept as one instance so that onDestroyView can take it off the main handler with
     * removeCallbacks.
     */
    private val scrollToBottomRunnable: Runnable by lazy {
        Runnable {
            scrollToBottom()
        }
    }
    private val scrollToPositionRunnable: Runnable by lazy {
        Runnable {
            scrollToPosition()
        }
    }
    private val roomLogic: IRoomLogic by lazy {
        Transfer.getImpl(IRoomLogic::class.java)
    }
    private val cpStatusApi: ICpStatusApi by lazy {
        Transfer.getImpl(ICpStatusApi::class.java)
    }
    private var cardNumText: TextView? = null
    private var heartLayout: View? = null
    private var heartAnimImage: ImageView? = null
    private var heartNumText: TextView? = null
    private var rankText: TextView? = null
    private var likeLayout: View? = null
    private var likeIcon: ImageView? = null
    private var likeText: TextView? = null
    /**
     * Set as cardPicker's adapter. Positions reported by the picker go through its a method before
     * they are stored. Stored indexes go through its b method before they are passed to
     * cardPicker.c.
     */
    private var infiniteAdapter: InfiniteScrollAdapter<CardAdapter.CardHolder>? = null
    private var viewModel: CpCardViewModel? = null


    /**
     * Index of the centered card, as returned by a(position). It is shown one-based in
     * cardNumText, reused by scrollToPosition, and used to pick a key of refreshUserCardInfoMap.
     * The countdown observer skips its lookup when this is -1.
     */
    private var curAdapterPosition = 0
    private var liveNotChangedPosition = 0
    private var locationX = 0
    /**
     * Screen y of the centered card view, taken in onCurrentItemChanged. It is handed to
     * CpEvaluteFragment when no CpCardDialog is open.
     */
    private var locationY = 0
    private var heartTranslateAnimator: ValueAnimator? = null
    private var heartAlphaAnimator: ValueAnimator? = null
    private var likeTranslateAnimator: ValueAnimator? = null
    private var likeAlphaAnimator: ValueAnimator? = null
    private var cardPicker: DiscreteScrollView? = null
    /**
     * heartLayoutReset creates this once and then reuses it. onDestroyView uses a non-null value
     * as its cue to remove the posted runnable and cancel the animators.
     */
    private var showViewsRunnable: Runnable? = null
    private var isFirstCurrentChanged = true
    /**
     * elapsedRealtime of the last change of the centered card, used to throttle card_show reports.
     */
    private var lastReportTime = 0L
    /**
     * Becomes true once any touch reaches cardPicker. It is cleared before every scroll the code
     * starts, so onScrollEnd asks for nearby cards only after a finger-driven scroll.
     */
    private var userTouched = false

    override fun getLayoutId(): Int {
        return R.layout.vr_fragment_cp_room_card
    }

    override fun initViews(view: View?) {
        if (view == null) {
            return
        }
        // The view model is obtained first because afterViewCreated, called at the end of this
        // method, registers every observer on it.
        viewModel = ModelProvider.get(this as Fragment,CpCardViewModel::class.java)
        cardNumText = view.findViewById(R.id.cp_room_card_num)
        cardPicker = view.findViewById(R.id.cp_room_card_picker)
        heartLayout = view.findViewById(R.id.cp_room_heart_ll_anim)
        heartAnimImage = view.findViewById(R.id.cp_room_heart_anim)
        heartNumText = view.findViewById(R.id.cp_room_heart_num)
        rankText = view.findViewById(R.id.cp_room_rank)
        likeLayout = view.findViewById(R.id.cp_room_card_like_ll)
        likeIcon = view.findViewById(R.id.cp_room_card_like_iv)
        likeText = view.findViewById(R.id.cp_room_card_like_tv)
        // The centered card is fully opaque, and cards one step away drop to 0.5.
        cardPicker?.setItemTransformer(
            AlphaTransformer().Builder().setBaseAlpha(0.5F).build())
        cardPicker?.setOrientation(DSVOrientation.HORIZONTAL)
        cardPicker?.addOnItemChangedListener(this)
        cardPicker?.addScrollStateChangeListener(this)
        // Returning false leaves the event to the picker, so recording the touch does not block
        // swiping.
        cardPicker?.setOnTouchListener(object:View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                userTouched = true
                return false
            }
        })
        infiniteAdapter = InfiniteScrollAdapter.wrap(cardAdapter)
        cardPicker?.setAdapter(infiniteAdapter)
        // Both blocks start hidden. heartLayoutReset shows them with the animators below once a
        // card is centered.
        heartLayout?.setVisibility(View.INVISIBLE)
        likeLayout?.setVisibility(View.INVISIBLE)
        // The heart block slides from 34 px above its place while fading in. The like block slides
        // up from 54 px below.
        heartTranslateAnimator = ObjectAnimator.ofFloat(heartLayout, "translationY", -34.0f, 0.0f)
        heartAlphaAnimator = ObjectAnimator.ofFloat(heartLayout, "alpha", 0.0f, 1.0f)
        likeTranslateAnimator = ObjectAnimator.ofFloat(likeLayout, "translationY", 54.0f, 0.0f)
        likeAlphaAnimator = ObjectAnimator.ofFloat(likeLayout, "alpha", 0.0f, 1.0f)
        // Observers are registered only after all views and animators exist, because their
        // callbacks use them.
        afterViewCreated()
    }

    private fun afterViewCreated() {
        // Initial list: replaces the adapter data and, after one second, scrolls to the last card.
        // userTouched is cleared so that the scroll is not treated as a user swipe.
        viewModel?.cardInfoInitListener?.observe(this, Observer {
            infoList ->
            SLog.i("CpCardFragment","cardInfoInitListener size: "+infoList?.size)
            infoList?.let {
                userTouched = false
                cardAdapter.setData(it)
                TaskScheduler.getMainHandler().postDelayed(scrollToBottomRunnable,1000)
            }

        })
        // Updated list: replaces the data, calls a with the list's position, and after one second
        // runs scrollToPositionRunnable, which scrolls to curAdapterPosition.
        viewModel?.cardListUpdateListener?.observe(this, Observer {
            cpCardData ->
            SLog.i("CpCardFragment","cardListUpdateListener size: "+cpCardData?.cardInfos?.size)
            cpCardData?.let {
                userTouched = false
                cardAdapter.setData(it.cardInfos)
                infiniteAdapter?.a(it.position,true)
                TaskScheduler.getMainHandler().postDelayed({
                    scrollToPositionRunnable.run()
                },1000)
            }
        })
        // A positive uid means the viewed user already has a CP. While the CpRoomPref check
        // returns false, a message box is shown, and the pref is set only when its button is
        // pressed; after that a toast is used instead. Both paths request the tag score status for
        // onesCpUid and report cp_fail. A zero or negative uid only requests the status.
        viewModel?.otherHasCpListener?.observe(this, Observer {
            otherHasCpUid ->
            otherHasCpUid?.let {
                if (otherHasCpUid > 0) {
                    if (!SharedPreferenceHelper.getPref(CpRoomPref::class.java).isFirstOtherHasCp(false)) {
                        MessageBox(supportDelegate.activity).let {
                            messageBox ->
                            messageBox.setTitleText("Ta已和别人处成CP\n你可以继续喜欢Ta,但没法和Ta处CP")
                            messageBox.setSingleButton("确定", View.OnClickListener {
                                viewModel?.let { model -> model.requestTagScoreSubmitStatus(model.onesCpUid) }
                                messageBox.dismiss()
                                SharedPreferenceHelper.getPref(CpRoomPref::class.java).setFirstOtherHasCp(true)

                            })
                            messageBox.show()

                        }

                    } else {
                        MFToast.show("Ta已和别人处成CP\n你可以继续喜欢Ta,但没法和Ta处CP")
                        viewModel?.let { model -> model.requestTagScoreSubmitStatus(model.onesCpUid) }
                    }
                    viewModel?.let { model ->
                        VoiceRoomCommonStatics.instance.getCpRoomReport().reportCpEvalute(
                            "cp_fail", Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid(), GameRoomStatics.getInstance().getStartTime(), model.onesCpUid)
                    }

                } else {
                    viewModel?.let { model -> model.requestTagScoreSubmitStatus(model.onesCpUid) }
                }
            }
        })
        // When true, opens CpEvaluteFragment for tagScoreUid. If a CpCardDialog is found under
        // VoiceRoomFragment, the fragment is placed at that dialog's screen x and y; otherwise it
        // gets only the y of the last centered card. Nothing opens if VoiceRoomFragment or
        // viewModel is missing. When false, a like request for tagScoreUid is sent instead.
        viewModel?.evaluateOrLikeListener?.observe(this, Observer {
            showEvaluate ->
            if (showEvaluate != null) {
                if (showEvaluate) {
                    val voiceRoomFragment = findFragment(VoiceRoomFragment::class.java)
                    val model = viewModel
                    if (voiceRoomFragment != null && model != null) {
                        val dialog = SupportHelper.findFragment(voiceRoomFragment.childFragmentManager, CpCardDialog::class.java)
                        if (dialog != null) {
                            // place the evaluation view at the card dialog's position
                            val fragment = CpEvaluteFragment()
                            val bundle = Bundle()
                            bundle.putLong("uid", model.tagScoreUid)
                            fragment.setArguments(bundle)
                            val location = dialog.screenLocation
                            bundle.putInt("x", location[0])
                            bundle.putInt("y", location[1])
                            fragment.show(this)
                        } else {
                            val fragment = CpEvaluteFragment()
                            val bundle = Bundle()
                            bundle.putLong("uid", model.tagScoreUid)
                            bundle.putInt("y", locationY)
                            fragment.setArguments(bundle)
                            fragment.show(this)
                        }
                    }
                } else {
                    viewModel?.let { model ->
                        Transfer.getImpl(ICPLikeApi::class.java).likeReq(model.tagScoreUid)
                    }
                }
            }
        })
        // When the countdown logic asks for a dialog, CpCardDialog opens for the key of
        // refreshUserCardInfoMap at curAdapterPosition, counted in the map's key order. Indexes at
        // or past the map's size are skipped. For example, curAdapterPosition 2 with a five-entry
        // map opens the third key.
        Transfer.getImpl(ICpCountdownLogic::class.java).startNewerLogic().observe(this, Observer {
            needShowDialog ->
            if (needShowDialog != null && viewModel != null) {
                if (curAdapterPosition == -1) {
                    return@Observer
                }
                if (needShowDialog && curAdapterPosition < viewModel!!.refreshUserCardInfoMap.size) {
                    CpCardDialog.newInstance(viewModel!!.refreshUserCardInfoMap.keys.toList()[curAdapterPosition], true).show(this)
                }
            }
        })
        // Only a successful like switches the button to the liked state. A failed one leaves the
        // button as it is.
        viewModel?.likeOneListener?.observe(this, Observer {
            isLoveSuccess ->
            isLoveSuccess?.let {
                if (!isLoveSuccess) {
                    return@Observer
                }
                this@CpCardFragment.showLikedState()
            }
        })
        // Live like count and rank. Rank 0 hides rankText; rank 3 shows "No.3".
        viewModel?.onLikeCountAndRanklistener?.observe(this, Observer {
            likeBean ->
            likeBean?.let {
                heartNumText?.setText(likeBean.count.toString())
                if (likeBean.ranking == 0) {
                    rankText?.setVisibility(View.GONE)
                } else {
                    rankText?.setVisibility(View.VISIBLE)
                    rankText?.setText(String.format("No.%d", likeBean.ranking))
                }
            }
        })
        // A uid reported on this channel gets a CpCardDialog opened with false as its second
        // argument.
        viewModel?.uidNotInRoomListener?.observe(this, Observer {
            matchDeclineUid ->
            matchDeclineUid?.let {
                CpCardDialog.newInstance(matchDeclineUid, false).show(this)
            }
        })
        // Scrolls to the uid's card only while the adapter's current list holds any cards.
        viewModel?.uidInRoomListener?.observe(this, Observer {
            scrollToUid ->
            scrollToUid?.let {
                if (cardAdapter.mDiffer.currentList.size != 0) {
                    scrollToPositionOfUid(scrollToUid)
                }
            }
        })
        requestCardsAroundUid()
    }

    /**
     * Delegates to startLiveUserPolling. It does nothing while viewModel is null.
     */
    private fun requestCardsAroundUid() {
        viewModel?.startLiveUserPolling()
    }

    /**
     * Returns false, so back presses are left to other handlers.
     */
    override fun onBackPressedSupport(): Boolean {
        return false
    }

    /**
     * Runs when the picker settles on a new centered card, and returns early on a null holder or a
     * missing viewModel. It stores the card as currentCardInfo, replays the entrance animation and
     * refreshes the like area. Then it stores the position and updates the counter.
     */
    override fun onCurrentItemChanged(holder: CardAdapter.CardHolder?, position: Int) {
        val cardHolder = holder
        if (cardHolder == null || viewModel == null) {
            return
        }
        SLog.i("CpCardFragment", "onCurrentItemChanged uid:{" + cardHolder.uid + "},isFirstCurrentChanged:" + isFirstCurrentChanged
            + "，curAdpaterPosition:" + curAdapterPosition + ",curLiveNotChangedPosition:" + liveNotChangedPosition)
        viewModel!!.currentCardInfo = cardHolder.cardInfo
        heartLayoutReset()
        updateCardInfo(cardHolder.cardInfo)
        infiniteAdapter?.let { curAdapterPosition = it.a(position) }
        // For example, 5 cards with curAdapterPosition 2 show "3/5".
        setCardNumber(cardAdapter.getItemCount(), curAdapterPosition + 1)

        val iArray = IntArray(2)
        for(i in iArray.indices){
            iArray[i] = 0
        }
        // The card's screen position is saved for placing CpEvaluteFragment later.
        cardHolder.cardView.getLocationOnScreen(iArray)
        locationX = iArray[0]
        locationY = iArray[1]
        // card_show is reported only if 300 ms or more have passed since the previous change.
        // lastReportTime is updated on every change, so fast swiping suppresses reports: changes
        // at 0, 200 and 450 ms after a pause report only the first, because the gaps are 200 and
        // 250 ms.
        if (SystemClock.elapsedRealtime() - lastReportTime >= 300) {
            roomReport.reportShowCpContent("card_show",viewModel!!.roomOwnerUid,GameRoomStatics.getInstance().getStartTime(),cardHolder.uid)
        }
        lastReportTime = SystemClock.elapsedRealtime()
    }



    override fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: CardAdapter.CardHolder?, newCurrentHolder: CardAdapter.CardHolder?) {
    }

    /**
     * Stores the position again. Then it requests cards around the stopped card, but only if a
     * touch started the scroll.
     */
    override fun onScrollEnd(currentItemHolder: CardAdapter.CardHolder, position: Int) {
        infiniteAdapter?.let { curAdapterPosition = it.a(position) }
        if (userTouched) {
            viewModel?.requestCardsAround(currentItemHolder.uid)
        }
    }

    /**
     * The heart and like blocks stay hidden until heartLayoutReset runs for the next centered
     * card.
     */
    override fun onScrollStart(currentItemHolder: CardAdapter.CardHolder, position: Int) {
        heartLayoutHide()
    }

    /**
     * Stops the countdown logic and the view model timer, and removes the pending scroll to the
     * bottom. The posted runnable is removed and the four animators cancelled only if
     * showViewsRunnable was ever created. Setting it to null makes a recreated view build a new
     * one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Transfer.getImpl(ICpCountdownLogic::class.java).stopNewerLogic()
        showViewsRunnable?.let {
            TaskScheduler.getMainHandler().removeCallbacks(it)
            heartTranslateAnimator?.cancel()
            heartAlphaAnimator?.cancel()
            likeAlphaAnimator?.cancel()
            likeTranslateAnimator?.cancel()
        }
        showViewsRunnable = null
        viewModel?.cancelTimer()
        TaskScheduler.getMainHandler().removeCallbacks(scrollToBottomRunnable)
    }


    /**
     * Scrolls to the last real card. An empty adapter returns without scrolling.
     */
    private fun scrollToBottom() {
        if (cardAdapter.getItemCount() <= 0) {
            return
        }
        infiniteAdapter?.let {
            val position = it.b(cardAdapter.getItemCount() - 1)
            SLog.i("CpCardFragment","scrollToBottom position:$position")
            cardPicker?.c(position)
        }
    }

    /**
     * Looks the uid up in nowUidList. A missing uid gives -1, which is passed on unchanged. Any
     * exception on this path is logged rather than thrown. userTouched is cleared, so the
     * resulting scroll end does not request new cards.
     */
    private fun scrollToPositionOfUid(uid: Long) {
        if (cardAdapter.getItemCount() <= 0) {
            return
        }
        infiniteAdapter?.let {
            if (viewModel != null) {
                var indexOf: Int
                try {
                    userTouched = false
                    indexOf = viewModel!!.nowUidList.indexOf(uid)
                    SLog.i("CpCardFragment","scrollToPositionOfUid uid:$uid" +" position: $indexOf")
                    val position = it.b(indexOf)
                    cardPicker?.c(position)
                } catch (e: Exception) {
                    SLog.e("CpCardFragment","scrollToPositionOfUid error",e)
                }
            }
        }

    }

    /**
     * Scrolls to the stored curAdapterPosition after a list update, clearing userTouched first.
     */
    private fun scrollToPosition() {
        if (cardAdapter.getItemCount() <= 0) {
            return
        }
        infiniteAdapter?.let {
            userTouched = false
            val position = it.b(this.curAdapterPosition)
            SLog.i("CpCardFragment","scrollToPosition position:$position")
            cardPicker?.c(position) }
    }


    /**
     * Fills the count and rank from the card's own like data, then chooses the like-area state. A
     * null card changes nothing.
     */
    fun updateCardInfo(cpCardInfo: CpCardInfo?) {
        if (cpCardInfo != null) {
            heartNumText?.setText(cpCardInfo.likeCountAndRankingBean.count.toString())
            if (cpCardInfo.likeCountAndRankingBean.ranking == 0) {
                rankText?.setVisibility(View.GONE)
            } else {
                rankText?.setVisibility(View.VISIBLE)
                rankText?.setText(String.format("No.%d", cpCardInfo.likeCountAndRankingBean.ranking))
            }
            setLikeLogic(cpCardInfo)
        }
    }

    /**
     * Checked in order: your own card shows "我"; a room owner sees the like button on every other
     * card; the owner's card shows "房主"; your current CP's card shows "我的CP"; an already-liked
     * card shows the liked state; any other card shows the like button. The first match wins, so a
     * viewer who owns the room never sees the liked state.
     */
    private fun setLikeLogic(cpCardInfo: CpCardInfo) {
        if (cpCardInfo.uid == Transfer.getImpl(ILogin::class.java).getMyUid()) { //如果是自己
            showLikeText("我")
        } else if (roomLogic.isRoomOwner()) { //如果自己是房主
            showLikeButton()
        } else if (cpCardInfo.uid == roomLogic.roomOwnerUid()) { //如果是房主
            showLikeText("房主")
        } else if (cpStatusApi.getMyCp().value != null && cpStatusApi.getMyCp().value == cpCardInfo.uid) { //如果是自己的CP
            showLikeText("我的CP")
            likeLayoutClick(cpCardInfo)
            return
        } else if (cpCardInfo.likeStatus) { //如果自己喜欢过
            showLikedState()
        } else {                    //如果没有喜欢过
            showLikeButton()
        }
        likeLayoutClick(cpCardInfo)

    }

    /**
     * The handler is installed only when the layout is clickable, and of the three display states
     * only showLikeButton makes it clickable. A room owner gets a warning. A user who has a CP
     * goes through two confirmation boxes before cancelCpReq is sent for that CP. Anyone else has
     * the like dispatched to onCPlikeListener.onLikeClick.
     */
    private fun likeLayoutClick(cpCardInfo: CpCardInfo) {
        if (likeLayout != null && likeLayout!!.isClickable()) {
            likeLayout!!.setOnClickListener {
                if (roomLogic != null && roomLogic.isRoomOwner()) { //如果是房主
                    MFToast.showWarning("房主不能喜欢别人哦")
                } else if (Transfer.getImpl(ICpStatusApi::class.java).hasCp()) {//已经有CP
                    val messageBox = MessageBox(supportDelegate.activity)
                    messageBox.setTitleText("嘤嘤嘤，您有CP不能喜欢别人哦！\n是否解除当前CP关系？")
                    // Reports: showing the first box sends break_cp with 1, confirming it sends
                    // break_cp with 2, and the final confirm sends break_click with -1.
                    messageBox.setButtons("解除",
                        View.OnClickListener {
                            //弹窗，二次确定
                            val doubleCheckBox = MessageBox(supportDelegate.activity)
                            doubleCheckBox.setTitleText("求求你再看我一眼\n真的不要我了吗？")
                            doubleCheckBox.setButtons("解除CP", View.OnClickListener {
                                //点击确定解除之后
                                Transfer.getImpl(ICpStatusApi::class.java).cancelCpReq(Transfer.getImpl(ICpStatusApi::class.java).getMyCp().value!!.toLong())
                                doubleCheckBox.dismiss()
                                //数据统计
                                VoiceRoomCommonStatics.instance.getCpRoomReport().reportCpUnlock(
                                    "break_click",Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid(),GameRoomStatics.getInstance().getStartTime(),-1L)
                            }, "不解除", View.OnClickListener { doubleCheckBox.dismiss() })
                            messageBox.dismiss()
                            doubleCheckBox.show()
                            //数据统计
                            VoiceRoomCommonStatics.instance.getCpRoomReport().reportCpUnlock(
                                "break_cp",Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid(),GameRoomStatics.getInstance().getStartTime(),2L)
                        }, "不解除", View.OnClickListener { messageBox.dismiss() })
                    messageBox.show()
                    //数据统计
                    VoiceRoomCommonStatics.instance.getCpRoomReport().reportCpUnlock(
                        "break_cp",Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid(),GameRoomStatics.getInstance().getStartTime(),1L)

                } else {                    //没有CP，直接喜欢
                    Transfer.getDispatcher(CpRoomCallbacks.onCPlikeListener::class.java).onLikeClick(cpCardInfo.uid)
                }
            }
        }
    }

    /**
     * Like-able state: icon shown, white text, enabled background, clickable.
     */
    private fun showLikeButton() {
        likeIcon?.setVisibility(View.VISIBLE)
        likeText?.setTextColor(Color.parseColor("#ffffff"))
        likeText?.setText("喜欢Ta")
        likeLayout?.setBackgroundResource(R.drawable.vr_cp_room_like_able_bg)
        likeLayout?.setClickable(true)
    }

    /**
     * Already-liked state: no icon, grey text, disabled background, not clickable.
     */
    private fun showLikedState() {
        likeIcon?.setVisibility(View.GONE)
        likeText?.setTextColor(Color.parseColor("#6d6c91"))
        likeText?.setText("已喜欢")
        likeLayout?.setBackgroundResource(R.drawable.vr_cp_room_like_unable_bg)
        likeLayout?.setClickable(false)
    }

    /**
     * Label-only state for your own, the owner's and your CP's card: styled like the enabled
     * button, but not clickable.
     */
    private fun showLikeText(str: String) {
        likeIcon?.setVisibility(View.GONE)
        likeText?.setTextColor(Color.parseColor("#ffffff"))
        likeText?.setText(str)
        likeLayout?.setBackgroundResource(R.drawable.vr_cp_room_like_able_bg)
        likeLayout?.setClickable(false)
    }


    /**
     * INVISIBLE keeps the blocks' space in the layout, so nothing shifts while the cards scroll.
     */
    private fun heartLayoutHide() {

        heartLayout?.setVisibility(View.INVISIBLE)
        likeLayout?.setVisibility(View.INVISIBLE)

    }

    /**
     * integer is the total and integer1 the one-based current index, rendered as "current/total".
     */
    private fun setCardNumber(integer: Int, integer1: Int) {

        cardNumText?.setText("${integer1}/${integer}")

    }


    /**
     * Does nothing while the heart slide-in is still running, so a change during the animation
     * does not restart it. Otherwise it posts a runnable to the main handler that shows both
     * blocks and starts all four animators.
     */
    private fun heartLayoutReset() {
        val animator = heartTranslateAnimator
        if (animator != null && !animator.isRunning()) {
            if (showViewsRunnable == null) {
                showViewsRunnable = Runnable {
                    heartLayout?.setVisibility(View.VISIBLE)
                    heartTranslateAnimator?.start()
                    heartAlphaAnimator?.start()
                    likeLayout?.setVisibility(View.VISIBLE)
                    likeTranslateAnimator?.start()
                    likeAlphaAnimator?.start()
                }
            }
            showViewsRunnable?.let { TaskScheduler.getMainHandler().post(it) }
        }
    }



}
