package com.yy.mobile.share;

import java.util.HashMap;

/**
 * Told the outcome of an action (authorize, show user, share) on a share/sign-in platform: done
 * with the platform's answer as a map, failed, or cancelled by the user.
 */
public interface BasePlatformActionListener {
    void onComplete(BasePlatform platform, int action, HashMap<String, Object> res);

    void onError(BasePlatform platform, int action, Throwable t);

    void onCancel(BasePlatform platform, int action);
}
