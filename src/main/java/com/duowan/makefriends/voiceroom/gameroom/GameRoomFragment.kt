/*
 * Builds the game room screen: a title fragment on top and a three-page swipeable pager of board,
 * main game view and live user list, opening on the main page. onViewCreated adds the title, wires
 * the pager, then calls the base class. Selecting either side page dispatches an event through
 * Transfer; the middle page dispatches nothing.
 */
package com.duowan.makefriends.voiceroom.gameroom

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.callback.LiveUserCallback
import com.duowan.makefriends.common.provider.xunhuan.callback.XhBoardCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.SwipeControllableViewPager
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseRoomTemplateFragment
import com.duowan.makefriends.voiceroom.common.ui.fragment.VrLiveUserListFragment
import com.duowan.makefriends.voiceroom.gameroom.ui.fragment.GameRoomMainFragment
import com.duowan.makefriends.voiceroom.gameroom.ui.fragment.RoomTitleFragment
import com.yy.duowan.voiceroom.R

class GameRoomFragment : BaseRoomTemplateFragment() {
    override fun getTargetDelegate(): Boolean = false

    override fun getLayoutId(): Int = R.layout.vr_fragment_gameroom

    override fun initBeforeView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Added through the child fragment manager under tag "TITLE"; commit() runs
        // asynchronously, after this method returns.
        childFragmentManager.beginTransaction().add(R.id.room_title, RoomTitleFragment.newInstance(true), "TITLE").commit()
        initViewPager()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initViewPager() {
        // If the layout has no such pager, pager setup is silently skipped.
        view?.findViewById<SwipeControllableViewPager>(R.id.game_room_pager)?.let { viewPager ->
            viewPager.setSwipeEnabled(true)
            val fragmentManager = childFragmentManager
            // The child fragment manager ties the pages' lifetime to this fragment.
            viewPager.setAdapter(RoomPagerAdapter(fragmentManager))
            // With 3 pages, a limit of 3 keeps every page alive when it is swiped away.
            viewPager.offscreenPageLimit = 3
            // Opens on the main page; the listener is added afterwards, so this first selection
            // dispatches nothing.
            viewPager.setCurrentItem(1, false)
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        Transfer.getDispatcher(XhBoardCallback.XhBoardFragmentSeletedCallback::class.java).onBoardFragmentSeleted()
                    }
                    if (position == 2) {
                        Transfer.getDispatcher(LiveUserCallback.LiveUserFragmentSeletedCallback::class.java).onLiveUserFragmentSeleted()
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance() = GameRoomFragment()
    }

    inner class RoomPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Order is 0 board, 1 main, 2 live users; with getCount of 3, the pager never reaches the
         * null branch.
         */
        override fun getItem(position: Int): Fragment? {
            when (position) {
                0 -> return Transfer.getImpl(IXhRoomApi::class.java).newBoardFragment()
                1 -> return GameRoomMainFragment.newInstance()
                2 -> return VrLiveUserListFragment.newInstance()
            }
            return null
        }

        override fun getCount(): Int {
            return 3
        }

    }
}
