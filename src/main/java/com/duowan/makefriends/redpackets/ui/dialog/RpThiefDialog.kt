/*
 * Shows a dialog with the result of stealing from another user's red packet: that user's portrait
 * and nickname plus the amount taken. show puts uid and money in the arguments, initViews reads
 * them back, and onViewCreated renders them. It relies on initViews having run first; otherwise
 * both values stay 0 and the empty-packet text appears. The receive button either calls
 * setBlockClickArg or, when IShowTipConfigApi reports the tip unshown for the logged-in uid,
 * records that uid and opens FirstMoneyTipDialog.
 */
package com.duowan.makefriends.redpackets.ui.dialog

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.redpackets.R
import com.duowan.makefriends.redpackets.api.IShowTipConfigApi
import java.text.DecimalFormat

class RpThiefDialog : DialogLikeSupportFragment(){
    override fun getLayoutId() = R.layout.rp_dialog_thief

    private var uid: Long = 0
    /**
     * Amount in hundredths of a yuan, as the /100.0 formatting shows; 0 means an empty packet.
     */
    private var money: Long = 0
    private var logTag = "RpThiefDialog"

    override fun initViews(p0: View?) {
        setCancelable(false)
        setBackgroundColor(Color.parseColor("#99000000"))

        // Missing arguments leave uid and money at 0.
        arguments?.let {
            uid = it.getLong("uid")
            money = it.getLong("money")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SLog.i(logTag,"onViewCreated")
        view.findViewById<TextView>(R.id.rp_thief_receive)!!.setOnClickListener {
            val myUid = Transfer.getImpl(ILogin::class.java).getMyUid()
            val show = Transfer.getImpl(IShowTipConfigApi::class.java).isShow(myUid)
            SLog.i(logTag,"click receive: myUid = $myUid, show = $show")
            // When isShow returns true the tip step is skipped. Otherwise the uid is recorded with
            // addShowUser before FirstMoneyTipDialog opens, so the tip is tied to this uid.
            if (show) {
                setBlockClickArg()
            } else {
                Transfer.getImpl(IShowTipConfigApi::class.java).addShowUser(myUid)
                SLog.i(logTag,"click receive addShowUser: myUid = $myUid")
                FirstMoneyTipDialog().showFrom(this)
            }
        }

        // A value already held is rendered at once. Otherwise an observer bound to this dialog's
        // lifecycle fills in the avatar and name when the data arrives.
        val pInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(uid).safeGetValue()
        if (pInfo != null) {
            Images.with(this)
                .loadPortrait(pInfo.portrait)
                .into(view.findViewById<PersonCircleImageView>(R.id.rp_thief_avatar));
            view.findViewById<TextView>(R.id.rp_thief_name)!!.text = pInfo.nickname
        } else {
            Transfer.getImpl(IPersonal::class.java).getUserInfo(uid).observe(this, object: Observer<UserInfo?> {
                override fun onChanged(pInfo: UserInfo?) {
                    showInfo(pInfo)
                }

                private fun showInfo(pInfo: UserInfo?){
                    // Null updates are ignored, and each non-null update redraws the avatar and
                    // name.
                    pInfo?.let {
                        Images.with(this@RpThiefDialog)
                            .loadPortrait(it.portrait)
                            .into(view.findViewById<PersonCircleImageView>(R.id.rp_thief_avatar));
                        view.findViewById<TextView>(R.id.rp_thief_name)!!.text = it.nickname
                    }
                }
            })
        }

        // An amount of 0 shows the empty-packet tip and message in place of a figure.
        if (money == 0L) {
            view.findViewById<TextView>(R.id.rp_thief_tip)!!.text = "真不巧，对方貌似有点穷哦"
            view.findViewById<TextView>(R.id.rp_thief_money)!!.textSize = DimensionUtil.dpToPx(5f).toFloat()
            view.findViewById<TextView>(R.id.rp_thief_money)!!.text = "啊哦！偷到一个空红包～"
        } else {
            // Converts hundredths to yuan with two decimals: 1234 gives 12.34, and 5 gives 0.05.
            val yuan = DecimalFormat("0.00").format(money/100.0)
            val spa = SpannableStringBuilder(yuan+"元")
            val s2 = DimensionUtil.dpToPx(20f)
            // Only the last character, 元, is sized to 20dp: in 12.34元 the span runs from index 5
            // to 6.
            spa.setSpan(AbsoluteSizeSpan(s2),spa.length -1,spa.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.findViewById<TextView>(R.id.rp_thief_money)!!.text = spa
        }
    }

    override fun shouldPushToastStack(): Boolean {
        return false
    }

    companion object{
        fun show(uid: Long, money:Long, support: IFragmentSupport) {
            val bundle = Bundle()
            // These keys must match the ones initViews reads, or uid and money stay 0.
            bundle.putLong("uid", uid)
            bundle.putLong("money", money)
            val dialog = RpThiefDialog().apply {
                arguments = bundle
            }
            dialog.showInRoot(support)
        }
    }
}
