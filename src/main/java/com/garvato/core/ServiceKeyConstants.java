package com.garvato.core;

import com.garvato.core.ent.v2.DefaultServiceApp;
import com.garvato.core.ent.v2.ServiceApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The svc apps of the ent protocol: the app's ent service (one app id in every environment)
 * and the broadcast service.
 */
public class ServiceKeyConstants {
    static final int ENT_APP_ID = 1;
    static final int BROADCAST_APP_ID = 2;

    public static final ServiceApp entService = new DefaultServiceApp(allEnvs(ENT_APP_ID), "entService");

    public static final ServiceApp broadcastService =
            new DefaultServiceApp(allEnvs(BROADCAST_APP_ID), "broadcastService");

    static Map<Integer, Integer> allEnvs(int appId) {
        Map<Integer, Integer> map = new HashMap<>();
        for (BaseEnv.SvcSetting s : BaseEnv.SvcSetting.values()) {
            map.put(s.ordinal(), appId);
        }
        return map;
    }
}
