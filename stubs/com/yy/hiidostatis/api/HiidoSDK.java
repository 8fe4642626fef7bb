package com.yy.hiidostatis.api;

import com.yy.hiidostatis.defs.StatisAPI;

/**
 * Stand-in for the hiido statistics SDK: the SDK's entry point (options and reporters).
 */
public class HiidoSDK {
    private static final HiidoSDK sInstance = new HiidoSDK();
    private Options mOptions = new Options();

    /** SDK-wide options. */
    public static class Options {
    }

    public static HiidoSDK instance() {
        return sInstance;
    }

    public void setOptions(Options options) {
        mOptions = options == null ? new Options() : options;
    }

    public Options getOptions() {
        return mOptions;
    }

    public StatisAPI createNewStatisApi() {
        return new StatisAPI();
    }
}
