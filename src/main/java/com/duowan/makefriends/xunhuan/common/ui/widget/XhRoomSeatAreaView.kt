/*
 * Abstract base for room views that hold eight seats. Every constructor inflates the subclass
 * layout once and collects the seat views by fixed IDs. It then routes each seat click to
 * onSeatClicked with the seat's 0-based position. On attach it subscribes to Transfer, asks the
 * subclass for its fragment and then calls onAttachedFragmentReady. On detach it unsubscribes.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.api.IRoomAudioLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatView

/**
 * 麦位相关的功能逻辑统一抽出到此处；
 * 要用到麦位的控件只需继承此控件，具体麦位数目的修改等在此类中进行；
 */
abstract class XhRoomSeatAreaView : ConstraintLayout {

    /**
     * Lazy, so each implementation is looked up on first use rather than during construction.
     */
    protected val apiCommonLogic by lazy { Transfer.getImpl(IXhRoomCommonLogic::class.java) }
    protected val apiLogin by lazy { Transfer.getImpl(ILogin::class.java) }
    protected val apiRoomAudio by lazy { Transfer.getImpl(IRoomAudioLogic::class.java) }

    protected var attachFragment: BaseSupportFragment? = null
    /**
     * Property initializers run before the secondary constructor bodies, so this is false when
     * initView first runs. The guard stops a second inflate if initView is reached again.
     */
    private var initialized = false
    protected var seatViews = arrayListOf<BaseSeatView?>()

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    private fun initView() {
        if (initialized) return
        initialized = true
        View.inflate(context, getLayoutId(), this)
        // The layout from getLayoutId must hold these eight IDs. The list order fixes the
        // positions: seat1 is 0 and seat8 is 7.
        val integers = intArrayOf(
            R.id.seat1,
            R.id.seat2,
            R.id.seat3,
            R.id.seat4,
            R.id.seat5,
            R.id.seat6,
            R.id.seat7,
            R.id.seat8
        )
        for (id in integers) {
            // A missing ID adds null instead of being skipped, so list indices still match the
            // positions in the ID array.
            seatViews.add(rootView?.findViewById<BaseSeatView>(id))
        }
        for ((index, seat) in seatViews.withIndex()) {
            // Null seats get no listener, but their index is still consumed, so later seats keep
            // their positions.
            seat?.setOnClickListener {
                onSeatClicked(index, it as BaseSeatView)
            }
        }
    }

    abstract fun onSeatClicked(position: Int, seatView: BaseSeatView?)

    /**
     * The order matters: attachFragment is assigned before onAttachedFragmentReady runs, so the
     * callback can read the fragment the subclass just created, which may be null.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Transfer.subscribe(this)
        attachFragment = createAttachFragment()
        onAttachedFragmentReady()
    }

    abstract fun onAttachedFragmentReady()

    abstract fun createAttachFragment(): BaseSupportFragment?

    override fun onDetachedFromWindow() {
        // Unsubscribing here pairs with the subscribe in onAttachedToWindow, so each attach/detach
        // cycle balances.
        Transfer.unsubscribe(this)
        super.onDetachedFromWindow()
    }

    abstract fun getLayoutId(): Int
}
