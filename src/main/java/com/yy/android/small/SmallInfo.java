/*
 * Plain public settings holder for the plugin framework: app identity, user id, load mode, plugin
 * directories, build and debug flags, and the plugin environment, whose values are the
 * PlUGIN_ENV_* constants below.
 */
package com.yy.android.small;

public class SmallInfo {
    public String appId;
    public String channel;
    public String appVer;
    public long uid;
    public int loadMode;

    public String pluginDownloadRootDir = null;
    public String pluginInstallRootDir = null;
    public String builtinPluginsDir = null;
    /**
     * 打包时的BaseSdk版本号
     */
    public String baseSdkBuildVersion;
    public int pluginEnvType; //插件的环境类型 0:生产环境,1:测试环境, 2:测试用本地apk环境
    public boolean isDebuggable;
    /**
     * 当前是否是debug 主包或者其内置插件包
     */
    public boolean isDebugPackage;

    public static final int PlUGIN_ENV_PRODUCT = 0;
    public static final int PlUGIN_ENV_TEST = 1;
    public static final int PlUGIN_ENV_LOCAL = 2;
}
