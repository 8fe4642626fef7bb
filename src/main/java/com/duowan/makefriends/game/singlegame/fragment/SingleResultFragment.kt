/*
 * Shows the result screen of a single-player game: it takes the final score report, shows the
 * score, a best-score badge or the previous best, and a horizontal weekly rank list. It also
 * offers exit, replay, challenge-friends, full-rank and voice-room actions. initViews binds the
 * views and creates the view model and adapter, and initBeforeView reads all of them; while any is
 * still null, the safe calls skip that step. Every action first reports a statistics event tagged
 * with the view model's game id, or "" when it has none. Exit and replay pick their navigation
 * target by looking up SingleMiddleFragment or SingleGameWebFragment in the fragment stack.
 */
package com.duowan.makefriends.game.singlegame.fragment

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.api.IGameInside
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGame
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameCallback
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare
import com.duowan.makefriends.common.provider.shareresource.bean.ShareItemData
import com.duowan.makefriends.common.provider.voiceroom.callback.RoomCallbacks
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.StatusBarUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.dispather.XhPkSingleLannoVo
import com.duowan.makefriends.game.report.GameStatics
import com.duowan.makefriends.game.singlegame.data.SingleResultRankData
import com.duowan.makefriends.game.singlegame.holder.SingleResultRankHolder
import com.duowan.makefriends.game.singlegame.viewmodel.SingleResultViewModel

import me.yokeyword.fragmentation.SupportHelper

/**
 * Result page shown on top of the game screen; it reads all of its score data from the IGameInside
 * final report.
 */
class SingleResultFragment : BaseSupportFragment() {
    private val logTag = "SingleResultFragment"
    /**
     * Holds the game id and score passed in by initBeforeView; the actions later read the id, rank
     * URL and share behaviour from it.
     */
    private var viewModel: SingleResultViewModel? = null
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    /**
     * Kept as a field so the share UI's entries reference a live listener after challengeFriends
     * returns.
     */
    private var shareClickListener: ShareItemData.OnClickListener? = null

    private var gradeText: TextView? = null
    private var labelImage: ImageView? = null
    private var historyGradeText: TextView? = null
    private var rankRecyclerView: RecyclerView? = null
    private var voiceRoomButton: TextView? = null
    private var closeButton: View? = null


    companion object {

        /**
         * Passes an empty argument bundle, and startNotHideSelf leaves the calling fragment
         * visible beneath the result page.
         */
        fun start(support: IFragmentSupport) {
            val args = Bundle()
            val f = SingleResultFragment()
            f.arguments = args
            support.startNotHideSelf(f)
        }
    }

    /**
     * The weekly-rank observer feeds data through this accessor, so it sees whatever adapter
     * initViews assigned.
     */
    fun getTargetDelegate(): BaseRecyclerAdapter<BaseAdapterViewModel>? {
        return adapter
    }

    /**
     * Always consumes the back press, so leaving goes through the same reporting and stack cleanup
     * as the close button.
     */
    override fun onBackPressedSupport(): Boolean {
        exitSingleGame()
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.game_single_game_result
    }

    override fun initViews(view: View?) {
        if (view == null) {
            return
        }

        bindViews(view)

        viewModel = ModelProvider.getViewModel(this, SingleResultViewModel::class.java)

        // Horizontal and not reversed, so the nearby ranks scroll sideways in list order.
        rankRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = BaseRecyclerAdapter(this)
        adapter?.registerHolder(SingleResultRankHolder::class.java, SingleResultRankHolder.layoutId)
        rankRecyclerView?.adapter = adapter

        // The close button gets the status-bar offset as a margin, because isRootPaddingTop
        // returns false and the root is not padded.
        StatusBarUtil.addStatusBarMargin(closeButton)

        setClickListeners()
    }

    private fun bindViews(view: View) {
        // Each cast is non-null, so a missing id or a view of another type throws while binding.
        // The close button is cast to ImageView but stored as a plain View.
        gradeText = view.findViewById<View>(R.id.result_grade) as TextView
        labelImage = view.findViewById<View>(R.id.result_label) as ImageView
        historyGradeText = view.findViewById<View>(R.id.result_history_grade) as TextView
        rankRecyclerView = view.findViewById<View>(R.id.result_rank_nearby_me) as RecyclerView
        voiceRoomButton = view.findViewById<View>(R.id.middle_view_to_voice_room) as TextView
        closeButton = view.findViewById<View>(R.id.game_close) as ImageView

    }

    private fun setClickListeners() {
        closeButton?.setOnClickListener { onCloseClick() }
        // These three views are looked up with !!, so the layout must contain them or the fragment
        // crashes.
        rootView.findViewById<ImageView>(R.id.result_play_once_more)!!.setOnClickListener { onPlayOnceMore() }
        rootView.findViewById<ImageView>(R.id.result_challenge)!!.setOnClickListener { challengeFriends() }
        rootView.findViewById<TextView>(R.id.result_all_rank_btn)!!.setOnClickListener { onRankClick() }
        voiceRoomButton?.setOnClickListener { onVoiceRoomClick() }
    }

    override fun initBeforeView() {
        // Without a final report the method returns at once, leaving the score, labels and rank
        // list empty.
        val scoreInfo = Transfer.getImpl(IGameInside::class.java).getSingleGameFinalReport() ?: return
        viewModel?.setGameResult(scoreInfo.gameId, scoreInfo.score)
        GameStatics.getInstance(AppContext.applicationContext).singleGameReport.reportResult(scoreInfo.gameId, "result_show")

        val gameInfo = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(scoreInfo.gameId)
        if (gameInfo.showInVoiceRoom) {
            voiceRoomButton?.visibility = View.VISIBLE
            // The report uses the id stored in the view model rather than scoreInfo.gameId; the
            // two differ only if setGameResult did not run.
            val gameId = viewModel?.getGameId()
            GameStatics.getInstance(AppContext.applicationContext).singleGameReport.reportResult(gameId
                    ?: "", "voice_room_ent_show")

        } else {
            voiceRoomButton?.visibility = View.GONE
        }

        // The unit is appended to the score and only the last character gets 28 px text. For
        // example, score "120" with unit "分" gives "120分" with a smaller "分".
        val scoreStr = scoreInfo.score + scoreInfo.unit
        val spannableStringBuilder = SpannableStringBuilder(scoreStr)
        spannableStringBuilder.setSpan(AbsoluteSizeSpan(28),
                spannableStringBuilder.length - 1,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        gradeText?.text = spannableStringBuilder

        // A history best takes precedence over a week best, and both show a badge, hide the
        // previous-best line and colour the score yellow.
        if (scoreInfo.isHistoryBest) {

            labelImage?.visibility = View.VISIBLE
            labelImage?.setImageResource(R.drawable.game_middle_view_history_best)
            historyGradeText?.visibility = View.GONE
            gradeText?.setTextColor(Color.parseColor("#ffd800"))
        } else if (scoreInfo.isWeekBest) {
            // 本周最佳
            labelImage?.visibility = View.VISIBLE
            labelImage?.setImageResource(R.drawable.game_single_week_best)
            historyGradeText?.visibility = View.GONE
            gradeText?.setTextColor(Color.parseColor("#ffd800"))
        } else {
            // 都不是,显示历史成绩
            labelImage?.visibility = View.GONE
            historyGradeText?.visibility = View.VISIBLE
            // The span covers the score plus the trailing "分". For historyBestScore "95", the text
            // "历史最佳 95分" has length 8, so the span runs from 5 to 8 and colours "95分".
            val spannableStringBuilder = SpannableStringBuilder("历史最佳 ${scoreInfo.historyBestScore}分")
            spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffd800")),
                    spannableStringBuilder.length - (scoreInfo.historyBestScore.length + 1),
                    spannableStringBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            historyGradeText?.text = spannableStringBuilder
            gradeText?.setTextColor(Color.parseColor("#ffffff"))
        }

        // Bound to this fragment's lifecycle. Each emission replaces the adapter's data with the
        // new list, a null list included.
        viewModel?.loadWeekRank()?.observe(this, object : Observer<List<SingleResultRankData>> {
            override fun onChanged(t: List<SingleResultRankData>?) {
                getTargetDelegate()?.setData(t)
            }
        })
    }

    /**
     * Called from the share entries' listener with the platform the user picked; the view model
     * performs the actual challenge share.
     */
    private fun doShare(platform: Int) {
        viewModel?.challengeFriend(platform, this)
    }

    /**
     * Without a game id only the "return" event is sent. The server request, online-status exit
     * and exit callback are skipped, but the navigation below still runs.
     */
    private fun exitSingleGame() {
        val gameId = viewModel?.getGameId()
        GameStatics.getInstance(AppContext.applicationContext).singleGameReport.reportResult(gameId
                ?: "", "return")

        if (gameId != null) {
            XhPkSingleLannoVo.getInstance().sendPKSingleGetMiddlePageInfoReq(gameId)
            Transfer.getImpl(IUserOnlineStatus::class.java).sendSingleGameOutReq(gameId)
            Transfer.getCallback(ISingleGameCallback.ISingGameExit::class.java).onSingleGameExit(gameId)
        }
        val middleFragment = SupportFragmentFinder.findFragment(context, SingleMiddleFragment::class.java)
        // With a middle page that has a predecessor, both are made visible and the stack pops back
        // to the middle page, keeping it.
        if (middleFragment != null && middleFragment.getPreFragment() != null) {
            showFragment(middleFragment)
            showFragment(middleFragment.getPreFragment())
            popTo(middleFragment::class.java, false)
        } else {
            // Otherwise the stack pops back past the game web page, including it, showing whatever
            // preceded it. If neither page exists, the result page stays.
            val webFragment = SupportFragmentFinder.findFragment(context, SingleGameWebFragment::class.java)
            if (webFragment != null) {
                showFragment(webFragment.getPreFragment())
                popTo(webFragment::class.java, true)
            }
        }
    }

    private fun onCloseClick() {
        exitSingleGame()
    }

    private fun onPlayOnceMore() {
        val gameId = viewModel?.getGameId()
        GameStatics.getInstance(AppContext.applicationContext).singleGameReport.reportResult(gameId
                ?: "", "once_more")

        SupportHelper.findFragment(fragmentManager, SingleGameWebFragment::class.java)

        // The event is reported before the network check, so offline taps are still counted.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showStringResToast(R.string.fw_no_network_tip)
            return
        }

        // A null or empty id does nothing beyond the report.
        if (gameId != null && gameId != "") {
            val fragment = findFragment(SingleGameWebFragment::class.java)
            // If no game page is in the stack, a new one built from the game URL replaces this
            // fragment. Otherwise this page pops itself and the existing game page reloads in
            // place.
            if (fragment == null) {
                val singleGameUrl = Transfer.getImpl(ISingleGame::class.java).getSingleGameUrl(gameId)
                val webFragment = SingleGameWebFragment.newInstance(gameId, singleGameUrl, false)
                startWithPop(webFragment)
            } else {
                popSelf()
                fragment.reloadGame()
            }
        }
    }

    private fun challengeFriends() {
        val gameId = viewModel?.getGameId()
        GameStatics.getInstance(AppContext.applicationContext).singleGameReport.reportResult(gameId
                ?: "", "challenge_friends")

        // The offline check comes after reporting, matching the other actions.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showStringResToast(R.string.fw_no_network_tip)
            return
        }


        shareClickListener = object : ShareItemData.OnClickListener {
            override fun onClick(platform: Int) {
                doShare(platform)
            }

        }
        // Four share entries, all enabled and sharing one listener. The chosen entry's platform
        // value goes to doShare, whatever its position.
        val shareData: MutableList<ShareItemData> = ArrayList()
        shareData.add(ShareItemData(4, true, shareClickListener))
        shareData.add(ShareItemData(2, true, shareClickListener))
        shareData.add(ShareItemData(1, true, shareClickListener))
        shareData.add(ShareItemData(5, true, shareClickListener))
        Transfer.getImpl(IQuickShare::class.java).showCommonShareUI(context, "将本次成绩发给好友挑战", shareData)

    }

    private fun onRankClick() {
        val gameId = viewModel?.getGameId()
        GameStatics.getInstance(AppContext.applicationContext).singleGameReport.reportResult(gameId
                ?: "", "rank_click")

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showStringResToast(R.string.fw_no_network_tip)
            return
        }

        // The rank URL comes from the view model and is passed on as is, null included, with an
        // empty title.
        val rankUrl = viewModel?.getRankUrl()
        Transfer.getImpl(IWeb::class.java).toWebPage(this, rankUrl, "")
    }

    /**
     * No network check here. Besides the game event, a second voice-room entry event is sent
     * through voiceRoomAndCardReport with source value 2, after the jump callback fires.
     */
    private fun onVoiceRoomClick() {
        val gameId = viewModel?.getGameId()
        GameStatics.getInstance(AppContext.applicationContext).singleGameReport.reportResult(gameId
                ?: "", "voice_room_ent_click")
        Transfer.getCallback(RoomCallbacks.OnJumpToVoiceRoomListCallback::class.java).onJumpToVoiceRoomList()
        GameStatics.getInstance(context).voiceRoomAndCardReport.reportEnter("voice_room_ent", 2)
    }

    override fun getStatusBarMode(): Int {
        return 3
    }

    /**
     * The root keeps no top padding, so the status-bar spacing comes only from the close button's
     * margin set in initViews.
     */
    override fun isRootPaddingTop(): Boolean {
        return false
    }

}
