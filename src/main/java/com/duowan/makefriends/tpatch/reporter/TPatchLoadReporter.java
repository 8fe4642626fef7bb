package com.duowan.makefriends.tpatch.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;

/**
 * Logs what the patch loader found at start; with no patch the app runs as installed.
 */
public class TPatchLoadReporter implements LoadReporter {

    private static final String TAG = "Tinker.TPatchLoadReporter";

    private final Context context;

    public TPatchLoadReporter(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadResult(File patchDirectory, int loadCode, long cost) {
        TinkerLog.i(TAG, "patch load result, path: %s, code: %d, cost: %d ms", patchDirectory, loadCode, cost);
    }
}
