package com.garvato.core.config;

/**
 * A config of one business code of the mobile config service; bssVersion is the version of the
 * last load (0: none), which the next request sends so the service can answer only changes.
 */
public abstract class BssConfig extends ConfigModel {
    private long bssVersion;

    public abstract BssCode.Code getBssCode();

    public long getBssVersion() {
        return bssVersion;
    }

    public void setBssVersion(long bssVersion) {
        this.bssVersion = bssVersion;
    }
}
