// Stand-in for the Meizu push SDK's system check.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

public class MzSystemUtils {
    public static boolean isMeizu(Context context) {
        return "Meizu".equalsIgnoreCase(Build.BRAND) || "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
