/*
 * Gives one lazily built access point to PopWindowReport, created by PortTransformerBuilder with
 * the application context.
 */
package com.duowan.makefriends.home.statis

import com.duowan.makefriends.framework.context.AppContext
import net.evnetra.transformer.PortTransformerBuilder
import net.evnetra.transformer.annotation.PortTransformer
import java.io.Serializable

@PortTransformer
abstract class PopWindowStatics : Serializable {

    abstract fun getPopWindowReport(): PopWindowReport

    companion object {
        /**
         * Built only on first access, then reused. The cast throws if build returns another type.
         */
        val instance by lazy {
            PortTransformerBuilder
                .newBuilder(AppContext.instance.context, PopWindowStatics::class.java)
                .build() as PopWindowStatics
        }
    }
}
