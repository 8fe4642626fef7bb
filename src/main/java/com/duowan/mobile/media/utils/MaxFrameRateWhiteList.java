/*
 * Decides, per camera facing, whether the running device model is on a list of models that support
 * forcing the maximum frame rate. Each check scans its list only on its first call, matching
 * Build.MODEL by prefix, and caches the answer in a nullable Boolean so later calls return it
 * without rescanning.
 */
package com.duowan.mobile.media.utils;

import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 白名单，这些机型支持强制最大帧率
 */
public class MaxFrameRateWhiteList {
    // 后置摄像头支持面列表
    private static ArrayList<String> wlBack = new ArrayList<String>(){{
        this.add("MI NOTE");
        this.add("MI 4");
        this.add("Lenovo K30-T");
    }};
    // 前置摄像头支持面列表
    private static ArrayList<String> wlFront = new ArrayList<String>(){{
        this.add("MI NOTE");
        this.add("MI 4");
    }};

    /**
     * A null value means not yet computed; after the first call it holds true or false for the
     * rest of the process.
     */
    private static Boolean isBackSupport = null;
    public static boolean isBackCameraForceMaxFrameRateSupported() {
        if(isBackSupport == null) {
            isBackSupport = false;
            for(String str:wlBack) {
                // This is a prefix match, so a model string that merely begins with a listed entry
                // also counts, e.g. an entry "A 4" matches "A 4 LTE".
                if(Build.MODEL.startsWith(str)) {
                    isBackSupport = true;
                    break;
                }
            }
        }
        return isBackSupport;
    }

    private static Boolean isFrontSupport = null;
    public static boolean isFrontCameraForceMaxFrameRateSupported() {
        if(isFrontSupport == null) {
            isFrontSupport = false;
            for(String str:wlFront) {
                if(Build.MODEL.startsWith(str)) {
                    isFrontSupport = true;
                    break;
                }
            }
        }
        return isFrontSupport;
    }
}
