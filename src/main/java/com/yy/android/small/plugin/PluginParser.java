/*
 * Opens a plugin apk as a zip to confirm it has a manifest, then asks the package manager for the
 * apk's meta-data. It keeps the parsed values for reading and keeps the zip open until close is
 * called. parsePackage is the only way to build a parser, and the caller owns the result and must
 * call close to release the zip.
 */
package com.yy.android.small.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.yy.android.small.Small;

import java.io.File;
import java.util.HashMap;
import java.util.zip.ZipFile;

/**
 * Reads a plugin apk: its build version, build date and the plugins it depends on, from the
 * meta-data of its manifest ("small.buildVersion", "small.buildDate" and "small.depended", the
 * latter as "pluginId:version" pairs separated by commas).
 */
public class PluginParser {
    private final ZipFile zip;
    private final String buildVersion;
    private final String buildDate;
    private final HashMap<String, String> depended = new HashMap<>();

    private PluginParser(ZipFile zip, Bundle meta) {
        this.zip = zip;
        // With no meta-data, because there was no context or the archive could not be read, both
        // version strings stay null and the depended map stays empty.
        buildVersion = meta == null ? null : meta.getString("small.buildVersion");
        buildDate = meta == null ? null : meta.getString("small.buildDate");
        String dep = meta == null ? null : meta.getString("small.depended");
        if (dep != null) {
            for (String pair : dep.split(",")) {
                // A pair must split into exactly two parts: "a:1" is kept as a to 1, while "a",
                // "a:1:2" or an empty pair are dropped. A repeated id keeps its last version, and
                // spaces around the colon stay in the key and value.
                String[] kv = pair.trim().split(":");
                if (kv.length == 2) {
                    depended.put(kv[0], kv[1]);
                }
            }
        }
    }

    /** Null when the file is no readable apk. */
    public static PluginParser parsePackage(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try {
            ZipFile zip = new ZipFile(apk);
            // A zip without AndroidManifest.xml is not an apk; it is closed here because no parser
            // will own it.
            if (zip.getEntry("AndroidManifest.xml") == null) {
                zip.close();
                return null;
            }
            Bundle meta = null;
            // Without Small's context the apk is still accepted, only with no meta-data.
            Context context = Small.getContext();
            if (context != null) {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_META_DATA);
                if (info != null && info.applicationInfo != null) {
                    meta = info.applicationInfo.metaData;
                }
            }
            return new PluginParser(zip, meta);
        } catch (Exception e) {
            return null;
        }
    }

    public String buildVersion() {
        return buildVersion;
    }

    public String buildDate() {
        return buildDate;
    }

    /**
     * Returns the live map, so changes the caller makes show up in later calls.
     */
    public HashMap<String, String> dependedInfo() {
        return depended;
    }

    public void close() {
        // Errors while closing are swallowed, so close never throws.
        try {
            zip.close();
        } catch (Exception ignored) {
        }
    }
}
