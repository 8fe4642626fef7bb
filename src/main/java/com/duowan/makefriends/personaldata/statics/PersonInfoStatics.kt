/*
 * Builds one shared transformer object the first time instance is read, using the application
 * context. Callers get report interfaces from it, such as FollowAndFansReport.
 */
package com.duowan.makefriends.personaldata.statics

import com.duowan.makefriends.framework.context.AppContext
import net.evnetra.transformer.PortTransformerBuilder
import net.evnetra.transformer.annotation.PortTransformer

@PortTransformer
abstract class PersonInfoStatics {
    abstract fun getFollowAndFansReport(): FollowAndFansReport

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the builder runs once even under concurrent
         * first access. AppContext must be ready by then.
         */
        private val instanceLazy = lazy { PortTransformerBuilder.newBuilder(AppContext.instance.getContext(), PersonInfoStatics::class.java).build() }
        @JvmStatic
        val instance: PersonInfoStatics
            get() {
                return instanceLazy.value
            }
    }
}
