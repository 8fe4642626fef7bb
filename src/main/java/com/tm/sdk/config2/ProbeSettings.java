/*
 * Returns the same fixed values as ProbeConfig, but subclasses can override these methods.
 */
package com.tm.sdk.config2;

public class ProbeSettings {
    public int getRank() {
        return 1;
    }

    public boolean isDebug() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

}
