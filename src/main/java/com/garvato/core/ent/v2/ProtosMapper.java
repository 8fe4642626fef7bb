/*
 * Maps a protocol's (max, min) pair to the EntMessage class that decodes it, with a separate
 * mapper for each ServiceApp. Classes are registered or unregistered by instantiating them to read
 * their own pair. EntCoreImpl's reply path then resolves incoming messages with getProtocolClass.
 * The mappings are held in a two-level SparseArray, keyed first by max and then by min.
 */
package com.garvato.core.ent.v2;

import android.util.SparseArray;

import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 协议映射
 *
 */
public class ProtosMapper {

    private static final String TAG = "ProtosMapperV2";
    /**
     * Keyed by ServiceApp through its equals and hashCode; DefaultServiceApp does not override
     * them, so each of its instances gets its own mapper.
     */
    private static Map<ServiceApp, ProtosMapper> instances = new HashMap<ServiceApp, ProtosMapper>();
    /**
     * The outer key is max and the inner key is min, so a class with max 3 and min 7 is stored at
     * mappers[3][7].
     */
    private SparseArray<SparseArray<Class<? extends EntMessage>>> mappers = new SparseArray<SparseArray<Class<? extends EntMessage>>>();

    private ProtosMapper() {

    }

    /**
     * 获取服务协议类型
     *
     * @param serviceApp 服务
     */
    public static synchronized ProtosMapper forServiceApp(ServiceApp serviceApp) {
        // Synchronized, so concurrent first calls for the same ServiceApp share one mapper.
        ProtosMapper mapper = instances.get(serviceApp);
        if (mapper == null) {
            mapper = new ProtosMapper();
            instances.put(serviceApp, mapper);
        }
        return mapper;
    }

    /**
     * 注册协议
     *
     * @param classes 协议
     */
    public void register(Class<? extends EntMessage>... classes) {
        // A null array is ignored; each class is instantiated to read its pair, and a class that
        // fails to instantiate is logged and skipped while the rest are still registered.
        if (classes != null) {
            for (Class<? extends EntMessage> c : classes) {
                try {
                    EntMessage pro = c.newInstance();
                    if (pro != null) {
                        int max = pro.getMax().intValue();
                        int min = pro.getMin().intValue();
                        SparseArray<Class<? extends EntMessage>> minors = getMinorMap(max);
                        Class<? extends EntMessage> m = minors.get(min);
                        // The first registration wins: if class B reports the same max 3, min 7 as
                        // an already registered class A, A stays and the conflict is logged.
                        if (m == null) {
                            minors.put(min, c);
                        } else {
                            // 包id冲突啦
                            LogFacade.error(TAG,
                                    "%s add fail, %s[max:%d min:%d] has added to the mapper",
                                    c, m, max, min);
                        }
                    }
                } catch (Exception e) {
                    LogFacade.exception(TAG, "add error.", e);
                }
            }
        }
    }

    /**
     * 注销协议
     *
     * @param classes 协议
     */
    public void unregister(Class<? extends EntMessage>... classes) {
        if (classes != null) {
            for (Class<? extends EntMessage> c : classes) {
                try {
                    EntMessage pro = c.newInstance();
                    if (pro != null) {
                        int max = pro.getMax().intValue();
                        int min = pro.getMin().intValue();
                        LogFacade.debug(TAG, "remove " + c.getName() + ", max = " + max + ", min = " + min);
                        // The entry for the pair is removed whichever class holds it, even if a
                        // different class registered that pair.
                        getMinorMap(max).remove(min);
                    }
                } catch (Exception e) {
                    LogFacade.exception(TAG, "remove error.", e);
                }
            }
        }
    }

    /**
     * 获取协议类型
     *
     * @param max major
     * @param min minor
     */
    public Class<? extends EntMessage> getProtocolClass(int max, int min) {
        // Returns null for an unknown pair, which makes the reply path drop the message; a lookup
        // for an unknown max also leaves an empty inner map behind.
        return getMinorMap(max).get(min);
    }

    /**
     * 获取子协议
     *
     * @param major major
     */
    private SparseArray<Class<? extends EntMessage>> getMinorMap(int major) {
        // Inner maps are created on demand, so this never returns null.
        SparseArray<Class<? extends EntMessage>> minors = mappers.get(major);
        if (minors == null) {
            minors = new SparseArray<Class<? extends EntMessage>>();
            mappers.put(major, minors);
        }
        return minors;
    }
}
