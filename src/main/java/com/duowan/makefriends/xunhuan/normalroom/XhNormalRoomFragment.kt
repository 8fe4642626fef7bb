/*
 * Hosts a three-page swipeable room: the contribution board at page 0, the main room page at 1
 * (shown first) and the live user list at 2. Page selections are forwarded to other modules
 * through Transfer dispatchers, and a shared page-index stream lets other code move the pager. Two
 * guides slide to a side page and back: the board guide runs on each onXhBoardGuideBtnEnd call,
 * and the live-list guide runs two minutes after view creation while the preference flag allows
 * it. Their steps are runnables posted on the pager and cancelled in onDestroyView, where the flag
 * is also cleared once the live-list guide has reached page 2.
 */
package com.duowan.makefriends.xunhuan.normalroom

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.view.View

import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.common.provider.xunhuan.callback.LiveUserCallback
import com.duowan.makefriends.common.provider.xunhuan.callback.XhBoardCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.SwipeControllableViewPager
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomPref
import com.duowan.makefriends.xunhuan.common.BaseXhTemplateFragment
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.ui.fragment.XhRoomLiveUserListFragment
import com.duowan.makefriends.xunhuan.common.ui.widget.XhRoomContributionFragment
import com.duowan.makefriends.xunhuan.normalroom.ui.fragment.XhRoomMainPageFragment
import com.duowan.makefriends.xunhuan.statics.XhStatics
import com.silencedut.taskscheduler.TaskScheduler

class XhNormalRoomFragment : BaseXhTemplateFragment(), XhBoardCallback.XhBoardGuideBtnEnd {
    /**
     * Guide steps are created on first use and reused, so onDestroyView removes the same instances
     * that were posted on the pager.
     */
    private var boardGuideRunnable1: Runnable? = null
    private var boardGuideRunnable2: Runnable? = null
    private var boardGuideRunnable5: Runnable? = null
    private var liveListGuideRunnable1: Runnable? = null
    private var liveListGuideRunnable2: Runnable? = null
    private var liveListGuideRunnable5: Runnable? = null
    /**
     * Set only when the live-list guide has scrolled to page 2; onDestroyView then stores the flag
     * as false.
     */
    private var liveListFirst:Boolean = false
    /**
     * Kept as one instance so onDestroyView can cancel it on the main handler if the two-minute
     * delay is still pending.
     */
    private val liveListGuideStarter = Runnable { startLiveListGuide() }
    /**
     * True from the start of the live-list guide until its return step, so the guide's own scroll
     * to page 2 skips the live-list dispatch and report.
     */
    private var liveListGuideShown:Boolean = false
    /**
     * True from onXhBoardGuideBtnEnd until the board guide's return step, so its scroll to page 0
     * skips the board dispatch and report.
     */
    private var boardGuideEnded:Boolean = false

    override fun initBeforeView() {}

    override fun isRootPaddingTop() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with Transfer.unSubscribe in onDestroyView.
        Transfer.subscribe(this)
        setupViewPager()
        // The guide is scheduled only while this flag allows it; the flag is stored as false only
        // after the guide has reached page 2.
        if(SharedPreferenceHelper.getPref(XhRoomPref::class.java).isLiveListFirstInXhRoom(true)) {
            // 2分钟后才开始第一次自动引导
            TaskScheduler.getMainHandler().postDelayed(liveListGuideStarter, 2 * 60 * 1000.toLong())
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.xh_fragment_normal_room
    }

    private fun setupViewPager() {
        // The lookup goes through view, so this runs only after the view exists; with no pager
        // found nothing is set up.
        val viewPager = view?.findViewById<SwipeControllableViewPager>(R.id.xh_room_pager)
        if (viewPager != null) {
            viewPager.setSwipeEnabled(true)
            val fragmentManager = childFragmentManager
            viewPager.adapter = RoomPagerAdapter(fragmentManager)
            // With three pages and a limit of 3, every page stays within the limit of any other,
            // so none is dropped while swiping.
            viewPager.offscreenPageLimit = 3
            // Opens on the main page without animation, with the board on the left and the live
            // list on the right.
            viewPager.setCurrentItem(1, false)
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    if (position == 0 && !boardGuideEnded) {
                        Transfer.getDispatcher(XhBoardCallback.XhBoardFragmentSeletedCallback::class.java).onBoardFragmentSeleted()
                        val hostId = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
                        XhStatics.instance.getCommonReport().reportBoard("rank_show", 2,
                                hostId, XhStatics.instance.lastTime, -1L)
                    }
                    if(position == 2 && !liveListGuideShown) {
                        Transfer.getDispatcher(LiveUserCallback.LiveUserFragmentSeletedCallback::class.java).onLiveUserFragmentSeleted()
                        XhStatics.instance.reportRoomLiveList2(Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate())
                    }
                    // Every selection, guide-driven ones included, is broadcast with its index.
                    Transfer.getDispatcher(IXhRoomCallback.IXhRoomPagerChange::class.java).onChange(position)
                }
            })
            Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomPageChangleListener().observe(this,
                    Observer { integer ->
                        if (integer != null && integer < viewPager.childCount) {
                            viewPager.setCurrentItem(integer, true)
                        }
                    }
            )
        }
    }

    inner class RoomPagerAdapter(fm: FragmentManager) : android.support.v4.app.FragmentPagerAdapter(fm) {

        override fun getItem(i: Int): Fragment? {
            // FragmentPagerAdapter asks for each page by index; getCount fixes three pages, so the
            // else branch is not reached for in-range positions.
            return when (i) {
                0 -> XhRoomContributionFragment.newInstance()
                1 -> XhRoomMainPageFragment.newInstance()
                2 -> XhRoomLiveUserListFragment.create()
                else -> null
            }
        }

        override fun getCount(): Int {
            return 3
        }
    }


    private fun startBoardGuide() {
        SLog.info(TAG, "initBoardGuide")
        // Timeline from this call: the scroll duration is 1500 now; at 1000 ms the pager slides to
        // page 0; at 1700 ms it switches to 400 and slides back to page 1; at 4000 ms the duration
        // is set to 100.
        ViewUtils.setScrollerSpeed(context, view!!.findViewById<SwipeControllableViewPager>(R.id.xh_room_pager), 1500)
        if (boardGuideRunnable1 == null) {
            boardGuideRunnable1 = Runnable {
                SLog.info(XhNormalRoomFragment.getTag(), "initBoardGuide1")
                view!!.findViewById<SwipeControllableViewPager>(R.id.xh_room_pager)!!.setCurrentItem(0, true)
            }
        }
        // Posting on the pager view lets onDestroyView cancel the step with removeCallbacks on
        // that same view.
        view!!.findViewById<View>(R.id.xh_room_pager)!!.postDelayed(boardGuideRunnable1, 1000)

        if (boardGuideRunnable2 == null) {
            boardGuideRunnable2 = Runnable {
                SLog.info(XhNormalRoomFragment.getTag(), "initBoardGuide2")
                ViewUtils.setScrollerSpeed(context, view!!.findViewById<SwipeControllableViewPager>(R.id.xh_room_pager), 400)
                view!!.findViewById<SwipeControllableViewPager>(R.id.xh_room_pager)!!.setCurrentItem(1, true)
                // Clearing this lets later user swipes to page 0 dispatch and report again.
                boardGuideEnded = false
            }
        }
        view!!.findViewById<View>(R.id.xh_room_pager)!!.postDelayed(boardGuideRunnable2, 1700)

        if (boardGuideRunnable5 == null) {
            boardGuideRunnable5 = Runnable {
                SLog.info(XhNormalRoomFragment.getTag(), "initBoardGuide5")
                // Runs after the return slide and leaves the scroller duration at 100.
                ViewUtils.setScrollerSpeed(context, view!!.findViewById<SwipeControllableViewPager>(R.id.xh_room_pager), 100)
            }
        }
        view!!.findViewById<View>(R.id.xh_room_pager)!!.postDelayed(boardGuideRunnable5, 4000)
    }

    private fun startLiveListGuide() {
        // Set before any step is posted, so the guide's scroll to page 2 is not reported as a user
        // selection.
        liveListGuideShown = true
        SLog.info(TAG, "initLiveListGuide")
        // Same timeline as the board guide, but the first step slides to page 2 instead of page 0.
        ViewUtils.setScrollerSpeed(context, view!!.findViewById<SwipeControllableViewPager>(R.id.xh_room_pager), 1500)
        if (liveListGuideRunnable1 == null) {
            liveListGuideRunnable1 = Runnable {
                SLog.info(XhNormalRoomFragment.getTag(), "initLiveListGuide1")
                // Set just before the scroll, so a view destroyed before this 1000 ms step keeps
                // the first-time flag.
                liveListFirst = true
                view!!.findViewById<SwipeControllableViewPager>(R.id.xh_room_pager)!!.setCurrentItem(2, true)
            }
        }
        view!!.findViewById<View>(R.id.xh_room_pager)!!.postDelayed(liveListGuideRunnable1, 1000)

        if (liveListGuideRunnable2 == null) {
            liveListGuideRunnable2 = Runnable {
                SLog.info(XhNormalRoomFragment.getTag(), "initLiveListGuide2")
                ViewUtils.setScrollerSpeed(context, view!!.findViewById<SwipeControllableViewPager>(R.id.xh_room_pager), 400)
                view!!.findViewById<SwipeControllableViewPager>(R.id.xh_room_pager)!!.setCurrentItem(1, true)
                // From here on, a user swipe to page 2 dispatches and reports again.
                liveListGuideShown = false
            }
        }
        view!!.findViewById<View>(R.id.xh_room_pager)!!.postDelayed(liveListGuideRunnable2, 1700)

        if (liveListGuideRunnable5 == null) {
            liveListGuideRunnable5 = Runnable {
                SLog.info(XhNormalRoomFragment.getTag(), "initLiveListGuide5")
                ViewUtils.setScrollerSpeed(context, view!!.findViewById<SwipeControllableViewPager>(R.id.xh_room_pager), 100)
            }
        }
        view!!.findViewById<View>(R.id.xh_room_pager)!!.postDelayed(liveListGuideRunnable5, 4000)
    }

    override fun onXhBoardGuideBtnEnd() {
        // Set before starting so the guide's 1000 ms slide to page 0 skips the board dispatch;
        // each call posts the same three steps again.
        boardGuideEnded = true
        startBoardGuide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any guide steps still pending on the pager.
        view!!.findViewById<View>(R.id.xh_room_pager)!!.removeCallbacks(boardGuideRunnable1)
        view!!.findViewById<View>(R.id.xh_room_pager)!!.removeCallbacks(boardGuideRunnable2)
        view!!.findViewById<View>(R.id.xh_room_pager)!!.removeCallbacks(boardGuideRunnable5)
        view!!.findViewById<View>(R.id.xh_room_pager)!!.removeCallbacks(liveListGuideRunnable1)
        view!!.findViewById<View>(R.id.xh_room_pager)!!.removeCallbacks(liveListGuideRunnable2)
        view!!.findViewById<View>(R.id.xh_room_pager)!!.removeCallbacks(liveListGuideRunnable5)
        // Cancels the two-minute starter if it has not run yet.
        TaskScheduler.getMainHandler().removeCallbacks(liveListGuideStarter)
        // Without the page-2 step having run, the flag stays as it was and the guide is scheduled
        // again on the next view creation.
        if(liveListFirst) {
            SharedPreferenceHelper.getPref(XhRoomPref::class.java).setLiveListFirstInXhRoom(false)
        }
        Transfer.unSubscribe(this)
    }

    companion object {

        private val TAG = "XhNormalRoomFragment"

        fun newInstance(): XhNormalRoomFragment {
            val fragment = XhNormalRoomFragment()
            return fragment
        }

        /**
         * Gives the guide runnables their log tag.
         */
        fun getTag():String {
            return TAG
        }
    }

}
