/*
 * Hosts a two-page red packet battle screen: a pager whose pages are a friends list and a revenge
 * list. Swiping is turned off, so two radio-button tabs drive the pager. onViewCreated wires the
 * help and close buttons, then setupViews builds the pager, its adapter and the tab listener, and
 * checks the tab chosen by the show_type argument passed through start. The fragments list is
 * shared: setupViews sizes it and the inner adapter fills its slots lazily. Closing, by button or
 * back key, always goes through exitPage.
 */
package com.duowan.makefriends.redpackets.ui

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.game.pkgameresult.IPKGameResultRpApi
import com.duowan.makefriends.common.ui.dialog.RulesDialog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.SwipeControllableViewPager
import com.duowan.makefriends.redpackets.R
import com.duowan.makefriends.redpackets.ui.fragment.RpBattleFriendsFragment
import com.duowan.makefriends.redpackets.ui.fragment.RpBattleRevengeFragment
import me.yokeyword.fragmentation.ISupportFragment

class RedPacketBattleFragment : BaseSupportFragment() {

    companion object {
        /**
         * Stores showType under show_type, the key setupViews reads back, and starts the screen in
         * Fragmentation's SINGLETASK launch mode.
         */
        fun start(support: IFragmentSupport, showType: Int) {
            val fragment = RedPacketBattleFragment()
            fragment.arguments = Bundle().apply {
                putInt("show_type", showType)
            }
            support.start(fragment, ISupportFragment.SINGLETASK)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.rp_fragment_red_packets_battle
    }

    /**
     * Only 2 selects the revenge tab. Every other value selects the friends tab, including the 0
     * that getInt returns when show_type is absent.
     */
    private var showType = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view!!.findViewById<ImageView>(R.id.rp_battle_help)!!
            .setOnClickListener { RulesDialog.newInstance().withRulesArray(R.array.rp_rules).show(containerId, fragmentManager) }

        view!!.findViewById<ImageView>(R.id.rp_battle_close)!!.setOnClickListener { exitPage() }
        setupViews()
    }

    private fun setupViews() {
        // Two null slots make getCount return 2 before any page exists. The guard stops a second
        // view creation on the same instance from growing the list to four, which would add pages
        // that getPageFragment turns into null.
        if (fragments.isEmpty()) {
            fragments.add(null)
            fragments.add(null)
        }
        // With swiping off, the page changes only through the setCurrentItem calls made by the tab
        // listener.
        view!!.findViewById<SwipeControllableViewPager>(R.id.red_packets_pager)!!
            .setSwipeEnabled(false)
        view!!.findViewById<SwipeControllableViewPager>(R.id.red_packets_pager)!!
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the radio buttons matched to the shown page: position 0 checks friends and
                // position 1 checks revenge.
                override fun onPageSelected(position: Int) {
                    logger.info("[onPageSelected] position: $position")
                    view!!.findViewById<RadioButton>(R.id.tab_friends)!!
                        .isChecked = position == 0
                    view!!.findViewById<RadioButton>(R.id.tab_revenge)!!
                        .isChecked = position == 1
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        view!!.findViewById<SwipeControllableViewPager>(R.id.red_packets_pager)!!.adapter =
            RedPacketsPagerAdapter(childFragmentManager)

        val listener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                try {
                    // Unchecking events are ignored, so the explicit uncheck in selectFriendsTab
                    // and selectRevengeTab changes neither page nor colors. The checked tab
                    // switches the page without animation and gets #0b0505 text, while the other
                    // tab gets #ffffff.
                    if (isChecked) {
                        when (buttonView.id) {
                            R.id.tab_friends -> {
                                view!!.findViewById<SwipeControllableViewPager>(R.id.red_packets_pager)!!
                                    .setCurrentItem(
                                        0,
                                        false
                                    )
                                view!!.findViewById<RadioButton>(R.id.tab_friends)!!
                                    .setTextColor(Color.parseColor("#0b0505"))
                                view!!.findViewById<RadioButton>(R.id.tab_revenge)!!
                                    .setTextColor(Color.parseColor("#ffffff"))
                            }
                            R.id.tab_revenge -> {
                                view!!.findViewById<SwipeControllableViewPager>(R.id.red_packets_pager)!!
                                    .setCurrentItem(
                                        1,
                                        false
                                    )
                                view!!.findViewById<RadioButton>(R.id.tab_friends)!!
                                    .setTextColor(Color.parseColor("#ffffff"))
                                view!!.findViewById<RadioButton>(R.id.tab_revenge)!!
                                    .setTextColor(Color.parseColor("#0b0505"))

                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the view lookups or the page switch is only logged, so a
                    // failed tab change leaves the previous page showing.
                    logger.info("tab checked error", e)
                }

            }
        view!!.findViewById<RadioButton>(R.id.tab_friends)!!.setOnCheckedChangeListener(listener)
        view!!.findViewById<RadioButton>(R.id.tab_revenge)!!.setOnCheckedChangeListener(listener)
        // With two pages, a limit of 1 keeps both page fragments alive whichever tab is shown.
        view!!.findViewById<SwipeControllableViewPager>(R.id.red_packets_pager)!!.offscreenPageLimit =
            1
        arguments?.let { showType = it.getInt("show_type") }

        if (showType != 2) {
            selectFriendsTab()
        } else {
            selectRevengeTab()
        }
    }

    private fun selectRevengeTab() {
        // Checks revenge and unchecks friends explicitly, since no shown code ties the two buttons
        // together. Does nothing when the fragment is detached or its view is gone.
        if (isAdded && view?.findViewById<RadioButton>(R.id.tab_revenge) != null) {
            view!!.findViewById<RadioButton>(R.id.tab_revenge)!!.isChecked = true
            view!!.findViewById<RadioButton>(R.id.tab_friends)!!.isChecked = false
        }
    }

    private fun selectFriendsTab() {
        if (isAdded && view?.findViewById<RadioButton>(R.id.tab_friends) != null) {
            view!!.findViewById<RadioButton>(R.id.tab_friends)!!.isChecked = true
            view!!.findViewById<RadioButton>(R.id.tab_revenge)!!.isChecked = false
        }
    }

    inner class RedPacketsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Creates the page fragment on the first request for a slot and returns the stored one
         * afterwards, so each slot holds at most one instance.
         */
        override fun getItem(pos: Int): Fragment? {
            if (fragments[pos] == null) {
                fragments[pos] =
                        getPageFragment(
                            pos
                        )
            }
            return fragments[pos]
        }

        override fun getCount() = fragments.size

    }

    /**
     * Only positions 0 and 1 are reachable while fragments holds two slots.
     */
    private fun getPageFragment(pos: Int): Fragment? = when (pos) {
        0 -> RpBattleFriendsFragment()
        1 -> RpBattleRevengeFragment()

        else -> null
    }

    /**
     * Left empty because the view setup happens in onViewCreated.
     */
    override fun initViews(v: View?) {

    }

    /**
     * Returning true consumes the back press, so exitPage decides what gets popped.
     */
    override fun onBackPressedSupport(): Boolean {
        exitPage()
        return true
    }

    private fun exitPage() {
        // With no context the lookup is skipped and pop1 stays null, so the screen just pops
        // itself.
        var pop1 = context?.let { Transfer.getImpl(IPKGameResultRpApi::class.java).getPopResultPage(it) }
        if (pop1 != null) {
            // Pops back to the result page's own class with the include flag true, which removes
            // that page and every fragment above it.
            pop1.popTo(pop1::class.java, true)
        } else {
            popSelf()
        }
    }

    val logger = SLoggerFactory.getLogger("RedPacketBattleFragment")
    /**
     * Slot i holds the page for tab i and stays null until the adapter first asks for it.
     */
    val fragments = arrayListOf<Fragment?>()

}
