/*
 * Handles a card info response as a plain Function1 that can stand in for a response lambda. It
 * reads the result code through the given queue's internal header appender, converts the card info
 * body to a bean, logs both and forwards them to the wrapped callback.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher

import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GetCardInfoResBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.toGetCardInfoResBean

private class SendGetCardInfoReqCallback(val queue: PKxdCpRoomLannoVo, private val callback: (Int, GetCardInfoResBean) -> Unit) :
        Function1<PkxdCpRoom.CpRoomProto, Unit> {
    override fun invoke(it: PkxdCpRoom.CpRoomProto) {
        val result = queue.headerAppender.getResultCode(it.header)
        val getCardInfoResBean = it.cardInfoRes.toGetCardInfoResBean()
        queue.logger.info("sendGetCardInfoRes result: $result, getCardInfoResBean: $getCardInfoResBean")
        callback(result, getCardInfoResBean)
    }
}
