/*
 * Shows a grid of recharge tiers inside a room dialog, marks the tiers that a held voucher can be
 * used on, and sends each tap to either a voucher picker or a recharge dialog. When the view is
 * created, the panel registers for callbacks and asks the recharge provider for the tier config.
 * When the tier list arrives, it is cached and combined with the gift provider's coupons to build
 * the items, which are then drawn into the grid's children. Payment progress, results and the
 * Alipay URL arrive through the same callbacks and show a loading box, a toast or a pay activity.
 */
package com.duowan.makefriends.xunhuan.gift.ui

import android.os.Bundle
import android.support.v7.widget.GridLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.feedback.IFeedback
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.gift.api.IRechargeProvider
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallback
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallbacks
import com.duowan.makefriends.common.provider.gift.data.ChargeInfo
import com.duowan.makefriends.common.provider.gift.data.CouponData
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.dialog.BaseRoomDialogLike

/**
 * Receives provider callbacks only while registered with Transfer, which lasts from onViewCreated
 * until onDestroyView.
 */
class RechargePannel : BaseRoomDialogLike(),
        IGiftCallback.IVoucherCallback,
        IGiftCallbacks.IAliPayRechargCallback,
        IGiftCallbacks.IGetChargeConfigListCallback,
        IGiftCallbacks.IRechargLoadingCallback,
        IGiftCallbacks.IRechargeCallback {

    private val logTag = "RechargePannel"

    private var helpText: TextView? = null
    private var closePanel: ImageView? = null
    private var pricePanel: GridLayout? = null
    private var loadingTipBox: LoadingTipBox? = null


    /**
     * Holds the last fetched tiers, so onVoucherQueried can redraw with new coupons without
     * fetching the config again.
     */
    private val chargeInfoList = arrayListOf<ChargeInfo>()

    override fun getLayoutId() = R.layout.xh_recharge_pannel

    override fun initViews(root: View?) {
        super.initViews(root)

        helpText = root?.findViewById(R.id.hellp_text)

        closePanel = root?.findViewById(R.id.close_pannel)
        pricePanel = root?.findViewById(R.id.price_panel)

        closePanel?.setOnClickListener {
            setBlockClickArg()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering comes before the request, so the onGetChargeConfigList reply reaches this
        // panel.
        Transfer.register(this)
        Transfer.getImpl(IRechargeProvider::class.java).sendGetChargeConfigList()
    }

    /**
     * Copies the provider's current list instead of keeping a reference to it. If the list is
     * empty, the grid is left as it was.
     */
    override fun onGetChargeConfigList() {
        chargeInfoList.clear()
        chargeInfoList.addAll(Transfer.getImpl(IRechargeProvider::class.java).chargeConfigList)
        val couponList = Transfer.getImpl(IGiftProvider::class.java).couponList
        if (!FP.empty(chargeInfoList)) {
            showChargeItems(chargeInfoList, couponList)
        }

    }

    fun showChargeItems(chargeInfolist: List<ChargeInfo>, couponDataList: List<CouponData>) {
        renderRechargeItems(buildChargeItems(chargeInfolist, couponDataList))
    }

    override fun onChargeSucc() {
        ToastUtil.show6("充值成功")
    }

    override fun onChargeFail() {
        ToastUtil.show6("充值失败")
    }

    override fun onAliPayRechargeCallback(url: String?) {
        Transfer.getImpl(IRechargeProvider::class.java).showPayActivity(context, url)
    }



    override fun showRechargLoading() {
        showLoadingDialog()
    }

    override fun hideRechargLoading() {
        hideLoadingDialog()
    }


    /**
     * Fills grid child i from items[i], for i from 0 to items.size - 1. Children past that count
     * are not touched. Because of the null-safe calls, a missing child or subview is skipped
     * silently.
     */
    private fun renderRechargeItems(items: List<ChargeItemInfo>) {
        if (items.isEmpty()) return
        val count = items.size
        for (i in 0 until count) {
            val view = pricePanel?.getChildAt(i)
            view?.visibility = View.VISIBLE
            val zuanNum = view?.findViewById<TextView>(R.id.zuan_num)
            val price = view?.findViewById<TextView>(R.id.item_price)
            val bg = view?.findViewById<ImageView>(R.id.item_bg)
            val bounds = view?.findViewById<View>(R.id.item_bounds)
            val boundsNum = view?.findViewById<TextView>(R.id.bounds_num)
            val voucherFlag = view?.findViewById<TextView>(R.id.voucher_tag)
            // Only indices 0 to 5 get a tier background; any later child keeps the background from
            // its layout.
            when (i) {
                0 -> bg?.setImageResource(R.drawable.room_recharge_suit_1_bg)
                1 -> bg?.setImageResource(R.drawable.room_recharge_suit_2_bg)
                2 -> bg?.setImageResource(R.drawable.room_recharge_suit_3_bg)
                3 -> bg?.setImageResource(R.drawable.room_recharge_suit_4_bg)
                4 -> bg?.setImageResource(R.drawable.room_recharge_suit_5_bg)
                5 -> bg?.setImageResource(R.drawable.room_recharge_suit_6_bg)
            }

            val itemInfo = items[i]
            val chargeInfo = itemInfo.chargeInfo
            zuanNum?.text = "${chargeInfo.destAmount}开心钻"
            price?.text = "￥${chargeInfo.srcAmount.toInt()}"
            val discount = chargeInfo.offersRate
            // The bonus badge appears only when offersRate > 0 and offersType == 2. It is hidden
            // otherwise, so a redraw of the same child clears a badge left from earlier data.
            if (discount > 0 && chargeInfo.offersType == 2) { // 优惠活动大于0
                bounds?.visibility = View.VISIBLE
                boundsNum?.text = discount.toString()
            } else {
                bounds?.visibility = View.GONE
            }
            voucherFlag?.visibility = if (itemInfo.voucherAvailable) View.VISIBLE else View.GONE
            view?.setOnClickListener {
                if (itemInfo.voucherAvailable) { // 弹出代金券列表
                    // This ChargeInfo is the same object held in chargeInfoList, so resetting the
                    // coupon id here clears it for every later use of this tier.
                    chargeInfo.userCouponId = 0L
                    Transfer.getImpl(IRechargeProvider::class.java).showVoucherDialog(this@RechargePannel, chargeInfo)
                } else { // 弹出充值界面
                    // The safe cast passes null when the context is not a BaseSupportActivity.
                    Transfer.getImpl(IRechargeProvider::class.java).showRechargeDialog(context as? BaseSupportActivity, chargeInfo)
                }
            }
        }
    }


    private fun showLoadingDialog() {
        SLog.info(logTag, "showLoadingDialog")
        // The box is created lazily and reused while it is showing. Hiding it drops the reference,
        // so the next show builds a new one.
        if (loadingTipBox == null) {
            loadingTipBox = LoadingTipBox(context)
        }
        loadingTipBox?.setTipText("跳转中")
        loadingTipBox?.setTipCancelable(true)
        loadingTipBox?.show()
    }

    private fun hideLoadingDialog() {
        SLog.info(logTag, "hideLoadingDialog")
        loadingTipBox?.also {
            it.dismissNow()
            loadingTipBox = null
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated, so callbacks stop once the view is gone.
        Transfer.unregister(this)
    }

    /**
     * Keeps only coupons with couponType == 1. A tier is flagged when its srcAmount is at least
     * any one voucher's couponLimitAmount. For example, with limits 10 and 50, a tier of 30 is
     * flagged (30 >= 10) and a tier of 6 is not. The method also sets the help text as a side
     * effect. Empty lists give no flags.
     */
    private fun buildChargeItems(chargeList: List<ChargeInfo>, couponList: List<CouponData>): ArrayList<ChargeItemInfo> {
        val items = arrayListOf<ChargeItemInfo>()
        val vouchers = arrayListOf<CouponData>().apply {
            couponList.forEach {
                if (it.couponType == 1) { // 代金券
                    add(it)
                }
            }
        }
        var hasVoucher = false
        chargeList.forEach {
            val itemInfo = ChargeItemInfo(it)
            val money = it.srcAmount
            vouchers.forEach {
                if (money >= it.couponLimitAmount) {
                    itemInfo.voucherAvailable = true
                    hasVoucher = true
                }
            }
            items.add(itemInfo)
        }
        if (hasVoucher) {
            helpText?.text = "当前拥有代金券，点击各档位充值即可抵现"
        } else {
            helpText?.text = resources.getString(R.string.xh_recharge_tips)
            // The help text opens the service activity only in the no-voucher case, using the
            // parent fragment if it implements IFragmentSupport.
            helpText?.setOnClickListener {
                Transfer.getImpl(IFeedback::class.java).showMachineServicesActivity(parentFragment as? IFragmentSupport)
            }
        }
        helpText?.visibility = View.VISIBLE
        return items
    }

    /**
     * Redraws for every non-null queried list, so the voucher flags and help text follow the
     * current coupons.
     */
    override fun onVoucherQueried(couponDataList: List<CouponData>?) {
        if (couponDataList != null) {
            showChargeItems(chargeInfoList, couponDataList)
        }
    }

    /**
     * Pairs a tier with a voucher flag that is recomputed on every build, so the flag never
     * outlives one render.
     */
    class ChargeItemInfo(val chargeInfo: ChargeInfo) {
        var voucherAvailable = false
    }

}
