/*
 * Holds the single settings report hub. PortTransformerBuilder builds it lazily on the first
 * getInstance call, and it hands out the person-center, splash and AI audio reporters.
 */
package com.duowan.makefriends.settings.statis;

import android.content.Context;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class SettingsStatis implements Serializable {
    private static volatile SettingsStatis instance;

    /**
     * Double-checked locking on the volatile field: only the first caller's context reaches the
     * builder, and later contexts are ignored.
     */
    public static SettingsStatis getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (SettingsStatis.class) {
            if (instance == null) {
                instance = PortTransformerBuilder.newBuilder(context, SettingsStatis.class).build();
            }
            return instance;
        }
    }

    public abstract PersonCenterReport getPersonCenterReport();

    public abstract SplashReport getSplashReport();

    public abstract AiAudioStatis getAiAudioReport();
}
