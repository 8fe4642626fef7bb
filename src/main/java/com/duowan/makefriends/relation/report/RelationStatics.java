/*
 * Holds one lazily built, process-wide RelationStatics that hands out the report interfaces.
 */
package com.duowan.makefriends.relation.report;

import android.content.Context;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class RelationStatics implements Serializable{

    private static volatile RelationStatics instance;

    /**
     * Double-checked locking on the volatile field: once the instance is built, the fast path
     * returns without locking. Only the first caller's context reaches the builder; later contexts
     * are ignored.
     */
    public static RelationStatics getInstance(Context context) {
        if (instance != null) return instance;
        synchronized (RelationStatics.class) {
            if (instance == null) {
                instance = PortTransformerBuilder.newBuilder(context, RelationStatics.class).build();
            }
            return instance;
        }
    }

    public abstract FaceToFaceReport getFaceToFaceReport();
}
