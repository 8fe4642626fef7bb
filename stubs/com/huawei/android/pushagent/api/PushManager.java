// Stand-in for the Huawei push agent's manager: no agent answers here, so a token request is a
// no-op.
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {
    public static void requestToken(Context context) {
    }
}
