package com.duowan.makefriends.common.owlmonitor;

import android.os.Handler;

public class OwlConfig {
    /**
     * Package-private, so only code in the owlmonitor package can set or read it.
     */
    Handler handler;
}
