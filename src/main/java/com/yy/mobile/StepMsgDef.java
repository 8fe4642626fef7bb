/*
 * Gives each startup step a distinct int id, numbered in declaration order by a shared counter
 * that each constant's initializer reads and then increments.
 */
package com.yy.mobile;

/**
 * 启动步骤
 */
public class StepMsgDef {

    /**
     * Static initializers run top to bottom, so the first step gets 0 and the last one (request
     * base data) gets 18. Inserting or reordering a field shifts every later id. Because the
     * values come from this non-final field, the constants are not compile-time constants and
     * cannot serve as switch case labels.
     */
    private static int msgIdBase = 0;
    // 初始化图片和网络请求框架
    public static final int MSG_STEP_INIT_IMAGE_AND_REQUEST_MANAGER = msgIdBase++ ;
    // 初始化线上问题收集
    public static final int MSG_STEP_INIT_CRASH_SDK = msgIdBase++;
    // 初始化插件化新框架
    public static final int MSG_STEP_SMALL_INIT_PRE_SETUPSMALL = msgIdBase++;
    // 初始化插件化新框架
    public static final int MSG_STEP_SMALL_INIT_SETUPSMALL = msgIdBase++;
    // 关于ANR问题的检测
    public static final int MSG_STEP_NEWANR_DETECTOR = msgIdBase++;
    // yLink 框架初始化
    public static final int MSG_STEP_YLINK_INIT = msgIdBase++;
    // CoreManager初始化
    public static final int MSG_STEP_COREMANAGER_INIT = msgIdBase++;
    // NAV 服务初始化
    public static final int MSG_STEP_NAV_REST = msgIdBase++;
    // 插件管理器初始化
    public static final int MSG_STEP_PLUGINMANAGER = msgIdBase++;
    // 全局activity管理
    public static final int MSG_STEP_GLOBAL_ACTIVITY_MANAGER = msgIdBase++;
    // 初始化插件化新框架
    public static final int MSG_STEP_SMALL_INIT_ACTIVEPLUGIN = msgIdBase++;
    // db服务初始化
    public static final int MSG_STEP_DBMANAGER_INIT = msgIdBase++;
    // 部分Core初始化
    public static final int MSG_STEP_COREMANAGER_POST_INIT = msgIdBase++;
    // 前后台服务初始化
    public static final int MSG_STEP_FORE_BACKGROUND_CORE_INIT = msgIdBase++;
    // 统计服务
    public static final int MSG_STEP_STATISTIC_SERVICE = msgIdBase++;
    // 泄漏内存监测
    public static final int MSG_STEP_LEAKCANARY = msgIdBase++;
    // 广告位查询
    public static final int MSG_STEP_ADPOSMONITORCORE_QUERY = msgIdBase++;
    // 请求直播导航数据
    public static final int MSG_STEP_REQUEST_LIVE_NAV_DATA = msgIdBase++;
    // 请求基础数据
    public static final int MSG_STEP_REQUEST_BASE_DATA = msgIdBase++;
}
