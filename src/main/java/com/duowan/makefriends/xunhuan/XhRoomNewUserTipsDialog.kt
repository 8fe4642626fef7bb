/*
 * Shows a one-off new-user tip image whose type comes from the fragment arguments, and records in
 * XhRoomPref that this tip has been shown. newInstance puts the type into the arguments, and
 * initViews reads it back, saves the matching shown flag and sets the matching drawable as the
 * background of the tip image.
 */
package com.duowan.makefriends.xunhuan

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory

class XhRoomNewUserTipsDialog : DialogLikeSupportFragment() {

    companion object {
        val TYPE_SEAT = 0
        val TYPE_GIFT = 1
        val TYPE_TITLE = 2
        val TYPE_PORTRAIT = 3
        private val SHOW_TYPE_KEY = "showType"

        fun newInstance(showType: Int): XhRoomNewUserTipsDialog {
            val instance = XhRoomNewUserTipsDialog()
            val data = Bundle()
            data.putInt(SHOW_TYPE_KEY, showType)
            instance.arguments = data
            return instance
        }
    }

    private val logger: SLogger = SLoggerFactory.getLogger(XhRoomNewUserTipsDialog::class.java.simpleName)

    override fun getLayoutId(): Int {
        return R.layout.xh_fragment_room_new_user_tips
    }

    override fun initViews(v: View?) {
        super.initViews(v)
        // A Bundle without the key yields 0, which is TYPE_SEAT; only a missing arguments Bundle
        // gives null, and null matches no branch below.
        val showType = arguments?.getInt(SHOW_TYPE_KEY)
        logger.info("[initViews] showType = $showType")
        // Stays 0 for an unknown or null type, and setBackgroundResource(0) then clears the
        // background instead of showing a tip.
        var res = 0
        when (showType) {
            // Each branch saves the shown flag as soon as the view is initialised, before the user
            // has seen or dismissed the tip.
            TYPE_SEAT -> {
                SharedPreferenceHelper.getPref(XhRoomPref::class.java)
                        .saveNewUserTipsSeatShow(true)
                res = R.drawable.xh_new_user_show_seat_tips
            }
            TYPE_GIFT -> {
                SharedPreferenceHelper.getPref(XhRoomPref::class.java)
                        .saveNewUserTipsGiftShow(true)
                res = R.drawable.xh_new_user_show_gift_tips
            }
            TYPE_TITLE -> {
                SharedPreferenceHelper.getPref(XhRoomPref::class.java)
                        .saveNewUserTipsTitleShow(true)
                res = R.drawable.xh_new_user_show_title_tips
            }
            TYPE_PORTRAIT -> {
                SharedPreferenceHelper.getPref(XhRoomPref::class.java)
                        .saveNewUserTipsPortraitShow(true)
                res = R.drawable.xh_new_user_show_portrait_tips
            }
        }
        v?.findViewById<ImageView>(R.id.tips_bg_iv)?.setBackgroundResource(res)
    }
}
