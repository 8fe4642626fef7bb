/*
 * Tracks the room's rich man and money threshold, and turns rich-man broadcasts into system chat
 * messages. requireGodRich asks the server through FtsRevenueLannoVo and stores the reply, and
 * reportLeaveRoom tells the server the user left and clears both values. Every assignment to
 * richMan goes through its setter, which updates the portrait and posts the value to
 * godRichManLiveData, so observers see each change, including resets to null. Broadcasts first
 * produce a chat message for event types 2 to 4, then replace the stored rich man for some types.
 */
package com.duowan.makefriends.xunhuan.common.impl

import android.text.SpannableStringBuilder
import android.text.Spanned

import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.image.CenterdImageSpan
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.InputLengthUtil
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.YYImageUtils
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.chat.callback.IXhRoomChatCallback
import com.duowan.makefriends.xunhuan.common.api.IXhGodRichApi
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.data.XhRichManInfo
import com.duowan.makefriends.xunhuan.data.XhRichManPropInfo
import com.duowan.makefriends.xunhuan.proto.FtsRevenueLannoVo
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler

@HubInject(api = IXhGodRichApi::class)
class XhGodRichApiImpl : IXhGodRichApi {

    private val logger = SLoggerFactory.getLogger("XhGodRichApiImpl")

    /**
     * Assign only through this property, never the backing field, or observers miss the change.
     */
    private var richMan: XhRichManInfo? = null
        set(value) {
            field = value
            field?.updatePortraitBySex()
            godRichManLiveData.postSafeValue(field)
        }

    private var moneyThreshold: Long = 0L
    private val godRichManLiveData = SafeLiveData<XhRichManInfo?>()

    override fun requireGodRich(isJoinRoom: Boolean) {
        val joinRoom: Boolean
        if (isJoinRoom) {
            //如果从断网到连上网络, 获取了同一个房间, 就不重新加入房间了
            val errorRoomInfo = Transfer.getImpl(IXhRoomCommonLogic::class.java).getNetErrorRoomInfo()
            val currentRoomInfo = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()
            logger.info("requireGodRich: ${errorRoomInfo?.key?.vid}, currentRoom: ${currentRoomInfo?.key?.vid}")
            // joinRoom is true only when no net-error room is recorded or its vid differs from the
            // current room's. For example, error vid 100 and current vid 100 gives false, so the
            // same room is not joined again after the network returns, while current vid 200 gives
            // true.
            joinRoom = errorRoomInfo == null || errorRoomInfo.key.vid != currentRoomInfo?.key?.vid
        } else {
            joinRoom = false
        }
        FtsRevenueLannoVo.instance.sendGetRichManReq(joinRoom) { result, _, richMan, moneyThreshold ->
            if (result == 0) {
                this.richMan = richMan
                this.moneyThreshold = moneyThreshold
            } else {
                this.richMan = null
                this.moneyThreshold = 0L
            }
        }
    }

    override fun reportLeaveRoom(roomKey: RoomKey) {
        // Without a network the request is skipped and the stored rich man and threshold are kept.
        if (!NetworkUtils.isNetworkAvailable()) {
            return
        }
        FtsRevenueLannoVo.instance.sendLeaveRoomReq(roomKey)
        richMan = null
        moneyThreshold = 0L
    }

    override fun onCreate() {
        //do nothing here
    }


    override fun getGodRichManLiveData(): SafeLiveData<XhRichManInfo?> {
        return godRichManLiveData
    }

    override fun onRichManBroadcast(oldRichMan: XhRichManInfo?, newRichMan: XhRichManInfo?, propInfo: XhRichManPropInfo?, richManEvent: Int) {
        // The message is built from the broadcast's own arguments before the stored state changes.
        handleRichManEvent(oldRichMan, newRichMan, propInfo, richManEvent)
        when(richManEvent) {
            // Types 1, 2, 4 and 5 replace the stored rich man, even with null, and other types
            // leave it unchanged.
            1, 2, 4, 5 -> this.richMan = newRichMan
        }

        // Type 1 also asks the server for the rich man again, so the stored value is set twice.
        if (richManEvent == 1) {
            //重新获取一下神豪信息
            requireGodRich()
        }
    }

    private fun handleRichManEvent(oldRichMan: XhRichManInfo?, newRichMan: XhRichManInfo?, richManGift: XhRichManPropInfo?, type: Int) {
        when(type) {
            // new rich man by sending a gift: message with the gift icon
            2 -> {
                // The gift message is sent only when both the gift config and the new rich man
                // exist.
                val gift = if (richManGift != null) Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(richManGift.propId) else null
                if (gift != null && newRichMan != null) {
                    TaskScheduler.a(Runnable {
                        val giftIconSize = DimensionUtil.dpToPx(22f)
                        // The gift image is scaled to a 22dp square, and if it can't be loaded,
                        // bitmapSpan is null.
                        val bitmap = Images.with(AppContext.applicationContext).asBitmap().load(gift.desc.staticUrl).bitmap?.let {
                              YYImageUtils.zoomBitmap(it, giftIconSize, giftIconSize)
                        }
                        val bitmapSpan = bitmap?.let {
                            CenterdImageSpan(AppContext.applicationContext, it)
                        }

                        // The nick is cut to 5 before it is placed in the message, and the span
                        // offsets below use the length of this cut value.
                        val nick = InputLengthUtil.limitLength(newRichMan.nick, 5)

                        // the "$" after the nick is replaced by the gift icon span
                        val msg = "恭喜 $nick 送出\$x${richManGift?.count}，成为本房神豪"
                        val spannable = SpannableStringBuilder(msg)
                        // The "$" sits after the 3 leading characters, the nick and 3 more
                        // characters, so it is at index 6 plus the nick length. For the nick "Tom"
                        // the span covers indexes 9 to 10, exactly the "$".
                        spannable.setSpan(bitmapSpan, 6 + nick.length, 7 + nick.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        sendSystemMessage(spannable)
                    })
                }
            }
            // almost the new rich man
            3 -> {
                // This message is sent only when there is a non-null nick, and it does not change
                // the stored rich man.
                if (newRichMan != null && newRichMan.nick != null) {
                    var msg = "${newRichMan.nick} 距离成为房间新神豪，只差一点点啦！"
                    sendSystemMessage(msg)
                }
            }
            // the old rich man was beaten
            4 ->{
                var msg = "恭喜 ${InputLengthUtil.limitLength(newRichMan?.nick, 5)} 击败 ${InputLengthUtil.limitLength(oldRichMan?.nick, 5)} 成为本房新神豪"
                sendSystemMessage(msg)
            }
        }
    }

    private fun sendSystemMessage(msg: CharSequence) {
        logger.info("[sendSystemMsg] msg: $msg")
        // Each system message goes to all RoomChatMessageNotification receivers through the
        // Transfer dispatcher.
        Transfer.getDispatcher(IXhRoomChatCallback.RoomChatMessageNotification::class.java).onGodRichMessageComing(msg)
    }

    /**
     * Returns the last value stored, which is 0 after a failed request or after leaving the room.
     */
    override fun getMoneyThreshold(): Long {
        return moneyThreshold
    }
}
