// Stand-in for the MobTech SDK core (com.mob.MobSDK) under ShareSDK: keeps the app context.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile Context context;

    public static void init(Context ctx) {
        if (ctx == null) {
            throw new IllegalArgumentException("context is null");
        }
        context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
