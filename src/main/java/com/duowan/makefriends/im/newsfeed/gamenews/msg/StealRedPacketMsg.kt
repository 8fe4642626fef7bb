/*
 * Wraps a chat message whose text is a JSON object and shows it with the game-news lucky-money
 * item view. parseContent reads its content, type, title and target uid, and copies content back
 * onto the wrapped message.
 */
package com.duowan.makefriends.im.newsfeed.gamenews.msg

import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.im.chat.ChatConstant
import com.duowan.makefriends.im.msg.ImMessage
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg
import org.json.JSONObject

@DontProguard
class StealRedPacketMsg(originalMsg: ImMessage) : BaseUIMsg(originalMsg) {
    private var msgType = "1000"
    var title = ""
        private set
    var targetUid = 0L
        private set
    var content = ""
        private set
    override fun getItemViewId(): Int = ChatConstant.ChatImItemViewId.gameNewsLuckyMoney
    override fun parseContent() {
        // A null message or empty text leaves every field at its default.
        if (message == null || FP.isEmpty(message!!.msgText)) {
            return
        }
        try {
            var json = JSONObject(message!!.msgText)
            content = json.optString("content")
            message!!.content = content
            msgType = json.optString("type")
            title = json.optString("title")
            // toLong throws on an empty or non-numeric targetUid. The catch then leaves targetUid
            // at 0, and the fields assigned before it keep their parsed values.
            targetUid = json.optString("targetUid").toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
