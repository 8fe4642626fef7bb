/*
 * Callback that receives a share's type and a HashMap of its data through onShare.
 */
package com.duowan.makefriends.common.provider.quickshare.api.data;

import java.util.HashMap;

public interface QuickShareInterceptor {
    void onShare(int type, HashMap<String, Object> data);
}
