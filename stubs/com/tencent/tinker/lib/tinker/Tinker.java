// Stand-in for Tencent Tinker (hot-patch framework): the installed Tinker of this process, holding the
// reporters and the load result the loader gave.
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.loader.TinkerLoader;
import com.tencent.tinker.loader.TinkerRuntimeException;

import java.io.File;

public class Tinker {

    private static Tinker sInstance;

    final Context context;
    final File patchDirectory;
    final LoadReporter loadReporter;
    final PatchReporter patchReporter;
    final PatchListener listener;
    final Class<? extends AbstractResultService> resultServiceClass;
    final UpgradePatch upgradePatch;
    int loadCode;

    Tinker(Context context, File patchDirectory, LoadReporter loadReporter, PatchReporter patchReporter,
           PatchListener listener, Class<? extends AbstractResultService> resultServiceClass,
           UpgradePatch upgradePatch) {
        this.context = context;
        this.patchDirectory = patchDirectory;
        this.loadReporter = loadReporter;
        this.patchReporter = patchReporter;
        this.listener = listener;
        this.resultServiceClass = resultServiceClass;
        this.upgradePatch = upgradePatch;
    }

    static synchronized void create(Tinker tinker) {
        if (sInstance != null) {
            throw new TinkerRuntimeException("Tinker instance is already set.");
        }
        sInstance = tinker;
    }

    public static synchronized Tinker with(Context context) {
        if (sInstance == null) {
            throw new TinkerRuntimeException("you must install tinker before get tinker sInstance");
        }
        return sInstance;
    }

    void install(Intent loadResult) {
        // Tinker's own install parses the whole load result (patch info and the dex, library and
        // resource checks) before it reports; this stub reads only the return code and the cost
        // time.
        loadCode = loadResult == null ? TinkerLoader.ERROR_LOAD_DISABLE
                : loadResult.getIntExtra(TinkerLoader.INTENT_RETURN_CODE, TinkerLoader.ERROR_LOAD_DISABLE);
        long cost = loadResult == null ? 0 : loadResult.getLongExtra(TinkerLoader.INTENT_PATCH_COST_TIME, 0);
        loadReporter.onLoadResult(patchDirectory, loadCode, cost);
    }

    public int getLoadCode() {
        return loadCode;
    }
}
