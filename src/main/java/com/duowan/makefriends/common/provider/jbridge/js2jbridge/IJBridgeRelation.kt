/*
 * Js2JBridge bridge for friends: open the friend list or add-friend page, or add a friend by uid.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgeRelation {

    /**
     * 跳转好友列表页
     */
    fun jumpToFriendListView()


    fun jumpToAddFriendView(context: JBridgeContext)

    /**
     * 增加某个好友
     */
    fun addFriend(uid: Long)


}
