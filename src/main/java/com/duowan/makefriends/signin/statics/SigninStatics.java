/*
 * Holds a single, lazily created SigninStatics built by PortTransformerBuilder, through which
 * callers reach the sign-in report interface via getReport.
 */
package com.duowan.makefriends.signin.statics;

import android.content.Context;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class SigninStatics implements Serializable {
    /**
     * instance for Singleton Pattern
     */
    private volatile static SigninStatics sInstance;

    /** Get the instance of {@link SigninStatics} object */
    public static SigninStatics getInstance(Context context) {

        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the check inside the lock stops two threads from both building one. Only
        // the first caller's context is used.
        if (sInstance == null) {
            synchronized (SigninStatics.class) {
                if (sInstance == null) {
                    sInstance = PortTransformerBuilder.newBuilder(context, SigninStatics.class).build();
                }
            }
        }

    	return sInstance;
    }

    public abstract SigninReport getReport();
}
