/*
 * Binds one revenge row: the avatar and nickname from IPersonal, the steal history text, and one
 * action button. The button moves through the states "steal", then "add friend", then "invite
 * sent" or done. getButtonText and updateButton work this out from the bean's checked, isFriend
 * and isExpanded flags. Clicks call stealMoney or addFriend, change those flags on the shared
 * bean, and redraw the button. boundUid keeps user-info updates for an earlier binding off a
 * recycled holder.
 */
package com.duowan.makefriends.redpackets.ui.holder

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.redpackets.IRedPackets
import com.duowan.makefriends.common.provider.redpackets.data.EStealType
import com.duowan.makefriends.common.provider.redpackets.data.StealResBean
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.redpackets.R
import com.duowan.makefriends.redpackets.data.RevengeBean
import com.duowan.makefriends.redpackets.data.RevengeEntity
import com.duowan.makefriends.redpackets.dispatcher.KxdMoneyThiefLannoVo
import com.duowan.makefriends.redpackets.statis.RedPacketsStatis

import java.util.ArrayList

import net.lannovo.ProtoReceiver

/**
 * 类说明：复仇item
 */

class RevengeHolder(itemView: View?, adapter: BaseRecyclerAdapter<*>?)
    : BaseViewHolder<BaseAdapterData>(itemView, adapter) {
    private val tag: String = "Revenge_Holder"
    private val mHead: ImageView by bindView(R.id.rpHead)
    private val mNickName: TextView by bindView(R.id.rpNickName)
    private val mStealRecord: TextView by bindView(R.id.rpStealRecord)
    private val mActionBtn: TextView by bindView(R.id.rpActionBtn)
    /**
     * Uid of the bean currently bound. Observers from earlier binds compare against it and ignore
     * their updates.
     */
    private var boundUid = 0L

    override fun updateItem(data: BaseAdapterData?, position: Int) {
        bind(data as RevengeBean?, position)
    }

    override fun getItemViewId(): Int {
        return RevengeBean.layoutId
    }

    fun bind(bean: RevengeBean?, position: Int) {
        val personal = Transfer.getImpl(IPersonal::class.java)
        // A null bean throws here, because of the !! operator.
        boundUid = bean!!.uid
        // Each bind adds a new observer, tied to the attached fragment's lifecycle.
        personal.getUserInfo(bean.uid).observe(attachedFragment as LifecycleOwner, object : Observer<UserInfo> {
            override fun onChanged(t: UserInfo?) {
                // Example: the holder shows uid 1, then is recycled for uid 2. A late update for
                // uid 1 sees boundUid 2 and is dropped.
                if (boundUid != bean.uid) return
                Images.with(attachedFragment).load(t?.portrait).into(mHead)
                mNickName.text = t?.nickname
            }
        })
        mHead.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The profile opens only when the view's context implements IFragmentSupport.
                if (mHead.context != null && (mHead.context is IFragmentSupport)) {
                    val activitys = Transfer.getImpl(IPersonInfoActivitys::class.java)
                    activitys.showPersonInfo(mHead.context as IFragmentSupport, bean.uid)
                }
            }
        })
        // Resets the button to the enabled look first, because updateButton can only disable it. A
        // recycled holder would otherwise keep the grey state from its previous row.
        enableButton()
        mStealRecord.text = getStealText(bean)
        updateButton(bean)
        mActionBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Blocks repeat taps while the action is handled; the steal success path and the
                // add-friend path set it back to clickable.
                mActionBtn.isClickable = false
                if (!bean.checked) {
                    // 抢 或者 发好友邀请
                    KxdMoneyThiefLannoVo.instance.stealMoney(EStealType.REVENGE, bean.uid,
                            null, null, object : ProtoReceiver<StealResBean> {
                        override fun onProto(stealRes: StealResBean?) {
                            // Only a non-null response marks the bean as checked and moves the
                            // button on to its next state.
                            if (stealRes != null) {
                                bean.checked = true
                                updateButton(bean)
                                mActionBtn.isClickable = true

                                SLog.info(tag, "isStealed:true")
                                // The thief dialog opens only when the holder's context implements
                                // IFragmentSupport; otherwise only the context class is logged.
                                if (context != null && (context is IFragmentSupport)) {
                                    SLog.info(tag, "context is:" + context::class.java.getName())
                                    val packets = Transfer.getImpl(IRedPackets::class.java)
                                    packets.toRpThiefDialog(bean.uid, stealRes.stealMoney, context as IFragmentSupport)
                                } else {
                                    SLog.info(tag, "context is:" + context::class.java.getName())
                                }
                            }
                        }
                    })

                    // The reference is 1 for a non-friend and 2 for a friend. The report is sent
                    // as soon as the request is made, before any response arrives.
                    var reference = 1
                    if (bean.isFriend) {
                        reference = 2
                    }
                    RedPacketsStatis.getInstance().reportSteal2(bean.uid, reference, 4);
                } else if (!bean.isFriend && !bean.isExpanded) {
                    bean.isExpanded = true
                    Transfer.getImpl(IFriend::class.java).addFriend(bean.uid, 3)
                    updateButton(bean)
                    mActionBtn.isClickable = true
                    SLog.info(tag, "isAddFriended:true")
                }
            }
        })
    }

    private fun updateButton(bean: RevengeBean) {
        val btnText = getButtonText(bean)
        // An empty text means the bean is checked and already a friend. The button shows a fixed
        // label and is greyed out.
        if (btnText.isEmpty()) {
            mActionBtn.text = "已偷取"
            disableButton()
        } else {
            mActionBtn.text = btnText
            // After an invite the button keeps the "invite sent" label but is disabled.
            if (bean.isExpanded) {
                disableButton()
            }
        }
    }

    private fun disableButton() {
        mActionBtn.isEnabled = false
        mActionBtn.setTextColor(Color.WHITE)
        mActionBtn.setBackgroundResource(R.drawable.rp_battle_btn_grey);
    }

    private fun enableButton() {
        mActionBtn.isEnabled = true
        mActionBtn.setTextColor(AppContext.getContext().resources.getColor(R.color.fw_black))
        mActionBtn.setBackgroundResource(R.drawable.rp_round_btn_yellow);
    }

    /**
     * Checks run in this order: not checked gives the steal label; checked non-friend not invited
     * gives add-friend; checked non-friend invited gives invite-sent; checked friend gives an
     * empty string.
     */
    private fun getButtonText(revengeBean: RevengeBean): String {
        val btnText: String
        if (!revengeBean.checked) {
            btnText = "偷Ta红包"
        } else if (!revengeBean.isFriend && !revengeBean.isExpanded) {
            btnText = "加好友"
        } else if (!revengeBean.isFriend && revengeBean.isExpanded) {
            btnText = "已发好友邀请"
        } else {
            btnText = ""
        }

        SLog.info(tag, "getBtnText:" + btnText)
        return btnText
    }

    private fun getStealText(revengeBean: RevengeBean): String {

        var stealText: StringBuffer = StringBuffer()
        val list: ArrayList<RevengeEntity.StealRecord>? = revengeBean.stealRecords
        // A null or empty list gives an empty string. Otherwise each record becomes one line with
        // its money and time text, ending in a newline, so the text always ends with a line break.
        if (list != null && list.isNotEmpty()) {
            for (record: RevengeEntity.StealRecord in list) {
                var ph = String.format("偷了你%s元 %s", record.moneyText, record.timeText)
                stealText.append(ph)
                stealText.append("\n")

            }
        }

        return stealText.toString()
    }
}
