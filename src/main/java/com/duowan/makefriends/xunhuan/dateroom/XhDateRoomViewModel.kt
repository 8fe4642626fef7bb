/*
 * Turns room flower broadcasts into two outputs: a flying-animation config pushed to
 * liveFlowerInfo, then a system chat message naming sender and receiver once their profiles have
 * loaded.
 */
package com.duowan.makefriends.xunhuan.dateroom

import android.text.TextUtils
import com.duowan.makefriends.common.provider.gift.data.XhGiftFlyingAnimLocalConfig
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhFtsPluginCallback
import com.duowan.makefriends.common.provider.xunhuan.data.FlowerStatus
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.chat.callback.IXhRoomChatCallback

import net.lannovo.launchCoroutine

class XhDateRoomViewModel : BaseViewModel() , IXhFtsPluginCallback.IFlowerCallback{
    private val logger: SLogger = SLoggerFactory.getLogger("XhDateRoomViewModel")
    /**
     * Created on first access; observers must read its fields using the mapping set in
     * onPSendFlowerBroadcast.
     */
    val liveFlowerInfo : SafeLiveData<XhGiftFlyingAnimLocalConfig> by lazy { SafeLiveData<XhGiftFlyingAnimLocalConfig>() }

    override fun onCreate() {
        logger.info("onCreate")
    }

    override fun onGetFlowerStatus(flowerStatus: FlowerStatus) {

    }

    override fun onSendFlower(toUid: Long, flowerCount: Int, flowerStatus: FlowerStatus) {

    }


    override fun onPSendFlowerBroadcast(fromUid: Long, toUid: Long, flowerCount: Int, isBig: Boolean) {
        // The config's fields carry flower data rather than their named meaning: startTime holds
        // the sender uid, endTime the receiver uid, flyType the flower count, flyDistance the icon
        // size in pixels and flyCount the flower drawable id.
        val flyAnimInfo = XhGiftFlyingAnimLocalConfig()
        flyAnimInfo.startTime = fromUid
        flyAnimInfo.endTime = toUid
        flyAnimInfo.flyType = flowerCount
        flyAnimInfo.flyDistance = (AppContext.instance.context.resources.getDimensionPixelSize(R.dimen.room_animator_gift_size))
        flyAnimInfo.flyCount = (R.drawable.room_flower)
        // Published before the user lookup, so the animation does not wait on profile loading.
        liveFlowerInfo.value =flyAnimInfo
        launchCoroutine {
            val list = ArrayList<Long>()
            list.add(fromUid)
            list.add(toUid)
            val userApi = Transfer.getImpl(IPersonal::class.java)
            val userInfoList = userApi.getListUserInfoInCoroutine(list,true)
            // The message is sent only when exactly two profiles come back; index 0 is taken as
            // the sender and 1 as the receiver, the order in which the uids were added.
            if(userInfoList?.size == 2){
                val userInfo = userInfoList[0]
                val userInfo2 = userInfoList[1]
                // Nicknames are HTML-escaped before they go into the font markup, and a null
                // nickname is formatted as the text null; the message says the first user gave the
                // second a rose.
                val content:String = "<font color='#00BFFF'>%s</font>赠送<font color='#00BFFF'>%s</font>一朵玫瑰".format(
                        userInfo?.nickname?.let { TextUtils.htmlEncode(it) },
                        userInfo2?.nickname?.let { TextUtils.htmlEncode(it) })
                Transfer.getCallback(IXhRoomChatCallback.RoomChatMessageNotification::class.java).onSystemMessageComing(content)
            }
        }
    }




}
