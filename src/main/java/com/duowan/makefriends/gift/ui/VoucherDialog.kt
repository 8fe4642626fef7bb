/*
 * Shows a voucher picker for a pending charge and returns to RechargeDialog when the user leaves
 * it. It loads coupons from the IGift implementation, keeps only vouchers, and groups coupons that
 * share amount, limit and status into one row. Each row's state (usable, unavailable or locked)
 * comes from the charge's srcAmount and the coupon status. The largest usable voucher is
 * preselected and rows are sorted by state. Taps toggle a single selection held in `coupon`. Both
 * the close icon and the confirm button reopen RechargeDialog with chargeInfo, but only confirm
 * writes the chosen coupon id into it first.
 */
package com.duowan.makefriends.gift.ui

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.gift.data.ChargeInfo
import com.duowan.makefriends.common.provider.gift.data.CouponData
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.gift.IGift
import com.duowan.makefriends.gift.R

class VoucherDialog : DialogLikeSupportFragment() {
    private var voucherRecycler: RecyclerView? = null
    /**
     * Rows in display order. The click listener indexes this list by adapter position, so it must
     * stay the same list, in the same order, that is passed to setData.
     */
    private val voucherList: ArrayList<VoucherAdapterData> = ArrayList()
    /**
     * The currently selected coupon, which is the first coupon of its group, or null when no row
     * is selected. The confirm button reads it.
     */
    private var coupon: CouponData? = null
    /**
     * The pending charge. Its srcAmount decides which vouchers are usable, and it is handed back
     * to RechargeDialog on exit.
     */
    private var chargeInfo: ChargeInfo? = null

    companion object {
        @JvmStatic
        fun show(iFragmentSupport: IFragmentSupport, chargeInfo: ChargeInfo) {
            VoucherDialog().apply {
                this.chargeInfo = chargeInfo
                setCancelable(false)
                showInRoot(iFragmentSupport)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.gift_voucher_dialog

    override fun isRootPaddingTop(): Boolean = false

    override fun initViews(view: View?) {
        voucherRecycler = view?.findViewById(R.id.voucher_rv)
        voucherRecycler?.layoutManager = LinearLayoutManager(context)
        val listAdapter = BaseRecyclerAdapter<BaseAdapterViewModel>(this).apply {
            registerHolder(VoucherHolder::class.java, VoucherAdapterData.itemLayoutId)
        }
        listAdapter.setHolderClickListener(object : BaseRecyclerAdapter.HolderClickListener<BaseAdapterData> {
            override fun onHolderClicked(position: Int, data: BaseAdapterData?) {
                // The position maps straight into voucherList because the adapter's data is always
                // this same list.
                val status = voucherList[position].status
                when (status) {
                    VoucherAdapterData.usableState -> {
                        //取消其他item选中状态
                        for (voucherAdapterData in voucherList) {
                            if (voucherAdapterData.status == VoucherAdapterData.selectedState) {
                                voucherAdapterData.status = VoucherAdapterData.usableState
                            }
                        }
                        //选中自己
                        voucherList[position].status = VoucherAdapterData.selectedState
                        coupon = voucherList[position].coupon
                        // Two rows may change (the old selection and the new one), so the whole
                        // list is reset and redrawn.
                        listAdapter.setData(voucherList)
                        listAdapter.notifyDataSetChanged()
                    }

                    // Tapping the selected row deselects it and clears coupon, so confirm then
                    // leaves userCouponId untouched.
                    VoucherAdapterData.selectedState -> {
                        voucherList[position].status = VoucherAdapterData.usableState
                        coupon = null
                        listAdapter.setData(voucherList)
                        listAdapter.notifyDataSetChanged()
                    }

                    else -> {
                        // unusableState  lockedState
                    }
                }

            }
        })
        voucherRecycler?.adapter = listAdapter
        view?.findViewById<View>(R.id.close_img)?.setOnClickListener {
            // Closing reopens RechargeDialog without touching chargeInfo.userCouponId.
            RechargeDialog.showDialog(context as? BaseSupportActivity, chargeInfo)
            setBlockClickArg()
        }
        view?.findViewById<Button>(R.id.sure_btn)?.setOnClickListener {
            // userCouponId is overwritten only when a row is selected; otherwise it keeps whatever
            // value it already had.
            coupon?.let {
                chargeInfo?.userCouponId = coupon?.id
            }
            RechargeDialog.showDialog(context as? BaseSupportActivity, chargeInfo)
            setBlockClickArg()
        }
        val coupons = loadCoupons()
        // With no vouchers, the rest of the setup is skipped: the recycler stays empty at its
        // layout size and no tip is shown.
        if (coupons.isEmpty()) {
            setBlockClickArg()
            return
        }
        // Set when any group is locked, so the unlock tip can be shown below the list.
        var haveLock = false
        coupons.forEach {
            val data = it.value
            // All coupons in a group share amount, limit and status, so the first one stands for
            // the group. loadCoupons creates every group with one coupon, so data[0] always
            // exists.
            val couponAdapterData = data[0]
            var couponState = VoucherAdapterData.usableState
            // The limit check is inclusive, and a null chargeInfo counts as 0. For example, with a
            // limit of 50, a srcAmount of 30 gives unavailable and a srcAmount of 50 gives usable.
            couponState = if (couponAdapterData.couponLimitAmount <= (chargeInfo?.srcAmount
                            ?: 0f)) {
                VoucherAdapterData.usableState
            } else {
                VoucherAdapterData.unavailableState
            }
            // status 3: 冻结中
            if (couponAdapterData.status == 3) {
                couponState = VoucherAdapterData.lockedState
            }
            val detail = if (couponState == VoucherAdapterData.lockedState) {
                haveLock = true
                "(30分钟内解除冻结)"
            } else {
                "(充值${couponAdapterData.couponLimitAmount.toInt()}元以上可用)"
            }
            // toInt truncates the amounts for display. For example, an amount of 10.0 in a group
            // of 3 gives the title "10元代金券x3".
            voucherList.add(VoucherAdapterData(
                    "${couponAdapterData.couponAmount.toInt()}元代金券x${data.size}",
                    detail,
                    couponState,
                    couponAdapterData))
        }
        if (haveLock) {
            view?.findViewById<TextView>(R.id.voucher_locked_tips_tv)?.visibility = View.VISIBLE
        }
        val itemHeight = context?.resources?.getDimensionPixelOffset(R.dimen.gift_voucher_item_height)
                ?: 0
        val itemSpacing = context?.resources?.getDimensionPixelOffset(R.dimen.gift_voucher_item_spacing)
                ?: 0
        // Each row takes its own height plus spacing above and below.
        val maxItemHeight = itemHeight + 2 * itemSpacing

        val voucherCount = coupons.size
        val maxDialogVoucherCount = 6
        // The list is always 3 to 6 rows tall and scrolls beyond that. For example, with
        // itemHeight 60 and spacing 8 each row is 76, so 2 groups give 228 and 8 groups give 456.
        // voucherCount is the number of groups, which equals the number of rows.
        val dialogHeight = when (voucherCount) {
            in 0..3 -> 3 * maxItemHeight
            4 -> 4 * maxItemHeight
            5 -> 5 * maxItemHeight
            else -> maxDialogVoucherCount * maxItemHeight
        }
        voucherRecycler?.layoutParams = LinearLayout.LayoutParams(
                context?.resources?.getDimensionPixelOffset(R.dimen.gift_voucher_dialog_width) ?: 0, dialogHeight).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // This must run before setData, so the first draw already shows the preselection. Its sort
        // reorders voucherList in place, which the click listener relies on.
        autoSelectCoupon(voucherList)
        listAdapter.setData(voucherList)
    }

    private fun loadCoupons(): Map<String, ArrayList<CouponData>> {
        // LinkedHashMap keeps groups in first-seen order, so rows start in source order before
        // they are sorted.
        val result = LinkedHashMap<String, ArrayList<CouponData>>()
        Transfer.getImpl(IGift::class.java).getCouponList().forEach {
            // 只处理代金券
            if (it.couponType != 1) {
                return@forEach
            }
            val amount = it.couponAmount
            val limitAmount = it.couponLimitAmount
            val status = it.status
            // Coupons matching on amount, limit and status collapse into one row. For example, two
            // coupons that both key to "10.0_50.0_1" become one row with x2.
            val couponKey = "${amount}_${limitAmount}_$status"
            if (!result.containsKey(couponKey)) {
                val coupons = ArrayList<CouponData>()
                coupons.add(it)
                result[couponKey] = coupons
            } else {
                result[couponKey]?.add(it)
            }
        }
        return result
    }

    private fun autoSelectCoupon(adapterData: ArrayList<VoucherAdapterData>) {
        // Because the search starts at 0, a selectable row whose amount is exactly 0 still matches
        // in the second pass. If no row is selectable, nothing is selected and coupon stays null.
        var maxAmount = 0f
        // 找出最大面额
        for (data in adapterData) {
            if (data.status != VoucherAdapterData.unavailableState && data.status != VoucherAdapterData.lockedState) {
                if (data.coupon.couponAmount > maxAmount) {
                    maxAmount = data.coupon.couponAmount
                }
            }
        }
        // 找出代金券面额等于最大面额的
        for (data in adapterData) {
            if (data.status != VoucherAdapterData.unavailableState && data.status != VoucherAdapterData.lockedState) {
                // The first row in list order with the top amount wins, and the break keeps the
                // selection to that one row.
                if (data.coupon.couponAmount == maxAmount) {
                    data.status = VoucherAdapterData.selectedState
                    coupon = data.coupon
                    break
                }
            }

        }
        // 按状态排序：已选择--->可使用--->无可用--->冻结中
        if (adapterData.size > 1) {
            // The sort is ascending by status value, and sortBy is stable, so rows with the same
            // status keep their load order.
            adapterData.sortBy { it.status }
        }
    }

    /**
     * One list row: the display strings, a mutable state, and the coupon that stands for its
     * group.
     */
    class VoucherAdapterData(val title: String, val detail: String, var status: Int, val coupon: CouponData) : BaseAdapterData {
        companion object {
            /**
             * These state values double as the sort order of the rows.
             */
            val selectedState = 0
            val usableState = 1
            val unavailableState = 2
            val lockedState = 3
            val itemLayoutId = R.layout.gift_voucher_dialog_item
        }

        override fun getItemViewId(): Int = itemLayoutId
    }

    class VoucherHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<VoucherAdapterData>(itemView, baseRecyclerAdapter) {
        private val titleView = itemView?.findViewById<TextView>(R.id.voucher_title_tv)
        private val detailView = itemView?.findViewById<TextView>(R.id.voucher_detail_tv)
        private val stateView = itemView?.findViewById<TextView>(R.id.voucher_state_tv)
        private val selectedIcon = itemView?.findViewById<View>(R.id.selected_icon)
        private val itemBackground = itemView?.findViewById<View>(R.id.item_bg)

        override fun updateItem(data: VoucherAdapterData?, position: Int) {
            bind(data, position)
        }

        override fun getItemViewId(): Int = VoucherAdapterData.itemLayoutId

        /**
         * Sets the text, colours, background and check icon for each state. With null data or an
         * unknown status, the colours, background and icon keep whatever this recycled view was
         * last bound with.
         */
        public fun bind(data: VoucherAdapterData?, position: Int) {
            titleView?.text = data?.title
            detailView?.text = data?.detail
            when (data?.status) {
                VoucherAdapterData.usableState -> {
                    stateView?.text = "可使用"
                    stateView?.setTextColor(context.resources.getColor(R.color.gift_usable_state_tv_color))
                    titleView?.setTextColor(context.resources.getColor(R.color.gift_voucher_item_title_tv_color))
                    detailView?.setTextColor(context.resources.getColor(R.color.gift_voucher_item_detail_tv_color))
                    itemBackground?.setBackgroundResource(R.drawable.gift_voucher_item_bg)
                    selectedIcon?.visibility = View.GONE
                }
                VoucherAdapterData.unavailableState -> {
                    stateView?.text = "无可用"
                    stateView?.setTextColor(context.resources.getColor(R.color.gift_unusable_state_tv_color))
                    titleView?.setTextColor(context.resources.getColor(R.color.gift_unusable_state_tv_color))
                    detailView?.setTextColor(context.resources.getColor(R.color.gift_unusable_state_tv_color))
                    itemBackground?.setBackgroundResource(R.drawable.gift_voucher_item_unusable_bg)
                    selectedIcon?.visibility = View.GONE
                }
                VoucherAdapterData.selectedState -> {
                    stateView?.text = "已选择"
                    stateView?.setTextColor(context.resources.getColor(R.color.gift_selected_state_tv_color))
                    titleView?.setTextColor(context.resources.getColor(R.color.gift_voucher_item_title_tv_color))
                    detailView?.setTextColor(context.resources.getColor(R.color.gift_voucher_item_detail_tv_color))
                    itemBackground?.setBackgroundResource(R.drawable.gift_voucher_item_bg)
                    selectedIcon?.visibility = View.VISIBLE
                }
                VoucherAdapterData.lockedState -> {
                    stateView?.text = "冻结中"
                    stateView?.setTextColor(context.resources.getColor(R.color.gift_unusable_state_tv_color))
                    titleView?.setTextColor(context.resources.getColor(R.color.gift_unusable_state_tv_color))
                    detailView?.setTextColor(context.resources.getColor(R.color.gift_unusable_state_tv_color))
                    itemBackground?.setBackgroundResource(R.drawable.gift_voucher_item_unusable_bg)
                    selectedIcon?.visibility = View.GONE
                }
            }
            // The position is captured at bind time. Every state change calls
            // notifyDataSetChanged, which rebinds the rows, so the captured position stays current
            // after the sort.
            itemView.setOnClickListener {
                onHolderClicked(position, data)
            }
        }
    }
}
