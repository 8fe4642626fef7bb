// Stand-in for Tencent Tinker (hot-patch framework): installs Tinker for this process with the app's
// reporters and hands them the loader's result.
package com.tencent.tinker.lib.tinker;

import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.TinkerLoader;

public class TinkerInstaller {

    public static Tinker install(ApplicationLike applicationLike, LoadReporter loadReporter,
                                 PatchReporter patchReporter, PatchListener listener,
                                 Class<? extends AbstractResultService> resultServiceClass,
                                 UpgradePatch upgradePatch) {
        TinkerApplication app = (TinkerApplication) applicationLike.getApplication();
        // This stub's loader puts the patch directory at files/tinker, whereas Tinker itself keeps
        // patches in a tinker folder under the app's data directory.
        Tinker tinker = new Tinker(app, TinkerLoader.getPatchDirectory(app), loadReporter, patchReporter,
                listener, resultServiceClass, upgradePatch);
        Tinker.create(tinker);
        tinker.install(applicationLike.getTinkerResultIntent());
        return tinker;
    }

    public static void setLogIml(TinkerLog.TinkerLogImp imp) {
        TinkerLog.setTinkerLogImp(imp);
    }
}
