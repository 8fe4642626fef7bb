/*
 * Entry point for the login statistics reports: getInstance returns one shared LoginStatis built
 * by PortTransformerBuilder with the application context, and its three getters hand out the
 * click, type and result reporters.
 */
package com.duowan.makefriends.login.report;

import com.duowan.makefriends.framework.context.AppContext;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class LoginStatis implements Serializable {

    public static LoginStatis getInstance() {
        return Holder.instance;
    }

    /**
     * Holder is initialised on the first getInstance call, so the build runs once, lazily, under
     * the JVM's class-initialisation locking.
     */
    private static class Holder {
        private static LoginStatis instance = PortTransformerBuilder.newBuilder(AppContext.instance.getContext(), LoginStatis.class).build();
    }

    public abstract LoginClickReport getClickReport();

    public abstract LoginTypeReport getTypeReport();

    public abstract LoginResultReport getResultReport();
}
