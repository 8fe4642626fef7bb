/*
 * Static holder for one Application instance, null until setApplication runs, plus CoreService
 * lookups delegated to the Hub library's registry.
 */
package com.duowan.makefriends.core;

import android.app.Application;

import com.duowan.makefriends.core.api.CoreService;
import com.silencedut.hub.Hub;

public class CoreContext {

    private static Application application;

    public static void setApplication(Application application) {
        CoreContext.application = application;
    }

    public static Application getApplication() {
        return application;
    }


    public static <T extends CoreService> T getService(Class<T> serviceClass) {
        return Hub.getImpl(serviceClass);
    }

    /**
     * Lets callers check for a registered implementation before calling getService.
     */
    public static  <T extends CoreService> boolean hasService(Class<T> serviceClass) {
        return Hub.implExist(serviceClass);
    }
}
