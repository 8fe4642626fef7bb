/*
 * Writes one info line per synthesis result, with the patch path, the success flag and the time
 * taken in milliseconds.
 */
package com.duowan.makefriends.tpatch.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;

/**
 * Logs the outcome of synthesizing a received patch.
 */
public class TPatchPatchReporter implements PatchReporter {

    private static final String TAG = "Tinker.TPatchPatchReporter";

    private final Context context;

    public TPatchPatchReporter(Context context) {
        this.context = context;
    }

    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        // Failures are logged at info level too and differ only in the success flag.
        TinkerLog.i(TAG, "patch result, path: %s, success: %b, cost: %d ms", patchFile, success, cost);
    }
}
