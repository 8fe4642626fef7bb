package com.yy.android.small.launcher;

import com.yy.android.small.Small;
import com.yy.android.small.plugin.PluginRecord;
import com.yy.android.small.util.PluginDexLoader;
import com.yy.small.pluginmanager.logging.PluginLog;

/**
 * Launches plugins shipped as apk files: once the apk parses, its code is added to the host's
 * class loader and its resources to the host's assets.
 */
public class ApkPluginLauncher extends SoPluginLauncher {
    private static final String[] TYPES = {"apk"};

    @Override
    protected String[] getSupportingTypes() {
        return TYPES;
    }

    @Override
    public void loadPlugin(PluginRecord record) {
        try {
            PluginDexLoader.installPlugin(Small.getContext().getClassLoader(), record.id(), record.version(),
                    record.apkFile(), false);
        } catch (Exception e) {
            PluginLog.error("ApkPluginLauncher", "cannot load plugin %s: %s", record.id(), e);
            return;
        }
        Small.updateResource();
    }
}
