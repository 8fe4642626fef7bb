/*
 * Shows a recharge panel of price levels for a voice room and routes each chosen level to the
 * voucher or recharge dialog. Once the view exists, it subscribes to Transfer and asks the
 * recharge provider for the charge config. Then onGetChargeConfigList copies that config, reads
 * the gift provider's coupons, builds ChargeItemInfo entries and binds them to the children of the
 * price grid. The loading and recharge-result callbacks show a loading box or a toast.
 * onDestroyView unsubscribes, ending the callback pairing begun in onViewCreated.
 */
package com.duowan.makefriends.voiceroom.gift.ui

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
import com.duowan.makefriends.voiceroom.common.ui.dialog.BaseRoomDialogLike
import com.yy.duowan.voiceroom.R

/**
 * Registered as a Transfer subscriber, so each implemented callback interface is invoked while the
 * view is alive.
 */
class RechargePannel : BaseRoomDialogLike(), IGiftCallback.IVoucherCallback, IGiftCallbacks.IAliPayRechargCallback, IGiftCallbacks.IGetChargeConfigListCallback, IGiftCallbacks.IRechargLoadingCallback, IGiftCallbacks.IRechargeCallback {


    private var closeButton: ImageView? = null
    private var pricePanel: GridLayout? = null
    private var loadingBox: LoadingTipBox? = null
    private var helpText: TextView? = null
    private val logTag = "RechargePannel"
    /**
     * Kept as a field so onVoucherQueried can redraw with the config from the last
     * onGetChargeConfigList.
     */
    private val chargeInfoList = ArrayList<ChargeInfo>()
    override fun getLayoutId(): Int {
        return R.layout.vr_recharge_pannel
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        helpText = view?.findViewById(R.id.hellp_text)
        closeButton = view?.findViewById(R.id.close_pannel)
        pricePanel = view?.findViewById(R.id.price_panel)
        // The close button only calls setBlockClickArg; any closing behaviour comes from the base
        // class.
        closeButton?.setOnClickListener {
            setBlockClickArg()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribing before the request means the config-list callback cannot arrive before this
        // panel is registered.
        Transfer.subscribe(this@RechargePannel)
        val rechargeProvider = Transfer.getImpl<IRechargeProvider>(IRechargeProvider::class.java)
        rechargeProvider.sendGetChargeConfigList()

    }


    override fun onGetChargeConfigList() {
        val rechargeProvider = Transfer.getImpl<IRechargeProvider>(IRechargeProvider::class.java)
        // Entries are replaced on each callback, so the list holds only the latest config.
        chargeInfoList.clear()
        chargeInfoList.addAll(rechargeProvider.chargeConfigList)

        // Coupons are read from the gift provider's cached list as it stands now; nothing here
        // requests a fresh query.
        val giftProvider = Transfer.getImpl<IGiftProvider>(IGiftProvider::class.java)
        var vouchers = giftProvider.couponList
        // With an empty config, nothing is drawn and the grid keeps whatever it showed before.
        if (!FP.empty(chargeInfoList)) {
            showChargeItems(chargeInfoList, vouchers)
        }
    }

    /**
     * Building the items also updates the help text, so this must run after initViews has found
     * helpText.
     */
    fun showChargeItems(chargeInfolist: List<ChargeInfo>, couponDataList: MutableList<CouponData>) {
        var items = buildChargeItems(chargeInfolist, couponDataList)
        bindPriceItems(items)
    }

    override fun onChargeSucc() {
        ToastUtil.showStringResToast(R.string.vr_recharge_suc)
    }

    override fun onChargeFail() {
        ToastUtil.showStringResToast(R.string.vr_recharge_fail)

    }

    /**
     * The provider receives the URL unchanged, including a null one.
     */
    override fun onAliPayRechargeCallback(url: String?) {
        Transfer.getImpl<IRechargeProvider>(IRechargeProvider::class.java).showPayActivity(getContext(), url)
    }

    override fun showRechargLoading() {
        showLoadingDialog()
    }

    override fun hideRechargLoading() {
        hideLoadingDialog()
    }

    /**
     * Binds items to grid children by index: item i fills child i, so the grid layout decides how
     * many levels can appear.
     */
    private fun bindPriceItems(items: List<ChargeItemInfo>) {
        if (items.isNotEmpty()) {
            val size = items.size
            for (i in 0..size - 1) {
                // For an index past the last child, ViewGroup.getChildAt returns null and every
                // safe call below for that item is skipped.
                val item: View? = pricePanel?.getChildAt(i)
                item?.visibility = View.VISIBLE
                val zuanNum: TextView? = item?.findViewById(R.id.zuan_num)
                val itemPrice: TextView? = item?.findViewById(R.id.item_price)
                val itemBg: ImageView? = item?.findViewById(R.id.item_bg)
                val itemBounds: View? = item?.findViewById(R.id.item_bounds)
                val itemBoundsText: TextView? = item?.findViewById(R.id.bounds_num)
                val itemVoucher: TextView? = item?.findViewById(R.id.voucher_tag)
                // Only indices 0 through 5 get a background image; later children keep the one
                // from the layout.
                when (i) {
                    0 -> {
                        itemBg?.setImageResource(R.drawable.room_recharge_suit_1_bg)
                    }
                    1 -> {
                        itemBg?.setImageResource(R.drawable.room_recharge_suit_2_bg)
                    }
                    2 -> {
                        itemBg?.setImageResource(R.drawable.room_recharge_suit_3_bg)
                    }

                    3 -> {
                        itemBg?.setImageResource(R.drawable.room_recharge_suit_4_bg)
                    }

                    4 -> {
                        itemBg?.setImageResource(R.drawable.room_recharge_suit_5_bg)
                    }
                    5 -> {
                        itemBg?.setImageResource(R.drawable.room_recharge_suit_6_bg)
                    }
                }
                val chargeItem = items[i]
                val data = chargeItem.chargeInfo
                zuanNum?.text = data.destAmount.toString() + "开心钻"
                // srcAmount is truncated by toInt, so a price of 6.5 is shown as 6.
                itemPrice?.text = "￥" + data.srcAmount.toInt()
                // The bonus badge needs both a positive offersRate and offersType 2; a rate of 5
                // with type 1 hides it.
                if (data.offersRate > 0 && data.offersType == 2) {
                    itemBounds?.visibility = View.VISIBLE
                    itemBoundsText?.text = data.offersRate.toString()
                } else {
                    itemBounds?.visibility = View.GONE
                }
                itemVoucher?.visibility = if (items[i].hasVoucher)View.VISIBLE else View.GONE
                item?.setOnClickListener {
                    // The click reads hasVoucher from the captured list, so it uses the state from
                    // when this binding ran.
                    if (items[i].hasVoucher) {
                        // userCouponId is reset to 0 on the shared ChargeInfo before it is handed
                        // to the voucher dialog.
                        data.userCouponId = 0
                        Transfer.getImpl<IRechargeProvider>(IRechargeProvider::class.java)
                                .showVoucherDialog((this as IFragmentSupport), data)
                    } else {
                        Transfer.getImpl<IRechargeProvider>(IRechargeProvider::class.java).showRechargeDialog(
                                context as? BaseSupportActivity, data)
                    }

                }
            }
        }
    }

    /**
     * Reuses an existing box and creates one only after a hide has cleared it.
     */
    private fun showLoadingDialog() {
        SLog.info(logTag, "showLoadingDialog")
        if (null == loadingBox) {
            loadingBox = LoadingTipBox(context)
        }
        loadingBox?.setTipText("跳转中")
        loadingBox?.setTipCancelable(true)
        loadingBox?.showWithTimeout(0)
    }

    /**
     * Clearing the field after dismissing means the next show builds a new box for the current
     * context.
     */
    private fun hideLoadingDialog() {
        SLog.info(logTag, "hideLoadingDialog")
        if (loadingBox != null) {
            loadingBox?.dismissNow()
            loadingBox = null
        }
    }

    /**
     * Wraps one price level with a voucher flag that buildChargeItems sets.
     */
    class ChargeItemInfo(val chargeInfo: ChargeInfo) {
        // true when at least one owned voucher can be applied to this price level
        var hasVoucher = false

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing here stops provider callbacks from touching views that no longer exist.
        Transfer.unSubscribe(this@RechargePannel)
    }

    /**
     * Marks each level that at least one type-1 coupon can apply to, then sets the help text to
     * match.
     */
    private fun buildChargeItems(list: List<ChargeInfo>, list1: List<CouponData>): ArrayList<ChargeItemInfo> {
        val items = ArrayList<ChargeItemInfo>()

        var hasVoucher = false

        val voucherList = ArrayList<CouponData>()

        // Only coupons with couponType 1 count as vouchers; other types never set hasVoucher.
        for (data in list1) {
            if (data.couponType == 1) {
                voucherList.add(data)
            }
        }
        for (data in list) {
            val chargeInfo = ChargeItemInfo(data)
            val amount = data.srcAmount
            for (voucher in voucherList) {
                // A level qualifies when its price meets a voucher's limit. For example, a price
                // of 30 with limits 50 and 20 qualifies through the 20.
                if (amount >= voucher.couponLimitAmount) {
                    chargeInfo.hasVoucher = true
                    hasVoucher = true
                }
            }
            items.add(chargeInfo)
        }
        // If no level qualifies, the help text shows the default tip and opens the machine
        // services screen when clicked.
        if (hasVoucher) {
            helpText?.text = "当前拥有代金券，点击各档位充值即可抵现"
        } else {
            helpText?.text = getString(R.string.vr_recharge_tips)
            helpText?.setOnClickListener {
                Transfer.getImpl<IFeedback>(IFeedback::class.java).showMachineServicesActivity(parentFragment as? IFragmentSupport)
            }
        }
        helpText?.visibility = View.VISIBLE
        return items
    }

    override fun onVoucherQueried(couponDataList: MutableList<CouponData>?) {
        // Redraws only for a non-null, empty coupon list, which clears every voucher flag on the
        // existing config.
        if (couponDataList != null && couponDataList.size == 0) {
            showChargeItems(chargeInfoList, couponDataList)
        }
    }
}
