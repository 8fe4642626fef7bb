/*
 * Renders one gift message row in a chat list: a sender name, a receiver name or a fixed label,
 * the gift count, the gift image from the gift config and an optional title for the gift.
 * `bindData` first clears what an earlier binding left on the recycled views, then fills them from
 * `XhGiftMessageData`. It then subscribes to a shared god-rich LiveData, whose observer shows the
 * icon, sets the color and shortens the names. The holder keeps the last observer so the next bind
 * can detach it before attaching a new one.
 */
package com.duowan.makefriends.xunhuan.chat.ui

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.InputLengthUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.chat.data.XhGiftMessageData
import com.duowan.makefriends.xunhuan.common.api.IXhGodRichApi
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhRoomPersonInfoDialog
import com.duowan.makefriends.xunhuan.data.XhRichManInfo
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift

class XhGiftMessageHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val logger: SLogger = SLoggerFactory.getLogger("XhGiftMessageHolder")

    private val senderNameView = itemView.findViewById<TextView>(R.id.sender_name)
    private val receiverNameView = itemView.findViewById<TextView>(R.id.receiver_name)
    private val giftCountView = itemView.findViewById<TextView>(R.id.tv_room_gift_count)
    private val giftLogoView = itemView.findViewById<ImageView>(R.id.iv_gift_msg_logo)
    private val senderGodRichIconView = itemView.findViewById<ImageView>(R.id.send_god_rich_logo_iv)
    private val receiverGodRichIconView = itemView.findViewById<ImageView>(R.id.receive_god_rich_logo_iv)
    private val weekStarTitleView = itemView.findViewById<TextView>(R.id.tv_week_star_tile)
    /**
     * The observer from the previous bind, kept only so the next bind can remove it from the
     * shared LiveData; without this, a recycled row would collect observers that redraw it with
     * stale data.
     */
    private var godRichObserver: Observer<XhRichManInfo?>? = null
    /**
     * The cast throws if the adapter routes any other data type to this holder.
     */
    override fun updateItem(data: BaseAdapterData, i: Int) {
        bindData(data as XhGiftMessageData, i)
    }

    companion object {
        private val itemLayoutId = R.layout.xh_room_chatmsg_gift_msg_item

        /**
         * Lets the adapter inflate the matching layout before a holder exists.
         */
        public fun getItemLayoutId(): Int {
            return itemLayoutId
        }
    }

    override fun getItemViewId(): Int {
        return itemLayoutId
    }

    /**
     * Rows are recycled, so every text, listener and icon is reset before new values are applied.
     */
    fun bindData(data: XhGiftMessageData?, i: Int) {
        senderNameView!!.text = ""
        senderNameView!!.setOnClickListener(null)
        receiverNameView!!.text = ""
        receiverNameView!!.setOnClickListener(null)
        giftCountView!!.text = ""
        weekStarTitleView!!.text = ""

        senderGodRichIconView!!.visibility = View.GONE
        receiverGodRichIconView!!.visibility = View.GONE

        senderNameView!!.text = data?.fromUserInfo?.nickname
        // The uid is read when the click happens; a null message or a uid of 0 or less opens
        // nothing.
        senderNameView!!.setOnClickListener {
            if ((data?.senderUid ?: 0L) > 0) {
                XhRoomPersonInfoDialog.show(data!!.senderUid, attachedFragment as BaseSupportFragment)
            }
        }

        // Opens the receiver's card, passing 0 when `toUserInfo` is absent; the guard checks the
        // sender uid.
        receiverNameView!!.setOnClickListener {
            if ((data?.senderUid ?: 0L) > 0) {
                XhRoomPersonInfoDialog.show(data?.toUserInfo?.uid ?: 0L, attachedFragment as BaseSupportFragment)
            }
        }

        // A present receiver list replaces the single nickname with a fixed label, and the
        // god-rich handling below then leaves that label untouched.
        if (data?.receiveUserInfoList == null) {
            receiverNameView!!.text = data?.toUserInfo?.nickname
        } else {
            receiverNameView!!.text = "全场"
        }
        senderNameView!!.setTextColor(context.resources.getColor(R.color.xh_chat_normal_sender_text_color))
        receiverNameView!!.setTextColor(context.resources.getColor(R.color.xh_chat_normal_receiver_text_color))
        // A count of 3 shows as "3x".
        giftCountView!!.text = "${data?.giftCount}x"
        data?.let {
            val giftId = it.giftId
            val giftInfo = Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(giftId)

            if (giftInfo != null) {
                Images.with(attachedFragment).load(giftInfo.desc.staticUrl).into(giftLogoView)
            } else {
                logger.info("giftInfo is null! giftId = $giftId")
            }

            val titleName = Transfer.getImpl(IXhRoomGift::class.java).giftTitleName(giftId)
            // The title view is shown only when the gift has a non-empty title.
            if (titleName.isNotEmpty()) {
                weekStarTitleView!!.text = titleName
                weekStarTitleView!!.visibility = View.VISIBLE
            } else {
                weekStarTitleView!!.visibility = View.GONE
            }
        }
        val godRichLiveData = Transfer.getImpl(IXhGodRichApi::class.java).getGodRichManLiveData()
        // This must run before the new observer is added, or both observers would keep writing to
        // these views.
        godRichObserver?.let { godRichLiveData.removeObserver(it) }
        val observer = object : Observer<XhRichManInfo?> {
                // LiveData calls this once on subscribe if it already holds a value, and again on
                // every change while the fragment is active.
                override fun onChanged(rmi: XhRichManInfo?) {
                    // Names next to the god-rich icon are cut shorter to leave room for it
                    val senderIsRichManEnable = rmi?.uid == data?.senderUid
                    // For example, when `rmi.uid` equals `senderUid`, the name is cut to width 2
                    // beside the icon; otherwise it is cut to width 5. The cut applies to whatever
                    // text the view holds at that moment.
                    val senderMaxLength = if (senderIsRichManEnable) {
                        senderGodRichIconView!!.visibility = View.VISIBLE
                        senderNameView!!.setTextColor(context.resources.getColor(R.color.xh_gift_god_rich_name_text_normal_color))
                        2
                    } else {
                        senderGodRichIconView!!.visibility = View.GONE
                        senderNameView!!.setTextColor(context.resources.getColor(R.color.xh_chat_normal_sender_text_color))
                        5
                    }
                    senderNameView!!.text = InputLengthUtil.truncateByWidth(senderNameView!!.text.toString(), senderMaxLength)

                    if (data?.receiveUserInfoList == null) {
                        val receiverIsRichManEnable = rmi?.uid == data?.toUserInfo?.uid
                        val receiverMaxLength = if (receiverIsRichManEnable) {
                            receiverGodRichIconView!!.visibility = View.VISIBLE
                            receiverNameView!!.setTextColor(context.resources.getColor(R.color.xh_gift_god_rich_name_text_normal_color))
                            2
                        } else {
                            receiverGodRichIconView!!.visibility = View.GONE
                            receiverNameView!!.setTextColor(context.resources.getColor(R.color.xh_chat_normal_receiver_text_color))
                            5
                        }
                        receiverNameView!!.text = InputLengthUtil.truncateByWidth(receiverNameView!!.text.toString(), receiverMaxLength)
                    }
                }
            }
        godRichObserver = observer
        // Observing through the fragment's lifecycle lets LiveData drop the observer when that
        // fragment is destroyed.
        godRichLiveData.observe(attachedFragment as LifecycleOwner, observer)

    }
}
