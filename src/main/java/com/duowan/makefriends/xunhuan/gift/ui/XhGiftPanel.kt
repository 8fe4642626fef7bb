/*
 * Implements an in-room gift panel where the user picks a gift, a quantity and one or more
 * receivers, then sends the gift through the IXhRoomGift service obtained from Transfer. At
 * construction the view inflates its layout and registers itself with Transfer, so it receives
 * coin, charge-tip and show-panel callbacks until it is detached from the window. attachFragment
 * must run before the panel is used. It supplies the fragment whose lifecycle scopes the LiveData
 * observers and on which recharge panels are shown. The gift choice and the remembered receiver
 * live in the shared IXhRoomGift state, while the quantity is read back from the count text when
 * Send is pressed.
 */
package com.duowan.makefriends.xunhuan.gift.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.support.v4.app.Fragment
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.gift.api.IRechargeProvider
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.dialog.MessageBox
import com.duowan.makefriends.framework.ui.widget.multigridpage.diffgridepage.DiffMultiGridPagerView
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomGiftReceiverSelectViewModel
import com.duowan.makefriends.xunhuan.common.XhCommonCallbacks
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift
import com.duowan.makefriends.xunhuan.gift.XhRoomGiftBean
import com.duowan.makefriends.xunhuan.gift.ui.holders.XhGiftHolder
import com.duowan.makefriends.xunhuan.view.RoomGiftReceiverSelectView

import java.text.DecimalFormat

/**
 * des: vr—— Vr礼物面板
 */

 class XhGiftPanel @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0)

    : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener,IRechargeProvider.INotifyChargeTipsCallback,
        IGiftCallback.ICoinCallback,XhCommonCallbacks.GiftPanel {

    private lateinit var giftTargetTo: RoomGiftReceiverSelectView
    private lateinit var giftPagers: DiffMultiGridPagerView

    private lateinit var diamondView: TextView
    private lateinit var rechargeView: TextView
    private lateinit var sendCountView: TextView

    /**
     * Quantity options; each child is a TextView whose tag holds the quantity string that
     * selectNumText copies into the count text.
     */
    lateinit var giftNumList: LinearLayout
    lateinit var countArrow: ImageView

    /**
     * Set by attachFragment and null before that; the recharge paths cast it to IFragmentSupport,
     * so they expect it to be attached by then.
     */
    private var fragment: Fragment? = null

    private var receiverSelectViewModel: XhRoomGiftReceiverSelectViewModel? = null


    /**
     * Both animators target the same list and are started from the count click and from option
     * clicks, so one list state is shared between them.
     */
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null

    private var messageBox: MessageBox? = null

    init {

        LayoutInflater.from(context).inflate(R.layout.xh_gift_view,this)
        Transfer.register(this)

        initViews()

        // Fades alpha from 0 to 1 over 400 ms; on start the list is shown and the arrow set to 0°,
        // while the hide animator below sets GONE and 180°, so the arrow's rotation follows the
        // list state.
        showAnimator = ObjectAnimator.ofFloat(giftNumList, "alpha", 0f, 1f)
        showAnimator?.run{
            duration = 400
            addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationStart(animation: Animator) {
                    giftNumList.visibility = View.VISIBLE
                    countArrow.rotation = 0f
                }
            })
        }

        hideAnimator = ObjectAnimator.ofFloat(giftNumList, "alpha", 1f, 0f)
        hideAnimator?.run {
            duration = 400
            addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationStart(animation: Animator) {
                    giftNumList.visibility = View.GONE
                    countArrow.rotation = 180f
                }
            })
        }

        // Each option highlights itself, copies its tag into the count text and closes the list.
        for (i in 0 until giftNumList.childCount){
            giftNumList.getChildAt(i).setOnClickListener(object : OnClickListener{
                override fun onClick(v: View?) {
                    sendCountView.text = selectNumText(v as TextView)
                    hideAnimator?.start()
                }
            })
        }

        // The starting quantity is the last option's tag, and that option is highlighted.
        sendCountView.text = selectNumText(giftNumList.getChildAt(giftNumList.childCount-1) as TextView)

        // Built once and shown only from onNotifyChargeTips; confirm dismisses it and opens a
        // RechargePannel on the attached fragment, cancel only dismisses.
        messageBox = MessageBox(context)
        messageBox?.let {
            it.setTitleText("您的开心钻不足是否充值")
            it.setButtons("确定",View.OnClickListener {
                messageBox!!.dismissBox()

                val rechargePannel = RechargePannel()
                rechargePannel.showOn(fragment as IFragmentSupport)

            },"取消",View.OnClickListener {
                messageBox!!.dismissBox()
            })
        }

        // Requests the gift package data as soon as the view is built, before any fragment is
        // attached.
        Transfer.getImpl(IGiftProvider::class.java).queryGiftPackageData()

    }

    private fun initViews() {

        giftTargetTo = findViewById(R.id.vr_gift_targetTo)!!

        giftPagers = findViewById<DiffMultiGridPagerView>(R.id.xh_gift_pagers)!!

        diamondView = findViewById(R.id.vr_diamond)!!
        rechargeView = findViewById(R.id.vr_recharge)!!
        sendCountView = findViewById(R.id.vr_send_count)!!

        giftNumList = findViewById(R.id.gift_num_list)!!
        countArrow = findViewById(R.id.vr_send_count_arrow)!!

        findViewById<View>(R.id.vr_gift_view_dismiss)!!.setOnClickListener(this)
        findViewById<View>(R.id.vr_gift_root)!!.setOnClickListener(this)
        findViewById<View>(R.id.vr_send)!!.setOnClickListener(this)

        diamondView.setOnClickListener(this)
        sendCountView.setOnClickListener(this)
        rechargeView.setOnClickListener(this)
        countArrow.setOnClickListener(this)

        setOnClickListener(this)

    }

    /**
     * Stops the parent from intercepting touches, so swipes inside the gift pager are not taken
     * over by an enclosing scrolling container.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }


    fun attachFragment(fragment: Fragment) {

        // Clears any gift chosen in an earlier session each time a fragment is attached.
        Transfer.getImpl(IXhRoomGift::class.java).resetSelectedGift()

        this.fragment = fragment
        giftPagers.setAttachedFragment(fragment)
        giftPagers.setGridConfig(XhGiftHolder::class.java, 2, 5, DimensionUtil.dpToPx(208f))

        // Fills the diamond count at once instead of waiting for the next coin callback.
        onCoinQueried()

        observeData(fragment)
    }

    private fun observeData(fragment: Fragment) {

        Transfer.getImpl(IXhRoomGift::class.java).showFirstTip().observe(fragment as LifecycleOwner, Observer<Boolean> {
            // Null values are ignored; true shows the first-charge label, false the plain recharge
            // label.
            if (it == null) return@Observer
            if (it){
                rechargeView.text = "首充送大礼"
            }else{
                rechargeView.text = "充值"
            }
        })

        Transfer.getImpl(IXhRoomGift::class.java).giftUIDatas().observe(fragment as LifecycleOwner, Observer<List<XhRoomGiftBean>> {
            if (it == null) return@Observer
            giftPagers.setData(it)
        })

        // The view model and its seat-user observer are set up only once, even if attachFragment
        // is called again.
        if (receiverSelectViewModel == null) {
            receiverSelectViewModel = ModelProvider.getModel(fragment, XhRoomGiftReceiverSelectViewModel::class.java)
            receiverSelectViewModel?.let {
                it.seatUserLiveData?.observe(fragment, Observer<List<RoomSeatUserInfo>> {

                    // Fall back to the room owner when the selected user is no longer among the seat users
                    val selectedUserId = Transfer.getImpl(IXhRoomGift::class.java).selectedUserId
                    val seatUserItems = receiverSelectViewModel?.buildSelectItems()
                    // Stays false when the item list is null or the scan throws, so both cases
                    // fall through to the room-owner fallback below.
                    var selected = false
                    try {
                        seatUserItems?.let {
                            for (i in 0 until it.size){
                                if (it[i].userId == selectedUserId){
                                    selected = true
                                    break
                                }
                            }
                        }

                    }catch (e: Throwable){

                    }
                    if (!selected){
                        Transfer.getImpl(IXhRoomGift::class.java).selectedUserId = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
                    }

                })
            }
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.vr_gift_view_dismiss -> setPanelVisible(false)
            R.id.vr_send -> {
                // The current selection comes from the currentSelectGift LiveData; a null value
                // means nothing is selected and only a toast is shown.
                val giftId = Transfer.getImpl(IXhRoomGift::class.java).currentSelectGift().value

                if (giftId != null){

                    // Defaults to 1 when the count text does not parse as an integer.
                    var count = 1
                    try {
                        count = sendCountView.text.toString().toInt()
                    }catch (e: Throwable){
                    }
                    Transfer.getImpl(IXhRoomGift::class.java).currentSelectedGiftNum = count

                    // The selection is remembered as selectedUserId only when exactly one receiver
                    // is chosen; with several receivers the previous value is kept.
                    if (giftTargetTo.getSelected().size == 1){
                        val selectedUserId = giftTargetTo.getSelected().elementAt(0)
                        Transfer.getImpl(IXhRoomGift::class.java).selectedUserId = selectedUserId
                    }

                    Transfer.getImpl(IXhRoomGift::class.java).sendGift(giftId,giftTargetTo.getSelected(),count)

                    // Hiding the panel also resets the quantity and clears the receiver selection
                    // through setPanelVisible.
                    setPanelVisible(false)
                }else{
                    ToastUtil.showCenteredToast("当前没有选中礼物")
                }

            }
            R.id.vr_recharge -> {
                val rechargePannel = RechargePannel()
                rechargePannel.showOn(fragment as IFragmentSupport)
            }
            R.id.vr_send_count,
            R.id.vr_send_count_arrow -> {
                // Toggles the list: a GONE list fades in, any other state fades out.
                if (giftNumList.visibility == View.GONE)
                    showAnimator?.start()
                else
                    hideAnimator?.start()
            }
        }
    }

    /**
     * Consumes every touch that reaches the panel, so taps on empty areas do not fall through to
     * views behind it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true;
    }

    /**
     * Resets all options to white, highlights the chosen one and returns its tag, so each option's
     * tag must hold its quantity.
     */
    private fun selectNumText(textView: TextView): String{
        resetNumColors()
        textView.setTextColor(resources.getColor(R.color.xh_gift_num_selected))
        return textView.tag.toString()
    }

    private fun resetNumColors(){
        for (i in 0 until giftNumList.childCount){
            (giftNumList.getChildAt(i) as TextView).setTextColor(resources.getColor(android.R.color.white))
        }
    }

    /**
     * Showing and hiding both put the count text back to "1" and highlight the last option; only
     * hiding resets the receiver selector.
     */
    private fun setPanelVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
        resetNumColors()
        giftNumList.let {
            (it.getChildAt(it.childCount-1) as TextView).setTextColor(resources.getColor(R.color.xh_gift_num_selected))
        }
        sendCountView.text = "1"
        if (!visible){
            giftTargetTo.reset()
        }
    }

    /**
     * Pairs with Transfer.register in init, so callbacks stop once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Transfer.unregister(this)
    }

    override fun showGiftPanel(show: Boolean, targetUid: Long) {
        setPanelVisible(show)
        fragment?.let {
            if (show){
                // A targetUid of 0 means no explicit target, so the room owner is preselected;
                // receivers are set up only when a fragment is attached.
                giftTargetTo.setup(it,if (targetUid == 0L) Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid() else targetUid)
            }
        }
    }

    override fun onCoinQueried() {
        val count: Long = Transfer.getImpl(IGiftProvider::class.java).happyDiamondCount
        // Counts above 1,000,000 are shown in units of 10,000 with at most one decimal, e.g.
        // 1,234,567 becomes 123.5 followed by the suffix; smaller counts are shown in full.
        if (count > 1000000){
            val df = DecimalFormat("#.#")
            diamondView.text = df.format(count.toDouble()/10000) + "万"
        }else{
            diamondView.text = count.toString()
        }

    }

    /**
     * Reports only this view's own visibility flag, which setPanelVisible switches between VISIBLE
     * and GONE.
     */
    fun isPanelShown(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun onNotifyChargeTips() {

        // Shows the prebuilt recharge prompt full width whenever the charge-tips callback arrives.
        messageBox?.let {
            it.showFullWidth()
        }
    }
}
