/*
 * Builds the couples room screen from a title fragment, a three-page swipeable pager and a rank
 * list overlay driven by the view model. onViewCreated adds the title, sets up the pager and
 * subscribes to rankListListener before calling super. The pager opens on the middle page, and
 * selecting either side page dispatches a selection callback. A true rank value attaches a
 * CpRankFragment and shows its holder; a false one removes it, hides the holder and re-applies the
 * immersion bar.
 */
package com.duowan.makefriends.voiceroom.cproom

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.FrameLayout

import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.callback.LiveUserCallback
import com.duowan.makefriends.common.provider.xunhuan.callback.XhBoardCallback
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.SwipeControllableViewPager
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseComponent
import com.duowan.makefriends.voiceroom.common.ui.fragment.BaseRoomTemplateFragment
import com.duowan.makefriends.voiceroom.common.ui.fragment.VrLiveUserListFragment
import com.duowan.makefriends.voiceroom.cproom.ui.fragment.CouplesRoomMainFragment
import com.duowan.makefriends.voiceroom.cproom.ui.fragment.CpRankFragment
import com.duowan.makefriends.voiceroom.cproom.ui.viewmodel.CouplesRoomViewModel
import com.duowan.makefriends.voiceroom.gameroom.ui.fragment.RoomTitleFragment
import com.yy.duowan.voiceroom.R

class CouplesRoomFragment : BaseRoomTemplateFragment() {

    companion object {
        fun newInstance(): CouplesRoomFragment {
            return CouplesRoomFragment()
        }
    }


    private var viewModel: CouplesRoomViewModel? = null
    private val listHolder : FrameLayout by bindView(R.id.room_rank_list_holder)
    private var currentComponent : BaseComponent? = null

    override fun getLayoutId(): Int {
        return R.layout.vr_cp_fragment
    }

    /**
     * observeRankToggle reads viewModel with ?., so while it is still null no rank observer is
     * registered.
     */
    override fun initViews(view: View?) {
        viewModel = ModelProvider.get(this, CouplesRoomViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childFragmentManager.beginTransaction()
                .add(R.id.room_title, RoomTitleFragment.newInstance(true), "TITLE")
                .commit()
        initViewPager()
        observeRankToggle()

        super.onViewCreated(view, savedInstanceState)
    }

    private fun initViewPager() {
        // If the fragment view or the pager is missing, no adapter or listener is set.
        val viewPager = view?.findViewById<SwipeControllableViewPager>(R.id.cp_room_pager)
        if (viewPager != null) {
            viewPager.setSwipeEnabled(true)
            viewPager.adapter = RoomPagerAdapter(childFragmentManager)
            // The limit counts pages on each side of the current one, so with three pages all stay
            // created.
            viewPager.offscreenPageLimit = 3
            // Start on the main page (index 1) without a scroll animation.
            viewPager.setCurrentItem(1, false)
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
                override fun onPageSelected(position: Int) {
                    // Only pages 0 and 2 dispatch a callback; returning to page 1 sends nothing.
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

    private fun observeRankToggle() {
        viewModel?.rankListListener?.observe(this, Observer {
            if(it == null) {
                return@Observer
            }
            if (it) {
                // Each true value builds a new CpRankFragment.
                val fragment = CpRankFragment.newInstance()
                attachComponent(fragment)
            } else {
                clearComponent()
            }
        })
    }

    override fun getTargetDelegate(): Boolean = false

    /**
     * Adds the component into the rank holder, shows the holder and keeps a reference so that
     * clearComponent can remove it.
     */
    private fun attachComponent(component : BaseComponent?){
        if(component == null){
            return
        }
        childFragmentManager.beginTransaction().add(R.id.room_rank_list_holder,component).commit()
        listHolder.visibility = View.VISIBLE
        currentComponent = component
    }

    private fun clearComponent() {
        // Removal, hiding and setupImmersionBar run only when a component is attached; otherwise
        // currentComponent simply stays null.
        currentComponent?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
            listHolder.visibility = View.GONE
            setupImmersionBar()
        }
        currentComponent = null
    }

    override fun initBeforeView() {

    }

    inner class RoomPagerAdapter(fm:FragmentManager) :FragmentPagerAdapter(fm) {
        /**
         * Page order must match the indexes in onPageSelected: 0 is the board, 1 the main page and
         * 2 the live user list.
         */
        override fun getItem(position: Int): Fragment? {
            if (position == 0) {
                // The board fragment is returned as a Fragment.
                return Transfer.get(IXhRoomApi::class.java).newBoardFragment()
            }
            if (position == 1) {
                return CouplesRoomMainFragment.newInstance()
            }
            if (position == 2) {
                return VrLiveUserListFragment.newInstance()
            }
            // The pager only asks for positions 0 to 2 while getCount returns 3.
            return null
        }

        override fun getCount(): Int {
            return 3
        }
    }

    override fun isRootPaddingTop(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
