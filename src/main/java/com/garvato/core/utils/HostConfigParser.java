/*
 * Holds the set of hosts to be reached over https; each config that parses replaces the whole set.
 */
package com.garvato.core.utils;

import com.yy.mobile.util.log.LogFacade;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads the HTTP host config (https.json: {"https":["host", ...]}) and keeps the hosts that are
 * to be reached over https.
 */
public class HostConfigParser {
    private static volatile Set<String> sHttpsHosts = Collections.emptySet();

    public static void parseConfig(String content) {
        try {
            JSONArray hosts = new JSONObject(content).optJSONArray("https");
            Set<String> parsed = new HashSet<>();
            if (hosts != null) {
                for (int i = 0; i < hosts.length(); i++) {
                    parsed.add(hosts.getString(i));
                }
            }
            // Swapped in only after the whole array was read, so readers never see a half-filled
            // set. Text that fails to parse keeps the old set, while JSON without an https array
            // empties it.
            sHttpsHosts = parsed;
        } catch (JSONException e) {
            LogFacade.error("HostConfigParser", "bad host config: " + e);
        }
    }

    public static boolean isHttpsHost(String host) {
        // An exact, case-sensitive match.
        return sHttpsHosts.contains(host);
    }
}
