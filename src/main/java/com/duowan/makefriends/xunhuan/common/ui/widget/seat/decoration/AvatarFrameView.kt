/*
 * Shows a square frame image over the seat portrait, using a URL supplied by AvatarFrameViewModel.
 * The base class asks this class for its view model, view, view id and layout params.
 * initDecoration then subscribes to the view model's URL LiveData: an empty URL hides the image,
 * and any other URL is loaded into it.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.arch.lifecycle.Observer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.StringUtils
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.BaseSeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel

class AvatarFrameView(context: Context) : BaseSeatDecorateView<ISeatViewModel>() {

    private val logger: SLogger = SLoggerFactory.getLogger("AvatarFrameView")

    /**
     * initDecoration casts viewModel back to AvatarFrameViewModel, so this must keep returning
     * that type or the cast throws.
     */
    override fun createViewModel(): ISeatViewModel {
        return createAvatarFrameViewModel()
    }

    fun createAvatarFrameViewModel(): AvatarFrameViewModel {
        return AvatarFrameViewModel()
    }

    val avatarFrame: ImageView by lazy {
        // The layout is inflated once, on first access, with a null parent, so sizing and
        // placement come from getLayoutParams and not from the XML root.
        LayoutInflater.from(context).inflate(R.layout.xh_view_avatar_frame, null) as ImageView
    }

    override fun getViewId(): Int {
        return R.id.xh_avatar_frame
    }

    override fun getView(): View {
        return avatarFrame
    }

    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        // A square of portraitSize() with its top and left edges aligned to the portrait, so the
        // frame covers the same box as the avatar.
        return SeatLayoutParams.createSquareParams(portraitSize()).apply {
            addRule(RelativeLayout.ALIGN_TOP, R.id.xh_seat_portrait)
            addRule(RelativeLayout.ALIGN_LEFT, R.id.xh_seat_portrait)
        }
    }

    override fun initDecoration() {
        (this@AvatarFrameView.viewModel as AvatarFrameViewModel).avatarFrameUrl.observe(this.attachFragment, Observer { url ->
            if (StringUtils.isEmpty(url)) {
                // Null or empty URL, including the null set by leaveSeat, removes the frame from
                // layout.
                avatarFrame.visibility = View.GONE
                return@Observer
            }
            avatarFrame.visibility = View.VISIBLE
            Images.with(this.attachFragment).load(url).into(avatarFrame)
        })
    }
}
