/*
 * Renders the nickname and seat-number badge below a seat's portrait from three SeatNickViewModel
 * values: the occupant's UserInfo, the seat number and a show-background flag. The flag and the
 * user info are combined, so the sex-specific background and number colour appear only when the
 * flag is true and a user is present. resetSeat strips them when the flag is false or null. The
 * class and createSeatNickViewModel are open so subclasses can supply another view model, but
 * every observer casts viewModel to SeatNickViewModel, so the replacement must still be one.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.arch.lifecycle.Observer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.context.AppResources
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.BaseSeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel

open class SeatNickView(context: Context) : BaseSeatDecorateView<ISeatViewModel>() {
    private val logger = SLoggerFactory.getLogger("SeatNickView")

    /**
     * Inflated with a null parent, so its placement comes from getLayoutParams; the layout root
     * must be a LinearLayout.
     */
    val seatNick: LinearLayout by lazy {
        LayoutInflater.from(context).inflate(R.layout.xh_view_seat_nick, null) as LinearLayout
    }
    /**
     * Looked up inside seatNick, so the first access inflates seatNick too.
     */
    val seatNum: TextView by lazy {
        seatNick.findViewById<TextView>(R.id.seat_number) as TextView
    }
    val nickName: TextView by lazy {
        seatNick.findViewById<TextView>(R.id.tv_name) as TextView
    }

    override fun getView(): View {
        return seatNick
    }

    override fun getViewId(): Int {
        return R.id.xh_seat_brand_area
    }

    /**
     * Wraps its content, is centred, and sits below the portrait.
     */
    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        var layoutParams = SeatLayoutParams.createWrapCenteredParams()
        layoutParams.addRule(RelativeLayout.BELOW, R.id.xh_seat_portrait)
        return layoutParams
    }

    open fun createSeatNickViewModel(): SeatNickViewModel {
        return SeatNickViewModel()
    }

    override fun createViewModel(): ISeatViewModel {
        return createSeatNickViewModel()
    }

    /**
     * Both the flag observer and the user-info observer call showUserInfo, so the styled look
     * appears whichever of the two values arrives second.
     */
    override fun initDecoration() {
        observeUserInfo()
        observeSeatNum()
        (viewModel as SeatNickViewModel).mShowSeatBg.observe(attachFragment, Observer {
            // A null flag counts as false and resets the styling.
            if (it != null && it) {
                showUserInfo((viewModel as SeatNickViewModel).mJoinSeatUserInfo.getValue())
            } else {
                resetSeat()
            }
        })
    }

    private fun observeSeatNum() {
        (viewModel as SeatNickViewModel).mSeatNum.observe(attachFragment, Observer {
            // A null or sub-1 number hides the badge, but its text is still set; only showUserInfo
            // makes the badge visible again.
            if (it == null || it < 1) {
                seatNum.visibility = View.GONE
            }
            seatNum.text = it.toString()
        })
    }

    private fun observeUserInfo() {
        (viewModel as SeatNickViewModel).mJoinSeatUserInfo.observe(attachFragment, Observer {
            // INVISIBLE keeps the area's layout space while no one is seated; its background is
            // not cleared here.
            if (it == null) {
                seatNick.visibility = View.INVISIBLE
            } else {
                seatNick.visibility = View.VISIBLE
                nickName.text = it!!.nickname
                // With the flag false or null, only the nickname changes.
                if ((viewModel as SeatNickViewModel).mShowSeatBg.getValue() != null
                        && (viewModel as SeatNickViewModel).mShowSeatBg.getValue()!!) {
                    showUserInfo(it)
                }
            }
        })
    }

    private fun showUserInfo(userInfo: UserInfo?) {
        // A null user leaves the view exactly as it is.
        if (userInfo == null) return
        seatNick.visibility = View.VISIBLE
        seatNick.setBackgroundResource((viewModel as SeatNickViewModel).getSeatBrandRes(userInfo.sex))
        seatNum.visibility = View.VISIBLE
        // Any sex other than TSex.EMale, including unset values, gets the female number colour.
        seatNum.setTextColor(if (userInfo.sex == TSex.EMale)
            AppResources.getResources().getColor(R.color.xh_voice_item_number_male)
        else
            AppResources.getResources().getColor(R.color.xh_voice_item_number_female))
    }

    private fun resetSeat() {
        // Resource id 0 removes the background; the nickname and the area's visibility are left
        // unchanged.
        seatNick.setBackgroundResource(0)
        seatNum.visibility = View.GONE
    }

}
