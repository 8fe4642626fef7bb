/*
 * Shared room-list helpers kept in a companion object. It computes the card size from screen
 * metrics, enters a room after checking its type and the network, and forwards reload requests to
 * the main page.
 */
package com.duowan.makefriends.home.roomlist

import android.view.View
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.protocol.nano.PkxdRoom
import com.duowan.makefriends.common.provider.voiceroom.IRoomMainPage
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.ToastUtil

class RoomListHelper {
    companion object {
        /**
         * The starting values 360 and 475 are replaced in the companion init on first access. The
         * setters are private, so only this object changes them.
         */
        var cardWidth: Int = 360
            private set

        var cardHeight:Int = 475
            private set

        init {
            cardWidth = DimensionUtil.getScreenWidth()
            // Example: with screen height 1920, a 60px status bar and 135dp equal to 405px at
            // density 3, cardHeight is 1920 - 60 - 405 = 1455.
            cardHeight = DimensionUtil.getScreenHeight() - DimensionUtil.getStatusBarHeight() - DimensionUtil.dipToPx(135f)
        }

        fun enterRoom(fragmentSupport: IFragmentSupport, roomInfo: PkxdRoom.RoomListInfo) {
            // An unsupported room status shows a toast and does not enter. A supported room with
            // no network available is skipped silently.
            if (!RoomInfo.isValidRoomType(roomInfo.roomInfo.status)) {
                ToastUtil.show6("本版本不支持此房间")
            } else {
                if (NetworkUtils.isNetworkAvailable()) {
                    Transfer.getImpl(IVoiceRoomProvider::class.java).entryRoom(fragmentSupport, roomInfo.roomInfo.roomId, false)
                }
            }
        }

        fun loopRoomData() {
            Transfer.getImpl(IRoomMainPage::class.java).loopRoomDatas()
        }

        fun bindTitle(title: View, position: Int) {
        }
    }
}
