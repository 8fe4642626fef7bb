/*
 * Adds url, sha1 and ruleId, the server-side fields, to PluginInfo.
 */
package com.yy.small.pluginmanager;

public class ServerPluginInfo extends PluginInfo {
    public String url;
    public String sha1;
    public String ruleId;
}
