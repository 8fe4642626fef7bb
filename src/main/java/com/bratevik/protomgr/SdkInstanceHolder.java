/*
 * Holds one process-wide SdkInstance in a static AtomicReference. create installs a default
 * instance only if none is present, and destroy releases it and clears the reference. Both are
 * synchronized on the class so they can't interleave, while getInstance reads without a lock.
 */
package com.bratevik.protomgr;

import com.bratevik.base.SdkInstance;
import com.bratevik.base.SdkInstanceDefault;

import java.util.concurrent.atomic.AtomicReference;

public class SdkInstanceHolder {

    public static synchronized void destroy() {
        SdkInstance instance = getInstance();
        if (instance != null) {
            instance = getInstance();
            instance.release();
            instanceRef.set(null);
         }
    }

    public static synchronized void create() {
        SdkInstance instance = getInstance();

        if(instance == null){
            instance = new SdkInstanceDefault();
            instanceRef.set(instance);
        }
    }

    public static SdkInstance getInstance() {
        return instanceRef.get();
    }

    public static AtomicReference<SdkInstance> instanceRef = new AtomicReference<SdkInstance>(null);
}
