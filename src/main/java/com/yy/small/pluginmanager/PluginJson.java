/*
 * Converts plugin configurations between JSON and PluginConfig objects. It handles two formats.
 * The first is the server response, whose data object carries a status code and a pluginList; its
 * entries get defaults from three static tables keyed by plugin id. The second is the locally
 * stored format, written by toJsonString and toJson and read back by parsePluginConfig with the
 * same key names. Parse failures yield null rather than throwing, and toJsonString yields an empty
 * string on failure.
 */
package com.yy.small.pluginmanager;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.small.pluginmanager.logging.PluginLog;
import com.yy.small.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PluginJson {

    /**
     * Default tables keyed by plugin id string; an entry is used only when a server plugin object
     * leaves out the matching key.
     */
    private static final Map<String, String> PLUGIN_PACKAGE_NAMES = new HashMap<>();
    private static final Map<String, Integer> DEFAULT_LOAD_MODES = new HashMap<>();
    private static final Map<String, String> DEFAULT_LAUNCH_MODES = new HashMap<>();

    static {
        // 默认插件对应的名字
        PLUGIN_PACKAGE_NAMES.put("3", "net.wequick.example.small.app.detail");
        PLUGIN_PACKAGE_NAMES.put("5", "net.wequick.example.small.lib.utils");
        PLUGIN_PACKAGE_NAMES.put("6", "com.example.mysmall.lib.style");
        PLUGIN_PACKAGE_NAMES.put("7", "net.wequick.example.small.lib.homeapi");
        PLUGIN_PACKAGE_NAMES.put("8", "net.wequick.example.small.lib.mineapi");
        PLUGIN_PACKAGE_NAMES.put("9", "net.wequick.example.lib.analytics");
        PLUGIN_PACKAGE_NAMES.put("10", "net.wequick.example.small.app.main");
        PLUGIN_PACKAGE_NAMES.put("11", "net.wequick.example.small.app.home");
        PLUGIN_PACKAGE_NAMES.put("12", "net.wequick.example.small.app.mine");

        // 默认插件对应的loadmode
        DEFAULT_LOAD_MODES.put("3", 1);

        // 默认插件对应的launchmode
        DEFAULT_LAUNCH_MODES.put("10", "ACTION_MAIN");
        DEFAULT_LAUNCH_MODES.put("3", "ACTION_DETAIL");
    }

    static String toJsonString(PluginConfig pluginConfig) {
        String result = "";
        try {
            JSONObject pluginConfigJson = new JSONObject();

            pluginConfigJson.put("pluginDir", pluginConfig.getPluginDir());
            pluginConfigJson.put("version", pluginConfig.getVersion());

            JSONArray plugins = new JSONArray();
            List<ServerPluginInfo> serverPlugins = pluginConfig.getPlugins();
            // The plugin list must be non-null; otherwise the exception is caught and the empty
            // string is returned, which savePluginsToRun treats as nothing to save.
            for (ServerPluginInfo serverPlugin : serverPlugins) {
                plugins.put(toJson(serverPlugin));
            }

            pluginConfigJson.put("plugins", plugins);
            result = pluginConfigJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Writes the key names parsePluginConfig reads back, including sha1 and loadPriority; putting
     * a null value removes that key, so the reader then sees the empty default.
     */
    static JSONObject toJson(ServerPluginInfo serverPluginInfo) throws JSONException {
        JSONObject serverPlugin = new JSONObject();
        serverPlugin.put("id", serverPluginInfo.pluginId);
        serverPlugin.put("version", serverPluginInfo.version);
        serverPlugin.put("packageName", serverPluginInfo.packageName);
        serverPlugin.put("launchMode", serverPluginInfo.launchMode);
        serverPlugin.put("loadMode", serverPluginInfo.loadMode);
        serverPlugin.put("url", serverPluginInfo.url);
        serverPlugin.put("sha1", serverPluginInfo.sha1);
        serverPlugin.put("ruleId", serverPluginInfo.ruleId);
        serverPlugin.put("loadPriority", serverPluginInfo.loadPriority);
        return serverPlugin;
    }

    static PluginConfig parseServerConfig(String content) {
        PluginConfig result = null;

        try {

            result = new PluginConfig();

            JSONObject serverJson = new JSONObject(content);
            JSONObject dataJson = serverJson.optJSONObject("data");

            // A missing statusCode counts as 2, so it follows the failure branch; a missing data
            // object throws here and ends in the catch, returning null.
            int statusCode = dataJson.optInt("statusCode", 2);
            result.setStatusCode(statusCode);

            // Status 3 is treated as success with no plugins: an empty list, the default plugin
            // directory and a null version. Any other non-zero status reports a failure event with
            // the raw response and returns null; only 0 parses the plugin list.
            if (statusCode == 3) {
                StatisticsReporter.reportEvent("GET_CONFIG_SUCCESS", "");
                result.setPlugins(new ArrayList<ServerPluginInfo>());
            } else if (statusCode != 0) {
                PluginLog.error("PluginUpdater", "server res = %d failed", statusCode);

                Property property = new Property();
                property.putString("message", content == null ? "" 
                	 : content) ;
                StatisticsReporter.reportEvent("GET_CONFIG_FAILURE", "parse_error",
 property);
                result = null;
            } else {

                result.setPluginDir(dataJson.optString("pluginDir", "plugins"));
                result.setVersion(dataJson.optString("version", "1.0.0"));

                List<ServerPluginInfo> plugins = new ArrayList<>();
                JSONArray pluginsJson = dataJson.optJSONArray("pluginList");
                JSONObject pluginJson;

                // A missing pluginList throws and makes the whole parse return null; a non-object
                // entry reaches parsePluginInfo as null and fails the same way.
                for (int i = 0; i < pluginsJson.length(); i++) {
                    pluginJson = pluginsJson.optJSONObject(i);
                    plugins.add(parsePluginInfo(pluginJson));
                }

                result.setPlugins(plugins);
                StatisticsReporter.reportEvent("GET_CONFIG_SUCCESS", "");
            }
        } catch (Exception e) {
            PluginLog.error("JSON", "parse server plugins error: %s", e);
            result = null;
        }

        return result;
    }

    static ServerPluginInfo parsePluginInfo(JSONObject pluginJson) {
        ServerPluginInfo serverPluginInfo = new ServerPluginInfo();
        serverPluginInfo.pluginId = pluginJson.optString("id");
        serverPluginInfo.version = pluginJson.optString("version");

        // apply default package, loadModel and launchMode
        String defPackageName = PLUGIN_PACKAGE_NAMES.get(serverPluginInfo.pluginId);
        if (defPackageName == null) {
            defPackageName = "";
        }

        serverPluginInfo.packageName = pluginJson.optString("packageName", defPackageName);

        Integer defLoadMode = DEFAULT_LOAD_MODES.get(serverPluginInfo.pluginId);
        if (defLoadMode == null) {
            defLoadMode = 0;
        }

        serverPluginInfo.loadMode = pluginJson.optInt("loadMode", defLoadMode);

        String defLaunchMode = DEFAULT_LAUNCH_MODES.get(serverPluginInfo.pluginId);
        if (defLaunchMode == null) {
            defLaunchMode = "";
        }

        serverPluginInfo.launchMode = pluginJson.optString("launchMode", defLaunchMode);

        serverPluginInfo.url = pluginJson.optString("url");
        // The server's md5 value is stored in the sha1 field; loadPriority is not read here and
        // stays 0.
        serverPluginInfo.sha1 = pluginJson.optString("md5");
        serverPluginInfo.ruleId = pluginJson.optString("ruleId");

        return serverPluginInfo;
    }

    static PluginConfig parseSavedPluginConfig(String config) {
        return parsePluginConfig(config);
    }

    /**
     * Reads the layout written by toJsonString, with the same key names; absent keys come back as
     * the empty strings or 0 that the opt methods return. Null or empty input returns null without
     * parsing, and malformed JSON returns null.
     */
    static PluginConfig parsePluginConfig(String config) {
        PluginConfig result = null;
        if (config == null || config.isEmpty()) {
            return result;
        }

        try {
            result = new PluginConfig();
            JSONObject json = new JSONObject(config);

            result.setPluginDir(json.optString("pluginDir"));
            result.setVersion(json.optString("version"));

            List<ServerPluginInfo> plugins = new ArrayList<>();
            JSONObject pluginJson;
            ServerPluginInfo plugin;
            JSONArray pluginsJson = json.optJSONArray("plugins");

            for (int i = 0; i < pluginsJson.length(); i++) {
                pluginJson = pluginsJson.optJSONObject(i);
                plugin = new ServerPluginInfo();
                plugin.pluginId = pluginJson.optString("id");
                plugin.packageName = pluginJson.optString("packageName");
                plugin.version = pluginJson.optString("version");
                plugin.loadMode = pluginJson.optInt("loadMode");
                plugin.launchMode = pluginJson.optString("launchMode");
                plugin.url = pluginJson.optString("url");
                plugin.sha1 = pluginJson.optString("sha1");
                plugin.ruleId = pluginJson.optString("ruleId");
                plugin.loadPriority = pluginJson.optInt("loadPriority");
                plugins.add(plugin);
            }

            result.setPlugins(plugins);

        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

}
