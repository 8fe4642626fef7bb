/*
 * Hosts a three-page swipeable pager for a PK room: the contribution board at 0, the main PK page
 * at 1 and the live user list at 2, opening on page 1. Setting up the view registers with
 * Transfer, fetches the view model, builds the pager, schedules a one-time live-list guide and
 * asks for the PK game status. View model LiveData opens an assist dialog, or a result animation
 * whose JSON config is parsed by AnimConfigParser on a computation thread and shown on the main
 * thread. Guide animations post timed runnables on the pager that slide to a side page and back;
 * onDestroyView cancels them and unregisters.
 */
package com.duowan.makefriends.xunhuan.pkroom

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig
import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.common.provider.xunhuan.callback.LiveUserCallback
import com.duowan.makefriends.common.provider.xunhuan.callback.XhBoardCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomPref
import com.duowan.makefriends.xunhuan.common.BaseXhTemplateFragment
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.ui.fragment.XhRoomLiveUserListFragment
import com.duowan.makefriends.xunhuan.common.ui.widget.XhRoomContributionFragment
import com.duowan.makefriends.xunhuan.normalroom.XhNormalRoomFragment
import com.duowan.makefriends.xunhuan.pkroom.data.XHPKAnimConfig
import com.duowan.makefriends.xunhuan.pkroom.data.XHPKAnimResType
import com.duowan.makefriends.xunhuan.pkroom.ui.dialoglike.XhPKAssisDialogLike
import com.duowan.makefriends.xunhuan.pkroom.ui.dialoglike.XhPKResultAnimDialogLike
import com.duowan.makefriends.xunhuan.pkroom.ui.fragment.XhPkRoomMainPageFragment
import com.duowan.makefriends.xunhuan.pkroom.ui.viewmodel.XhPKRoomViewMode
import com.duowan.makefriends.xunhuan.statics.XhStatics
import com.silencedut.taskscheduler.TaskScheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.xh_fragment_pk_room.*

import org.json.JSONObject

/**
 * Implementing XhBoardGuideBtnEnd lets the Transfer registration made in onViewCreated deliver
 * onXhBoardGuideBtnEnd, which starts the board guide.
 */
class XhPkRoomFragment : BaseXhTemplateFragment(), XhBoardCallback.XhBoardGuideBtnEnd {

    /**
     * Guide runnables are created on first use and reused afterwards; they are kept as fields so
     * onDestroyView can remove them from the pager's queue.
     */
    private var boardGuideRunnable1: Runnable? = null
    private var boardGuideRunnable2: Runnable? = null
    private var boardGuideRunnable5: Runnable? = null
    private var liveListGuideRunnable1: Runnable? = null
    private var liveListGuideRunnable2: Runnable? = null
    private var liveListGuideRunnable5: Runnable? = null

    /**
     * True from the start of the live-list guide until its second step returns to page 1; while
     * true, landing on page 2 neither dispatches the selection callback nor reports statistics.
     */
    private var liveListGuiding = false
    /**
     * Set only when the live-list guide actually slides to page 2; onDestroyView then writes false
     * to the first-time preference so the guide is not scheduled again.
     */
    private var liveListFirstPending = false
    /**
     * Set by onXhBoardGuideBtnEnd and cleared by the board guide's second step; while true,
     * selecting page 0 does not dispatch the board-selected callback.
     */
    private var boardGuideEnded = false

    private var viewModel: XhPKRoomViewMode? = null

    companion object {
        val logTag: String = "XhPkRoomFragment"

        val logger: SLogger = SLoggerFactory.getLogger(logTag)

        fun newInstance(): XhPkRoomFragment {
            return XhPkRoomFragment()
        }
    }

    override fun isRootPaddingTop(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.xh_fragment_pk_room
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Paired with Transfer.unSubscribe in onDestroyView.
        Transfer.subscribe(this)
        viewModel = ModelProvider.getModel(this, XhPKRoomViewMode::class.java)

        initViewPager()
        // The preference read defaults to true, so the guide is scheduled until it has run once;
        // 120 * 1000 ms is two minutes on the main handler, cancelled in onDestroyView.
        if (SharedPreferenceHelper.getPreference(XhRoomPref::class.java).isLiveListFirstInXhRoom(true)) {
            TaskScheduler.getMainHandler().postDelayed(liveListDelayRunnable, 120 * 1000)
        }

        super.onViewCreated(view, savedInstanceState)

        Transfer.getImpl(IXhPkTemplateApi::class.java).requestPKGameStatus()


        // A null pair still opens the dialog, with both ids as 0L.
        viewModel?.mvpData?.observe(this, Observer { showAssisDialog(it) })
        // Any non-null value, including false, starts the animation, because only null is filtered
        // out.
        viewModel?.nearEndData?.observe(this, Observer { flag ->
            flag?.let {
                onStartPKResultAnim()
                // Reset the flag so the animation is not replayed
                viewModel?.nearEndData?.setValue(null)
            }
        })
    }

    /**
     * Shows the assist dialog from a pair of ids, falling back to 0L for both when the pair is
     * null.
     */
    private fun showAssisDialog(assisPair: Pair<Long, Long>?) {
        if (assisPair == null) {
            XhPKAssisDialogLike.show(this, 0L, 0L)
        } else {
            XhPKAssisDialogLike.show(this, assisPair.first, assisPair.second)
        }
    }

    private fun onStartPKResultAnim() {
        // Fetches the config as a raw String. Under RxJava 2, map cannot emit null, so a parse
        // failure returning null ends in the error consumer, which logs instead of showing the
        // dialog.
        Transfer.getImpl(IBossConfig::class.java).getXunhuanConfig("pkAnimationConfig", String::class.java, this)
                .observeOn(Schedulers.computation())
                .map(AnimConfigParser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SafeConsumer<XHPKAnimConfig>() {
                    override fun safeAccept(config: XHPKAnimConfig) {
                        logger.info("[onStartPKResultAnim] config: $config")
                        XhPKResultAnimDialogLike.show(this@XhPkRoomFragment, config)
                    }
                }, object : SafeConsumer<Throwable>() {
                    override fun safeAccept(err: Throwable) {
                        logger.error("[onStartPKResultAnim] err", err)
                    }
                })
    }


    private fun initViewPager() {
        // The synthetic view lookup can return null, in which case no pager setup or page-change
        // observer happens.
        val viewPager = xh_room_pager
        if (viewPager != null) {
            viewPager.setSwipeEnabled(true)
            viewPager.adapter = RoomPagerAdapter(childFragmentManager)
            // With only three pages, a limit of 3 keeps every page attached while swiping.
            viewPager.offscreenPageLimit = 3
            // Starts on the main PK page without a scroll animation.
            viewPager.setCurrentItem(1, false)

            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Page 0 is the contribution board; a guide-driven slide there is silent
                    // because boardGuideEnded is true at that moment.
                    if (position == 0) {
                        if (!boardGuideEnded) {
                            Transfer.getDispatcher(XhBoardCallback.XhBoardFragmentSeletedCallback::class.java).onBoardFragmentSeleted()
                        }
                    }
                    // Page 2 is the live user list; during the live-list guide, liveListGuiding
                    // suppresses both the callback and the statistics report.
                    if (position == 2) {
                        if (!liveListGuiding) {
                            Transfer.getDispatcher(LiveUserCallback.LiveUserFragmentSeletedCallback::class.java).onLiveUserFragmentSeleted()
                            XhStatics.instance.reportRoomLiveList2(Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate())
                        }
                    }
                    // Every selection is broadcast after the page-specific handling, guide slides
                    // included.
                    Transfer.getDispatcher(IXhRoomCallback.IXhRoomPagerChange::class.java).onChange(position)
                }
            })
            // Lets other code request a page switch; the request is honoured with a smooth scroll.
            Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomPageChangleListener().observe(this, Observer {
                // Only switch when the requested page is below the pager's child count
                if (it != null && it < viewPager.childCount) {
                    viewPager.setCurrentItem(it, true)
                }
            })

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes any guide step still queued so none runs against the destroyed view; steps
        // queued on the main handler are not covered here.
        xh_room_pager.removeCallbacks(boardGuideRunnable1)
        xh_room_pager.removeCallbacks(boardGuideRunnable2)
        xh_room_pager.removeCallbacks(boardGuideRunnable5)

        xh_room_pager.removeCallbacks(liveListGuideRunnable1)
        xh_room_pager.removeCallbacks(liveListGuideRunnable2)
        xh_room_pager.removeCallbacks(liveListGuideRunnable5)

        // Cancels the two-minute delayed start if it has not fired yet.
        TaskScheduler.getMainHandler().removeCallbacks(liveListDelayRunnable)
        if (liveListFirstPending) {
            SharedPreferenceHelper.getPreference(XhRoomPref::class.java).setLiveListFirstInXhRoom(false)
        }
        Transfer.unSubscribe(this)

    }


    /**
     * Property initializers run during construction, so this is non-null by the time onViewCreated
     * posts it.
     */
    private val liveListDelayRunnable: Runnable = object : Runnable {
        override fun run() {
            initLiveListGuide()
        }
    }

    // Guide animation: slide to the board page, then back to the main page
    private fun initBoardGuide() {
        SLog.info(XhNormalRoomFragment.getTag(), "initBoardGuide")
        ViewUtils.setScrollerSpeed(context, xh_room_pager, 1500)
        if (boardGuideRunnable1 == null) {
            boardGuideRunnable1 = object : Runnable {
                override fun run() {
                    SLog.info(XhNormalRoomFragment.getTag(), "initBoardGuide1")
                    xh_room_pager.setCurrentItem(0, true)
                }
            }
        }
        // Posted on the pager, not the main handler, so the pager's removeCallbacks in
        // onDestroyView can cancel it.
        xh_room_pager.postDelayed(boardGuideRunnable1, 1000)

        if (boardGuideRunnable2 == null) {
            boardGuideRunnable2 = object : Runnable {
                override fun run() {
                    SLog.info(XhNormalRoomFragment.getTag(), "initBoardGuide2")
                    ViewUtils.setScrollerSpeed(context, xh_room_pager, 400)
                    xh_room_pager.setCurrentItem(1, true)
                    // Clearing the flag here means later manual visits to page 0 dispatch the
                    // board-selected callback again.
                    boardGuideEnded = false
                }
            }
        }
        xh_room_pager.postDelayed(boardGuideRunnable2, 1700)

        if (boardGuideRunnable5 == null) {
            boardGuideRunnable5 = object : Runnable {
                override fun run() {
                    SLog.info(XhNormalRoomFragment.getTag(), "initBoardGuide5")
                    ViewUtils.setScrollerSpeed(context, xh_room_pager, 100)
                }
            }
        }
        xh_room_pager.postDelayed(boardGuideRunnable5, 4 * 1000)
    }

    /**
     * The flag is set before the guide starts so its slide to page 0 does not trigger the
     * board-selected callback.
     */
    override fun onXhBoardGuideBtnEnd() {
        boardGuideEnded = true
        initBoardGuide()
    }

    // Guide animation: slide to the live user list page, then back to the main page
    private fun initLiveListGuide() {
        liveListGuiding = true
        SLog.info(logTag, "initLiveListGuide")
        ViewUtils.setScrollerSpeed(context, xh_room_pager, 1500)
        if (liveListGuideRunnable1 == null) {
            liveListGuideRunnable1 = object : Runnable {
                override fun run() {
                    SLog.info(logTag, "initLiveListGuide1")
                    // Marking this before the slide means the first-time preference is cleared on
                    // destroy only if the guide visibly reached page 2.
                    liveListFirstPending = true
                    xh_room_pager.setCurrentItem(2, true)
                }
            }
        }
        xh_room_pager.postDelayed(liveListGuideRunnable1, 1000)

        if (liveListGuideRunnable2 == null) {
            liveListGuideRunnable2 = object : Runnable {
                override fun run() {
                    SLog.info(logTag, "initLiveListGuide2")
                    ViewUtils.setScrollerSpeed(context, xh_room_pager, 400)
                    xh_room_pager.setCurrentItem(1, true)
                    liveListGuiding = false
                }
            }
        }
        xh_room_pager.postDelayed(liveListGuideRunnable2, 1700)

        if (liveListGuideRunnable5 == null) {
            liveListGuideRunnable5 = object : Runnable {
                override fun run() {
                    SLog.info(logTag, "initLiveListGuide5")
                    ViewUtils.setScrollerSpeed(context, xh_room_pager, 100)
                }
            }
        }
        xh_room_pager.postDelayed(liveListGuideRunnable5, 4 * 1000)

    }


    /**
     * Maps positions 0..2 to board, main page and live user list; getItem returns null for any
     * other index, which the count of 3 keeps out of normal pager use.
     */
    inner class RoomPagerAdapter(fm: android.support.v4.app.FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(i: Int): Fragment? {
            var fragment: Fragment? = when (i) {
                0 -> XhRoomContributionFragment.newInstance()
                1 -> XhPkRoomMainPageFragment.newInstance()
                2 -> XhRoomLiveUserListFragment.create()
                else -> null
            }
            return fragment
        }

        override fun getCount(): Int {
            return 3
        }
    }

    /**
     * Stateless Function used by the Rx map step to turn the config string into XHPKAnimConfig, or
     * null on failure.
     */
    private object AnimConfigParser : Function<String, XHPKAnimConfig?> {


        override fun apply(t: String): XHPKAnimConfig? {
            return parseAnimConfig(t)
        }


        private fun parseAnimConfig(jsonConfig: String): XHPKAnimConfig? {
            logger.info("[onStartPKResultAnim] config: $jsonConfig")
            try {
                val json = JSONObject(jsonConfig)

                val idList = mutableListOf<Long>()
                // A missing key gives an empty string, whose single empty token is skipped, giving
                // an empty list. Tokens are not trimmed, so "12, 34,abc" yields only [12]: " 34"
                // and "abc" fail toLongOrNull.
                val idArray = json.optString("uids").split(",")
                for (idStr in idArray) {
                    val uid = idStr.toLongOrNull()
                    if (uid != null) {
                        idList.add(uid)
                    }
                }

                // Room ids are parsed with the same skip-invalid-token rule as uids.
                val rooIdList = mutableListOf<Long>()
                val roomIdArray = json.optString("roomIds").split(",")
                for (roomIdStr in roomIdArray) {
                    val uid = roomIdStr.toLongOrNull()
                    if (uid != null) {
                        rooIdList.add(uid)
                    }
                }

                // A missing resType is passed to fromValue as -1.
                val resType = XHPKAnimResType.fromValue(json.optInt("resType", -1))
                val resUrl = json.optString("resUrl", "")
                // A missing times value becomes 0.
                val times = json.optInt("times")

                return XHPKAnimConfig(idList, rooIdList, resType, resUrl, times)
            } catch (e: Throwable) {
                logger.error("[onStartPKResultAnim] json parse err", e)
            }
            return null
        }
    }


}
