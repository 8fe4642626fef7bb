package com.duowan.makefriends.framework.api;

import com.duowan.makefriends.framework.moduletransfer.Transfer;

/**
 * The module API of a type, as Transfer finds it.
 */
public final class ApiLoader {

    private ApiLoader() {
    }

    public static <T> T get(Class<T> api) {
        return Transfer.getImpl(api);
    }
}
