/*
 * Draws an animated emotion over a seat, driven by EmotionPlayerViewModel's live data. Each
 * emotion starts its AnimationDrawable, stops it after playTimeMillis, can swap in a result
 * drawable, then hides after stopDelayMillis. Layout size and padding depend on the compere-seat
 * and PK-owner flags and on the room template. These are read from IXhRoomCommonLogic each time
 * they are needed. initDecoration casts attachFragment to LifecycleOwner, so the observers are
 * tied to that fragment's lifecycle.
 */
package com.duowan.makefriends.xunhuan.owneremotion.ui

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.duowan.makefriends.common.provider.game.EmotionUtil
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.BaseSeatDecorateView

private const val TAG = "RoomEmotionPlayerView"

@Suppress("DEPRECATION")
class RoomEmotionPlayerView(
    context: Context,
    private val isCompereSeat: Boolean = false,
    private val isPKRoomOwner: Boolean = false
) :
    BaseSeatDecorateView<EmotionPlayerViewModel>() {

    override fun createViewModel(): EmotionPlayerViewModel {
        return EmotionPlayerViewModel()
    }

    override fun initDecoration() {
        // Any non-null value hides the view, including the false that takeSeat posts, so taking a
        // seat also clears the image shown.
        viewModel.seatLeftLiveData.observe(attachFragment as LifecycleOwner, Observer {
            if (it == null) return@Observer
            hide()
        })
        viewModel.emotionLiveData.observe(attachFragment as LifecycleOwner, Observer {
            if (it == null) return@Observer
            playEmotion(it)
        })
        // Starts hidden; only playEmotion makes it visible.
        emotionPlayerIv.visibility = View.GONE
    }

    override fun getLayoutParams(): RelativeLayout.LayoutParams {

        SLog.info(TAG,"isCompereSeat "+isCompereSeat+" ,isPKRoomOwner "+isPKRoomOwner+
                " , roomTemplate "+ Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate()
        )
        // For a compere seat the size follows the template: NORMAL 108dp, PK 90dp, DATE 70dp, or
        // centered params with a 16dp top margin otherwise. Only NORMAL and PK add horizontal
        // centering.
        var param: RelativeLayout.LayoutParams
        if (isCompereSeat) {
            when (Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate()) {
                XhRoomTemplate.NORMAL -> {
                    param = SeatLayoutParams.createSquareParamsDp(108f)
                    param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                }
                XhRoomTemplate.PK -> {
                    param = SeatLayoutParams.createSquareParamsDp(90f)
                    param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                }
                XhRoomTemplate.DATE -> {
                    param = SeatLayoutParams.createSquareParamsDp(70f)
                }
                else -> {
                    param = SeatLayoutParams.createCenteredParams()
                    param.topMargin = DimensionUtil.dipToPx(16f)
                }
            }
        } else {
            // A non-compere seat is 56dp only when it is the PK owner in a PK template; otherwise
            // it gets centered params with a 16dp top margin.
            if (isPKRoomOwner && Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate() == XhRoomTemplate.PK) {
                param = SeatLayoutParams.createSquareParamsDp(56f)
            } else {
                param = SeatLayoutParams.createCenteredParams()
                param.topMargin = DimensionUtil.dipToPx(16f)
            }
        }
        return param
    }

    /**
     * Inflated once, on first use, with no parent; getView returns this same instance.
     */
    private val emotionPlayerIv: ImageView by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.xh_emotiom_player_iv, null) as ImageView
    }


    override fun getViewId(): Int {
        return R.id.xh_emotion_player_placeholder
    }


    override fun getView(): View {
        return emotionPlayerIv
    }


    /**
     * These keep the last posted callbacks so that the next playEmotion can remove them from the
     * view's queue.
     */
    private var stopAnimRunnable: Runnable? = null
    private var hideRunnable: Runnable? = null
    private fun playEmotion(wrapper: EmotionUsedWrapper) {
        SLog.info(TAG, "width %s,,%s",emotionPlayerIv.measuredWidth,emotionPlayerIv.measuredHeight)
        // Removing pending callbacks stops an earlier emotion's timers from stopping or hiding the
        // new animation early.
        stopAnimRunnable?.run { emotionPlayerIv.removeCallbacks(this) }
        hideRunnable?.run { emotionPlayerIv.removeCallbacks(this) }
        with(emotionPlayerIv) {
            visibility = View.VISIBLE
            applyPadding(wrapper.isBigEmotion)
            setImageDrawable(wrapper.animDrawable)
            wrapper.animDrawable.start()
        }
        hideRunnable = Runnable {
            hide()
        }
        // After playTimeMillis the animation stops and the result drawable, if any, replaces it.
        // The hide is then scheduled relative to that moment.
        stopAnimRunnable = Runnable {
            with(wrapper) {
                animDrawable.stop()
                resultDrawable?.run {
                    emotionPlayerIv.setImageDrawable(resultDrawable)
                }
                // stopDelayMillis defaults to 0, so without a result delay the view is hidden
                // right after the stop.
                emotionPlayerIv.postDelayed(hideRunnable, stopDelayMillis)
            }
        }
        // Example: playTimeMillis 2000 and stopDelayMillis 1000 animate for 2 s, show the result,
        // and hide at about 3 s.
        emotionPlayerIv.postDelayed(stopAnimRunnable, wrapper.playTimeMillis)
    }

    private fun hide() {
        with(emotionPlayerIv) {
            // Clearing the drawable as well as setting GONE leaves no stale image for the next
            // visible state.
            setImageDrawable(null)
            visibility = View.GONE
        }
    }

    private fun applyPadding(isBigEmotion: Boolean) {
        if (isBigEmotion) {
            // A big emotion gets -5 px padding on every side, so the drawable extends slightly
            // past the view bounds.
            emotionPlayerIv.setPadding(-5, -5, -5, -5)
        } else {
            // A small emotion's padding comes from EmotionUtil.scaleDimension applied to the seat
            // size in pixels.
            val padding = EmotionUtil.scaleDimension(emotionSizePx)
            emotionPlayerIv.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Recomputed on each read, with the same template rules as getLayoutParams. For a compere seat
     * whose template is not NORMAL, PK or DATE it gives 70dp here, while getLayoutParams uses
     * centered params for that case.
     */
    private val emotionSizePx: Int
        get() {
            var emotionSize: Int
            if (isCompereSeat) {
                val roomTemplate = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate()
                emotionSize = when (roomTemplate) {
                    XhRoomTemplate.NORMAL -> {
                        DimensionUtil.dipToPx(108f)
                    }
                    XhRoomTemplate.PK -> {
                        DimensionUtil.dipToPx(90f)
                    }
                    XhRoomTemplate.DATE -> {
                        DimensionUtil.dipToPx(70f)
                    }
                    else -> {
                        DimensionUtil.dipToPx(70f)
                    }
                }
            } else {
                emotionSize =
                    if (isPKRoomOwner && Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate() == XhRoomTemplate.PK) DimensionUtil.dipToPx(
                        56f
                    ) else DimensionUtil.dipToPx(70f)
            }
            return emotionSize
        }
}
