/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.duowan.makefriends.xunhuan.chat.util

class SendChatMsgRes {
    companion object
}
