/*
 * Turns a flower broadcast into two outputs for the room UI: a flying-animation config posted to
 * liveFlowerInfo right away, and a system chat line built later in a coroutine. The coroutine
 * looks up both users' profiles and sends a line to the room chat dispatcher saying the sender
 * gave the receiver a rose. The flower-status and send-flower callbacks do nothing here.
 */
package com.duowan.makefriends.xunhuan.normalroom.ui

import android.text.TextUtils
import com.duowan.makefriends.common.provider.gift.data.XhGiftFlyingAnimLocalConfig
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhFtsPluginCallback
import com.duowan.makefriends.common.provider.xunhuan.data.FlowerStatus
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.chat.callback.IXhRoomChatCallback
import net.lannovo.launch

class XhNormalRoomViewModel : BaseViewModel(), IXhFtsPluginCallback.IFlowerCallback {
    override fun onCreate() {

    }

    /**
     * Created on first access; observers receive one config per broadcast.
     */
    val liveFlowerInfo: SafeLiveData<XhGiftFlyingAnimLocalConfig> by lazy {
        SafeLiveData<XhGiftFlyingAnimLocalConfig>()
    }

    override fun onGetFlowerStatus(flowerStatus: FlowerStatus) {

    }

    override fun onPSendFlowerBroadcast(fromUid: Long, toUid: Long, flowerCount: Int, isBig: Boolean) {
        // The config fields carry the sender uid, receiver uid, flower count, a pixel size and a
        // drawable id.
        liveFlowerInfo.value = XhGiftFlyingAnimLocalConfig().apply {
            startTime = fromUid
            endTime = toUid
            flyType = flowerCount
            flyDistance = AppContext.context.resources.getDimensionPixelSize(R.dimen.room_animator_gift_size)
            flyCount = R.drawable.room_flower
        }
        launch {
            val uidArray = ArrayList<Long>()
            uidArray.add(fromUid)
            uidArray.add(toUid)
            val list = Transfer.getImpl(IPersonal::class.java).getListUserInfoInCoroutine(uidArray, true)
            // The chat line is built only when exactly two profiles come back; entries 0 and 1 are
            // used as sender and receiver.
            if (list != null && list.size == 2) {
                val info = String.format("<font color='#00BFFF'>%s</font>赠送<font color='#00BFFF'>%s</font>一朵玫瑰", htmlText(list.get(0)?.nickname), htmlText(list.get(1)?.nickname))
                Transfer.getDispatcher(IXhRoomChatCallback.RoomChatMessageNotification::class.java).onSystemMessageComing(info)
            }
        }

    }

    override fun onSendFlower(toUid: Long, flowerCount: Int, flowerStatus: FlowerStatus) {

    }

    /**
     * A null nickname becomes the text "null"; HTML-encoding keeps nicknames from adding markup to
     * the font-tagged message.
     */
    private fun htmlText(text: String?): String = TextUtils.htmlEncode(text.toString())
}
