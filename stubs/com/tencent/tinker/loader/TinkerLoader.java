// Stand-in for Tencent Tinker (hot-patch framework): the patch loader. It looks for an installed patch
// in the app's files dir and loads none: with no patch the app runs as built; a patch found is reported
// as not loaded, since this stand-in has no dex or resource patching.
package com.tencent.tinker.loader;

import android.content.Intent;
import android.os.SystemClock;

import com.tencent.tinker.loader.app.TinkerApplication;

import java.io.File;

public class TinkerLoader {

    public static final String PATCH_DIRECTORY_NAME = "tinker";
    public static final String PATCH_INFO_NAME = "patch.info";

    public static final String INTENT_RETURN_CODE = "intent_return_code";
    public static final String INTENT_PATCH_COST_TIME = "intent_patch_cost_time";

    public static final int ERROR_LOAD_DISABLE = -1;
    public static final int ERROR_LOAD_PATCH_DIRECTORY_NOT_EXIST = -2;
    public static final int ERROR_LOAD_PATCH_INFO_NOT_EXIST = -3;

    public static File getPatchDirectory(TinkerApplication app) {
        return new File(app.getFilesDir(), PATCH_DIRECTORY_NAME);
    }

    public Intent tryLoad(TinkerApplication app) {
        long begin = SystemClock.elapsedRealtime();
        Intent result = new Intent();
        File patchDirectory = getPatchDirectory(app);
        int code;
        if (!patchDirectory.exists()) {
            code = ERROR_LOAD_PATCH_DIRECTORY_NOT_EXIST;
        } else if (!new File(patchDirectory, PATCH_INFO_NAME).exists()) {
            code = ERROR_LOAD_PATCH_INFO_NOT_EXIST;
        } else {
            code = ERROR_LOAD_DISABLE;
        }
        result.putExtra(INTENT_RETURN_CODE, code);
        result.putExtra(INTENT_PATCH_COST_TIME, SystemClock.elapsedRealtime() - begin);
        return result;
    }
}
