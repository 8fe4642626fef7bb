/*
 * Receives a plugin id; handed to the updater by updateSinglePlugin.
 */
package com.yy.small.pluginmanager;

public interface SinglePluginCallback {
    public void onPluginUpdated(String pluginId);
}
