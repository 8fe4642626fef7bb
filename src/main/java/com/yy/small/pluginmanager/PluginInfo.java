/*
 * Mutable public fields describing a plugin's identity, version, and load and launch settings.
 */
package com.yy.small.pluginmanager;

public class PluginInfo {
    public String pluginId;
    public String packageName;
    public String version;
    public int loadMode;
    public String launchMode;
    public int loadPriority;

}
