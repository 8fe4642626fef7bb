/*
 * Hands out Retrofit service proxies, building each one at most once per Retrofit instance and
 * interface class. Every public getter picks one Retrofit from HttpProvider.INSTANCE and delegates
 * to getOrCreateService. getOrCreateService keeps a two-level cache that maps each Retrofit to a
 * map from interface class to proxy. Because getOrCreateService is static synchronized, every
 * getter takes the class lock during lookup, whether or not it is declared synchronized itself.
 */
package com.duowan.makefriends.common.httputil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

public class HttpHelper {

    // One service instance per Retrofit instance and interface class.
    private static Map cache = new ConcurrentHashMap();

    /**
     * The lookup-then-put sequence runs under the class lock, so two threads asking for the same
     * Retrofit and class cannot each call create and end up holding different proxies.
     */
    private static synchronized <T> T getOrCreateService(Retrofit retrofit, Class<T> clazz) {
        Map services = (Map) cache.get(retrofit);
        if (services == null) {
            services = new ConcurrentHashMap();
            cache.put(retrofit, services);
        }
        T service = (T) services.get(clazz);
        if (service == null) {
            service = retrofit.create(clazz);
            services.put(clazz, service);
        }
        return service;
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getWolfKillRetrofit(), clazz);
    }

    public static synchronized <T> T getSyncService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getBossRetrofit(), clazz);
    }

    public static <T> T getRetryService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getBs2Retrofit(), clazz);
    }

    public static <T> T getCacheService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getFeedbackRetrofit(), clazz);
    }

    public static <T> T getUploadService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getAdConfigRetrofit(), clazz);
    }

    public static <T> T getDownloadService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getUpdateRetrofit(), clazz);
    }

    public static <T> T getSecureService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getTaskRetrofit(), clazz);
    }

    public static <T> T getLongPollService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getPersonnalBackgroundImgReq(), clazz);
    }

    public static <T> T getMainService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getLoadPushOfflineMessage(), clazz);
    }

    public static <T> T getBackupService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getPhoneBindState(), clazz);
    }

    public static <T> T getDebugService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getTraceUploadLog(), clazz);
    }

    public static <T> T getTestService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getGiftHttpSvc(), clazz);
    }

    public static <T> T getAltService(Class<T> clazz) {
        return getOrCreateService(HttpProvider.INSTANCE.getRoomListBanner(), clazz);
    }
}
