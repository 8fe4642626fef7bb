/*
 * Holds fixed probe settings: rank 1, debug off, enabled, all in final methods.
 */
package com.tm.sdk.config2;

public final class ProbeConfig {

    public final int getRank() {
        return 1;
    }

    public final boolean isDebug() {
        return false;
    }

    public final boolean isEnabled() {
        return true;
    }
}
