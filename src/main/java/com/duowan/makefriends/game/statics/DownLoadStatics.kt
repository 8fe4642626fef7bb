/*
 * Builds a DownLoadStatics instance lazily through PortTransformerBuilder, using the application
 * context, and exposes it as instance. That instance supplies a ModulerDownLoadReport and is
 * registered with Transfer.
 */
package com.duowan.makefriends.game.statics

import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import java.io.Serializable
import net.evnetra.transformer.PortTransformerBuilder
import net.evnetra.transformer.annotation.PortTransformer

@PortTransformer
abstract class DownLoadStatics : Serializable {

    companion object {
        @JvmStatic
        val instance by lazy {
            PortTransformerBuilder.newBuilder(AppContext.applicationContext, DownLoadStatics::class.java).build() as DownLoadStatics
        }

        /**
         * Reading instance here forces the lazy build, so registration happens as soon as the
         * companion is initialized rather than on first use.
         */
        init {
            Transfer.register(instance)
        }
    }
    abstract fun getReport(): ModulerDownLoadReport

}
