package com.duowan.makefriends.tpatch.service;

import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;

/**
 * Receives the outcome of a patch; the patch file is removed once it has been applied.
 */
public class TPatchResultService extends AbstractResultService {

    private static final String TAG = "Tinker.TPatchResultService";

    @Override
    public void onPatchResult(boolean success, String patchPath) {
        TinkerLog.i(TAG, "patch result: success %b, path %s", success, patchPath);
        if (success && patchPath != null) {
            File patchFile = new File(patchPath);
            if (patchFile.isFile() && !patchFile.delete()) {
                TinkerLog.w(TAG, "could not delete applied patch %s", patchPath);
            }
        }
    }
}
