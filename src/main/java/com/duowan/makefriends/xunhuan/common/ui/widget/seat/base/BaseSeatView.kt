/*
 * RelativeLayout base for seat widgets that pairs a seat view model with a host fragment at
 * construction. Both come from subclass factory methods through lazies, and the view model is
 * registered as an observer of the fragment's lifecycle. Decorations become child views through
 * addDecorate.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.base

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatDecorate

/**
 * 本类的设计是为所有的多人视频房{用户麦位，嘉宾麦位，房主麦位，情景模式麦位}的公认方法的签入
 */
abstract class BaseSeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Subclasses may override this to log under another tag.
     */
    open val log: SLogger = SLoggerFactory.getLogger("BaseSeatView")

    private val seatViewModelLazy: Lazy<BaseSeatViewModel> = lazy { createViewModel() }

    private val attatchFragmentLazy: kotlin.Lazy<BaseSupportFragment> = lazy { createFragment() }

    val attatchFragment: BaseSupportFragment
        get() {
            return attatchFragmentLazy.value
        }


    var portraitSize = 0

    val mSeatViewModel: BaseSeatViewModel
        get() = seatViewModelLazy.value

    init {
        // Reading attatchFragment and mSeatViewModel here resolves both lazies, so createFragment
        // and createViewModel run during this constructor.
        attatchFragment.lifecycle.addObserver(mSeatViewModel)
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, com.duowan.makefriends.xunhuan.R.styleable.xh_seat_attr, defStyleAttr, 0)
        // Falls back to 70dp in pixels when the xh_seat_portrait attribute is not set.
        portraitSize = obtainStyledAttributes.getDimensionPixelSize(com.duowan.makefriends.xunhuan.R.styleable.xh_seat_attr_xh_seat_portrait, DimensionUtil.dpToPx(70f))
        obtainStyledAttributes.recycle()
    }

    fun addDecorate(seatDecorate: ISeatDecorate) {
        // The view is added first and given its decoration's layout params afterwards, and
        // onViewAttatch is called only once the view is in this layout.
        addView(seatDecorate.getView())
        seatDecorate.getView().setLayoutParams(seatDecorate.getLayoutParams())
        //decorate add 后的 回调
        seatDecorate.onViewAttatch()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        log.debug("onAttachedToWindow")
    }

    abstract fun createFragment(): BaseSupportFragment

    abstract fun createViewModel(): BaseSeatViewModel

    abstract fun createSeatViewModel(): BaseSeatViewModel

}
