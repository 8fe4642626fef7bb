/*
 * Holds one shared NewUserStatics. The port transformer builder makes a concrete instance from
 * this abstract class using the application context, and getReport hands out its NewUserReport.
 */
package com.duowan.makefriends.newuser.statics

import com.duowan.makefriends.framework.context.AppContext
import net.evnetra.transformer.PortTransformerBuilder
import net.evnetra.transformer.annotation.PortTransformer
import java.io.Serializable

@PortTransformer
abstract class NewUserStatics : Serializable {

    abstract fun getReport(): NewUserReport

    companion object {

        @JvmStatic
        val instance: NewUserStatics by lazy {
            PortTransformerBuilder.newBuilder(
                AppContext.instance.context,
                NewUserStatics::class.java
            ).build() as NewUserStatics
        }
    }

}
