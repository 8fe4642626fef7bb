/*
 * Binds one simple room chat message into a list row. The adapter calls updateItem, which casts
 * the data and hands it to bindMessage. bindMessage first undoes everything an earlier bind may
 * have set on the reused views, including the observer it added to the shared god-rich LiveData.
 * It then picks the bubble background from the sender's text privilege, from whether the message
 * is the user's own, or later from god-rich state. Messages with a positive sender uid show a name
 * or an image placeholder that opens a preview, and the others may render as HTML.
 */
package com.duowan.makefriends.xunhuan.chat.ui

import android.arch.lifecycle.Observer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.im.api.IImProvider
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.LevelTagView
import com.duowan.makefriends.framework.ui.widget.richtext.SmileFace
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.chat.data.XhSimpleMessageData
import com.duowan.makefriends.xunhuan.chat.util.MessageUtils
import com.duowan.makefriends.xunhuan.chat.viewmodel.XhChatBoardViewModel
import com.duowan.makefriends.xunhuan.common.api.IXhGodRichApi
import com.duowan.makefriends.xunhuan.common.api.IXhPrivilegeApiInner
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhRoomPersonInfoDialog
import com.duowan.makefriends.xunhuan.data.XhRichManInfo

class XhSimpleMessageHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>)
    : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val logger = SLoggerFactory.getLogger("XhSimpleMessageHolder")
    private val nameTv: TextView
    private val msgTv: TextView
    private val godRichIv: ImageView
    private val msgBg: View
    private val levelTagView: LevelTagView
    /**
     * Keeps the observer added by the last bindMessage call, so the next call can remove it before
     * adding a new one. Without this, a recycled row would also react for an earlier sender.
     */
    private var godRichObserver: Observer<XhRichManInfo?>? = null

    init {
        nameTv = itemView.findViewById(R.id.name_tv)!!
        msgTv = itemView.findViewById(R.id.msg_content_tv)!!
        godRichIv = itemView.findViewById(R.id.god_rich_icon_iv)!!
        msgBg = itemView.findViewById(R.id.msg_content_bg)!!
        levelTagView = itemView.findViewById(R.id.ltv_level)!!
    }

    override fun updateItem(data: BaseAdapterData, type: Int) {
        // Precondition: data must be an XhSimpleMessageData, because the unchecked cast throws
        // ClassCastException for any other adapter data.
        this.bindMessage(data as XhSimpleMessageData, type)
    }

    override fun getItemViewId(): Int = ITEM_LAYOUT_ID

    fun bindMessage(b: XhSimpleMessageData?, type: Int) {
        // Reset block: holders are reused, so every view property that a previous bind could have
        // changed is restored before this message is applied.
        godRichIv.visibility = View.GONE
        godRichObserver?.let { Transfer.getImpl(IXhGodRichApi::class.java).getGodRichManLiveData().removeObserver(it) }
        godRichObserver = null
        // Mask 1 is Linkify.WEB_URLS, so plain web addresses become links. The HTML branch below
        // sets it to 0.
        msgTv.autoLinkMask = 1
        nameTv.text = ""
        msgTv.text = ""
        msgTv.setOnClickListener(null)
        msgBg.setBackgroundDrawable(null)
        msgBg.setPadding(0, 0, 0, 0)
        levelTagView.visibility = View.GONE
        nameTv.setOnClickListener {
            // The profile dialog opens only for a positive sender uid, so a null message or uid 0
            // makes the click do nothing.
            if ((b?.senderUid ?: 0L) > 0L) {
                XhRoomPersonInfoDialog.show(if (b != null) b.senderUid else 0L, getAttachedFragment() as (BaseSupportFragment))
            }
        }
        val info = b?.grownInfo
        // Yields the first privilege entry with type id 10009, or null when the message, its grown
        // info or the id list is null, or when no entry matches.
        val textPrivilegeOptional = if (b != null && info != null) {
            // 10009 is the type id of the text privilege
            info.newPrivilegeIdList?.firstOrNull {
                it.typeId == 10009L
            }
        } else {
            null
        }
        if (textPrivilegeOptional != null) {
            logger.info("User ${b?.senderUid} has text privilege, typeId = ${textPrivilegeOptional.typeId}")
            val subType = textPrivilegeOptional.subType
            val info = Transfer.getImpl(IXhPrivilegeApiInner::class.java).getChatEffects(subType)
            val url = info?.android?.normal?.dot9imageurl
            logger.info("url = " + url)
            // The nine-patch load is posted to the main looper, so it runs after this bind
            // returns. An exception thrown while building the image request is logged, not
            // propagated.
            Handler(Looper.getMainLooper()).post {
                msgTv.setBackgroundDrawable(null)
                try {
                    Images.with(attachedFragment).load(url).setDotNine().into(msgBg)
                } catch (e: Exception) {
                    logger.error("Load image fail!", e)
                }
            }
        } else if (b != null && b.isSelfMessage()) {
            msgTv.setBackgroundResource(R.drawable.xh_room_chat_content_simple_self_bg)
        } else {
            msgTv.setBackgroundResource(R.drawable.xh_room_chat_content_simple_other_bg)
        }
        if (b != null) {
            val info = b.grownInfo
            // When grownInfo is null, the level tag stays hidden from the reset above.
            if (info != null) {
                if (Transfer.getImpl(IXhPrivilegeApi::class.java).hasLevelMarkPrivilege(info)) {
                    levelTagView.setLevel(info.level)
                    levelTagView.visibility = View.VISIBLE
                } else {
                    levelTagView.visibility = View.GONE
                }
            }
        }
        if ((b?.senderUid ?: 0L) > 0L) {
            nameTv.visibility = View.VISIBLE
            // A null text becomes the string "null" here. If an image tag is found but its content
            // holds no URL, msgTv stays empty and the name stays visible with empty text.
            if (MessageUtils.hasImgTag(b?.text.toString())) {
                val info = MessageUtils.parseImgTag(b?.text.toString())
                var url = info?.content ?: ""
                if (MessageUtils.containsUrl(url)) {
                    var name = b?.userInfo?.nickname
                    val nameLenght = name?.length ?: 0
                    // Example: a 7-character nickname is cut to its first 5 characters and
                    // formatted through xh_short_name, while a 5-character one is used whole.
                    if (name != null && nameLenght > 0 && nameLenght > 5) {
                        name = context.resources.getString(R.string.xh_short_name, name.substring(0, 5))
                    }
                    msgTv.text = context.resources.getString(R.string.xh_room_chat_img, name)
                    msgTv.setOnClickListener {
                        // The preview opens at this image's position in the board's URL list. If
                        // the URL is absent, indexOf gives -1.
                        val list = ModelProvider.getModel(attachedFragment, XhChatBoardViewModel::class.java).getImageUrls()
                        Transfer.getImpl(IImProvider::class.java).startImagePreviewFragment(attachedFragment as IFragmentSupport
                                , list, list.indexOf(info?.content))
                    }
                    nameTv.visibility = View.GONE
                }
            } else {
                msgTv.text = SmileFace.applyFaces(b?.text, context)
                nameTv.text = b?.userInfo?.nickname
                nameTv.visibility = View.VISIBLE
            }
            godRichIv.visibility = View.GONE
            nameTv.setTextColor(context.resources.getColor(R.color.xh_name_text_color))
            // The observer changes the row only when the emitted rich man's uid equals this
            // sender, and it never reverts these changes; the next bind's reset does. The god-rich
            // bubble is applied only when no text privilege was found, so a privilege background
            // is kept.
            Transfer.getImpl(IXhGodRichApi::class.java).getGodRichManLiveData()
                    .observe(attachedFragment, Observer<XhRichManInfo?> {
                        it?.let {
                            if (it.uid == b?.senderUid) {
                                godRichIv.visibility = View.VISIBLE
                                nameTv.setTextColor(context.resources.getColor(R.color.xh_god_rich_name_text_color))
                                if (textPrivilegeOptional == null) {
                                    msgTv.setBackgroundResource(R.drawable.xh_room_chat_content_god_rich_bg)
                                }
                            }
                        }
                    }.also { godRichObserver = it })
        } else {
            nameTv.visibility = View.GONE
            // With no positive sender uid the name is hidden, and only useXml messages get text,
            // parsed as HTML with link detection off. Otherwise msgTv stays empty.
            if (b != null && b.useXml) {
                msgTv.autoLinkMask = 0
                msgTv.text = Html.fromHtml(b.text.toString())
            }
        }
    }

    companion object {
        /**
         * This layout is the one getItemViewId reports for every holder of this type.
         */
        val ITEM_LAYOUT_ID = R.layout.xh_room_chatmsg_simple_item
    }
}
