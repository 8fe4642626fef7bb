/*
 * Shows a user's charm or wealth standing: the fragment is launched with a user id and a type, and
 * it picks the labels, banner, title and colour for that type. It then asks the room API for three
 * board entries: day, week and all-time. Each reply goes to its own update method, which fills the
 * score and rank text in the matching row of the layout, and the all-time reply also sets the
 * large header value. The uid and type read from the arguments in initViews drive every later
 * step, so the arguments must be set before the fragment starts, as the two companion launchers
 * do.
 */
package com.duowan.makefriends.personaldata.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.MFTitle
import com.duowan.makefriends.personaldata.R

class PersonalContributeFragment: BaseSupportFragment() {

    companion object {

        private val TAG = "PersonContributionActivity"
        private val KEY_UID = "uid"
        private val KEY_CONTRIBUTION_TYPE = "contribution_type"
        private val TYPE_CHARM = 0
        private val TYPE_MONEY = 1

        /**
         * Pushes a new instance onto the given fragment's stack with TYPE_CHARM, so initViews
         * requests the boards from getBoardTypeOne.
         */
        fun startCharm(context: BaseSupportFragment, uid: Long) {
            val bundle = Bundle()
            bundle.putLong(KEY_UID, uid)
            bundle.putInt(KEY_CONTRIBUTION_TYPE, TYPE_CHARM)
            val fragment = PersonalContributeFragment()
            fragment.arguments = bundle
            context.start(fragment)
        }

        /**
         * Same as startCharm but with TYPE_MONEY; any type other than TYPE_CHARM takes the wealth
         * branch and getBoardTypeTwo.
         */
        fun startMoney(context: BaseSupportFragment, uid: Long) {
            val bundle = Bundle()
            bundle.putLong(KEY_UID, uid)
            bundle.putInt(KEY_CONTRIBUTION_TYPE, TYPE_MONEY)
            val fragment = PersonalContributeFragment()
            fragment.arguments = bundle
            context.start(fragment)
        }
    }

    private var titleBar: MFTitle? = null
    private var bannerView: ImageView? = null
    private var valueView: TextView? = null
    private var nameView: TextView? = null
    private var tableNameView: TextView? = null
    /**
     * Both stay null when the fragment has no arguments; then no board request is made.
     */
    private var uid: Long? = null
    private var contributionType: Int? = null

    override fun getLayoutId(): Int = R.layout.pd_fragment_person_contribution

    override fun initViews(view: View?) {
        val bundle = arguments
        if (bundle != null) {
            // Bundle.getLong and getInt return 0 for a missing key, so a bundle lacking these keys
            // yields uid 0 and type 0, which equals TYPE_CHARM.
            uid = bundle.getLong(KEY_UID)
            contributionType = bundle.getInt(KEY_CONTRIBUTION_TYPE)
        }
        titleBar = view?.findViewById(R.id.mf_title)
        bannerView = view?.findViewById(R.id.iv_banner)
        valueView = view?.findViewById(R.id.tv_contribution_value)
        nameView = view?.findViewById(R.id.tv_contribution_name)
        tableNameView = view?.findViewById(R.id.tv_contribution_table_name)
        // The header colour is chosen once from the type; a null or non-charm type gets the
        // treasure colour, the same rule the update methods use for the row values.
        valueView?.setTextColor(resources.getColor(if (contributionType == TYPE_CHARM) R.color.contribution_charm else R.color.contribution_treasure))
        titleBar?.setLeftBtn(
                R.drawable.fw_common_back,
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        popSelf()
                    }
                }
        )

        // Requests go out only when both uid and type are set. The day, week and all-time results
        // are observed separately with this fragment as owner, and each goes to its own update
        // method, so they can fill their rows in any order.
        uid?.let {uid ->
            contributionType?.let { it ->
                if (it == TYPE_CHARM) {
                    tableNameView?.text = "魅力值"
                    nameView?.text = "魅力值"
                    bannerView?.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.pb_contribute_charm_icon))
                    titleBar?.setTitle("魅力")
                    Transfer.getImpl<IXhRoomApi>(IXhRoomApi::class.java).sendGetBoardInfoReq(BoardUserInfo.getBoardTypeOne(), BoardUserInfo.TYPE_DAY, uid).safeObserve(this@PersonalContributeFragment, Observer{this@PersonalContributeFragment.updateToday(it)})
                    Transfer.getImpl<IXhRoomApi>(IXhRoomApi::class.java).sendGetBoardInfoReq(BoardUserInfo.getBoardTypeOne(), BoardUserInfo.TYPE_WEEK, uid).safeObserve(this@PersonalContributeFragment, Observer{this@PersonalContributeFragment.updateWeek(it)})
                    Transfer.getImpl<IXhRoomApi>(IXhRoomApi::class.java).sendGetBoardInfoReq(BoardUserInfo.getBoardTypeOne(), BoardUserInfo.TYPE_ALL, uid).safeObserve(this@PersonalContributeFragment, Observer{this@PersonalContributeFragment.updateAll(it)})
                } else {
                    tableNameView?.text = "财富值"
                    nameView?.text = "财富值"
                    bannerView?.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.pb_contribute_money_icon))
                    titleBar?.setTitle("财富")
                    Transfer.getImpl<IXhRoomApi>(IXhRoomApi::class.java).sendGetBoardInfoReq(BoardUserInfo.getBoardTypeTwo(), BoardUserInfo.TYPE_DAY, uid).safeObserve(this@PersonalContributeFragment, Observer{this@PersonalContributeFragment.updateToday(it)})
                    Transfer.getImpl<IXhRoomApi>(IXhRoomApi::class.java).sendGetBoardInfoReq(BoardUserInfo.getBoardTypeTwo(), BoardUserInfo.TYPE_WEEK, uid).safeObserve(this@PersonalContributeFragment, Observer{this@PersonalContributeFragment.updateWeek(it)})
                    Transfer.getImpl<IXhRoomApi>(IXhRoomApi::class.java).sendGetBoardInfoReq(BoardUserInfo.getBoardTypeTwo(), BoardUserInfo.TYPE_ALL, uid).safeObserve(this@PersonalContributeFragment, Observer{this@PersonalContributeFragment.updateAll(it)})
                }
            }
        }
    }

    /**
     * Scores of 100000 and above are shown in units of ten thousand with one decimal and the 万
     * suffix. For example, 123456 becomes 12.3456 and prints as 12.3万, while 99999 prints as
     * 99999.
     */
    fun formatValue(value: Long): String {
        return if (value >= 100000) {
            String.format("%.1f万", value / 10000.toDouble())
        } else {
            String.format("%d", value)
        }
    }

    private fun updateToday(boardUserInfo: BoardUserInfo?) {
        if (boardUserInfo != null) {
            // Each row is found by its container id, then its TextViews by tags taken from string
            // resources; if the layout lacks one, that part is skipped silently.
            rootView?.findViewById<ViewGroup>(R.id.ll_today)?.findViewWithTag<TextView>(getString(R.string.tag_value))?.run {
                this@run.text = formatValue(boardUserInfo.score)
                this@run.setTextColor(resources.getColor(if (contributionType == TYPE_CHARM) R.color.contribution_charm else R.color.contribution_treasure))
            }

            rootView?.findViewById<ViewGroup>(R.id.ll_today)?.findViewWithTag<TextView>(getString(R.string.tag_rank))?.run {
                val rank : Long = boardUserInfo.rank!!
                // Ranks 1 to 4999 print as the number; 0, negative values and 5000 or more all
                // print 5000+.
                this@run.text = if (1L <= rank && 4999L >= rank) "${boardUserInfo.rank}" else "5000+"
            }
        }
    }

    /**
     * Same steps as updateToday, applied to the ll_week row.
     */
    private fun updateWeek(boardUserInfo: BoardUserInfo?) {
        if (boardUserInfo != null) {
            rootView?.findViewById<ViewGroup>(R.id.ll_week)?.findViewWithTag<TextView>(getString(R.string.tag_value))?.run {
                this@run.text = formatValue(boardUserInfo.score)
                this@run.setTextColor(resources.getColor(if (contributionType == TYPE_CHARM) R.color.contribution_charm else R.color.contribution_treasure))
            }

            rootView?.findViewById<ViewGroup>(R.id.ll_week)?.findViewWithTag<TextView>(getString(R.string.tag_rank))?.run {
                val rank : Long = boardUserInfo.rank!!
                this@run.text = if (1L <= rank && 4999L >= rank) "${boardUserInfo.rank}" else "5000+"
            }
        }
    }

    /**
     * Fills the ll_all row the same way as updateToday and also sets the header value.
     */
    private fun updateAll(boardUserInfo: BoardUserInfo?) {
        if (boardUserInfo != null) {
            rootView?.findViewById<ViewGroup>(R.id.ll_all)?.findViewWithTag<TextView>(getString(R.string.tag_value))?.run {
                this@run.text = formatValue(boardUserInfo.score)
                this@run.setTextColor(resources.getColor(if (contributionType == TYPE_CHARM) R.color.contribution_charm else R.color.contribution_treasure))
            }

            rootView?.findViewById<ViewGroup>(R.id.ll_all)?.findViewWithTag<TextView>(getString(R.string.tag_rank))?.run {
                val rank : Long = boardUserInfo.rank!!
                this@run.text = if (1L <= rank && 4999L >= rank) "${boardUserInfo.rank}" else "5000+"
            }
            // The header shows the all-time score unformatted, so 123456 appears here as 123456
            // while the row above shows 12.3万.
            valueView?.text = "${boardUserInfo.score}"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
