/*
 * Installs a plugin into its own directory, from either a downloaded file or an apk shipped with
 * the app. Both paths first wipe and recreate the target directory, then run their steps in a
 * fixed order and stop at the first one that fails. The result is true only when every step
 * succeeds; any exception is caught, logged and turned into false.
 */
package com.yy.small.pluginmanager;

import com.yy.small.pluginmanager.file.FileUtils2;
import com.yy.small.pluginmanager.logging.PluginLog;

import java.io.File;

class PluginInstaller {

    private static String LOG_TAG = "PluginInstaller";

    /**
     * install the downloaded plugin from upgrade temp directory
     *
     * @param fromZipFile plugin file from the unzip
     * @param toPluginDir target plugin dir
     * @param pluginInfo  plugin info
     */
    boolean installPlugin(File fromZipFile, String toPluginDir, PluginInfo pluginInfo) {
        boolean result = true;
        PluginLog.info(LOG_TAG, "install plugin, dest path: %s", toPluginDir);
        try {
            File fTargetPluginDir = new File(toPluginDir);
            // Any earlier install at this path is deleted first, so files from an old version
            // cannot mix with the new ones.
            prepareDirectory(fTargetPluginDir);
            // The || chain short-circuits: a failed apk copy skips unzipping, and a failed unzip
            // skips the directory scan. The same downloaded file is both copied whole as the
            // plugin apk and unzipped into the directory.
            if (!copyApk(fromZipFile, fTargetPluginDir, pluginInfo)
                    || !copyManifest(fromZipFile, toPluginDir)
                    || !verifyPluginDir(fTargetPluginDir)) {
                result = false;
            }

        } catch (Exception e) {
            result = false;
            PluginLog.error(LOG_TAG, "install plugin error: %s", e);
        }
        return result;
    }

    /**
     * install the built in plugin from the .apk raw file
     *
     * @param sourceApk    the source apk file
     * @param toPluginDir  target plugin dir
     * @param pluginInfo   plugin info
     */
    boolean installPluginFromApk(File sourceApk, String toPluginDir, PluginInfo pluginInfo) {
        boolean result = true;
        PluginLog.info(LOG_TAG, "install plugin from apk, dest path: %s", toPluginDir);
        try {
            File fTargetPluginDir = new File(toPluginDir);
            prepareDirectory(fTargetPluginDir);
            if (!copySoLib(sourceApk, fTargetPluginDir, pluginInfo)) {
                result = false;
            } else if (!copyManifest(new File(fTargetPluginDir, getApkFileName(pluginInfo)), toPluginDir)) {
                result = false;
            }
            else if (!verifyPluginDir(fTargetPluginDir)) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
            PluginLog.error(LOG_TAG, "install plugin error: %s", e);
        }
        return result;
    }

    private boolean copyManifest(File fromZipFile, String toPluginDir) {
        if (!FileUtils2.unzip(fromZipFile, toPluginDir)) {
            PluginLog.error(LOG_TAG, "install plugin failed by installing plugin manifest, src: %s, dest: %s", fromZipFile, toPluginDir);
        } else {
            return true;
        }
        return false;
    }

    private boolean copyApk(File fromZipFile, File fTargetPluginDir, PluginInfo pluginInfo) {
        File fTempApkFile = new File(fTargetPluginDir, getApkFileName(pluginInfo));
        if (!FileUtils2.copyFile(fromZipFile, fTempApkFile)) {
            PluginLog.error(LOG_TAG, "install plugin failed by installing plugin apk, src: %s, dest: %s", fromZipFile, fTempApkFile);
        } else {
            return true;
        }
        return false;
    }
    
    private boolean copySoLib(File sourceApk, File fTargetPluginDir, PluginInfo pluginInfo) {
        // Pulls the armeabi-v7a entry lib<package>.so out of the source apk and gives the apk file
        // name as the name to write in the target directory; for package com.a.b the entry is
        // lib/armeabi-v7a/libcom_a_b.so.
        return FileUtils2.unzip(sourceApk, "lib/armeabi-v7a/" + buildSoFileName(pluginInfo.packageName), fTargetPluginDir.getAbsolutePath(), getApkFileName(pluginInfo));
    }

    private boolean verifyPluginDir(File fTargetPluginDir) {
        // Only a file named exactly classes.dex triggers the dex step; list() returns null when
        // the path is not a readable directory, and the resulting exception is caught by the
        // install methods as a failure.
        for (String file : fTargetPluginDir.list()) {
            PluginLog.info(LOG_TAG, "file: %s", file);
            if ("classes.dex".equals(file)) {
                if (!generateOptimizedDex(fTargetPluginDir.getAbsolutePath(), file)) {
                    return false;
                }
            }
        }

        return true;
    }

    private void prepareDirectory(File fTargetPluginDir) {
        if (fTargetPluginDir.exists()) {
            FileUtils2.deleteRecursively(fTargetPluginDir);
        }

        if (!fTargetPluginDir.exists() && !fTargetPluginDir.mkdirs()) {
            PluginLog.error(LOG_TAG, "make plugin dir failed, path: %s", fTargetPluginDir.getAbsolutePath());
        }
    }

    private boolean generateOptimizedDex(String dir, String dexFile) {
        PluginLog.info(LOG_TAG, "generate optimized dex, dir: %s, file: %s", dir, dexFile);
        //TODO Generate optimized dex.
        return true;
    }

    static String getApkFileName(PluginInfo pluginInfo) {
        return buildApkFileName(pluginInfo.packageName);
    }

    static String buildApkFileName(String packageName) {
        // The dot is escaped because replaceAll takes a regex, where a bare dot would replace
        // every character; com.a.b becomes libcom_a_b.apk.
        return "lib" + packageName.replaceAll("\\.", "_") + ".apk";
    }

    static String buildSoFileName(String packageName) {
        return "lib" + packageName.replaceAll("\\.", "_") + ".so";
    }

}
