/*
 * A bottom bar for the normal room that extends XhRoomBottomBarView, passing its three
 * constructors straight to the parent and supplying the fragment the bar attaches to.
 */
package com.duowan.makefriends.xunhuan.normalroom.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.xunhuan.chat.ui.XhChatBoardFragment
import com.duowan.makefriends.xunhuan.common.ui.widget.XhRoomBottomBarView

class XhNormalRoomBottomBarView : XhRoomBottomBarView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun createAttachFragment(): BaseSupportFragment? {
        // The result is whatever the finder returns for XhChatBoardFragment in this view's
        // context, and it may be null as the return type allows.
        return SupportFragmentFinder.findFragmentSafely(context, XhChatBoardFragment::class.java)
    }
}
