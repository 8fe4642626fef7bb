/*
 * Checks the path when a patch arrives, logs the path and the verdict, and returns OK or
 * ERROR_PATCH_NOT_EXIST to the patch loader.
 */
package com.duowan.makefriends.tpatch.reporter;

import android.content.Context;

import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;

/**
 * Accepts a received patch only when its file exists and is not empty.
 */
public class TPatchPatchListener implements PatchListener {

    private static final String TAG = "Tinker.TPatchPatchListener";

    public static final int OK = 0;
    public static final int ERROR_PATCH_NOT_EXIST = -2;

    private final Context context;

    public TPatchPatchListener(Context context) {
        this.context = context;
    }

    @Override
    public int onPatchReceived(String path) {
        File patchFile = path == null ? null : new File(path);
        // A null path, a directory, a missing file or a zero-byte file all give -2. Only an
        // existing regular file with at least one byte gives 0.
        int code = (patchFile != null && patchFile.isFile() && patchFile.length() > 0) ? OK : ERROR_PATCH_NOT_EXIST;
        TinkerLog.i(TAG, "patch received: %s, code: %d", path, code);
        return code;
    }
}
