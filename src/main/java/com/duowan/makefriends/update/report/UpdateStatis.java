/*
 * Lazily builds one process-wide UpdateStatis through PortTransformerBuilder and exposes the
 * full-update report port.
 */
package com.duowan.makefriends.update.report;

import android.content.Context;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class UpdateStatis implements Serializable {

    /**
     * Volatile so the double-checked lock publishes a fully built instance. Only the first
     * caller's context is used to build it.
     */
    private static volatile UpdateStatis instance;
    public static UpdateStatis getInstance(Context context) {
        if(instance != null) {
            return instance;
        } else {
            synchronized (UpdateStatis.class) {
                if(instance == null) {
                    instance = PortTransformerBuilder.newBuilder(context,UpdateStatis.class).build();
                }
                return instance;
            }
        }
    }

    public abstract FullUpdateReport getFullUpdateReport();
}
