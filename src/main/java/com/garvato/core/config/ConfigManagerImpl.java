/*
 * Keeps one config object per class, asks the config service for each one by business code, and
 * stores every answer as JSON in private preferences so that a later start can read it back.
 * Requests go out through send. Answers and version broadcasts come back through onReceive, which
 * dispatches on the message's max and min type. onResponse updates every config that shares the
 * answer's code. readCache and writeCache share one JSON layout of version, configs and ext.
 */
package com.garvato.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.config.protocol.MobConfigProtocol;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.yyprotocol.core.Int64;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mobile config service client: sends MobConfigRequestMsg for a config's business code,
 * takes the MobConfigResponseMsg of that code (result 0) into every config of the code, and asks
 * again when a MobConfigBroadcastMsg announces a newer version. An answer in mode "newest" holds
 * only the changed keys (and the deleted ones), so it is merged into the cached keys; an answer
 * in mode "all" replaces them. The keys of each config are cached in the preferences under its
 * config key.
 */
public class ConfigManagerImpl extends AbstractBaseCore implements ConfigManager {
    private static final String TAG = "ConfigManagerImpl";
    private static final String PREFS = "garvato_mob_config";
    private static final String KEY_VERSION = "version";
    private static final String KEY_CONFIGS = "configs";
    private static final String KEY_EXT = "ext";
    /**
     * This is the only result code onResponse accepts; any other result, or a missing one, drops
     * the answer without touching the cache or the version.
     */
    static final long RESULT_OK = 0;

    /**
     * A concurrent map lets getConfig read without a lock, while the synchronized createConfig
     * adds at most one instance per class.
     */
    private final Map<Class<?>, BssConfig> configs = new ConcurrentHashMap<>();

    public ConfigManagerImpl() {
        MobConfigProtocol.register();
        // Joining the clients lets the CoreEvent method onReceive hear ent messages.
        CoreManager3.addClient(this);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BssConfig> T getConfig(Class<T> clazz) {
        return (T) configs.get(clazz);
    }

    @Override
    public synchronized <T extends BssConfig> T createConfig(Class<T> clazz) {
        T config = getConfig(clazz);
        if (config == null) {
            try {
                // Needs an accessible no-argument constructor; a reflective failure becomes an
                // IllegalArgumentException and nothing is stored.
                config = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create config " + clazz.getName(), e);
            }
            configs.put(clazz, config);
        }
        return config;
    }

    @Override
    public <T extends BssConfig> T requestConfig(Class<T> clazz) {
        T config = createConfig(clazz);
        requestConfig(config);
        return config;
    }

    @Override
    public void requestConfig(BssConfig config) {
        // Version 0 means nothing has been loaded, so the whole config is asked for; otherwise the
        // stored version goes out in newest mode and only changes come back (version 12 sends 12
        // with MODE_NEWEST).
        send(config, config.getBssVersion(), config.getBssVersion() > 0
                ? MobConfigProtocol.MobConfigModes.MODE_NEWEST : MobConfigProtocol.MobConfigModes.MODE_ALL);
    }

    @Override
    public void refreshConfig(BssConfig config) {
        // Sends version 0 in all mode whatever the stored version is, so the answer replaces the
        // cached keys instead of merging into them.
        send(config, 0, MobConfigProtocol.MobConfigModes.MODE_ALL);
    }

    private void send(BssConfig config, long version, String mode) {
        MobConfigProtocol.MobConfigRequestMsg request = new MobConfigProtocol.MobConfigRequestMsg();
        request.bssCode = config.getBssCode().getCode();
        request.bssVersion = new Int64(version);
        request.bssMode = mode;
        // Without a context the app version is sent empty.
        request.version = getContext() == null ? "" : AppVersionUtil.getVersionName(getContext());
        request.client = "android";
        request.osVersion = Build.VERSION.RELEASE;
        request.market = "";
        request.net = "";
        request.isp = "";
        request.model = Build.MODEL;
        LogFacade.info(TAG, "request " + request);
        // A null return means the request did not go out; it is only logged, not retried.
        if (sendEntRequest(request) == null) {
            LogFacade.warn(TAG, "config request not sent: " + request.bssCode);
        }
    }

    @Override
    public <T extends BssConfig> ConfigRequest<T> createRequest(Class<T> clazz) {
        return new ConfigRequest<>(this, createConfig(clazz));
    }

    @Override
    public <T extends BssConfig> T getCachedConfig(Class<T> clazz) {
        T config = createConfig(clazz);
        // With no entry under the config key nothing was ever cached, but the config has still
        // been created and registered.
        if (!prefs().contains(config.getConfigKey())) {
            return null;
        }
        // Filled without telling the listeners: applyCachedConfig does that.
        Map<String, String> values = new HashMap<>();
        Map<String, String> ext = new HashMap<>();
        long version = readCache(config, values, ext);
        // A negative version means the entry was unreadable JSON; the config is then returned
        // unparsed, keeping its old version.
        if (version >= 0) {
            config.setBssVersion(version);
            config.parse(values, ext);
        }
        return config;
    }

    @Override
    public void applyCachedConfig(BssConfig config) {
        Map<String, String> values = new HashMap<>();
        Map<String, String> ext = new HashMap<>();
        long version = readCache(config, values, ext);
        if (version < 0) {
            return;
        }
        config.setBssVersion(version);
        // Unlike getCachedConfig, this goes through update, so the listeners hear the cached
        // values; with no cache or a bad one nothing changes.
        config.update(values, ext);
    }

    /** Fills values and ext from the cache of config; gives the cached version, -1 when none. */
    private long readCache(BssConfig config, Map<String, String> values, Map<String, String> ext) {
        String text = prefs().getString(config.getConfigKey(), null);
        if (text == null) {
            return -1;
        }
        try {
            JSONObject json = new JSONObject(text);
            // Missing configs or ext objects leave the maps empty, and a missing version reads as
            // 0.
            toMap(json.optJSONObject(KEY_CONFIGS), values);
            toMap(json.optJSONObject(KEY_EXT), ext);
            return json.optLong(KEY_VERSION, 0);
        } catch (JSONException e) {
            LogFacade.warn(TAG, "bad cache of " + config.getConfigKey());
            return -1;
        }
    }

    private static void toMap(JSONObject json, Map<String, String> out) {
        if (json == null) {
            return;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            // Each value is taken as a string, so numbers and booleans come back in their text
            // form.
            out.put(k, json.optString(k));
        }
    }

    private void writeCache(BssConfig config, long version, Map<String, String> values, Map<String, String> ext) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_VERSION, version);
            json.put(KEY_CONFIGS, new JSONObject(values));
            json.put(KEY_EXT, new JSONObject(ext));
        } catch (JSONException e) {
            LogFacade.warn(TAG, "cannot cache " + config.getConfigKey());
            return;
        }
        // apply stores the value in memory at once and writes it to disk in the background.
        prefs().edit().putString(config.getConfigKey(), json.toString()).apply();
    }

    @CoreEvent(coreClientClass = IEntClient.class)
    public void onReceive(EntMessage message) {
        // Only messages of the config command are handled; subtypes other than response and
        // broadcast are ignored.
        if (!MobConfigProtocol.MobConfigCmd.CMD_ID.equals(message.getMax())) {
            return;
        }
        if (MobConfigProtocol.MobConfigSubTypes.RESPONSE_SUBTYPE.equals(message.getMin())) {
            onResponse((MobConfigProtocol.MobConfigResponseMsg) message);
        } else if (MobConfigProtocol.MobConfigSubTypes.BROADCAST_SUBTYPE.equals(message.getMin())) {
            MobConfigProtocol.MobConfigBroadcastMsg broadcast = (MobConfigProtocol.MobConfigBroadcastMsg) message;
            // A missing broadcast version counts as 0; each config of the announced code with a
            // lower version is asked again through requestConfig, which picks newest mode once it
            // holds a version.
            long version = broadcast.bssVersion == null ? 0 : broadcast.bssVersion.longValue();
            for (BssConfig config : configs.values()) {
                if (config.getBssCode().getCode().equals(broadcast.bssCode) && config.getBssVersion() < version) {
                    requestConfig(config);
                }
            }
        }
    }

    private void onResponse(MobConfigProtocol.MobConfigResponseMsg response) {
        if (response.result == null || response.result.longValue() != RESULT_OK) {
            LogFacade.warn(TAG, "config answer failed: " + response);
            return;
        }
        long version = response.bssVersion == null ? 0 : response.bssVersion.longValue();
        boolean onlyChanges = MobConfigProtocol.MobConfigModes.MODE_NEWEST.equals(response.bssMode);
        for (BssConfig config : configs.values()) {
            if (!config.getBssCode().getCode().equals(response.bssCode)) {
                continue;
            }
            Map<String, String> values = new HashMap<>();
            Map<String, String> ext = new HashMap<>();
            if (onlyChanges) {
                // In newest mode the cached keys are the base the changes go onto; in all mode the
                // maps start empty, so the answer replaces everything.
                readCache(config, values, ext);
            }
            values.putAll(response.configs);
            // Deletes are applied after the changes, so a key in both is removed: cached {a:1,b:2}
            // with changes {b:3} and deletes {a} leaves {b:3}.
            values.keySet().removeAll(response.deletes.keySet());
            ext.putAll(response.extendInfo);
            // Cache, version and data all come from the same merged maps; writing first means a
            // listener that reads the cache during update already sees this answer.
            writeCache(config, version, values, ext);
            config.setBssVersion(version);
            config.update(values, ext);
        }
    }
}
