/*
 * Holds one plugin configuration: the directory name, the config version, the plugin list and a
 * server status code. Only classes in this package can set its values, and the two lookups scan
 * the list in order and return the first match or null.
 */
package com.yy.small.pluginmanager;

import java.util.Iterator;
import java.util.List;

public class PluginConfig {
    /**
     * Defaults to "plugins" unless a setter call replaces it.
     */
    private String pluginDir = "plugins";

    private String version;

    private List<ServerPluginInfo> plugins;

    private int statusCode;

    public String getPluginDir() {
        return pluginDir;
    }

    public String getVersion() {
        return version;
    }

    public List<ServerPluginInfo> getPlugins() {
        return plugins;
    }

    void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    int getStatusCode() {
        return statusCode;
    }

    void setPluginDir(String pluginDir) {
        this.pluginDir = pluginDir;
    }

    void setVersion(String version) {
        this.version = version;
    }

    void setPlugins(List<ServerPluginInfo> plugins) {
        this.plugins = plugins;
    }

    public ServerPluginInfo findPluginByIdAndVersion(String id, String version) {
        // The list must be set before any lookup; with the empty list set on server status 3, both
        // lookups return null.
        Iterator<ServerPluginInfo> iterator = plugins.iterator();
        ServerPluginInfo result;
        while (iterator.hasNext()) {
            result = iterator.next();
            if (equalsNullSafe(result.pluginId, id)
                    && equalsNullSafe(result.version, version)) {
                return result;
            }
        }

        result = null;
        return result;
    }

    public ServerPluginInfo findPluginById(String id) {
        Iterator<ServerPluginInfo> iterator = plugins.iterator();
        ServerPluginInfo result;
        while (iterator.hasNext()) {
            result = iterator.next();
            if (equalsNullSafe(result.pluginId, id)) {
                return result;
            }
        }

        result = null;
        return result;
    }

    /**
     * Treats two nulls as equal, so a lookup with a null id matches a plugin whose pluginId is
     * null; "a" and null do not match.
     */
    boolean equalsNullSafe(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

}
