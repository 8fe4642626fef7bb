/*
 * Holds one process-wide instance whose abstract getters PortTransformerBuilder fills in, handing
 * callers the report interfaces declared alongside.
 */
package com.duowan.makefriends.voiceroom.common.statics

import com.duowan.makefriends.framework.context.AppContext
import net.evnetra.transformer.PortTransformerBuilder
import net.evnetra.transformer.annotation.PortTransformer

@PortTransformer
abstract class VoiceRoomCommonStatics {
    abstract fun getFollowAndFansReport(): FollowAndFansReport

    abstract fun getCpRoomReport(): CpRoomReport

    companion object {

        /**
         * Built on the first read of instance, using the application context. Kotlin's default
         * lazy is synchronized, so it is built once.
         */
        private val instanceLazy = lazy {
            PortTransformerBuilder.newBuilder(AppContext.getContext(), VoiceRoomCommonStatics::class.java)
                .build()
        }

        @JvmStatic
        val instance: VoiceRoomCommonStatics
            get() = instanceLazy.value
    }
}
