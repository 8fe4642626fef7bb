/*
 * Hosts the date room as a three-page swipeable pager that opens on the middle page, and runs two
 * short auto-scroll guides over it. The board guide starts when the Transfer callback
 * onXhBoardGuideBtnEnd arrives. The live list guide starts from a two-minute delayed trigger,
 * which is scheduled only while a stored preference still marks it as unseen. Each guide posts
 * three reused Runnables on the pager and sets a done flag that silences the page-selection hooks
 * while it scrolls, and onDestroyView cancels every pending step.
 */
package com.duowan.makefriends.xunhuan.dateroom

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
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
import com.duowan.makefriends.xunhuan.dateroom.ui.fragment.XhDateRoomMainPageFragment
import com.duowan.makefriends.xunhuan.normalroom.XhNormalRoomFragment
import com.duowan.makefriends.xunhuan.statics.XhStatics
import com.silencedut.taskscheduler.TaskScheduler
import kotlinx.android.synthetic.main.xh_fragment_date_room.*

class XhDateRoomFragment : BaseXhTemplateFragment(), XhBoardCallback.XhBoardGuideBtnEnd {

    companion object {
        val logTag = "XhNormalRoomFragment"
        fun newInstance(): XhDateRoomFragment {
            return XhDateRoomFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.xh_fragment_date_room

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before the pager is built so Transfer callbacks such as onXhBoardGuideBtnEnd
        // can reach this fragment; undone at the end of onDestroyView.
        Transfer.register(this)
        initViewPager()
        // The preference read defaults to true, so a first visit schedules the live list guide 2 *
        // 60 * 1000 = 120000 ms later on the main handler rather than on the pager, which is why
        // onDestroyView removes it from that handler separately.
        if (SharedPreferenceHelper.getPreference(XhRoomPref::class.java).isLiveListFirstInXhRoom(true)) {
            TaskScheduler.getMainHandler().postDelayed(liveListTrigger, 2 * 60 * 1000L)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun isRootPaddingTop(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every guide step is posted on the pager, so each is removed from it here to keep a
        // pending step from scrolling a destroyed view.
        xh_room_pager.removeCallbacks(boardGuideStep1)
        xh_room_pager.removeCallbacks(boardGuideStep2)
        xh_room_pager.removeCallbacks(boardGuideStep5)
        xh_room_pager.removeCallbacks(liveListGuideStep1)
        xh_room_pager.removeCallbacks(liveListGuideStep2)
        xh_room_pager.removeCallbacks(liveListGuideStep5)
        TaskScheduler.getMainHandler().removeCallbacks(liveListTrigger)
        // liveListFirstInRoom turns true only after live list step 1 has run, so the preference is
        // cleared only if the guide was really shown; leaving earlier keeps the guide pending for
        // the next visit.
        if (liveListFirstInRoom) {
            SharedPreferenceHelper.getPreference(XhRoomPref::class.java).setLiveListFirstInXhRoom(false)
        }
        Transfer.unregister(this)
    }

    // One shared instance, so the object posted in onViewCreated is the one removed in
    // onDestroyView.
    private  val  liveListTrigger   = Runnable { initLiveListGuide() }
    private var liveListFirstInRoom = false

    private fun initViewPager() {
        xh_room_pager?.run {
            setSwipeEnabled(true)
            setAdapter(RoomPagerAdapter(childFragmentManager))
            // A limit of 3 keeps the views of all three pages attached while swiping between them.
            setOffscreenPageLimit(3)
            // Index 1 is the main page, so the board sits one swipe left and the live user list
            // one swipe right.
            setCurrentItem(1, false)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The done flags are true only while a guide scrolls, so a guide-driven visit
                    // to page 0 or 2 skips the selection callback and the report, while a user
                    // swipe triggers both.
                    if (position == 0 && !boardGuideDone) {
                        Transfer.getCallback(XhBoardCallback.XhBoardFragmentSeletedCallback::class.java)
                                .onBoardFragmentSeleted()
                        val roomOwnerUid = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
                        XhStatics.instance
                                .getCommonReport().reportBoard(
                                "rank_show",
                                1,
                                roomOwnerUid,
                                XhStatics.instance.lastTime,
                                -1
                        )
                    }
                    if (position == 2 && !liveListGuideDone) {
                        Transfer.getCallback(LiveUserCallback.LiveUserFragmentSeletedCallback::class.java).onLiveUserFragmentSeleted()
                        XhStatics.instance.reportRoomLiveList2(Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate())
                    }
                    Transfer.getCallback(IXhRoomCallback.IXhRoomPagerChange::class.java).onChange(position)
                }
            })

            // Lets other code switch pages through the shared logic's LiveData; a value is applied
            // with animation only when it is non-null and below the pager's current child view
            // count.
            Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomPageChangleListener().observe(this@XhDateRoomFragment, Observer { it ->
                if (it != null && it < childCount) {
                    setCurrentItem(it, true)
                }
            })
        }
    }

    // Positions map 0 to the contribution board, 1 to the main page and 2 to the live user list;
    // getCount keeps the pager within 0..2.
    inner class RoomPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment? {
            when (position) {
                0 -> return XhRoomContributionFragment.newInstance()
                1 -> return XhDateRoomMainPageFragment.newInstance()
                2 -> return XhRoomLiveUserListFragment.create()
                else -> return null
            }
        }

        override fun getCount(): Int {
            return 3
        }
    }

    private var boardGuideDone = false
    private var liveListGuideDone = false

    // Timeline: speed 1500 now, scroll to page 0 at 1000 ms, speed 400 and back to page 1 at 1700
    // ms with boardGuideDone cleared, speed 100 at 4000 ms. Steps are created once and reused, so
    // onDestroyView can cancel them.
    private fun initBoardGuide() {
        SLog.info(XhNormalRoomFragment.getTag(), "initBoardGuide")
        ViewUtils.setScrollerSpeed(context, xh_room_pager, 1500)
        if (boardGuideStep1 == null) {
            boardGuideStep1 = Runnable {
                SLog.info(XhNormalRoomFragment.getTag(), "initBoardGuide1")
                xh_room_pager.setCurrentItem(0, true)
            }
        }
        xh_room_pager.postDelayed(boardGuideStep1, 1000)
        if (boardGuideStep2 == null) {
            boardGuideStep2 = Runnable {
                SLog.info(XhDateRoomFragment.logTag, "initBoardGuide2")
                ViewUtils.setScrollerSpeed(context, xh_room_pager, 400)
                xh_room_pager.setCurrentItem(1, true)
                boardGuideDone = false
            }
        }
        xh_room_pager.postDelayed(boardGuideStep2, 1700)
        if (boardGuideStep5 == null) {
            boardGuideStep5 = Runnable {
                SLog.info(XhDateRoomFragment.logTag, "initBoardGuide5")
                ViewUtils.setScrollerSpeed(context, xh_room_pager, 100)
            }
        }
        xh_room_pager.postDelayed(boardGuideStep5, 4000)
    }

    private var boardGuideStep1 : Runnable? = null
    private var boardGuideStep2 : Runnable? = null
    private var boardGuideStep5 : Runnable? = null


    // Same timeline as initBoardGuide but toward page 2; here the method sets its own done flag,
    // while the board guide relies on onXhBoardGuideBtnEnd to set it.
    private fun initLiveListGuide() {
        liveListGuideDone = true
        SLog.info(XhDateRoomFragment.logTag, "initLiveListGuide")
        ViewUtils.setScrollerSpeed(context, xh_room_pager, 1500)
        if (liveListGuideStep1 == null) {
            liveListGuideStep1 = Runnable {
                SLog.info(XhDateRoomFragment.logTag, "initLiveListGuide1")
                liveListFirstInRoom = true
                xh_room_pager.setCurrentItem(2, true)
            }
        }
        xh_room_pager.postDelayed(liveListGuideStep1, 1000)
        if (liveListGuideStep2 == null) {
            liveListGuideStep2 = Runnable {
                SLog.info(XhDateRoomFragment.logTag, "initLiveListGuide2")
                ViewUtils.setScrollerSpeed(context, xh_room_pager, 400)
                xh_room_pager.setCurrentItem(1, true)
                liveListGuideDone = false
            }
        }
        xh_room_pager.postDelayed(liveListGuideStep2, 1700)
        if (liveListGuideStep5 == null) {
            liveListGuideStep5 = Runnable {
                SLog.info(XhDateRoomFragment.logTag, "initLiveListGuide5")
                ViewUtils.setScrollerSpeed(context, xh_room_pager, 100)
            }
        }
        xh_room_pager.postDelayed(liveListGuideStep5, 4000)
    }

    private var liveListGuideStep1 : Runnable? = null
    private var liveListGuideStep2 : Runnable? = null
    private var liveListGuideStep5 : Runnable? = null


    // Setting the flag before the guide starts keeps its scroll to page 0 from firing the board
    // selection callback and report.
    override fun onXhBoardGuideBtnEnd() {
        boardGuideDone = true
        initBoardGuide()
    }
}
