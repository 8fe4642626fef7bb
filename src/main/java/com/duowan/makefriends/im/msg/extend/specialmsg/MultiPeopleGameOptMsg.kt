/*
 * Builds and parses special IM messages that carry a pk id and an action type as JSON.
 * createMsgText writes key_pk_id, key_action_type and a fixed type of 809. The constructor reads
 * the first two back from the message text into fields, and doAction forwards them through the
 * IMultiPeopleGameMsgOptCallback dispatcher for messages received from others.
 */
package com.duowan.makefriends.im.msg.extend.specialmsg

import com.duowan.makefriends.common.provider.im.callback.ImCallBack
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.im.msg.ImMessage
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class MultiPeopleGameOptMsg(msg: ImMessage) : BaseSpecialMsg(msg) {

    companion object{
        private val logger = SLoggerFactory.getLogger("MultiPeopleGameOptMsg")

        @JvmStatic
        fun createMsgText(pkId: String, action: Int): String{
            logger.info("[createMsgText] pkId: $pkId, action: $action")
            //{"key_pk_id": "1234567", "key_action_type": 1, "type": 809}
            return JSONObject().apply {
                put("key_pk_id", pkId)
                put("key_action_type", action)
                put("type", 809)
            }.toString()
        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class ActionType
    }

    @ActionType
    private var actionType = 0
    private var pkId = ""
    /**
     * Parse failures or missing keys leave the defaults 0 and "" instead of throwing from the
     * constructor.
     */
    init {
        try {
            JSONObject(msg.msgText).apply {
                actionType = optInt("key_action_type", actionType)
                pkId = optString("key_pk_id", pkId)
            }
        } catch (err: Throwable){
            logger.error("[init]", err)
        }
    }

    override fun doAction() {
        // Messages sent by the local user are ignored, so only the receiving side reacts.
        imMessage?.takeIf {
            !it.isSendByMe
        }?.also {
            Transfer.getDispatcher(ImCallBack.IMultiPeopleGameMsgOptCallback::class.java).onMultiPeopleGameMsgOpt(pkId, actionType)
        }
    }

}
