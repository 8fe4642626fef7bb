/*
 * Renders a received game-news item about a stolen red packet, with a left-side avatar, a
 * timestamp and a text line carrying a clickable nickname and a trailing detail link. Each bind
 * first drops the previous bind's observer, then observes the target user's info through the
 * attached fragment. When that info arrives, the avatar frame is loaded and the text is built.
 * buildNewsText puts the nickname into the title and adds click and colour spans. Avatar and
 * nickname taps open the target's profile.
 */
package com.duowan.makefriends.im.newsfeed.gamenews.holder

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.redpackets.IRedPackets
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.im.R
import com.duowan.makefriends.im.chat.ChatConstant
import com.duowan.makefriends.im.chat.ui.base.BaseHolderDelegate
import com.duowan.makefriends.im.chat.ui.base.BaseMsgHolder
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg
import com.duowan.makefriends.im.newsfeed.MsgNewsFeedFragment
import com.duowan.makefriends.im.newsfeed.gamenews.msg.StealRedPacketMsg

@DontProguard
class StealRedPacketReceiveHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) :
    BaseMsgHolder<BaseUIMsg>(itemView, baseRecyclerAdapter) {

    /**
     * Created with left alignment, matching the receiver-side avatar made visible in init.
     */
    private val delegate =
        BaseHolderDelegate.create(itemView, attachedFragment as BaseSupportFragment).apply {
            setAlignRight(false)
        }

    private val avatarView: AvatarFrameHead = itemView.findViewById(R.id.chat_portrait_receiver)!!
    private val signView: View = itemView.findViewById(R.id.chat_assist_sign)!!
    private val contentText: TextView = itemView.findViewById(R.id.game_news_content)!!

    /**
     * Kept so the next bind can detach this observer. Without that, a recycled holder could have
     * its text overwritten by an older message's user.
     */
    private var userInfoLiveData: LiveData<UserInfo>? = null
    private var userInfoObserver: Observer<UserInfo>? = null

    init {
        avatarView.visibility = View.VISIBLE
        setOnLongClickListener(contentText)
    }

    override fun getItemViewId() = ChatConstant.ChatImItemViewId.gameNewsLuckyMoney

    override fun updateItem(msg: BaseUIMsg?, position: Int) {
        bindMsg((msg as StealRedPacketMsg?), position)
    }

    fun bindMsg(msg: StealRedPacketMsg?, position: Int) {
        super.updateItem(msg as BaseUIMsg?, position)
        userInfoObserver?.let { userInfoLiveData?.removeObserver(it) }
        userInfoLiveData = null
        userInfoObserver = null
        // Cleanup runs before this check, so binding null still leaves no stale observer behind.
        msg ?: return
        delegate.setTimestamp(true, msg.message.msgTimeSecond)
        // LinkMovementMethod makes the ClickableSpans respond to taps. Setting it also makes the
        // TextView focusable, which is why focus is turned off right after.
        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.isFocusable = false
        avatarView.setOnClickListener {
            Transfer.getImpl(IPersonInfoActivitys::class.java)
                .showPersonInfo(attachedFragment as BaseSupportFragment, msg.targetUid)
        }
        val liveData = Transfer.getImpl(IPersonal::class.java).getUserInfo(msg.targetUid)
        val observer = Observer<UserInfo> {
                // Null user info is skipped, leaving the avatar and text as they were.
                it ?: return@Observer
                avatarView.loadAvatarFrame(attachedFragment, it.uid, it.portrait)
                contentText.text = buildNewsText(it.nickname, msg.title)
            }
        liveData.observe(attachedFragment, observer)
        userInfoLiveData = liveData
        userInfoObserver = observer
    }

    /**
     * Returns null for an empty title, which clears the text. The title may hold the literal
     * placeholder $nick, which is replaced by the nickname after the detail suffix is appended.
     */
    private fun buildNewsText(nick: String, content: String): SpannableString? =
        if (content.isEmpty()) {
            null
        } else {
            val detailText = "$content 查看详情"
            val replaceText = detailText.replace("\$nick", nick)

            SpannableString(replaceText).apply {
                // Shows a toast and stops when red packets are disabled. Otherwise it opens the
                // battle screen from the news-feed fragment found in this context.
                val detailSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        if (!Transfer.getImpl(IRedPackets::class.java).isEnable()) {
                            ToastUtil.showStringResToast(R.string.im_game_news_red_packet_disable)
                            return
                        }
                        Transfer.getImpl(IRedPackets::class.java).toRpBattle(
                            SupportFragmentFinder.findFragment(
                                context,
                                MsgNewsFeedFragment::class.java
                            ), 2, 3
                        )
                    }
                }

                val nickClick = object : ClickableSpan() {
                    // Keeps the paint's link colour but drops the underline for the nickname.
                    override fun updateDrawState(ds: TextPaint) {
                        if (ds != null) {
                            ds.color = ds.linkColor
                        }
                        ds?.isUnderlineText = false
                    }

                    // Reads targetUid from the holder's current data at tap time, not from the
                    // message captured when the text was built.
                    override fun onClick(view: View) {
                        Transfer.getImpl(IPersonInfoActivitys::class.java)
                            .showPersonInfo(attachedFragment as BaseSupportFragment, (data as StealRedPacketMsg).targetUid)
                    }
                }

                // Finds the first occurrence of the nickname. If it is absent, both nickname spans
                // are skipped and only the detail spans apply.
                val nickIndex = replaceText.indexOf(nick)
                SLog.info("rigar", "nickIndex: $nickIndex")
                // start of the trailing " 查看详情" text
                val detailIndex = replaceText.length - 5
                SLog.info("rigar", "detailIndex: $detailIndex, all: ${replaceText.length}")


                // Both ranges use SPAN_INCLUSIVE_INCLUSIVE, so text inserted at their edges would
                // extend the link.
                setSpan(detailSpan, detailIndex, replaceText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                if (nickIndex >= 0) {
                    setSpan(
                        nickClick, nickIndex, nickIndex + nick.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                if (nickIndex >= 0) {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.im_game_news_steal_red_packet_nick)),
                        nickIndex,
                        nickIndex + nick.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                // The detail suffix gets its own colour resource, separate from the nickname's.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.im_game_news_steal_red_packet_detail)),
                    detailIndex,
                    replaceText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
}
