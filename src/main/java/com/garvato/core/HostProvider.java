package com.garvato.core;

/**
 * The server hosts of the current environment (EnvUriSetting), by id: HOST_DATA for the data
 * host, HOST_IDX for the index host; any other id has none (null).
 */
public class HostProvider {
    public static final int HOST_DATA = 0;
    public static final int HOST_IDX = 1;

    public static String getHostById(int id) {
        EnvUriSetting setting = EnvUriSetting.getUriSetting();
        switch (id) {
            case HOST_DATA:
                return setting.getDataDomain();
            case HOST_IDX:
                return setting.getIdxDomain();
            default:
                return null;
        }
    }
}
