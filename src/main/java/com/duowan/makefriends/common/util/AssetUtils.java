package com.duowan.makefriends.common.util;

import android.content.Context;

import com.duowan.makefriends.framework.slog.SLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files packed in the app's assets out to the file system.
 */
public class AssetUtils {

    private static final String TAG = "AssetUtils";

    /** Copies the asset assetName to destPath (its folder is made when missing); false when it could not. */
    public static boolean copyOneFileFromAssets(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            SLog.e(TAG, "copy asset %s failed", assetName, e);
            return false;
        }
    }
}
