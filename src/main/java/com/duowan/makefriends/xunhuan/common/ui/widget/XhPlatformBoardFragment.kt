/*
 * A full-page board with two tabs, a money list and a charm list. Both are child fragments in one
 * container, and a tab switch hides one and shows the other. onViewCreated wires the back button
 * and the tab clicks. It also observes a click live data from XhPlatformBoardViewModel, which
 * opens a person's info page for the clicked item's uid. It then adds both children once and sends
 * a report each time the view is created. moneySelected records which tab style was applied last.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget

import com.duowan.makefriends.xunhuan.data.PlatformBoardInfo
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.fragment.XhPlatformBoardCharmFragment
import com.duowan.makefriends.xunhuan.common.ui.fragment.XhPlatformBoardMoneyFragment
import com.duowan.makefriends.xunhuan.common.ui.fragment.viewmodel.XhPlatformBoardViewModel
import com.duowan.makefriends.xunhuan.statics.XhStatics

class XhPlatformBoardFragment : BaseSupportFragment() {

    companion object

    private val back by bindView<ImageView>(R.id.platform_board_back)
    private val moneyBtn by bindView<TextView>(R.id.platform_board_money_btn)
    private val charmBtn by bindView<TextView>(R.id.platform_board_charm_btn)
    private val container by bindView<FrameLayout>(R.id.platform_board_container)

    /**
     * This starts true, so the money tab is styled as selected on first creation. updateTabStyle
     * keeps it in step with the styled tab.
     */
    private var moneySelected = true
    private val moneyFragment = XhPlatformBoardMoneyFragment()
    private val charmFragment = XhPlatformBoardCharmFragment()

    override fun getLayoutId(): Int = R.layout.xh_layout_platform_board

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        back.setOnClickListener { popSelf() }
        moneyBtn.setOnClickListener {
            swapFragments(from = charmFragment, to = moneyFragment)
            updateTabStyle(true)
        }
        charmBtn.setOnClickListener {
            swapFragments(from = moneyFragment, to = charmFragment)
            updateTabStyle(false)
        }

        ModelProvider.getModel(this, XhPlatformBoardViewModel::class.java)
                .createClickLiveData<PlatformBoardInfo>(R.id.platform_board_item_container)
                .observe(this, android.arch.lifecycle.Observer {
                    // Clicks whose item lacks data or boardUserInfo are ignored. Only a present
                    // boardUserInfo leads to the profile page.
                    it?.data?.boardUserInfo?.apply {
                        Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(this@XhPlatformBoardFragment, uid)
                    }
                })

        updateTabStyle(moneySelected)
        // Children are added only while moneyFragment is not yet attached, and any leftover child
        // fragments are removed first in the same transaction. Charm is added before money, so
        // money, added last, sits on top in the FrameLayout, which matches the money tab being
        // styled as selected.
        if (!moneyFragment.isAdded) {
            val transaction = childFragmentManager.beginTransaction()
            childFragmentManager.fragments.forEach { transaction.remove(it) }
            transaction
                    .add(R.id.platform_board_container, charmFragment)
                    .add(R.id.platform_board_container, moneyFragment)
                    .commit()
        }
        XhStatics.instance.getCommonReport().reportPlatFormBoardClick()
    }

    /**
     * Hiding instead of removing keeps each child's view and state. Tapping the tab that is
     * already selected just hides the other child again and shows this one.
     */
    private fun swapFragments(from: BaseSupportFragment, to: BaseSupportFragment) {
        childFragmentManager.beginTransaction()
                .hide(from)
                .show(to)
                .commit()
    }

    /**
     * The selected tab gets 17 dp opaque white text. The other gets 16 dp white text at half alpha
     * (0x80).
     */
    private fun updateTabStyle(moneySelected: Boolean) {
        when (moneySelected) {
            true -> {
                moneyBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
                moneyBtn.setTextColor(0xFFFFFFFFL.toInt())
                charmBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                charmBtn.setTextColor(0x80FFFFFFL.toInt())
            }
            false -> {
                moneyBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                moneyBtn.setTextColor(0x80FFFFFFL.toInt())
                charmBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
                charmBtn.setTextColor(0xFFFFFFFFL.toInt())
            }
        }
        this.moneySelected = moneySelected
    }
}
