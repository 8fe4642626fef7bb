// Stand-in for the silencedut Hub library: finds the implementation of an API through its generated
// <Api>_ImplHelper (same package), creates it once, calls onCreate and keeps it for every API the helper names.
package com.silencedut.hub;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashMap;
import java.util.Map;

public final class Hub {

    private static final Map<String, Object> IMPLS = new HashMap<>();

    private Hub() {
    }

    /** The implementation of api, or null when no _ImplHelper for it is in the program. */
    @SuppressWarnings("unchecked")
    public static <T> T getImpl(Class<T> api) {
        String name = api.getName();
        Object impl;
        boolean created = false;
        synchronized (IMPLS) {
            impl = IMPLS.get(name);
            if (impl == null) {
                IFindImplClz helper = findHelper(api);
                if (helper == null) {
                    return null;
                }
                impl = helper.newImplInstance();
                if (impl == null) {
                    return null;
                }
                IMPLS.put(name, impl);
                for (Object other : helper.getApis()) {
                    if (other != null && !IMPLS.containsKey(other.toString())) {
                        IMPLS.put(other.toString(), impl);
                    }
                }
                created = true;
            }
        }
        if (created && impl instanceof IHub) {
            ((IHub) impl).onCreate();
        }
        return (T) impl;
    }

    public static boolean implExist(Class<?> api) {
        synchronized (IMPLS) {
            if (IMPLS.containsKey(api.getName())) {
                return true;
            }
        }
        return findHelper(api) != null;
    }

    private static IFindImplClz findHelper(Class<?> api) {
        try {
            Class<?> helper = Class.forName(api.getName() + "_ImplHelper", true, api.getClassLoader());
            return (IFindImplClz) helper.newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("cannot use the helper of " + api.getName(), e);
        }
    }
}
