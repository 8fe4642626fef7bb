/*
 * Plays a receive sound for each message that is present and not sent by the local user, then
 * passes it along the interceptor chain.
 */
package com.duowan.makefriends.im.msginterceptor.handlemsginterceptor

import com.duowan.makefriends.common.provider.audio.IGameAudioService
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.im.msg.ImMessage
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor

class MsgAudioInterceptor : IMsgInterceptor{
    override fun intercept(chain: IMsgInterceptor.Chain, lastProceed: ImMessage?): ImMessage {

        if (lastProceed != null && !lastProceed.isSendByMe) {
            Transfer.getImpl(
                IGameAudioService::class.java
            ).play("pkImMsgReceiveVoice")
        }
        // Proceeds in every case, including null, so the sound never stops the chain.
        return chain.proceed(lastProceed)
    }

}
