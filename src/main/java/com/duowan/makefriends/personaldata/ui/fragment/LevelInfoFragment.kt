/*
 * Shows a user's level page. It reads the uid from the fragment arguments, binds the layout's
 * views, and wires two taps that open web pages through the IWeb implementation. It then observes
 * the level detail from LevelInfoViewModel and redraws everything each time a non-null value
 * arrives. The observer picks a badge style by level band, formats the level number and
 * growth-rate tag, and colors the current part of both progress fractions. It also fills the
 * layout's existing privilege item children with unlocked and obtainable privileges.
 */
package com.duowan.makefriends.personaldata.ui.fragment

import android.arch.lifecycle.Observer
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeInfo
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.framework.image.BitmapTarget
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.MFTitle
import com.duowan.makefriends.framework.ui.widget.OutlineTextView
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.personaldata.R
import com.duowan.makefriends.personaldata.ui.view.GrowthProgressBar
import com.duowan.makefriends.personaldata.ui.view.PrivilegeItem
import com.duowan.makefriends.personaldata.viewmodel.LevelInfoViewModel

/**
 * 等级信息
 */
class LevelInfoFragment : BaseSupportFragment() {

    private var titleBar: MFTitle? = null
    private var starLevelView: OutlineTextView? = null
    private var moonLevelView: OutlineTextView? = null
    private var levelProgressView: TextView? = null
    private var levelView: TextView? = null
    private var todayGrowthView: TextView? = null
    private var privilegesContainer: LinearLayout? = null
    private var growthProgressBar: GrowthProgressBar? = null
    private var levelContainer: RelativeLayout? = null
    private var growthRateView: TextView? = null
    // 成长体系点击区域
    private var todayGrowthLayout: View? = null
    // 特权等级
    private var privilegeLayout: View? = null
    // 声明下划线
    private var dashView: View? = null

    /**
     * Read from the "uid" argument set by newInstance; stays 0 when the fragment was built without
     * arguments, and is the key passed to getLevelDetail.
     */
    private var uid: Long = 0L

    /**
     * Obtained in initObserver through ModelProvider with this fragment as owner.
     */
    private var viewModel: LevelInfoViewModel? = null


    override fun getLayoutId(): Int {
        return R.layout.pd_fragment_level_info
    }

    override fun initViews(root: View?) {
        // Without a root view nothing is bound, clicked or observed.
        root ?: return
        uid = arguments?.getLong("uid", 0L) ?: 0L

        // Views are bound first because setBlockClickArg and the observer both use these fields,
        // and uid must already be read before initObserver queries with it.
        bindViews(root)
        setBlockClickArg()

        initObserver()
    }

    private fun bindViews(root: View) {
        titleBar = root.findViewById<View>(R.id.mf_title) as MFTitle
        starLevelView = root.findViewById<View>(R.id.stv_level) as OutlineTextView
        moonLevelView = root.findViewById<View>(R.id.stv_level_moon) as OutlineTextView
        levelProgressView = root.findViewById<View>(R.id.tv_level_progress) as TextView
        levelView = root.findViewById<View>(R.id.tv_level) as TextView
        todayGrowthView = root.findViewById<View>(R.id.tv_today_growth) as TextView
        privilegesContainer = root.findViewById<View>(R.id.ll_privileges_container) as LinearLayout
        growthProgressBar = root.findViewById<View>(R.id.gpb_growth) as GrowthProgressBar
        levelContainer = root.findViewById<View>(R.id.rl_level_container) as RelativeLayout
        todayGrowthLayout = root.findViewById(R.id.ll_today_growth)
        privilegeLayout = root.findViewById(R.id.ll_privilege)
        growthRateView = root.findViewById<View>(R.id.tv_growth_rate) as TextView
        dashView = root.findViewById(R.id.view_dash)

        titleBar?.setTitle("我的开心斗等级")
        // The back button removes this fragment with popSelf.
        titleBar?.setLeftBtn(R.drawable.fw_common_back, object: View.OnClickListener {
            override fun onClick(v: View?) {
                popSelf()
            }
        })

    }


    private fun setBlockClickArg() {
        // The growth area opens a fixed page, while the privilege area calls getDetailUrl on each
        // tap, so it uses that top-level variable's value at tap time.
        todayGrowthLayout?.setOnClickListener { _ ->
            Transfer.getImpl(IWeb::class.java).toWebPage(this@LevelInfoFragment, "http://page.example/xh_growing/index.html", "成长体系")
        }
        privilegeLayout?.setOnClickListener { _ ->
            Transfer.getImpl(IWeb::class.java).toWebPage(this@LevelInfoFragment, getDetailUrl(), "特权详情")
        }
    }

    private fun initObserver() {
        viewModel = ModelProvider.getModel(this, LevelInfoViewModel::class.java)
        viewModel?.apply {
            // Each emission redraws the whole page; a null value is ignored and the previous
            // content stays.
            getLevelDetail(uid)?.observe(this@LevelInfoFragment, Observer{
                if (it != null) {
                    // Levels below 20 and from 40 up use the star view, 20 to 39 the moon view;
                    // for example 10 gives the star background, 25 the moon and 45 the sun.
                    if (it.level >= 40 || it.level < 20) {
                        starLevelView?.visibility = View.VISIBLE
                        moonLevelView?.visibility = View.GONE
                        starLevelView?.text = it.level.toString()

                        levelContainer?.setBackgroundResource(if (it.level >= 40) R.drawable.pd_bg_level_sun else R.drawable.pd_bg_level_star)

                    } else {
                        levelContainer?.setBackgroundResource(R.drawable.pd_bg_level_moon)
                        starLevelView?.visibility = View.GONE
                        moonLevelView?.visibility = View.VISIBLE
                        moonLevelView?.text = it.level.toString()
                    }
                    starLevelView?.text = it.level.toString()
                    // Single-digit levels get a leading zero, except zero itself: 5 shows as "05",
                    // 0 as "0", 12 as "12".
                    levelView?.text = getString(R.string.pd_level_value, if (it.level > 9 || it.level == 0L) "${it.level}" else "0${it.level}")

                    val growthSpeedRatio = it.userGrownSpeedRate
                    // The rate is in tenths, so a value not divisible by 10 shows as a decimal;
                    // for example 15 shows "1.5".
                    if (growthSpeedRatio % 10 != 0L) {
                        val speedRate = growthSpeedRatio / 10F
                        // 角标
                        growthRateView?.visibility = View.VISIBLE
                        growthRateView?.text = getString(R.string.pd_level_growth_rate, "$speedRate")
                    } else {
                        val speedRate = growthSpeedRatio / 10
                        // Whole multiples show as integers, for example 20 shows "2"; 10 (a 1x
                        // rate) and 0 hide the tag.
                        if (speedRate == 1L || growthSpeedRatio == 0L) {
                            // 角标
                            growthRateView?.visibility = View.GONE
                        } else {
                            growthRateView?.visibility = View.VISIBLE
                            growthRateView?.text = getString(R.string.pd_level_growth_rate, "$speedRate")
                        }
                    }

                    // Only the current-experience part, such as "120" in "120/300", gets the
                    // highlight color; today's growth below is styled the same way.
                    val levelProgressStringBuilder = SpannableStringBuilder("${it.exp}/${it.expNextLevel}")
                    levelProgressStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#fffcb0")), 0, "${it.exp}".length, 33)
                    levelProgressView?.text = levelProgressStringBuilder

                    growthProgressBar?.setGrowth(it.exp, it.expNextLevel)

                    val todayGrowthStringBuilder = SpannableStringBuilder("${it.todayExp}/${it.todayExpMax}")
                    todayGrowthStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#ffaa00")), 0, "${it.todayExp}".length, 33)
                    todayGrowthView?.text = todayGrowthStringBuilder

                    // Up to four slots show unlocked privileges; when an obtainable privilege
                    // exists, one slot is kept for it.
                    var limitCount = 4
                    // 有可获得特权时，展示3个已解锁&1个可获得特权
                    if (!it.privilegeListWillGet.isEmpty()) {
                        limitCount = 3
                    }
                    // offset skips the oldest unlocked entries so the last limitCount are shown;
                    // for example 6 unlocked with a pending list gives limit 3 and offset 3,
                    // showing entries 3 to 5.
                    val offset = if (it.privilegeListGeted.size > limitCount) it.privilegeListGeted.size - limitCount else 0
                    // 已解锁特权列表不大于限制个数，展示个数为已解锁特权列表个数
                    if (offset == 0) {
                        // With no overflow, locked entries start right after the unlocked ones;
                        // for example 2 unlocked gives limit 2, so slots 2 and 3 take pending
                        // entries 0 and 1.
                        limitCount = it.privilegeListGeted.size
                    }
                    privilegesContainer?.apply {
                        // Slots are the container's existing children, each cast to PrivilegeItem,
                        // so the number of slots comes from the layout, not from the data.
                        for (i in 0..(childCount - 1)) {
                            var privilegeData: XhPrivilegeInfo? = null
                            val privilege = getChildAt(i) as PrivilegeItem
                            var enable = true
                            if (i + offset < it.privilegeListGeted.size) {
                                privilegeData = it.privilegeListGeted.get(i + offset)
                            } else {
                                enable = false
                                // lockPos counts slots past the unlocked ones; in the 6-unlocked
                                // example, slot 3 gets lockPos 0, the first pending privilege.
                                val lockPos = i - limitCount
                                if (lockPos < it.privilegeListWillGet.size && lockPos >= 0) {
                                    privilegeData = it.privilegeListWillGet.get(lockPos)
                                }
                            }
                            // A slot with no matching data keeps whatever it showed before.
                            privilegeData?.apply {
                                privilege.apply {
                                    // Locked slots show the unlock string built from the required
                                    // level instead of the name, and get the lock color and a gray
                                    // icon.
                                    setPrivilegeText(if (enable) name else getString(R.string.pd_level_unlock_string, needLevel))
                                    setTextColor(if (enable) R.color.pd_level_privilege_name_unlock else R.color.pd_level_privilege_name_lock)
                                    if (enable) {
                                        // The icon loads asynchronously and is set only if the
                                        // callback delivers a non-null bitmap.
                                        Images.with(this@LevelInfoFragment).load(iconUrl).getBitmap(object : BitmapTarget {
                                            override fun onResourceReady(bitmap: Bitmap?) {
                                                bitmap?.let {
                                                    this@apply.setPrivilegeIcon(bitmap)
                                                }
                                            }
                                        })
                                    } else {
                                        Images.with(this@LevelInfoFragment).load(iconUrl).transformGray().getBitmap(object : BitmapTarget {
                                            override fun onResourceReady(bitmap: Bitmap?) {
                                                bitmap?.let{
                                                    this@apply.setPrivilegeIcon(bitmap)
                                                }
                                            }
                                        })
                                    }
                                }

                            }
                        }
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun start(context: IFragmentSupport, uid: Long) {
            // Starts the fragment through the given IFragmentSupport host.
            context.start(newInstance(uid))
        }
        @JvmStatic
        fun newInstance(uid: Long): LevelInfoFragment {
            val levelInfoFragment = LevelInfoFragment()
            val bundle = Bundle()
            // This key must match the one read in initViews.
            bundle.putLong("uid", uid)
            levelInfoFragment.arguments = bundle
            return levelInfoFragment
        }
    }
}
