/*
 * Base launcher for the plugin types a subclass lists: preloading parses the plugin's APK and
 * attaches the parser to its record, accepting a failed parse only for hot-fix plugins.
 */
package com.yy.android.small.launcher;

import com.yy.android.small.plugin.PluginParser;
import com.yy.android.small.plugin.PluginRecord;

public abstract class SoPluginLauncher extends PluginLauncher {

    private static final String TAG = "SoBundle";

    protected abstract String[] getSupportingTypes();

    @Override
    public boolean preloadPlugin(PluginRecord plugin) {
        String[] types = getSupportingTypes();
        // With no supported types the plugin is not preloaded.
        if (types == null) {
            return false;
        }
        PluginParser parser = PluginParser.parsePackage(plugin.apkFile());
        if (parser == null && !plugin.isHotFix()) {
            return false;
        }
        plugin.setParser(parser);
        return true;
    }
}
