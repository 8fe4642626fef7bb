/*
 * Stores plugin state in one private SharedPreferences file under two keys. The first,
 * localPlugins, is a JSON object mapping plugin id to version to plugin data; the second,
 * pluginsToRun, is a full PluginConfig serialized by PluginJson. All access goes through the
 * static application context, so init must be called before any load or save, or getPreferences
 * dereferences a null context. Writes use apply, so they are queued and may not be on disk when
 * the save methods return.
 */
package com.yy.small.pluginmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.small.pluginmanager.logging.PluginLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PluginPreferences {
    private static final String LOG_TAG = "PluginPreferences";

    private static final String PREFERENCES_NAME = "PLUGIN_PREFERENCES";

    private static final String KEY_PLUGIN_DIR = "pluginDir";

    private static final String KEY_VERSION = "version";
    
    private static final String KEY_PLUGINS = "plugins";

    private static final String KEY_ID = "id";

    private static final String KEY_LAUNCH_MODE = "launchmode";

    private static final String KEY_SETUP_ACTION = "setupAction";

    private static final String KEY_APP_VERSION = "version";

    private static final String KEY_PACKAGE_NAME = "packageName";
    
    private static Context appContext;

    /**
     * 加载本地可用并且存在的插件列表
     * @return local available plugins
     */
    public static HashMap<String, HashMap<String, ServerPluginInfo>> loadLocalPlugins() {
        // The result maps plugin id to a map of version to plugin info; an id with no versions is
        // left out, and with nothing stored the map is empty.
        HashMap<String, HashMap<String, ServerPluginInfo>> result = new HashMap<>();

        SharedPreferences preferences = getPreferences();
        String localPluginsText = preferences.getString("localPlugins", null);

        PluginLog.info(LOG_TAG, "read local available plugins: %s",  localPluginsText);
        if (localPluginsText != null) {
            try {
                JSONObject localPluginsJson = new JSONObject(localPluginsText);

                Iterator<String> iteratorPluginId = localPluginsJson.keys();
                String pluginId;
                while (iteratorPluginId.hasNext()) {
                    pluginId = iteratorPluginId.next();
                    PluginLog.info(LOG_TAG, "read plugin: %s", pluginId);
                    // A non-object value under an id or a version throws, which is caught below;
                    // the map then holds only the plugins read before that point.
                    JSONObject pluginJson = localPluginsJson.getJSONObject(pluginId);

                    Iterator<String> iteratorPluginVersion = pluginJson.keys();
                    HashMap<String, ServerPluginInfo> pluginInfos = new HashMap<>();
                    String version;
                    while (iteratorPluginVersion.hasNext()) {
                        version = iteratorPluginVersion.next();
                        PluginLog.info(LOG_TAG, "read plugin, id: %s, version: %s", pluginId, version);
                        // Stored entries go through the server-format parser, so a missing
                        // packageName, loadMode or launchMode gets the same per-id defaults as a
                        // server response.
                        ServerPluginInfo serverPluginInfo = PluginJson.parsePluginInfo(pluginJson.optJSONObject(version));
                        if (serverPluginInfo != null) {
                            pluginInfos.put(version, serverPluginInfo );
                        }
                    }

                    if (!pluginInfos.isEmpty()) {
                        result.put(pluginId, pluginInfos);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 保存本地可用插件列表
     * @param plugins local available plugins
     */
    public static void saveLocalPlugins(HashMap<String, HashMap<String, ServerPluginInfo>> plugins) {
        try {
            JSONObject localPluginsJson = new JSONObject();
            JSONObject pluginJsonVersions;
            HashMap<String, ServerPluginInfo> pluginVersions;
            // Builds the same two-level shape that loadLocalPlugins reads: for id "3" with version
            // "1.0" the text is {"3":{"1.0":{...}}}. Any exception, including one from a null map,
            // is logged and nothing is written.
            for (Map.Entry<String, HashMap<String, ServerPluginInfo>> plugin : plugins.entrySet()) {
                String pluginId = plugin.getKey();
                pluginVersions = plugin.getValue();
                pluginJsonVersions = new JSONObject();
                for (Map.Entry<String, ServerPluginInfo> pluginVersion : pluginVersions.entrySet()) {
                    pluginJsonVersions.put(pluginVersion.getKey(), PluginJson.toJson(pluginVersion.getValue()));
                }
                localPluginsJson.put(pluginId, pluginJsonVersions);
            }

            String localPluginsText = localPluginsJson.toString();
            SharedPreferences preferences = getPreferences();
            preferences.edit().putString("localPlugins", localPluginsText).apply();
            PluginLog.info(LOG_TAG, "save local plugins: %s", localPluginsText);
        } catch (Exception e) {
            PluginLog.error(LOG_TAG, "save local plugins error: %s", e);
        }
    }

    private static SharedPreferences getPreferences() {
        return appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    static void init(Context context) {
        // Keeping the application context rather than the one passed in avoids holding an Activity
        // in a static field.
        appContext = context.getApplicationContext();
        PluginLog.info(PluginService.class.getSimpleName(), "context: " + context );
    }

    static void savePluginsToRun(PluginConfig pluginConfig) {
        String json = PluginJson.toJsonString(pluginConfig);
        PluginLog.info(LOG_TAG, "save plugins to run: %s", json);
        // An empty string from toJsonString signals a serialization failure, so the previously
        // saved value is left in place.
        if (json != null && !json.isEmpty()) {
            SharedPreferences sp = getPreferences();
            sp.edit().putString("pluginsToRun", json).apply();
        }
    }

    static PluginConfig loadPluginsToRun() {
        SharedPreferences sp = getPreferences();
        // With nothing saved, the empty default makes parsePluginConfig return null, so callers
        // must handle a null config.
        String json = sp.getString("pluginsToRun", "");
        PluginLog.info(LOG_TAG, "plugins to run: %s", json);
        return PluginJson.parsePluginConfig(json);
    }

}
