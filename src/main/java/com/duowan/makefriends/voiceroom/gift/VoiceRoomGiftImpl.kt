/*
 * Implements the room gift API. It filters the provider's gift catalogue into UI beans published
 * through a lazily created LiveData, checks stock before sending a gift, and turns received gifts
 * into styled messages for the public board. isGiftBuyable and resetSelectedGift only see beans
 * after updateVoiceRoomGift has published them; until then every gift counts as buyable. Board
 * messages load the gift icon on a background handler created on first use and then hand the built
 * text to the UI thread. A join-room result drops that handler's pending work.
 */
package com.duowan.makefriends.voiceroom.gift

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.gift.data.GiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomGiftProvider
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.common.api.IRoomChat
import com.duowan.makefriends.voiceroom.common.data.GiftMessageData
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler
import java.util.Random

@HubInject(api = [IVoiceRoomGift::class])
class VoiceRoomGiftImpl : GameRoomCallbacks.JoinRoomResultCallback, IVoiceRoomGift {
    /**
     * Created on first access through getGiftUIDataStore and holds the filtered bean list shown by
     * the UI.
     */
    private val giftUIDatasLazy = lazy { SafeLiveData<List<VoiceRoomGiftBean>>() }
    private val currentSelectGiftData = SafeLiveData<Long>()

    /**
     * Background handler for icon loading. It is null until the first giftBoardMessage call.
     */
    private var handler: Handler? = null
    override var selectedUserId: Long = 0

    override var currentSelectedGiftNum: Int = 1 // 记录当前选中的礼物数量

    override fun onCreate() {
        Transfer.subscribe(this)
    }

    override fun updateVoiceRoomGift() {
        try {
            (getGiftUIDataStore().safeGetValue() as? MutableList)?.clear()
            val uiBeans = mutableListOf<VoiceRoomGiftBean>()
            val giftInfoList = Transfer.getImpl(IVoiceRoomGiftProvider::class.java).allVoiceRoomGiftInfo()
            for (gift in giftInfoList) {
                SLog.info("VoiceRoomGiftImpl","roomGift name %s,visible %s",gift.name,
                        gift.visible)

                // A gift is shown when it is visible and either not type 9 or held in the package,
                // or when its description sets showRemain and the package holds some. Example: a
                // hidden gift with showRemain and 3 in the package is shown; a visible type 9 gift
                // with 0 in the package is not.
                if (gift.visible.equals("true", ignoreCase = true) && (gift.type != 9 || getPackageGiftCount(gift.propsId.toLong()) > 0) || (gift.desc?.showRemain == true && getPackageGiftCount(gift.propsId.toLong()) > 0)) {
                    val uiBean = VoiceRoomGiftBean.convert(gift)
                    // Each getPackageGiftCount call scans the whole package list again.
                    uiBean.packageCount = getPackageGiftCount(gift.propsId.toLong())
                    uiBeans.add(uiBean)

                    SLog.info("VoiceRoomGiftImpl","showed roomGift :giftId %s, giftName :%s," +
                            "packageCount :%s",uiBean.giftId,uiBean.name,uiBean.packageCount)

                }
            }
            getGiftUIDataStore().safeSetValue(uiBeans)
        } catch (e: Exception) {
            SLog.error("VoiceRoomGiftImpl","roomGiftFetched error",e)
        }
    }

    /**
     * Returns the count of the first package entry whose propsId matches, or 0 when none matches.
     */
    private fun getPackageGiftCount(propsId: Long): Int {
        val giftPackages = Transfer.getImpl(IVoiceRoomGiftProvider::class.java).allPackages()
        for (giftInfo in giftPackages) {
            if (giftInfo.propsId.toLong() == propsId) {
                return giftInfo.count
            }
        }
        return 0
    }

    /**
     * A gift missing from the published list, or no list at all, counts as buyable.
     */
    private fun isGiftBuyable(giftId: Long): Boolean {
        val uiBeans = getGiftUIDataStore().safeGetValue()
        uiBeans?.let {
            for (bean in uiBeans) {
                if (giftId == bean.giftId) {
                    return bean.buyAble
                }
            }
        }
        return true
    }

    override fun sendGift(giftId: Long, targetUid: Long, number: Int) {
        // With no network the call does nothing, and shows no message.
        if (NetworkUtils.isNetworkAvailable()) {
            // Blocks the send only when the gift is not buyable and the request exceeds package
            // stock, so buyable gifts are sent whatever the stock. Example: not buyable with stock
            // 2 and number 3 shows the shortage toast; with stock 0 it shows the event-only toast.
            if (!isGiftBuyable(giftId) && number > getPackageGiftCount(giftId)) {
                if (!isGiftBuyable(giftId) && getPackageGiftCount(giftId) == 0) {
                    ToastUtil.showCenteredToast("该礼物为活动获取，不可购买")
                } else {
                    ToastUtil.showCenteredToast("余量不足，赠送失败")
                }
            } else {
                // Sends the room template and the owner uid from IRoomLogic together with the
                // gift.
                Transfer.getImpl(IGiftProvider::class.java).sendVoiceRoomGift(giftId, targetUid, number, Transfer.getImpl(IRoomLogic::class.java).template(), Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid())
            }
        }
    }

    override fun onResult(errorCode: Int, roomType: Int, errorMsg: String) {
        // Drops all pending icon-loading posts, so board messages queued before the join result
        // never appear.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun giftBoardMessage(receiveGift: ReceiveGift) {
        if (handler == null) {
            handler = TaskScheduler.provideHandler("giftDrawableHandler")
        }
        // A gift id the catalogue doesn't know posts nothing.
        val gift = Transfer.getImpl(IVoiceRoomGift::class.java).voiceRoomGiftInfo(receiveGift.giftId.toLong())
        if(gift != null) {
            handler?.post {
                // Reads the icon bitmap on the handler thread, then passes the finished message to
                // the UI thread for the board.
                val builder = Images.with(AppContext.applicationContext).load(gift.desc.staticUrl)
                val bitmap = builder.bitmap
                val drawable = BitmapDrawable(AppContext.applicationContext.resources, bitmap)
                TaskScheduler.runOnUIThread(Runnable { Transfer.getImpl(IRoomChat::class.java).addDataToBoard(GiftMessageData(receiveGift, buildGiftSpannable(gift, receiveGift, drawable))) })
            }
        }

    }
    private fun buildGiftSpannable(gift: GiftInfo?, receiveGift: ReceiveGift, drawable: Drawable?): CharSequence {
        // Cuts names longer than 8 characters to 8 plus "...". This changes the ReceiveGift
        // itself, so the span offsets below use the shortened lengths.
        if (receiveGift.fromName.length > 8) {
            receiveGift.fromName = receiveGift.fromName.substring(0, 8) + "..."
        }
        if (receiveGift.toName.length > 8) {
            receiveGift.toName = receiveGift.toName.substring(0, 8) + "..."
        }
        // The literal "icon" is covered later by the ImageSpan, and "x" before it follows the gift
        // count.
        var giftButton = receiveGift.fromName + "送给" + receiveGift.toName + " " + receiveGift.num.toString() + "xicon"
        if (gift != null) {
            if (gift.desc.screenText != null && gift.desc.screenText.isNotEmpty()) {
                // Appends one randomly chosen screen text when the gift has any.
                giftButton += "，" + gift.desc.screenText[Random().nextInt(gift.desc.screenText.size)]
            }

            val builder = SpannableString(giftButton)
            // Without a drawable the method returns an empty string instead of a styled one.
            if (drawable != null) {
                // temp moves through the pieces in order. Example: fromName "Al", toName "Bo", num
                // 5 gives "Al送给Bo 5xicon". Ranges: sender 0–2, "送给" 2–4, receiver 4–6, bold " 5x"
                // 6–9, icon 9–13, then any screen text from 13.
                var temp = receiveGift.fromName.length
                builder.setSpan(ForegroundColorSpan(Color.parseColor(getHighlightColor())), 0, temp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                temp += "送给".length
                builder.setSpan(ForegroundColorSpan(Color.parseColor(getTextColor())), temp - "送给".length, temp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                temp += receiveGift.toName.length
                builder.setSpan(ForegroundColorSpan(Color.parseColor(getHighlightColor())), temp - receiveGift.toName.length, temp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                temp += " ".length
                temp += receiveGift.num.toString().length + "x".length
                builder.setSpan(ForegroundColorSpan(Color.parseColor(getTextColor())), temp - (" " + receiveGift.num.toString() + "x").length, temp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(StyleSpan(Typeface.BOLD), temp - (" " + receiveGift.num.toString() + "x").length, temp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The icon is drawn as a 17dp square.
                drawable.setBounds(0, 0, DimensionUtil.dpToPx(17f), DimensionUtil.dpToPx(17f))
                val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                temp += "icon".length
                builder.setSpan(imageSpan, temp - "icon".length, temp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Highlights the appended screen text. The range is empty when none was added.
                builder.setSpan(ForegroundColorSpan(Color.parseColor(getHighlightColor())), temp, giftButton.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return builder
            }
        }
        return ""
    }


    /**
     * 根据房间模板返回公屏高亮颜色
     */
    private fun getHighlightColor(): String {
        // Only template 0 gets the second colour; every other template value shares the first.
        return if (Transfer.getImpl(IRoomLogic::class.java).template() != 0) {
            "#ffe400"
        } else {
            "#ff6a02"
        }
    }

    /**
     * 根据房间模板返回公屏文字颜色
     */
    private fun getTextColor(): String {
        // Uses the same template rule as getHighlightColor, so highlight and text colours switch
        // together.
        return if (Transfer.getImpl(IRoomLogic::class.java).template() != 0) {
            "#ffffff"
        } else {
            "#313131"
        }
    }

    override fun voiceRoomGiftInfo(giftId: Long): GiftInfo? {

        // Linear scan that returns the first match, or null when the id is absent.
        val giftInfoList = Transfer.getImpl(IVoiceRoomGiftProvider::class.java).allVoiceRoomGiftInfo()

        for (giftInfo in giftInfoList) {
            if (giftInfo.propsId.toLong() == giftId) {
                return giftInfo
            }
        }
        return null
    }

    override fun giftUIDatas(): SafeLiveData<List<VoiceRoomGiftBean>> = getGiftUIDataStore()

    override fun setCurrentSelectGift(giftId: Long) {
        currentSelectGiftData.safeSetValue(giftId)
    }

    override fun currentSelectGift(): SafeLiveData<Long> {
        return currentSelectGiftData
    }

    override fun resetSelectedGift() {
        val giftList = getGiftUIDataStore().safeGetValue()
        // Picks the first bean only when nothing is selected yet. An existing selection is kept
        // even if that gift is no longer in the list.
        if (giftList != null && giftList.size > 0 && currentSelectGiftData.safeGetValue() == null) {
            currentSelectGiftData.safeSetValue(giftList[0].giftId)
        }
    }

    /**
     * The first call creates the LiveData.
     */
    private fun getGiftUIDataStore() = giftUIDatasLazy.value
}
