/*
 * Date-room variant of the room bottom bar whose one change is to supply, as its attached
 * fragment, the XhChatBoardFragment found through the view's context.
 */
package com.duowan.makefriends.xunhuan.dateroom.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.xunhuan.chat.ui.XhChatBoardFragment
import com.duowan.makefriends.xunhuan.common.ui.widget.XhRoomBottomBarView

class XhDateRoomBottomBarView : XhRoomBottomBarView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The result may be null, as the nullable return type allows, when no such fragment is found
     * for this context.
     */
    override fun createAttachFragment(): BaseSupportFragment? {
        return SupportFragmentFinder.findFragmentSafely(context, XhChatBoardFragment::class.java)
    }
}
