/*
 * Provides the single shared entry point to the report interfaces: getInstance builds one
 * GameStatics through PortTransformerBuilder and returns that same object on later calls, and the
 * abstract getters hand out the individual report objects.
 */
package com.duowan.makefriends.game.report;

import android.content.Context;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class GameStatics implements Serializable {

    /**
     * volatile so that the double-checked lock in getInstance lets other threads see a fully built
     * instance.
     */
    private static volatile GameStatics mInstance = null;

    public static GameStatics getInstance(Context context) {
        if (null != mInstance) {
            return mInstance;
        }

        synchronized (GameStatics.class) {
            // Only the context from the first call is used; once the instance exists, later calls
            // ignore their argument.
            if (mInstance == null) {
                mInstance = PortTransformerBuilder.newBuilder(context, GameStatics.class).build();
            }
            return mInstance;
        }
    }


    public abstract GameRoomReport getGameRoomReport();

    public abstract SingleGameReport getSingleGameReport();

    public abstract VoiceRoomAndCardReport getVoiceRoomAndCardReport();

}
