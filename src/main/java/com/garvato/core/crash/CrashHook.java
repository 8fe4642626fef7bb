package com.garvato.core.crash;

/**
 * Called by the crash SDK's callback on each crash: notes it in the local CrashRecord, which the
 * next start reads to tell a crash loop.
 */
public class CrashHook {
    private static final CrashHook INSTANCE = new CrashHook();

    public static CrashHook getInstance() {
        return INSTANCE;
    }

    public void onCrash() {
        CrashRecord.getInstance().recordCrash();
    }
}
