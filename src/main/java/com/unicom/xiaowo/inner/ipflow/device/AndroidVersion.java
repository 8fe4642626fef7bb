package com.unicom.xiaowo.inner.ipflow.device;

import android.os.Build;

public class AndroidVersion {
    /** The value of android.os.Build.VERSION.SDK_INT on this device. */
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
