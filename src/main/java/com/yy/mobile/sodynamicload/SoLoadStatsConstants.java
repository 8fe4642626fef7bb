package com.yy.mobile.sodynamicload;

/**
 * 统计常量内容
 */
public class SoLoadStatsConstants {
    public static final String KEY_UID = "uid";
    /**
     * ( 0 失败, 1 成功 )
     */
    public static final String VALUE_TRUE = "1";
    public static final String VALUE_FALSE = "0";
    public static final String EVENT_LOAD_SO = "loadso";

    /**
     * Longer exception texts are cut to this many characters in the "exc" value.
     */
    public static final int  MAX_EXC_LENGTH = 250;

    /**加载 so 进度 1 library*/
    public static final int STEP_LIBRARY = 1;
    /**加载 so 进度 2 file*/
    public static final int STEP_FILE = 2;

    /**
     * Keys of the "loadso" event map. path and sopath are only added for failed library-step
     * loads.
     */
    public static class StatsKeys {
        /**加载 so 的结果( 0 失败, 1 成功 )*/
        public  static final String KEY_RES = "res";
        /**加载 so 名称*/
        public static final String KEY_NAME = "name";
        /**加载 so 的阶段，1 库机制加载，2 文件加载*/
        public static final String KEY_LOT = "lot";
        /**异常信息描述，加载 so 异常信息*/
        public static final String KEY_EXC = "exc";
        /**加载 so 出现异常或者失败时，记录 class loader 的类名*/
        public static final String KEY_PATH = "path";
        /**加载 so 出现异常或者失败时，记录 so 文件所在路径的内容*/
        public static final String KEY_SOPATH = "sopath";
    }

    /**
     * Only names listed here are tried from the configured directory first. Every other library
     * goes straight to System.loadLibrary.
     */
    public static class LibNames {
        public static final String STACKBLUR = "stackblur"; //可通过 System.load 从文件加载的 so
    }

}
