// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk): no Weibo app here, so the API reports it missing and sends nothing.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

    private Utility() {
    }

    /** A new unique id for a shared object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
