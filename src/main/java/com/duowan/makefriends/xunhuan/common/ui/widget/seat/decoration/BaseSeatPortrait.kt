/*
 * Drives a circular seat avatar from a shared view model. initDecoration subscribes to five
 * LiveData streams on the attached fragment's lifecycle, and each one maps its value to a call on
 * the lazily inflated portrait view. User info starts a background bitmap load, and the result
 * reaches setSeatStatus on the main thread only if the seat still belongs to that uid. Seat
 * status, border colour and grayscale updates go straight to the view. Subclasses supply the
 * layout and may override setSeatStatus.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.image.utils.ImageUtils
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.circledavatarimage.CircledAvatarImageView
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhRoomPersonInfoDialog
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.BaseSeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseSeatPortrait(context: Context) : BaseSeatDecorateView<ISeatViewModel>() {

    val logger: SLogger = SLoggerFactory.getLogger("SeatPortrait")

    /**
     * Inflated once on first access with no parent, so the layout root's params are not applied;
     * subclasses set them through getLayoutParams, and getView hands out this same instance.
     */
    open val portrait: CircledAvatarImageView by lazy {
        LayoutInflater.from(context).inflate(R.layout.xh_view_seat_portrait, null) as CircledAvatarImageView
    }

    protected val apiCommonLogic by lazy {
        Transfer.getImpl(IXhRoomCommonLogic::class.java)
    }

    /**
     * Sibling decorations such as the nick, topic and ban-mic views anchor their RelativeLayout
     * rules to this id, so changing it moves them.
     */
    override fun getViewId(): Int {
        return R.id.xh_seat_portrait
    }

    override fun createViewModel(): SeatPortraitViewModel {
        return SeatPortraitViewModel()
    }

    override fun getView(): View {
        return portrait
    }

    /**
     * attachFragment must be a non-null LifecycleOwner and viewModel must be the
     * SeatPortraitViewModel from createViewModel, because every observer casts both; the observers
     * are removed when the fragment is destroyed.
     */
    override fun initDecoration() {
        logger.info("attatchFragment: ${attachFragment}")
        observeDefaultPortrait()
        observeUserInfo()
        observeSeatStatus()
        observeIconUrl()
        observeGrayscale()
    }

    private fun observeIconUrl() {
        (viewModel as SeatPortraitViewModel).mMicIconUrl.observe(attachFragment as LifecycleOwner, android.arch.lifecycle.Observer {
            // A null value restores the primary colour on both the border and the ripple, undoing
            // any earlier custom colour.
            if (it == null) {
                resetBorderColor()
            } else {
                setOuterBorderColor(it)
            }
        })
    }

    private fun observeDefaultPortrait() {
        (viewModel as SeatPortraitViewModel).mDefaultPortrait.observe(attachFragment as LifecycleOwner,  Observer {  native ->
            native?.let {
                // Only true swaps in the default image; false or null leaves whatever the portrait
                // currently shows.
                if (native) {
                    portrait.setImageResource(R.drawable.fw_default_portrait)
                }
            }
        })
    }

    private fun observeUserInfo() {
        (viewModel as SeatPortraitViewModel).mJoinSeatUserInfo.observe(attachFragment as LifecycleOwner, Observer { userInfo ->
            userInfo?.let {
                // Info for a uid other than joinedUid is dropped before loading, e.g. info for uid
                // 100 arriving after joinedUid has become 200.
                if (userInfo.uid != (viewModel as SeatPortraitViewModel).joinedUid) {
                    return@let
                }

                // Loads synchronously on an io thread at 220x220. A null bitmap completes without
                // emitting, so setSeatStatus is not called and the old image stays.
                Observable.create<Bitmap> { emitter ->
                    val bitmap = Images.with(attachFragment).asBitmap().load(
                            ImageUtils.resizeUrl(it.portrait, 220, 220)).bitmap

                    bitmap?.let {
                        emitter.onNext(bitmap)
                    }

                    emitter.onComplete()
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bitmap ->
                            // The seat may have changed hands while the portrait was loading
                            if (userInfo.uid != (viewModel as SeatPortraitViewModel).joinedUid) {
                                logger.info("uid has change, uid: ${userInfo.uid}, current uid: ${(viewModel as SeatPortraitViewModel).joinedUid}")
                                return@subscribe
                            }

                            setSeatStatus(ESeatStatus.EUserIn, bitmap)
                        }, { error ->
                            logger.error("get user portrait error", error)
                        })
            }
        })
    }

    private fun observeSeatStatus() {
         (viewModel as SeatPortraitViewModel).mSeatStatus.observe(attachFragment as LifecycleOwner, Observer { status ->
            status?.let {
                setSeatStatus(status, null)
            }
        })
    }

    private fun observeGrayscale() {
        (viewModel as SeatPortraitViewModel).mGray.observe(attachFragment as LifecycleOwner, Observer {  gray ->
            gray?.let {
                setGrayscale(gray)
            }
        })
    }

    /**
     * Lock and empty show fixed drawables and user-in shows the given bitmap. The three mic states
     * only start, stop or pause the ripple without touching the image, and any other value does
     * nothing.
     */
    open fun setSeatStatus(status: ESeatStatus, bitmap: Bitmap?) {
        when (status) {
            ESeatStatus.ELock -> {
                portrait.setImageResource(R.drawable.room_close_seat)
            }

            ESeatStatus.EEmpty -> {
                portrait.setImageResource(R.drawable.room_empty_seat)
            }

            ESeatStatus.EUserIn -> {
                portrait.setImageBitmap(bitmap)
            }

            ESeatStatus.EMicOn -> {
                portrait.startRipple()
            }

            ESeatStatus.EMicOff -> {
                portrait.stopRipple()
            }

            ESeatStatus.EMicOffImmediately -> {
                portrait.pauseRipple()
            }

            else -> {
            }
        }
    }

    /**
     * The string goes through Color.parseColor, e.g. "#FF3366". If it cannot be parsed, the
     * exception is logged and both the border and the ripple keep their current colours.
     */
    fun setOuterBorderColor(iconUrl: String) {
        try {
            portrait.setOuterBorderColor(Color.parseColor(iconUrl))
            portrait.setRippleColor(Color.parseColor(iconUrl))
        } catch (e: Throwable) {
            logger.info("showRoomMicEffect Throwable :" + e.stackTrace)
        }
    }

    fun setInnerBorderColor(color: Int) {
        portrait.setInnerBorderColor(color)
    }

    fun resetBorderColor() {
        portrait.setOuterBorderColor(ContextCompat.getColor(AppContext.getContext(), R.color.xh_primary_color))
        portrait.setRippleColor(ContextCompat.getColor(AppContext.getContext(), R.color.xh_primary_color))
    }

    /**
     * Opens the info dialog for the room owner's uid, and does nothing when there is no room info
     * or no attached fragment.
     */
    protected fun showPersonInfo() {
        apiCommonLogic.getRoomInfo()?.let { roomInfo ->
            attachFragment?.let { fragment ->
                XhRoomPersonInfoDialog.show(roomInfo.ownerInfo.uid, fragment)
            }
        }
    }

    /**
     * True sets saturation to 0, which renders the portrait in grayscale; false sets it to 1,
     * which restores full colour. Each call replaces the previous filter.
     */
    fun setGrayscale(isRevert: Boolean) {
        val matrix = ColorMatrix()
        matrix.setSaturation(if (isRevert) 0f else 1f)
        portrait.colorFilter = ColorMatrixColorFilter(matrix)
    }
}
