/*
 * Contract for the full-service broadcast model. It holds a blocking deque of AllRoomGiftInfo
 * items, joins the room from a fragment and reports the outcome as a Boolean, and shows a rich
 * gift broadcast in a TextView inside a MarqueeLayout.
 */
package com.duowan.makefriends.common.provider.broadcast.api

import android.support.v4.app.Fragment
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.broadcast.data.AllRoomGiftInfo
import com.duowan.makefriends.framework.ui.widget.MarqueeLayout
import java.util.concurrent.LinkedBlockingDeque

interface FullServiceBroadcastModelPorxy {
    val broadcastQeuue: LinkedBlockingDeque<AllRoomGiftInfo>
    fun init()
    fun joinXhRoom(fragment: IFragmentSupport, callback: (Boolean) -> Unit)
    fun showRichGiftBroadcast(allRoomGiftInfo: AllRoomGiftInfo, textView: TextView, mMarqueeLayout: MarqueeLayout, fragment: Fragment)
}
