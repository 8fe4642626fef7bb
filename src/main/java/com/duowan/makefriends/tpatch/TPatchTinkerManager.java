/*
 * Static helpers that hold an ApplicationLike and set up Tinker for the process: an exception
 * handler, patch retry, and the install with this package's reporters, listener and result
 * service. setApplicationLike must be called with a non-null value before setRetryEnabled, which
 * reads the stored field; installTinker uses its own argument instead.
 */
package com.duowan.makefriends.tpatch;

import com.duowan.makefriends.tpatch.crash.TPatchUncaughtExceptionHandler;
import com.duowan.makefriends.tpatch.reporter.TPatchLoadReporter;
import com.duowan.makefriends.tpatch.reporter.TPatchPatchListener;
import com.duowan.makefriends.tpatch.reporter.TPatchPatchReporter;
import com.duowan.makefriends.tpatch.service.TPatchResultService;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * 管理热修复工具的类，提供静态方法
 */
public class TPatchTinkerManager {
    private static ApplicationLike applicationLike = null;

    /**
     * 全局未捕获异常处理器
     */
    private static TPatchUncaughtExceptionHandler uncaughtExceptionHandler;

    /**
     * 避免多次安装，但多个进程有可能多次安装的
     */
    private static boolean installed = false;

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static void setApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    /**
     * 安装全局未捕获异常处理器，只安装一次
     */
    public static void installUncaughtExceptionHandler() {
        // The null check makes repeat calls no-ops, so the JVM-wide default handler is replaced
        // only on the first call.
        if (uncaughtExceptionHandler == null) {
            uncaughtExceptionHandler = new TPatchUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        }
    }

    /**
     * 设置补丁合成失败后是否重试
     */
    public static void setRetryEnabled(boolean enable) {
        // Throws NullPointerException if applicationLike is still null.
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enable);
    }

    /**
     * 安装Tinker，只需要传入ApplicationLike即可，已安装时忽略。
     * 使用以下回调:
     * 加载回调器 TPatchLoadReporter
     * 合成回调器 TPatchPatchReporter
     * 补丁监听器 TPatchPatchListener
     * 补丁合成结果服务 TPatchResultService
     * 补丁处理对象 new UpgradePatch()
     */
    public static void installTinker(ApplicationLike applicationLike) {
        // The flag is static, so it only guards repeat calls within one process and class loader.
        if (installed) {
            TinkerLog.w("Tinker.TPatchTinkerManager", "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(applicationLike,
                new TPatchLoadReporter(applicationLike.getApplication()),
                new TPatchPatchReporter(applicationLike.getApplication()),
                new TPatchPatchListener(applicationLike.getApplication()),
                TPatchResultService.class,
                new UpgradePatch());
        // Set only after install returns, so if TinkerInstaller.install throws, a later call tries
        // the install again.
        installed = true;
    }
}
