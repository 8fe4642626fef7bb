/*
 * Static forwarders that report share type and share success to BaseShareComponentApi, fetched
 * from CoreApiManager on every call rather than cached.
 */
package com.yy.mobile.ui.mobilelive;

import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseShareComponentApi;

public class ShareComponentHelper {

    public static void reportShareType(String shareType ,int sourceType) {
        CoreApiManager.getInstance().getApi(BaseShareComponentApi.class).shareTypeStatic(shareType, sourceType);
    }

    /**
     * Takes the same arguments as reportShareType but records a completed share instead.
     */
    public static void reportShareSuccess(String shareType ,int sourceType) {
        CoreApiManager.getInstance().getApi(BaseShareComponentApi.class).shareSuccessStatic(shareType, sourceType);

    }
}
