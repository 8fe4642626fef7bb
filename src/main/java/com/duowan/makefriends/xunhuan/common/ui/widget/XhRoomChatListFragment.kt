/*
 * Room chat-list component that only supplies its layout to BaseComponent; its view teardown just
 * defers to the parent.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget

import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.BaseComponent

class XhRoomChatListFragment : BaseComponent() {

    override fun getLayoutId(): Int {
        return R.layout.xh_room_chatlist_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
